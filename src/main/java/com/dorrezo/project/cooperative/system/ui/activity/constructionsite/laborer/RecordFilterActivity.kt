/*
 * Lets the user pick a set of record filters and returns them to the calling screen as a
 * RecordFilterModel under the "filter" extra. On first creation it reads the incoming filter and
 * marks matching entries in three option lists: work types from the presenter, member kinds and
 * entry/exit types. The selection lives in each entry's isSelected flag. Labels are drawn from
 * those flags, and they are saved and restored across recreation. forResult() reads the flags and
 * the text of the date and name fields back out when the user submits.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.view.children
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.databinding.ActivityRecordFilterBinding
import com.dorrezo.project.cooperative.system.model.ListItemModel
import com.dorrezo.project.cooperative.system.model.site.RecordFilterModel
import com.dorrezo.project.cooperative.system.model.site.WorkTypeListModel
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.widget.ItemView
import com.dorrezo.project.cooperative.system.widget.ListDialog

class RecordFilterActivity : BindingActivity<RecordFilterContract.View, RecordFilterContract.Presenter, ActivityRecordFilterBinding>(),
        RecordFilterContract.View {
    /**
     * Assigned only on first creation, from the "filter" intent extra; it stays null after a
     * recreation.
     */
    var filterModel: RecordFilterModel? = null
    var workTypeList: List<WorkTypeListModel> = emptyList()
    lateinit var memberType: List<FilterModel>
    lateinit var type: List<FilterModel>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored list keeps its isSelected flags; only an empty one triggers a fetch, whose
        // result reaches setWorkTypes.
        workTypeList = savedInstanceState?.getParcelableArrayList<WorkTypeListModel>("data") ?: emptyList<WorkTypeListModel>()
        if (workTypeList.isEmpty()) {
            presenter.getWorkType(this)
        }

        // Both fixed option lists use codes 1 and 2; these codes are what forResult() sends back.
        memberType = savedInstanceState?.getParcelableArrayList<FilterModel>("memberType")
                ?: listOf(FilterModel(1, "管理人员"), FilterModel(2, "劳务人员"))
        type = savedInstanceState?.getParcelableArrayList<FilterModel>("type")
                ?: listOf(FilterModel(1, "入场"), FilterModel(2, "出场"))
        if (savedInstanceState == null) {
            filterModel = intent.getParcelableExtra<RecordFilterModel>("filter") ?: null
            // a missing filter value leaves every item unselected
            for (i in workTypeList) {
                // When the filter field is null, `this!!` throws, the catch yields Unit, and the
                // comparison with the Int code is false.
                i.isSelected = i.code == filterModel?.workType.run {
                    try {
                        this!!
                    } catch (e: Exception) {
                    }
                }
            }
            for (i in memberType) {
                i.isSelected = i.code == filterModel?.memberType.run {
                    try {
                        this!!
                    } catch (e: Exception) {
                    }
                }
            }
            for (i in type) {
                i.isSelected = i.code == filterModel?.type.run {
                    try {
                        this!!
                    } catch (e: Exception) {
                    }
                }
            }


            binding.name.setContent(filterModel?.companyName)
            // The first ten characters are the yyyy-MM-dd part of the stored value. A shorter
            // string throws here, and then neither date is shown.
            try {
                binding.startTime.setContent(filterModel?.startTime?.substring(0, 10))
                binding.endTime.setContent(filterModel?.endTime?.substring(0, 10))
            } catch (e: Exception) {
            }
        }
        // Runs for both fresh and restored states, so the labels always reflect the current
        // isSelected flags.
        binding.workType.contentView.text = workTypeList.find { it.isSelected }?.name
        binding.nature.contentView.text = memberType.find { it.isSelected }?.text
        binding.sign.contentView.text = type.find { it.isSelected }?.text
    }

    override fun initPresenter(): RecordFilterPresenter = RecordFilterPresenter()


    override fun initView() {
        setTitle("筛选")
        binding.workType.setOnClickListener {
            if (workTypeList.isEmpty()) {
                showToast("无可用工种")
                return@setOnClickListener
            }
            // The callback gets a list, and only its first entry's name is shown; an empty list
            // passes null.
            ListDialog.show(this, workTypeList) {
                binding.workType.setContent(it.firstOrNull()?.name)
            }
        }
        binding.nature.setOnClickListener {
            ListDialog.show(this, memberType) {
                binding.nature.setContent(it.firstOrNull()?.text)
            }
        }
        binding.sign.setOnClickListener {
            ListDialog.show(this, type) {
                binding.sign.setContent(it.firstOrNull()?.text)
            }
        }

        binding.startTime.setOnClickListener {
            showPicker(binding.startTime)
        }
        binding.endTime.setOnClickListener {
            showPicker(binding.endTime)
        }
        binding.submit.setOnClickListener {
            forResult()
        }
    }

    fun reset(v: View) {
        // Every child of filterPanel must be an ItemView, or the cast throws. Clearing the flags
        // as well makes forResult() return null for all three codes.
        binding.filterPanel.children.map { it as ItemView }.forEach { it.setContent(null) }
        workTypeList.forEach { it.isSelected = false }
        type.forEach { it.isSelected = false }
        memberType.forEach { it.isSelected = false }
    }

    /**
     * The codes come from the isSelected flags and the other values from the visible text, so a
     * filter with no selections and empty fields has every value null.
     */
    fun forResult() {
        Intent().apply {
            val startDate = content(binding.startTime,true)
            val endTime = content(binding.endTime, true)
            val name = content(binding.name)
            val workType = workTypeList.find { it.isSelected }?.code
            val memberType = memberType.find { it.isSelected }?.code
            // The qualifier is needed because inside Intent().apply a bare `type` would resolve to
            // the Intent's own type property.
            val type = this@RecordFilterActivity.type.find { it.isSelected }?.code

            val filter = RecordFilterModel(workType = workType, memberType = memberType, type = type, startTime = startDate, endTime = endTime,companyName = name)
            putExtra("filter", filter)
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    /**
     * Blank or whitespace-only text gives null. With needTime, a picked "yyyy-MM-dd" value becomes
     * "yyyy-MM-dd 00:00:00", matching the ten-character cut in onCreate.
     */
    fun content(itemView: ItemView,needTime:Boolean = false): String? {
        val content = itemView.contentView.text.trim().toString()
        if (content.isEmpty()) {
            return null
        } else {
            if(needTime){
                return "$content 00:00:00"
            }else{
                return content
            }
        }
    }

    /**
     * A null list is treated as empty. Selection is recomputed from filterModel, which is null
     * after recreation, so nothing is then preselected.
     */
    override fun setWorkTypes(list: List<WorkTypeListModel>?) {
        workTypeList = list ?: emptyList()
        workTypeList.forEach {
            it.isSelected = it.code == filterModel?.workType.run {
                try {
                    this!!
                } catch (e: Exception) {
                }
            }
        }
        binding.workType.contentView.text = workTypeList.find { it.isSelected }?.name
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_record_filter
    }

    /**
     * The boolean array enables only the year, month and day wheels. The chosen date is written
     * into the item as yyyy-MM-dd, which content() later extends with a midnight time.
     */
    private fun showPicker(itemView: ItemView) {
        val builder = TimePickerBuilder(this@RecordFilterActivity, OnTimeSelectListener { date, v ->
            itemView.contentView.text = DateUtil.getStringByFormat(date, "yyyy-MM-dd")
        })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setSubmitText("完成")
                .setCancelText("取消")
                .setTitleText("日期")
                .setTitleColor(resources.getColor(R.color.color_313131))
                .setSubCalSize(17)
                .setSubmitColor(resources.getColor(R.color.baseblue))
                .setCancelColor(resources.getColor(R.color.color_717B81))
                .setTitleBgColor(resources.getColor(R.color.white))
                .setBgColor(resources.getColor(R.color.white))
                .setContentTextSize(18)
                .setBgColor(resources.getColor(R.color.white))
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build()
        builder.show()
    }

    /**
     * The keys match those read in onCreate. The copied lists carry each entry's isSelected flag,
     * which is how selections survive recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("data", ArrayList(workTypeList))
        outState.putParcelableArrayList("memberType", ArrayList(memberType))
        outState.putParcelableArrayList("type", ArrayList(type))
    }

    /**
     * An option entry for ListDialog whose Int code is what the result carries; isSelected is
     * mutable so the screen can toggle selection in place.
     */
    data class FilterModel(
            val code: Int,
            override val text: String,
            override var isSelected: Boolean = false,
    ) : Parcelable, ListItemModel {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order (code, text, flag as 0/1) must match the read order in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(code)
            parcel.writeString(text)
            parcel.writeInt((if (isSelected) 1 else 0))
        }
        class Creator : Parcelable.Creator<FilterModel> {
            /**
             * The non-null assertion on text holds as long as writeToParcel always writes the
             * non-null text property.
             */
            override fun createFromParcel(source: Parcel): FilterModel {
                return FilterModel(
                        code = source.readInt(),
                        text = source.readString()!!,
                        isSelected = source.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<FilterModel?> {
                return Array(size) {
                    null
                }
            }

        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FilterModel> = Creator()
        }
    }

}
