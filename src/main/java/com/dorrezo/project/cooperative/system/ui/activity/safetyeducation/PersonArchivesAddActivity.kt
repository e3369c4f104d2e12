/*
 * Collects one image and one physical-exam file for a person's archive, then submits them with an
 * optional auditor. Images chosen in the media picker are uploaded one at a time through
 * presenter.addFile, and each success callback appends a cell to the grid adapter. The file picked
 * through ActivityUtils.openFile goes through addTasteFile and replaces the placeholder cell in
 * fileAdapter. A presenter query at startup sets whether the auditor row is shown, and the auditor
 * list is fetched on the first tap and then kept in filterAdapter. Submit checks both uploads and
 * the auditor, asks for confirmation, then calls addArchives, and showAddSuccess closes the
 * screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.safetyeducation

import android.app.Activity
import android.content.Intent
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.previewlibrary.GPreviewBuilder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ArchFileAdapter
import com.dorrezo.project.cooperative.system.adapter.CommonFilterAdapter
import com.dorrezo.project.cooperative.system.adapter.GridImageAdapter
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.AddPersonFileRequest
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.bean.quality.ProjectUserBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.PersonArchivesInfoBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.safetyeducation.PersonArchivesInfoContract
import com.dorrezo.project.cooperative.system.model.CommonFilterBean
import com.dorrezo.project.cooperative.system.presenter.safetyeducation.PersonArchivesInfoPresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.ActivityUtils
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.Spanny
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import java.io.File

/**
 * Serves as its own contract View, so presenter results come back through the show* overrides
 * below.
 */
class PersonArchivesAddActivity : BaseActivity<PersonArchivesInfoContract.View, PersonArchivesInfoPresenter>(),
    PersonArchivesInfoContract.View {

    lateinit var addListAdapter: GridImageAdapter
    lateinit var fileAdapter: ArchFileAdapter
    /**
     * Auditor picked from the bottom list. It stays null until an item is tapped, and submit
     * rejects null only while the audit row is visible.
     */
    var selected: CommonFilterBean? = null
    private val filterAdapter = CommonFilterAdapter()
    /**
     * List handed to GridImageAdapter; showAddFileSuccess appends through addListAdapter.data, not
     * through this field.
     */
    var addListResult: MutableList<LogsFileData> = ArrayList()
    var id = ""
    var name = ""

    override fun initPresenter(): PersonArchivesInfoPresenter {
        return PersonArchivesInfoPresenter()
    }

    override fun initView() {
        setTitle("上传一人一档材料")
        showBackwardViewIco(R.drawable.back)

        // String templates turn a missing extra into the text "null" rather than a null value, so
        // id and name are never null.
        id = "${intent.getStringExtra("beanId")}"
        name = "${intent.getStringExtra("beanName")}"
        val spanny = Spanny("请上传")
            .append(name, ForegroundColorSpan(resources.getColor(R.color.color_3495FF)))
            .append("的一人一档材料")
        val spanny1 = Spanny("请上传")
            .append(name, ForegroundColorSpan(resources.getColor(R.color.color_3495FF)))
            .append("的体检卡材料")

        findViewById<TextView>(R.id.archivalFile).text = spanny
        findViewById<TextView>(R.id.tasteFile).text = spanny1
        initAdapter()

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) return@setOnClickListener
            // Submit needs at least one uploaded image and a non-empty list of exam file ids
            // before anything else is checked.
            if (addListAdapter.realFileCount() == 0) {
                showToast("请先上传图片")
                return@setOnClickListener
            }
            if (fileAdapter.getFileIds().isNullOrEmpty()) {
                showToast("请上传个人体检卡材料")
                return@setOnClickListener
            }
            // Whether an auditor is required is read from the row's visibility, which
            // showAuditState sets. If that state never arrives, the layout's default visibility
            // decides.
            val needAudit = findViewById<RelativeLayout>(R.id.llAudit).visibility == View.VISIBLE
            if (needAudit && selected == null) {
                showToast("请选择审核人员")
                return@setOnClickListener
            }

            DialogUtil.showTipDialog(
                this, "提示", "请确保录入的信息真实有效！否则将审核不通过。",
                "取消", "确定"
            ) {
                val imageIds = addListAdapter.fileIds()
                val fileIds = fileAdapter.getFileIds()
                // selected?.id sends null when no auditor was chosen, which passes validation only
                // while the row is hidden.
                presenter.addArchives(AddPersonFileRequest(id, imageIds, fileIds, needAudit, selected?.id))
            }
        }

        findViewById<RelativeLayout>(R.id.llAudit).setOnClickListener {
            // The first tap fetches auditors, and showAuditPopup fills the adapter and opens the
            // dialog. Later taps reuse that list without a new request.
            if (filterAdapter.itemCount <= 0) {
                presenter.getAuditList(SPUtil.getProjectId())
            } else
                DialogShowUtils.showBottomListDialog(this, filterAdapter)
        }
        // Queried only when the application holds a person-archive id; toInt throws if that id is
        // not numeric.
        MyApplication.getInstance().getPersonArchId()?.let { presenter.getPersonAuditState(it.toInt()) }
        //选择审核人
        filterAdapter.setOnItemClickListener { _, _, position ->
            val filterBean = filterAdapter.getItem(position)
            // Storing the id in the adapter lets it mark the chosen row when the dialog opens
            // again.
            filterAdapter.selected = filterBean.id
            findViewById<TextView>(R.id.tvAuditName).text = filterBean.name
            selected = filterBean
            DialogUtil.dismissDialog()
        }
    }

    /**
     * Only the first returned entry is used, and an empty list makes first() throw. Each picked
     * image is uploaded separately, so each success adds exactly one cell.
     */
    override fun showAddFileSuccess(bean: List<AddFileBean>) {
        val data = LogsFileData()
        data.fileUrl = bean.first().path
        data.filePath = FileUtils.parseImage(bean.first().path)
        data.id = bean.first().id
        addListAdapter.data.add(data)
        addListAdapter.notifyDataSetChanged()
    }

    override fun showAddTasteFileSuccess(bean: List<AddFileBean>) {
        // Drops the last item, the empty AddFileBean add cell, then appends the uploaded file. A
        // new add cell comes back only while the count is below max_num. Example with max_num 1:
        // [placeholder] becomes [file], and a count of 1 is not below 1, so no add cell remains.
        fileAdapter.remove(fileAdapter.itemCount - 1)
        fileAdapter.addData(bean.first())
        if (fileAdapter.itemCount < fileAdapter.max_num) {
            fileAdapter.addData(AddFileBean())
        }
    }

    private fun initAdapter() {
        addListAdapter = GridImageAdapter(mAc, addListResult)
        addListAdapter.selectMax = 1
        //是否可以删除
        addListAdapter.showDelete = true
        addListAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {

            override fun onItemClick(v: View?, position: Int) {
                previewPhotos(position, addListAdapter)
            }

            override fun openPicture(position: Int) {
                val selectMax = addListAdapter.selectMax
                // Asks the picker for only the free slots. With selectMax 1 and no image yet, that
                // is 1.
                addPhoto(selectMax - addListAdapter.realFileCount())
            }
        })
        findViewById<RecyclerView>(R.id.fileList).layoutManager = GridLayoutManager(mAc, 3)
        findViewById<RecyclerView>(R.id.fileList).adapter = addListAdapter

        fileAdapter = ArchFileAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo)
        fileAdapter.max_num = 1
        // This blank AddFileBean is the add cell that showAddTasteFileSuccess later removes.
        fileAdapter.addData(AddFileBean())
        fileAdapter.setClickAddListener { ActivityUtils.openFile(this) }
        findViewById<RecyclerView>(R.id.fileList2).adapter = fileAdapter

    }

    private fun addPhoto(imgSize: Int) {
        // 909 is the request code that onActivityResult matches to route these picker results.
        MediaSelectorUtil.selectMultipleImages(this, imgSize, true, 909)
    }


    private fun previewPhotos(position: Int, adapter: GridImageAdapter) {
        // Copies the thumbnails into an ArrayList for the preview builder. position indexes this
        // list, so it must line up with the grid's cells.
        val list = ArrayList(adapter.getFileThumbs())
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(list)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    override fun showAddSuccess() {
        showToast("上传成功")
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 909) {
                MediaSelectorUtil.handleResult(
                    requestCode,
                    resultCode,
                    data,
                    object : MediaSelectCallback {
                        override fun onSuccess(
                            paths: List<String>?,
                            files: List<File>?,
                            mediaList: List<LocalMedia>?
                        ) {
                            // Each path is uploaded on its own, which gives one showAddFileSuccess
                            // per path.
                            paths?.forEach { presenter.addFile(File(it)) }
                        }

                        // Selector errors are dropped with no message to the user.
                        override fun onError(message: String?) {

                        }
                    })
            } else if (requestCode == ActivityUtils.REQUEST_OPEN_FILE) {
                // A null intent or an unresolvable path uploads nothing and shows the user a
                // message.
                try {
                    val uri = data!!.data
                    val path = FileUtils.getPath(this, uri)
                    if (!path.isNullOrEmpty()) {
                        presenter.addTasteFile(File(path))
                    } else {
                        showToast("文件读取失败，请重新选择")
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("文件读取失败，请重新选择")
                }

            }
        }
    }


    /**
     * Nothing on this screen displays archive info, so this callback does nothing.
     */
    override fun showList(bean: PersonArchivesInfoBean) {

    }

    override fun showAuditSuccess() {
    }

    /**
     * State 0 shows the auditor row, which makes choosing an auditor mandatory on submit. State 1
     * hides it. Any other value leaves visibility as it was.
     */
    override fun showAuditState(state: Int) {
        when (state) {
            0 -> {
                findViewById<RelativeLayout>(R.id.llAudit).visibility = View.VISIBLE
            }
            1 -> {
                findViewById<RelativeLayout>(R.id.llAudit).visibility = View.GONE
            }
        }
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

    override fun showAuditPopup(list: List<ProjectUserBean.DataBean>) {
        val fileBeans = ArrayList<CommonFilterBean>()
        list.forEach { bean ->
            bean.companyUserList.forEach {
                // Each company user becomes one entry. Its id is the user's value, and its label
                // is the user's name followed by the company name in parentheses.
                fileBeans.add(CommonFilterBean("${it.value}", "${it.name}(${bean.name}单位)"))
            }
        }
        // Replacing the data makes itemCount positive when any user exists, so later taps open the
        // dialog directly. An empty result means the next tap fetches again.
        filterAdapter.setNewInstance(fileBeans)
        DialogShowUtils.showBottomListDialog(this, filterAdapter)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_person_archives_add
    }

}
