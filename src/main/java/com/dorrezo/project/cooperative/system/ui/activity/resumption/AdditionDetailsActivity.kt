/*
 * Merges two parcelable lists from the intent, leave records and compensatory-vacation records,
 * into one read-only RecyclerView of AdditionItem rows. initView converts each record, putting
 * leave rows first and then compensatory rows. It then fills the title and post text and hands the
 * list to Adapter. Each row holds a nested photo list: onCreateViewHolder attaches one
 * ImageAdapter per holder, and bindItem later casts and refills it, so bindItem depends on that
 * setup.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.base.BindingAdapter
import com.dorrezo.project.cooperative.system.base.SimpleAdapter
import com.dorrezo.project.cooperative.system.contract.PunishmentAdditionContract
import com.dorrezo.project.cooperative.system.databinding.ActivityAdditionDetailBinding
import com.dorrezo.project.cooperative.system.databinding.ItemAdditionDetailBinding
import com.dorrezo.project.cooperative.system.model.resumption.CompensatoryVacationListModel
import com.dorrezo.project.cooperative.system.model.resumption.ImageFile
import com.dorrezo.project.cooperative.system.model.resumption.LeaveInstanceListModel
import com.dorrezo.project.cooperative.system.utils.SPUtil

class AdditionDetailsActivity :
        BindingActivity<PunishmentAdditionContract.View, PunishmentAdditionContract.Presenter, ActivityAdditionDetailBinding>(),
        PunishmentAdditionContract.View {

    /**
     * Created with the activity and reused, so initView only has to attach it and supply the data.
     */
    private val adapter = Adapter()

    override fun initPresenter(): AdditionPresenter {
        return AdditionPresenter()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        setTitle("补假详情")
        showTitleLine()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        val items = mutableListOf<AdditionItem>()
        // time state 0 is the morning half of the day, anything else the afternoon
        val getDate = { date: String, time: Int -> date + " " + if (time == 0) "上午" else "下午" }

        // If the extra is absent, let is skipped and no leave rows are added.
        intent.getParcelableArrayListExtra<LeaveInstanceListModel>("leaveInstanceList")?.let {
            it.forEach { item ->
                items.add(
                    AdditionItem(
                        addition = false,
                        leaveType = item.leaveInstanceType,
                        startTime = getDate(item.startLeaveTime, item.startLeaveTimeState),
                        endTime = getDate(item.endLeaveTime, item.endLeaveTimeState),
                        leaveDescribe = item.leaveDescribe,
                        penaltyReviewer = item.reviewerName,
                    )
                )
            }
        }
        // The stored user's name becomes the reviewer on every compensatory row, whatever the
        // record holds.
        val user = SPUtil.getUserInfo().user.userName
        // Compensatory rows put operator into leaveDescribe and carry fileList. Leave rows keep
        // the null default, so they show no photos.
        intent.getParcelableArrayListExtra<CompensatoryVacationListModel>("compensatoryVacationList")?.let {
            it.forEach { item ->
                items.add(
                    AdditionItem(
                        addition = true,
                        leaveType = item.compensatoryLeaveType,
                        startTime = getDate(item.startTime, item.startTimeState),
                        endTime = getDate(item.endTime, item.endTimeState),
                        leaveDescribe = item.operator,
                        penaltyReviewer = user,
                        fileList = item.fileList
                    )
                )
            }
        }

        // getStringExtra returns null for a missing key, and a TextView shows null text as empty.
        binding.title.text = intent.getStringExtra("title")
        binding.post.text = intent.getStringExtra("post")
        adapter.setList(items)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_addition_detail
    }

    /**
     * Holds one row's display data. addition is true for compensatory entries and false for leave
     * entries.
     */
    data class AdditionItem(
        val addition: Boolean,
        val leaveType: String,
        val startTime: String,
        val endTime: String,
        val leaveDescribe: String,
        val penaltyReviewer: String?,
        val fileList: List<ImageFile>? = null
    ) {
        /**
         * Because it is declared in the class body, this computed label is left out of the
         * generated equals, hashCode and toString.
         */
        val type: String
            get() = if (addition) "补假" else "请假"
    }

    /**
     * Declared inner so that onCreateViewHolder can pass the activity to ImageAdapter.
     */
    private inner class Adapter :
            SimpleAdapter<ItemAdditionDetailBinding>(R.layout.item_addition_detail) {
        override fun bindItem(
                binding: ItemAdditionDetailBinding,
                item: Any,
                position: Int
        ) {
            super.bindItem(binding, item, position)
            // A safe cast: an item that is not an AdditionItem gives null data, which empties and
            // hides the photo list.
            val data = item as? AdditionItem
            binding.photos.adapter.apply {
                // This cast expects the adapter attached in onCreateViewHolder. If photos has no
                // adapter or one of another type, the cast throws.
                this as BaseQuickAdapter<ImageFile, *>
                // Passing null or a new list replaces the photos of whatever row this recycled
                // holder showed before.
                setList(data?.fileList)
            }
            val gone = data?.fileList.isNullOrEmpty()
            binding.photos.visibility = if (gone) View.GONE else View.VISIBLE
            // The photo label follows the list's visibility, so both are hidden together when
            // there are no files.
            binding.pt.visibility =
                if (binding.photos.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): BindingAdapter.ViewHolder<ItemAdditionDetailBinding> {
            val holder = super.onCreateViewHolder(parent, viewType)
            // Each holder gets its own ImageAdapter once, at creation. Rebinding then only swaps
            // its list.
            val adapter = ImageAdapter()
            adapter.setUpRecyclerView(this@AdditionDetailsActivity, holder.dataBinding.photos)
            return holder
        }
    }
}
