/*
 * Builds a leave make-up request form: the user picks a project, person, post, company, type, a
 * start and end half-day and attaches images, then submits them as one parameter map. Lookups go
 * out through the presenter, and its results come back through the show callbacks, each of which
 * opens a list dialog and stores the choice. Choosing both times asks the presenter to count the
 * days, and the count it returns is later read back from the form for submission. Picked images
 * are watermarked, uploaded, then inserted into the image grid ahead of its trailing item.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption.addition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.luck.picture.lib.entity.LocalMedia
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.contract.AdditionContract
import com.dorrezo.project.cooperative.system.databinding.ActivityAdditionBinding
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.ImageFile
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.ui.activity.resumption.ImageAdapter
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.ItemView
import com.dorrezo.project.cooperative.system.widget.ListDialog

import java.io.File
import java.text.SimpleDateFormat

/**
 * The choices live in fields rather than views, so submit reads the fields and the views only
 * display names.
 */
class AdditionActivity : BindingActivity<AdditionContract.View, AdditionContract.Presenter, ActivityAdditionBinding>(),
    AdditionContract.View {

    /**
     * First is the project name shown in the form, second is the project id sent to the presenter
     * and in the request.
     */
    lateinit var selectedProject: Pair<String, Int>

    val imageAdapter = ImageAdapter(this)

    /**
     * These four are written to the saved state bundle and read back in onCreate.
     */
    var selectedPerson: ProjectUserListModel? = null
    var selectedPost: ProjectUserListModel? = null
    var selectedCompany: ProjectUserListModel? = null
    var selectedType: ProjectUserListModel? = null

    /**
     * First is midnight of the chosen day in millis; second is 0 for morning and 1 for afternoon.
     */
    var startTime: Pair<Long, Int>? = null
    var endTime: Pair<Long, Int>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val userInfo = SPUtil.getUserInfo()
        // The saved project wins over the user's default project, so a recreated activity keeps
        // the project picked before.
        selectedProject = (savedInstanceState?.getString("projectName")
            ?: userInfo.projectName) to (savedInstanceState?.getInt("projectId") ?: userInfo.projectId)
        selectedPerson = savedInstanceState?.getParcelable("person")
        selectedPost = savedInstanceState?.getParcelable("post")
        selectedCompany = savedInstanceState?.getParcelable("company")
        selectedType = savedInstanceState?.getParcelable("type")
        // Times are not saved in onSaveInstanceState, so after recreation both are cleared and the
        // date fields blanked, and the user must pick them again.
        startTime = null
        endTime = null
        super.onCreate(savedInstanceState)
        binding.start.setContent("")
        binding.end.setContent("")
        binding.person.setContent(selectedPerson?.name)
        binding.post.setContent(selectedPost?.name)
        binding.commpany.setContent(selectedCompany?.name)
        binding.type.setContent(selectedType?.name)
    }

    override fun initPresenter(): AdditionPresenter {
        return AdditionPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_addition
    }

    override fun initView() {
        setTitle("补假申请")
        showTitleLine()
        binding.project.setContentClickListener {
            presenter.loadProjects()
        }
        binding.person.setContentClickListener {
            presenter.loadPerson(selectedProject.second)
        }
        binding.post.setContentClickListener {
            // Post and company lists are loaded for a person, so both refuse to open until a
            // person is chosen.
            if (selectedPerson == null) {
                showToast("请先选择补假人员")
                return@setContentClickListener
            } else {
                presenter.loadPost(selectedProject.second, selectedPerson!!.id.toString())
            }
        }
        binding.commpany.setContentClickListener {
            if (selectedPerson == null) {
                showToast("请先选择补假人员")
                return@setContentClickListener
            } else {
                presenter.loadCompany(selectedPerson!!.id.toString())
            }
        }
        binding.start.setContentClickListener {
            showPicker(binding.start)
        }
        binding.end.setContentClickListener {
            showPicker(binding.end)
        }
        binding.type.setContentClickListener {
            presenter.loadType()
        }
        binding.project.setContent(selectedProject.first)
        binding.btnSubmit.setOnClickListener {
            submit()
        }
        // The adapter starts with one placeholder item, which stays last as new images are
        // inserted before it.
        imageAdapter.setUpRecyclerView(this, binding.imgs, 12)
        imageAdapter.setList(listOf(ImageFile.EMPTY))
    }

    override fun showProjects(projects: List<MyProjectBean.ListBeanX>) {
        ListDialog.show(
            this,
            projects,
            true
        ) {
            val selected = it.firstOrNull() ?: return@show
            // Re-picking the current project does nothing, which keeps the chosen person.
            if (selectedProject.second == selected.id) {
                return@show
            }
            // The presenter is told with the old project id, because the pair is only replaced two
            // lines later.
            selectedPerson = null
            binding.person.setContent("")
            presenter.unselectedPerson(selectedProject.second)
            selectedProject = selected.projectName to selected.id
            binding.project.setContent(selected.projectName)
        }
    }

    override fun showPerson(personList: List<ProjectUserListModel>) {
        ListDialog.show(this, personList, true) {
            selectedPerson = it.firstOrNull()
            // Post and company belong to the previous person, so they are cleared whenever the
            // person changes, even to the same one.
            selectedPost = null
            selectedCompany = null
            binding.post.setContent("")
            binding.commpany.setContent("")
            binding.person.setContent(selectedPerson?.name)
        }
    }

    override fun showPost(list: List<ProjectUserListModel>) {
        ListDialog.show(this, list, true) {
            selectedPost = it.firstOrNull()
            binding.post.setContent(selectedPost?.name)
        }
    }

    override fun showCompanys(companys: List<ProjectUserListModel>) {
        ListDialog.show(this, companys, true) {
            selectedCompany = it.firstOrNull()
            binding.commpany.setContent(selectedCompany?.name)
        }
    }

    override fun showLeaveDays(days: Float) {
        // The count is kept only as this suffix text; submit strips the day unit off it again.
        binding.days.setSuffixText(days.toString() + "天")
    }

    fun showPicker(itemView: ItemView) {
        val currentMills = System.currentTimeMillis()
        val textList = mutableListOf<String>()
        val format = SimpleDateFormat("yyyy年MM月dd日")
        // the last 365 days, oldest first
        repeat(365) {
            // it = 0 gives now and it = 364 gives 364 days ago; inserting each at index 0 leaves
            // today at the last index.
            val day = currentMills - 24 * 60 * 60 * 1000L * it
            val formatDay = format.format(day)
            textList.add(0, formatDay)
        }
        val pickerView = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                val day = textList[options1]
                // A day shown as 2024年03月05日 with the second column at index 1 becomes "2024-03-05
                // 下午".
                val timeText = day.replace("[年月]".toRegex(), "-").replace("日", "") + " " + (
                        if (options2 == 0) {
                            "上午"
                        } else {
                            "下午"
                        }
                        )
                itemView.setContent(timeText)
                // The parsed value is midnight of the chosen day, with no morning/afternoon part.
                // Start and end are therefore ordered by day and then by the half-day index, which
                // travels separately as the second element of the pair.
                val time = format.parse(day).time
                if (itemView == binding.start) {
                    startTime = time to options2
                    // Both sides add the half-day index to midnight millis, so a start on the
                    // afternoon of day D (D + 1) against an end on the morning of day D (D + 0)
                    // clears the end; with no end the right side is 0 and nothing is left to
                    // clear.
                    if (startTime!!.first + startTime!!.second > (endTime?.let { it.first + it.second } ?: 0L)) {
                        binding.end.setContent("")
                        endTime = null
                    }
                } else {
                    endTime = time to options2
                    // The mirror rule: an end earlier than the start clears the start, e.g. end D
                    // + 0 against start D + 1.
                    if (endTime!!.first + endTime!!.second < (startTime?.let { it.first + it.second } ?: 0L)) {
                        binding.start.setContent("")
                        startTime = null
                    }
                }
                // The day count is requested only once both ends are set, and again after each
                // later change.
                if (startTime != null && endTime != null) {
                    presenter.countLeaveDays(
                        startTime!!.first,
                        startTime!!.second,
                        endTime!!.first,
                        endTime!!.second
                    )
                }
            }
        })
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
            .isCenterLabel(false)
            .isDialog(false)
            .build<Any>()
        // The second column holds the morning and afternoon labels, whose indices 0 and 1 become
        // the half-day part of the time pairs.
        pickerView.setNPicker(textList, mutableListOf("上午", "下午"), null)
        // Preselects the last entry, which is today.
        pickerView.setSelectOptions(textList.lastIndex)
        pickerView.show()
    }

    override fun showTypeList(typeList: List<ProjectUserListModel>) {
        ListDialog.show(this, typeList) {
            selectedType = it.firstOrNull()
            binding.type.setContent(selectedType?.name)
        }
    }

    override fun uploadResult(result: HttpResult<List<ImageResult>>) {
        if (result.isSuccess) {
            // A successful result with no data changes nothing; otherwise every returned image is
            // tagged with the "vacation" type before it is shown and later submitted.
            result.data ?: return
            result.data?.apply {
                this.forEach {
                    it.type = "vacation"
                }
            }
            // 12 matches the cap passed to setUpRecyclerView. At that count the trailing item is
            // removed and the new images are appended at the end.
            if (imageAdapter.itemCount == 12) {
                imageAdapter.removeAt(imageAdapter.data.lastIndex)
                imageAdapter.addData(result.data!!)
            } else {
                // Inserting at itemCount - 1 puts the images before the trailing item; with only
                // the placeholder, itemCount is 1 and they go in at index 0.
                imageAdapter.addData(imageAdapter.itemCount - 1, result.data!!)
            }
        } else {
            showToast(result.msg)
        }
    }

    fun submit() {
        if (selectedPerson == null) {
            showToast("请选择补假人员")
            return
        }
        if (selectedPost == null) {
            showToast("请选择补假岗位")
            return
        }
        if (selectedCompany == null) {
            showToast("请选择单位")
            return
        }
        if (startTime == null) {
            showToast("请选择开始时间")
            return
        }
        if (endTime == null) {
            showToast("请选择结束时间")
            return
        }
        if (selectedType == null) {
            showToast("请选择补假类型")
            return
        }
        // A count of 1 means only the placeholder is present, so no image has been attached.
        if (imageAdapter.itemCount == 1) {
            showToast("请选择申请单")
            return
        }
        val format = SimpleDateFormat("yyyy-MM-dd")
        // Start and end go out as yyyy-MM-dd day strings, with the half-day indices as separate
        // states; the day count is the suffix text minus its unit, so "1.5天" is sent as "1.5".
        val params = mapOf(
            "compensatoryLeaveDays" to binding.days.suffixView.text.toString().replace("天", ""),
            "compensatoryLeaveType" to selectedType?.id,
            "leaverId" to selectedPerson?.id,
            "postId" to selectedPost?.id,
            "projectId" to selectedProject.second,
            "startTime" to format.format(startTime?.first),
            "startTimeState" to startTime?.second,
            "endTime" to format.format(endTime?.first),
            "endTimeState" to endTime?.second,
            "fileList" to ArrayList<ImageFile>().apply {
                // The placeholder is left out, so only uploaded images are in the file list.
                imageAdapter.data.forEach {
                    if (it != ImageFile.EMPTY) {
                        add(it)
                    }
                }
            }
        )
        presenter.submit(params, this)
    }

    override fun success(any: Any?) {
        // The caller gets RESULT_OK only after the presenter reports a successful submit.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keys match those read in onCreate; the times and images are not stored.
        outState.putString("projectName", selectedProject.first)
        outState.putInt("projectId", selectedProject.second)
        outState.putParcelable("person", selectedPerson)
        outState.putParcelable("post", selectedPost)
        outState.putParcelable("company", selectedCompany)
        outState.putParcelable("type", selectedType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        MediaSelectorUtil.handleResult(
            requestCode,
            resultCode,
            data,
            object : MediaSelectCallback {
                override fun onSuccess(paths: List<String>?, files: List<File>?, mediaList: List<LocalMedia?>?) {
                    // Only the first selected path is used; once it is watermarked, the file goes
                    // to the presenter for upload, and the result arrives in uploadResult.
                    paths?.firstOrNull()?.apply {
                        Tools.addWatermarkToImg(this@AdditionActivity, this) {
                            presenter.uploadImg(it.absolutePath)
                        }
                    }
                }

                override fun onError(message: String?) {

                }
            }
        )
    }
}
