/*
 * Builds and submits a new meeting record from a form. Pickers and text fields all write into one
 * shared MeetingAddRequest, and the submit button validates it with check() before handing it to
 * the presenter. The project and meeting-type lists load the first time their field is tapped, and
 * later taps reuse the cached list in a dialog. The material file and the attendee list come back
 * through onActivityResult under request codes 1001 and 1004, and the upload result arrives in
 * showAddFileSuccess. After a successful save, showAddMeetingSuccess clears the form, starts a
 * fresh request for the stored project and posts a sticky refresh event.
 */
package com.dorrezo.project.cooperative.system.ui.activity.meet.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter
import com.dorrezo.project.cooperative.system.adapter.ScreenTypeAdapter
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.bean.event.RefreshMeetEvent
import com.dorrezo.project.cooperative.system.bean.meet.MeetingAddRequest
import com.dorrezo.project.cooperative.system.bean.meet.MeetingUserDto
import com.dorrezo.project.cooperative.system.bean.quality.ProjectUserBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean
import com.dorrezo.project.cooperative.system.contract.meet.MeetAddContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.presenter.meet.MeetAddPresenter
import com.dorrezo.project.cooperative.system.tools.showSelectTime
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonMoreActivity
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter
import io.reactivex.observers.DisposableObserver
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MeetingAddFragment : BaseFragment<MeetAddContract.View, MeetAddPresenter>(), MeetAddContract.View {
    /**
     * Read from the fragment arguments in onCreate under the literal keys "param1" and "param2",
     * which match the ARG_PARAM constants above.
     */
    private var param1: String? = null
    private var param2: String? = null
    private var screenProjectAdapter: ScreenProjectAdapter?=null
    private var screenTypeAdapter: ScreenTypeAdapter?=null
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>?=null
    /**
     * Path of the last uploaded material file, set in showAddFileSuccess. It stays empty until an
     * upload succeeds, and isPic("") is false.
     */
    private var filePath=""
    /**
     * Starts as the stored project and is overwritten when a project is picked. It is also sent as
     * "projectId" to the person picker.
     */
    private var projectId =SPUtil.getProjectId()
    /**
     * Collects every form value until submit. showAddMeetingSuccess replaces it with a new
     * instance, so do not keep references to the old one.
     */
    var meetingAddRequest=MeetingAddRequest()
    /**
     * The selection handed back by the multi-person picker. It is sent back as "oldBean" on the
     * next addPerson tap and cleared after a successful save.
     */
    var oldBean= mutableListOf<ProjectUserBean.DataBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MeetingAddFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        view?.findViewById<TextView>(R.id.projectType)?.text=SPUtil.getUserInfo().projectName
        // Seeds the request with the stored project so check() passes the project step even if the
        // user never opens the project dialog.
        meetingAddRequest.projectId=projectId
        initListenter()
        initAdapter()
    }

    private fun initAdapter() {
        screenProjectAdapter = ScreenProjectAdapter(mActivity, R.layout.list_item_deal_project) {
            // Picking a project updates the label, the local projectId used by the person picker,
            // and the request, then closes the dialog.
            projectId="${it!!.id}"
            view.findViewById<TextView>(R.id.projectType).text = it.projectName
            meetingAddRequest.projectId=projectId
            DialogUtil.dismissDialog()
        }
        screenTypeAdapter = ScreenTypeAdapter(mActivity, R.layout.list_item_deal_project){
            // The chosen item's title goes to the label and its type to the request; check()
            // rejects the form while type is null or empty.
            view.findViewById<TextView>(R.id.meetType).text = it.title
            meetingAddRequest.type = it.type
            DialogUtil.dismissDialog()
        }
        // Attendee names shown in the grid. Position i in this adapter matches position i in
        // meetingUserDtos, because onActivityResult builds both lists in the same loop.
        adapter= object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_meet_person){
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.itemView.findViewById<TextView>(R.id.name).text=item
                holder.itemView.findViewById<ImageView>(R.id.delete).setOnClickListener {
                    // Removes the same position from the request and from the grid so the two
                    // lists stay aligned. For example, tapping delete on the second name drops
                    // index 1 from both.
                    meetingAddRequest.meetingUserDtos!!.removeAt(holder.absoluteAdapterPosition)
                    adapter?.removeAt(holder.absoluteAdapterPosition)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        // Shows attendee names three to a row.
        view.findViewById<RecyclerView>(R.id.meetPersonList).layoutManager=GridLayoutManager(activity,3)
        view.findViewById<RecyclerView>(R.id.meetPersonList).adapter=adapter
    }

    private fun initListenter(){
        view.findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            // Returns early when MyUtils.isFastDoubleClick reports a repeat tap; the same guard is
            // used on most of the click handlers below.
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The four text fields are copied into the request only here, at submit time. Pickers
            // write their values into the request as soon as a choice is made.
            meetingAddRequest.name=requireView().findViewById<EditText>(R.id.dynamicsTitle).text.toString()
            meetingAddRequest.place=requireView().findViewById<EditText>(R.id.meetAddress).text.toString()
            meetingAddRequest.title=requireView().findViewById<EditText>(R.id.content).text.toString()
            meetingAddRequest.hostUserName=requireView().findViewById<EditText>(R.id.meetHost).text.toString()
            if (check()){
                presenter.addMeeting(meetingAddRequest)
            }
        }
        view.findViewById<TextView>(R.id.startTime).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            showSelectTime {
                // A new start time clears any chosen end time in both the label and the request,
                // so check() forces the end time to be picked again after the start.
                if (view.findViewById<TextView>(R.id.endTime).text.toString().isNotEmpty()) {
                    view.findViewById<TextView>(R.id.endTime).text=""
                }
                meetingAddRequest.endMeetingTime=null
                view.findViewById<TextView>(R.id.startTime).text=it
                meetingAddRequest.startMeetingTime=it
            }
        }
        view.findViewById<TextView>(R.id.meetType).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Only the first tap fetches types through the presenter. showMeetType then fills the
            // adapter, so dataAll is non-empty on later taps and the cached dialog opens directly.
            if (screenTypeAdapter!!.dataAll.isNotEmpty()){
                DialogShowUtils.showProjectDialog(mActivity,screenTypeAdapter)
            }else{
                presenter.getMeetingType()
            }
        }
        view.findViewById<TextView>(R.id.projectType).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Same lazy pattern as meeting types: requestProjectData fills the adapter on the
            // first tap and opens the dialog itself.
            if (screenProjectAdapter!!.dataAll.isNotEmpty()){
                DialogShowUtils.showProjectDialog(mActivity,screenProjectAdapter)
            }else{
                requestProjectData()
            }
        }
        view.findViewById<TextView>(R.id.endTime).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The end picker is offered only after a start time exists, and the start text is
            // passed to showSelectTime. Without a start time the user gets a toast instead.
            val dateStartTime = view.findViewById<TextView>(R.id.startTime).text.toString()
            if (dateStartTime.isNotEmpty()) {
                showSelectTime(dateStartTime) {
                    view.findViewById<TextView>(R.id.endTime).text=it
                    meetingAddRequest.endMeetingTime=it
                }
            } else {
                showToast("请先选择开始时间")
            }
        }
        view.findViewById<RadioGroup>(R.id.rg_meetMinutes).setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                // Maps the two radio buttons to codes: yes gives 0 and no gives 1.
                R.id.yes->meetingAddRequest.meetingMinutesCode=0
                R.id.no->meetingAddRequest.meetingMinutesCode=1
            }
        }
        view.findViewById<ImageView>(R.id.addCailiaoFile).setOnClickListener {
            val s = arrayOf(
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//.docx
                "application/pdf",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",//.pptx
                "application/vnd.ms-excel",
                "application/x-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",//.xlsx
                "image/*"
            )
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, s)
            startActivityForResult(intent, 1001)
        }
        val selectPersonIntent=Intent(mActivity,SelectPersonActivity::class.java)
        view.findViewById<ImageView>(R.id.addPerson).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Opens the multi-person picker rather than the intent built just above, passing the
            // current project and previous selection. The result comes back under 1004.
            val selectPersonIntent=Intent(mActivity,SelectPersonMoreActivity::class.java)
            selectPersonIntent.putExtra("projectId",projectId)
            selectPersonIntent.putExtra("from_part","meeting")
            selectPersonIntent.putExtra("oldBean",oldBean as Serializable)
            startActivityForResult(selectPersonIntent,1004)
       }
        view.findViewById<TextView>(R.id.cailieoName).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Uploaded pictures open in the in-app previewer. Any other file goes to DownFileUtil
            // with the displayed file name.
            if (isPic(filePath)){
                val parseImage = FileUtils.parseImage(filePath)
                previewPhotos(parseImage)
            }else{
                DownFileUtil.getFilePermissionAndDownload(requireActivity(),FileUtils.parseImage(filePath),view.findViewById<TextView>(R.id.cailieoName).text.toString())
            }
        }
        view.findViewById<EditText>(R.id.content).addTextChangedListener(object :TextWatcher{
            private var selectionStart = 0
            private var selectionEnd = 0
            private var wordNum: CharSequence? = null
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                wordNum = s
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The counter is updated before trimming, so it can briefly read 501/500. setText
                // below re-enters this watcher, which rewrites it as 500/500.
                view.findViewById<TextView>(R.id.textNumber).text="${s?.length}/500"
                selectionStart = requireView().findViewById<EditText>(R.id.content).selectionStart
                selectionEnd = requireView().findViewById<EditText>(R.id.content).selectionEnd
                //限定EditText中输入最大字数不能超过500字
                if (s != null && s.length > 500) {
                    // Deletes the characters beyond 500 that end at the cursor (or, with the
                    // cursor before them, the tail). For example, with 501 characters and the
                    // cursor at 10 after typing, this removes index 9 to 10.
                    val cursor = if (selectionEnd >= s.length - 500) selectionEnd - (s.length - 500) else 500
                    s.delete(cursor, cursor + s.length - 500)
                    // The re-entered call sees exactly 500 characters, which is not over the
                    // limit, so the trim branch runs only once per edit.
                    view.findViewById<EditText>(R.id.content).setText(s)
                    view.findViewById<EditText>(R.id.content).setSelection(cursor)
                }
            }

        })
    }

    private fun previewPhotos(url: String) {
        val infoList: MutableList<ThumbViewInfo> = ArrayList()
        infoList.add(ThumbViewInfo(url))
        // Opens a one-item gallery at index 0. The cast relies on the fragment's context being its
        // host Activity.
        GPreviewBuilder.from((requireContext() as Activity))
            .to(ImageLookActivity::class.java)
            .setData(infoList)
            .setCurrentIndex(0)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    private fun isPic(url:String):Boolean {
        // Only three extensions are accepted, each in all-lowercase or all-uppercase form.
        val extension = mutableListOf(".png", ".jpeg", ".jpg", ".JPG", ".JPEG", ".PNG")
        // A path with no '.' is compared whole, so it is no picture. The match is case-sensitive
        // against the listed forms only, so "x.JPG" matches but "x.Jpg" does not.
        val substring = url.substring(url.lastIndexOf(".").coerceAtLeast(0))
        return extension.contains(substring)
    }

    private fun check():Boolean{
        // Validates the fields in a fixed order and, at the first empty one, shows a message
        // naming it and returns false. So at most one message appears per tap, and the request is
        // sent only when every field is filled.
        if (meetingAddRequest.projectId.isNullOrEmpty()){
            showToast("请选择关联项目")
            return false
        }else if (meetingAddRequest.type.isNullOrEmpty()){
            showToast("请选择会议类型")
            return false
        }else if (meetingAddRequest.startMeetingTime.isNullOrEmpty()){
            showToast("请选择会议开始时间")
            return false
        }else if (meetingAddRequest.endMeetingTime.isNullOrEmpty()){
            showToast("请选择结束时间")
            return false
        }else if (meetingAddRequest.name.isNullOrEmpty()){
            showToast("请输入会议名称")
            return false
        }else if (meetingAddRequest.place.isNullOrEmpty()){
            showToast("请输入会议地点")
            return false
        }else if (meetingAddRequest.title.isNullOrEmpty()){
            showToast("请输入会议主题")
            return false
        }else if (meetingAddRequest.hostUserName.isNullOrEmpty()){
            showToast("请输入会议主持人")
            return false
        }else if (meetingAddRequest.meetingMinutesData.isNullOrEmpty()){
            showToast("请上传会议材料")
            return false
        }else if (meetingAddRequest.meetingUserDtos.isNullOrEmpty()){
            showToast("请选择参会人员")
            return false
        }
        return true
    }

    /**
     * 获取我的项目列表并弹出选择框
     */
    private fun requestProjectData() {
        // The only parameter sent is the stored user's id, under "companyUserId".
        val map: MutableMap<String, String> = HashMap()
        val userId = SPUtil.getUserId()
        map["companyUserId"] = userId
        // Adds the subscription to compositeDisposable, which the base fragment holds, so the
        // request can be disposed together with the fragment's other work.
        compositeDisposable.add(
            HttpMethod.getInstance().myProjects(object : DisposableObserver<MyProjectBean>() {
                override fun onError(e: Throwable) {
                    // Every callback cancels the progress dialog, so it closes whether the call
                    // ends in a response, an error or completion.
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, mActivity)
                }
                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }
                override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // Code 200 fills the project adapter and opens the dialog. Code 401 shows the
                    // exit dialog. Any other code is shown with its message joined on, for example
                    // code 500 with msg "x" gives "500x".
                    if (resourceBeanHttpResult.code == 200) {
                        screenProjectAdapter!!.setData(resourceBeanHttpResult.list)
                        DialogShowUtils.showProjectDialog(mActivity,screenProjectAdapter!!)
                    } else if (resourceBeanHttpResult.code == 401) {
                        ToastUtil.showExitDialog(mActivity)
                    } else {
                        ToastUtil.toast(mActivity,resourceBeanHttpResult.code.toString() + resourceBeanHttpResult.msg)
                    }
                }
            }, map)
        )
    }

    override fun initPresenter(): MeetAddPresenter {
        return MeetAddPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_meetting_start
    }

    override fun showMeetType(bean: List<DynamicsTypeBean>) {
        // An empty list only shows a toast, and the adapter stays empty, so the next tap on the
        // type field asks the presenter again.
        if (bean.isEmpty()){
            showToast("暂无会议类型")
            return
        }
        val dataList = ArrayList<ScreenBean>()
        for ((index, value) in bean.withIndex()) {
            // Each type becomes a ScreenBean built from its value, its name and its list position.
            dataList.add(ScreenBean(value.dicValue, value.dicName, index))
        }
        screenTypeAdapter!!.setData(dataList)
        DialogShowUtils.showProjectDialog(mActivity, screenTypeAdapter as BaseRecyclerAdapter<ScreenBean>?)
    }

    override fun showAddFileSuccess(bean: List<AddFileBean>) {
        // Only the first returned file is used: its name is shown, its path is kept for preview or
        // download, and its id goes into the request.
        if (bean.isEmpty())return
        view.findViewById<ImageView>(R.id.default_img).visibility=View.VISIBLE
        view.findViewById<TextView>(R.id.cailieoName).visibility=View.VISIBLE
        view.findViewById<TextView>(R.id.cailieoName).text=bean.first().name
        filePath=bean.first().path
        meetingAddRequest.meetingMinutesData=bean.first().id
    }

    override fun showAddMeetingSuccess() {
        // Puts the stored project name back on the label, matching the projectId restored a few
        // lines below.
        view.findViewById<TextView>(R.id.projectType).text= SPUtil.getUserInfo().projectName
        view.findViewById<TextView>(R.id.meetType).text=""
        view.findViewById<TextView>(R.id.startTime).text=""
        view.findViewById<TextView>(R.id.endTime).text=""
        view.findViewById<EditText>(R.id.dynamicsTitle).setText("")
        view.findViewById<EditText>(R.id.dynamicsTitle).hint="请输入"
        view.findViewById<EditText>(R.id.meetAddress).setText("")
        view.findViewById<EditText>(R.id.content).setText("")
        view.findViewById<EditText>(R.id.meetAddress).hint="请输入"
        view.findViewById<EditText>(R.id.content).hint="请输入"
        view.findViewById<EditText>(R.id.meetHost).setText("")
        view.findViewById<EditText>(R.id.meetHost).hint="请输入"
        view.findViewById<ImageView>(R.id.default_img).visibility=View.INVISIBLE
        view.findViewById<TextView>(R.id.cailieoName).visibility=View.INVISIBLE
        view.findViewById<ImageView>(R.id.delete_guidang_img).visibility=View.INVISIBLE
        // Clears the previous picker selection so the next attendee pick starts empty.
        oldBean.clear()
        // Sets the minutes radio back to "no".
        requireView().findViewById<RadioGroup>(R.id.rg_meetMinutes).check(R.id.no)
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        // A new request drops every earlier value. Only projectId is copied back in, the same
        // seeding initView does.
        meetingAddRequest=MeetingAddRequest()
        projectId=SPUtil.getProjectId()
        meetingAddRequest.projectId=projectId
        // Posted sticky, so an EventBus subscriber that registers after this call still receives
        // the latest RefreshMeetEvent.
        EventBus.getDefault().postSticky(RefreshMeetEvent())
    }

    override fun showExit() {
        ToastUtil.showExitDialog(mActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker, leave the form unchanged.
        if (resultCode== Activity.RESULT_OK){
            when(requestCode){
                // A null result intent or a null uri is ignored.
                1001 -> if (data?.data != null) {
                    try {
                        val uri = data.data
                        // Resolves the content uri to a file path. An empty path skips the upload
                        // without a message.
                        val filePath = FileUtils.getPath(mActivity, uri)
                        if (filePath.isNotEmpty()) {
                            val extension = mutableListOf(
                                ".doc",
                                ".docx",
                                ".xls",
                                ".xlsx",
                                ".pdf",
                                ".ppt",
                                ".pptx",
                                ".jpg",
                                ".png",
                                ".jpeg"
                            )
                            val s = filePath.substring(filePath.lastIndexOf("."))
                            // Lowercases the extension before matching, so "report.PDF" is
                            // accepted as ".pdf". Any exception while resolving or uploading is
                            // printed and the file is dropped.
                            val contains = extension.any { it == s.lowercase(Locale.ROOT) }
                            if (contains) {
                                // The upload goes through the presenter; the result arrives in
                                // showAddFileSuccess.
                                presenter.addMeetingFile(File(filePath))
                            } else {
                                ToastUtil.toast(mActivity, "请选择指定类型文件")
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                1004->{
                    // A null result or a missing "userBean" extra leaves both lists empty, so the
                    // grid and meetingUserDtos are cleared, while oldBean keeps its previous
                    // value.
                    val personList=data?.getSerializableExtra("userBean") as MutableList<CooperationPersonnelBean.DataBean>?
                    val usersList: MutableList<MeetingUserDto> = ArrayList()
                    val userNameList: MutableList<String> = ArrayList()
                    if (personList != null) {
                        for (bean in personList) {
                            // Each person becomes a request entry from companyUserId converted to
                            // Long plus tel, and the name at the same index goes to the grid.
                            val usersBean = MeetingUserDto(bean.companyUserId.toLong(),bean.tel)
                            usersList.add(usersBean)
                            userNameList.add(bean.name)
                        }
                    }
                    // Replaces the whole attendee list rather than appending to it, since the
                    // picker returns the full selection.
                    adapter!!.setList(userNameList)
                    meetingAddRequest.meetingUserDtos = usersList
                    // Keeps the picker's own selection list so it can be handed back as "oldBean"
                    // on the next addPerson tap.
                    if (personList != null) oldBean = data?.getSerializableExtra("oldBean") as MutableList<ProjectUserBean.DataBean>
                }
            }

        }
    }
}
