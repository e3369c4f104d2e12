/*
 * Shows the current project's qualification entries in a paged, pull-to-refresh list, lets the
 * user attach an image or an office document to an entry, and submits the entries that changed.
 * initData sends a paging map to the presenter, and showQualificationList puts the result into the
 * adapter and records each entry's original id in oldList. Picking a file goes through showItem,
 * then either the image picker (request 909) or the system document picker (request 1001).
 * onActivityResult uploads the chosen file, and showAddFile writes the returned id, name and path
 * into the row at addImgPosition. Every row bind compares the current ids with oldList to rebuild
 * the submit request and to show or hide the submit button.
 */
package com.dorrezo.project.cooperative.system.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.GridImageAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.bean.mine.MyQualificationBean
import com.dorrezo.project.cooperative.system.bean.mine.QualificationAddList
import com.dorrezo.project.cooperative.system.bean.mine.QualificationAddRequest
import com.dorrezo.project.cooperative.system.bean.monitor.IdName
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.mine.MyQualificationContract
import com.dorrezo.project.cooperative.system.presenter.mine.MyQualificationPresenter
import com.dorrezo.project.cooperative.system.tools.selectItem
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import com.dorrezo.project.cooperative.system.widget.RoundImageView
import kotlinx.android.synthetic.main.activity_my_qualifications.*
import java.io.File

class MyQualificationsActivity : BaseActivity<MyQualificationContract.View, MyQualificationPresenter>(), MyQualificationContract.View {
    /**
     * Page number sent as pageNum. It is reset to 0 on refresh and after a submit, and 0 makes
     * showQualificationList replace the list instead of appending to it.
     */
    var mPage = 0
    var adapter: BaseQuickAdapter<MyQualificationBean, BaseViewHolder>? = null
    var photoResult: MutableList<LogsFileData>? = ArrayList()
    private var photoAdapter: GridImageAdapter? = null
    /**
     * Payload for the submit button. Its list is rewritten by the adapter's convert, not built at
     * submit time.
     */
    var request = QualificationAddRequest()
    /**
     * Adapter position of the row whose add area was tapped last. showAddFile and onActivityResult
     * both index list with it, so it must still point at the same row when the upload returns.
     */
    var addImgPosition: Int=0
    /**
     * 0 for an image and 1 for a document. It is copied into the entry's pictureCode, which
     * decides whether the row shows a thumbnail or a document icon.
     */
    var addFileOrImg: Int=0
    /**
     * Ids of the page received last, as strings and in row order. Index i is paired with row i
     * when the submit list is built.
     */
    var oldList: List<String> = emptyList()
    var list: MutableList<MyQualificationBean> = ArrayList()


    override fun initPresenter(): MyQualificationPresenter {
        return MyQualificationPresenter()
    }


    override fun initView() {
        setTitle("我的资质")
        showBackwardViewIco(R.drawable.back)
        showForwardView(R.string.guifan, R.color.baseblue, true)
        initAdapter()
        // The refresh handler resets to page 0 so that the reply replaces the rows.
        smart.setOnRefreshListener {

                adapter!!.notifyDataSetChanged()
                mPage = 0
                initData()

        }
        submitBtn.setOnClickListener {
            // Ignores taps that come in quick succession, so the confirm dialog does not open
            // twice.
            if(MyUtils.isFastDoubleClick()) return@setOnClickListener
            DialogUtil.showTipDialog(this,"提示","是否提交资质","取消","确定"){
                presenter!!.addQualification(request)
            }
        }
        initData()
    }

    override fun onForward(forwardView: View?) {
        super.onForward(forwardView)
        // The forward button asks the presenter for the qualifications. showQualifications
        // previews the file path it receives.
        presenter!!.getQualifications()
    }
    private fun initData() {
        // A LinkedHashMap keeps the keys in insertion order. The page size is fixed at 15 and the
        // project id comes from stored preferences.
        val map: MutableMap<String, Any> = LinkedHashMap()
        val projectId = SPUtil.getProjectId()
        map["projectId"] = projectId
        map["pageSize"] = 15
        map["pageNum"] = mPage
        presenter!!.getQualificationList(map)
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<MyQualificationBean, BaseViewHolder>(R.layout.item_my_qualifications) {
            override fun convert(helper: BaseViewHolder, item: MyQualificationBean) {
                val qualificationName = helper.itemView.findViewById<TextView>(R.id.qualificationName)
                val icon = helper.itemView.findViewById<RoundImageView>(R.id.icon)
                val addFile = helper.itemView.findViewById<TextView>(R.id.addFile)
                val rlPic = helper.itemView.findViewById<RelativeLayout>(R.id.img_personrl)
                val deletePic = helper.itemView.findViewById<ImageView>(R.id.deletePic)
                val isPass = helper.itemView.findViewById<ImageView>(R.id.isPass)
                val addFileRL = helper.itemView.findViewById<ImageView>(R.id.addFileRL)
                val status = helper.itemView.findViewById<View>(R.id.status) as TextView
                isPass.visibility = View.VISIBLE
                // Only a state of exactly 0 shows the pass badge. A null state or any other value
                // shows the not-passed badge.
                if (item.state == null || item.state != 0) {
                    isPass.setImageResource(R.drawable.zizhi_no)
                } else {
                    isPass.setImageResource(R.drawable.zizhi_yes)
                }
                // A null path means nothing is attached, so the add controls are shown. Tapping
                // them stores the row position before the file-or-image chooser opens.
                if (item.path == null) {
                    addFileRL.visibility = View.VISIBLE
                    addFile.visibility = View.VISIBLE
                    deletePic.visibility = View.GONE
                    rlPic.setOnClickListener {
                        // The position is read when the tap happens, not at bind time, so it is
                        // still right if rows have moved.
                        val position = helper.absoluteAdapterPosition
                        addImgPosition=position
                        showItem()
                    }
                } else {
                    addFileRL.visibility = View.GONE
                    addFile.visibility = View.GONE
                    deletePic.visibility = View.VISIBLE
                    icon.visibility = View.VISIBLE
                    // Clearing path on the bean and rebinding the row returns the row to its add
                    // state. Because the path is now null, the comparison below also leaves the
                    // row out of the submit list.
                    deletePic.setOnClickListener { imageView ->
                        icon.visibility = View.GONE
                        icon.setImageDrawable(null)
                        item.path = null
                        notifyItemChanged(helper.absoluteAdapterPosition)
                    }
                    // A null or non-zero pictureCode is treated as a document: the row shows a
                    // fixed icon, and a tap downloads the file under the item's name. A
                    // pictureCode of 0 loads the image and opens a preview on tap.
                    if (item.pictureCode == null || item.pictureCode != 0) {
                        Glide.with(context).load(R.drawable.word_icon).into(icon!!)
                    } else {
                        Glide.with(context).load(FileUtils.parseImage(item.path)).into(icon!!)
                    }
                    icon.setOnClickListener { v: View? ->
                        if (item.pictureCode == null || item.pictureCode != 0) {
                            DownFileUtil.getFilePermissionAndDownload(this@MyQualificationsActivity, FileUtils.parseImage(item.path), item.name.toString())
                        } else {
                            val path = FileUtils.parseImage(item.path)
                            previewPhotos(path)
                        }
                    }
                }
                qualificationName.text = item.qualificationsName

                // Pairs oldList[i] with data[i] and keeps a row only if its id changed and it has
                // a path. For example, with oldList ["5","6"] and row 1 now holding id "12" and a
                // path, the list is one entry (6, 12, pictureCode).
                val request = ArrayList<QualificationAddList>()
                oldList.forEachIndexed { index, oldId ->
                    adapter!!.data.forEachIndexed { position, myQualificationBean ->
                        if (index==position){
                            if (oldId!=myQualificationBean.id && myQualificationBean.path!=null){
                                request.add(QualificationAddList(oldId,myQualificationBean.id,myQualificationBean.pictureCode))
                            }
                        }
                    }
                }
                // Because every row bind scans all rows, the button state reflects the whole list
                // after any row is redrawn.
                if (request.isEmpty()){
                    submitBtn.visibility=View.GONE
                }else{
                    this@MyQualificationsActivity.request.list=request
                    submitBtn.visibility=View.VISIBLE
                }

            }
        }

        recyclerView.layoutManager = LinearLayoutManager(mAc)
        recyclerView.adapter = adapter
        adapter!!.setList(list)
    }

    fun showItem(){
        // In this chooser, id "0" opens the image picker and id "1" opens the document picker. The
        // choice is also saved in addFileOrImg.
        selectItem(this, arrayListOf(IdName("文件","1"), IdName("图片","0"))) {
            if (it.id=="0"){
                addFileOrImg=0
                addPhoto()
            }else{
                addFileOrImg=1
                openFile()
            }
        }
    }

    private fun openFile() {
        val s =
            arrayOf("application/msword","application/vnd.openxmlformats-officedocument.wordprocessingml.document","application/pdf","application/vnd.ms-powerpoint","application/vnd.openxmlformats-officedocument.presentationml.presentation","application/vnd.ms-excel","application/x-excel","application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, s)
        // Request code 1001 is matched in onActivityResult.
        startActivityForResult(intent, 1001)
    }

    private fun addPhoto() {
        // Request code 909 is matched in onActivityResult.
        MediaSelectorUtil.selectSingleImage(this, 909)
    }

    fun previewPhotos(url: String?) {
        val indicatorType: GPreviewBuilder.IndicatorType = GPreviewBuilder.IndicatorType.Number
        val photos: MutableList<ThumbViewInfo> = ArrayList()

        // Only one image is previewed, so the current index is always 0.
        photos.add(ThumbViewInfo(url))
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(photos)
            .setCurrentIndex(0)
            .setSingleFling(true)
            .setType(indicatorType)
            .start()
    }

    override fun showQualificationList(template: List<MyQualificationBean>) {
        // oldList is replaced with the ids of the page just received only.
        oldList=template.map { it.id.toString() }
        smart.finishRefresh()
        smart.finishLoadmore()
        // Load-more is marked finished when fewer than pageSize items arrive. For example, with a
        // page size of 15, a reply of 9 items ends paging.
        smart.setLoadmoreFinished(template.size < pageSize)
        if (mPage == 0) {
            adapter!!.setList(template)
        } else {
            adapter!!.addData(template)
        }
        // After this line, list is the adapter's own data list, so changes made through it show up
        // once the row is notified.
        list = adapter!!.data
        // 0 shows the content, 1 the empty state
        loading.setStatus(if (adapter!!.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)
    }

    override fun showAddFile(addFileBean: AddFileBean) {
        // The bean is edited in place at the saved position, and the new id makes the row differ
        // from oldList. pictureCode records whether an image or a document was picked.
        val bean = list[addImgPosition]
        bean.id = addFileBean.id
        bean.name = addFileBean.name
        bean.path = addFileBean.path
        bean.pictureCode=addFileOrImg
        adapter!!.notifyItemChanged(addImgPosition)
    }

    override fun showQualifications(addFileBean: AddFileBean) {
        val path = FileUtils.parseImage(addFileBean.path)
        previewPhotos(path)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The image branch runs only for an OK result, and only the first returned path is
        // uploaded.
        if (resultCode == Activity.RESULT_OK && requestCode == 909) {
            MediaSelectorUtil.handleResult(requestCode, resultCode, data, object: MediaSelectCallback {
                override fun onSuccess(paths: MutableList<String>?, files: MutableList<File>?, mediaList: MutableList<LocalMedia>?) {
                    paths?.firstOrNull()?.let {paths ->
                        val bean = list[addImgPosition]
                        // The entry's type is sent as the upload category, as a string.
                        presenter!!.addQualificationFile(File(paths), bean.type.toString())
                    }
                }
                override fun onError(message: String?) {
                }
            })
        }

        // The document branch runs only when an Intent carrying a Uri came back.
        if (requestCode == 1001 && data?.data != null) {
            try {
                val uri = data.data
                val path = FileUtils.getPath(this, uri)
                // An empty resolved path is ignored without any message.
                if (path.isNotEmpty()) {
                    // The bean is read before the local list below shadows the field, so it comes
                    // from the rows.
                    val bean = list[addImgPosition]
                    val list = mutableListOf(".doc", ".docx", ".xls", ".xlsx", ".pdf", ".ppt", ".pptx")
                    // A path without a dot yields the whole path, which matches no type and shows
                    // the toast. The match is case-sensitive, so ".PDF" is rejected.
                    var substring = path.substring(path.lastIndexOf(".").coerceAtLeast(0))
                    if(substring in list){
                        presenter!!.addQualificationFile(File(path),bean.type.toString())
                    }else{
                        ToastUtil.toast(this, "请选择指定类型文件")
                    }
                }
            } catch (e: Exception) {
                // Any failure while resolving or checking the file shows the same wrong-type
                // toast.
                e.printStackTrace()
                ToastUtil.toast(this, "请选择指定类型文件")
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_my_qualifications
    }

    override fun addQualificationSuccess() {
        // Reloads the first page after a submit, so the rows and oldList are replaced by the
        // server's current data.
        mPage=0
        initData()
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }


}
