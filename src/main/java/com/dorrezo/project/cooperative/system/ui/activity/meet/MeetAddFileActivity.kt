/*
 * Attaches documents to a meeting whose id arrives in the "meetId" extra. The add icon opens a
 * system picker limited to Office and PDF types. onActivityResult turns the picked Uri into a
 * path, checks its suffix and hands the file to the presenter. The uploaded beans come back
 * through showAddFileSuccess and appear as rows, and each row can be removed again. The adapter's
 * list is the shared state: submit joins the ids still in it and sends them with the meeting id
 * through updateMeetingMaterial, closing the screen on success. The list is capped at nine
 * entries.
 */
package com.dorrezo.project.cooperative.system.ui.activity.meet

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.meet.MeetAddFileRequest
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.meet.MeetAddFileContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.presenter.meet.MeetAddFilePresenter
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.observers.DisposableObserver
import java.io.File

/**
 * 会议添加文件
 */
class MeetAddFileActivity : BaseActivity<MeetAddFileContract.View, MeetAddFilePresenter>(), MeetAddFileContract.View {

    //上传文件集合
    private var baseQuickAdapter: BaseQuickAdapter<AddFileBean, BaseViewHolder>? = null

    var id : String = "" //会议id
    var type = 0

    var list : MutableList<AddFileBean> = mutableListOf()
    private var addFilePosition = -1

    /**
     * Layout hook used by BaseActivity.
     */
    override fun getContentViewId(): Int {
        return R.layout.activity_meet_add_file
    }

    /**
     * BaseActivity calls this to create the presenter behind the presenter property.
     */
    override fun initPresenter(): MeetAddFilePresenter {
        return MeetAddFilePresenter()
    }

    override fun initView() {
        setTitle("添加会议文件")
        showBackwardViewIco(R.drawable.back)
        // If the extra is missing, toString on the null String? gives the text "null", not an
        // empty id.
        id = intent.getStringExtra("meetId").toString()

        // The listeners only dereference baseQuickAdapter when tapped, and by then initadapter has
        // assigned it.
        initListener()
        initadapter()
    }


    private fun initadapter() {
        this.baseQuickAdapter =
            object : BaseQuickAdapter<AddFileBean, BaseViewHolder>(R.layout.item_list_meet_add_file) {
                override fun convert(holder: BaseViewHolder, item: AddFileBean) {
                    val fileName = holder.itemView.findViewById<TextView>(R.id.guidangName)
                    val bt = holder.itemView.findViewById<ImageView>(R.id.btnRemove)
                    val rl = holder.itemView.findViewById<RelativeLayout>(R.id.guidangGone)
                    // The name, remove button and container are only switched to VISIBLE when the
                    // bean has a name. No branch hides them.
                    if (item.name != null) {
                        fileName.text = item.name
                        bt.visibility = View.VISIBLE
                        rl.visibility = View.VISIBLE
                    }
                    fileName.setOnClickListener {
                        // Tapping the name passes the path, after FileUtils.parseImage, and the
                        // name to DownFileUtil.
                        DownFileUtil.getFilePermissionAndDownload(
                            this@MeetAddFileActivity,
                            FileUtils.parseImage(item.path),
                            item.name.toString()
                        )
                    }
                    bt.setOnClickListener {
                        // The position is read at click time because earlier removals shift rows.
                        // A value of -1 is RecyclerView.NO_POSITION, meaning the holder is no
                        // longer tied to an item.
                        val position = holder.absoluteAdapterPosition
                        if (position != -1) {
                            try {
                                // The size guard stops removeAt from going out of range if the
                                // list shrank before this click.
                                if (data.size > position) {
                                    data.removeAt(position)
                                    notifyItemRemoved(position)
                                    // Rebinds the rows from the removed index onward so their
                                    // positions line up again.
                                    notifyItemRangeChanged(position, data.size)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        val fileListRv = findViewById<RecyclerView>(R.id.fileList)
        fileListRv.layoutManager = LinearLayoutManager(this)
        fileListRv.adapter = baseQuickAdapter
    }

    /**
     * Joins the ids of the rows currently listed, in order. For example, ids 12 and 15 give
     * "12,15", and an empty list gives an empty string. Removed rows are not included.
     */
    fun fileIds() = baseQuickAdapter!!.data.filterIsInstance<AddFileBean>()
        .joinToString(",") { it.id.toString() }

    private fun initListener() {
        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            // MyUtils.isFastDoubleClick gates the handler, so a rapid repeat tap returns early
            // instead of sending a second request.
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            add(MeetAddFileRequest(id,fileIds()))
        }
        //添加文件
        findViewById<ImageView>(R.id.addGuidangFile).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The check runs only before picking, so the ninth row blocks further picks. A single
            // upload result is still appended whole in showAddFileSuccess.
            if (baseQuickAdapter!!.data.size == 9) {
                ToastUtil.toast(this, "最多只能传9个文件")
                return@setOnClickListener
            }
            openFile()
        }
    }

    /**
     * 选择文件
     */
    private fun openFile() {
        val types = arrayOf(
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
            "application/pdf",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",//.ppt & .pptx
            "application/vnd.ms-excel",
            "application/x-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",//.xls & .xlsx
        )

        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for a document that can be opened as a
        // stream.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // The wildcard type works together with EXTRA_MIME_TYPES, which narrows the choice to the
        // types listed above.
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types)
        // Request code 1001 must match the check in onActivityResult.
        startActivityForResult(intent, 1001)
    }

    override fun showAddFileSuccess(bean: List<AddFileBean>) {
        // Appends the uploaded beans after the existing rows. notifyDataSetChanged redraws every
        // row.
        baseQuickAdapter!!.data.addAll(bean)
        baseQuickAdapter!!.notifyDataSetChanged()
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked; only a result carrying a Uri goes on.
        if (requestCode == 1001 && data?.data != null) {
            try {
                // An empty path from FileUtils.getPath ends the handling silently.
                val path = FileUtils.getPath(this, data.data)
                if (path.isNotEmpty()) {
                    val list: List<String> = mutableListOf(".doc", ".docx", ".xls", ".xlsx", ".pdf", ".ppt", ".pptx")
                    // The suffix runs from the last dot, so "/docs/plan.v2.pptx" gives ".pptx".
                    // The comparison is case-sensitive. A path with no dot makes substring throw,
                    // and the catch below prints it.
                    val suffix = path.substring(path.lastIndexOf("."))
                    if (list.contains(suffix)) {
                        // Hands the file to the presenter, whose result feeds showAddFileSuccess.
                        presenter.addMeetingFile(File(path))
                    } else {
                        ToastUtil.toast(this, "请选择指定类型文件")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 添加会议文件
     */
    private fun add(meetAddFileRequest: MeetAddFileRequest) {
        // The subscription is added to compositeDisposable so it is tracked together with the
        // activity's other requests.
        compositeDisposable.add(
            HttpMethod.getInstance().updateMeetingMaterial(
                object : DisposableObserver<HttpResult<Any>>() {
                    override fun onNext(listHttpResult: HttpResult<Any>) {
                        LoadingDialogUtil.cancelProgressDialog()
                        // A success closes the screen, and code "401" shows the same exit dialog
                        // as showExit.
                        if (listHttpResult.isSuccess) {
                            ToastUtil.toast(this@MeetAddFileActivity, "提交成功")
                            finish()
                        } else if (listHttpResult.code == "401") {
                            ToastUtil.showExitDialog(this@MeetAddFileActivity)
                        } else {
                            ToastUtil.toast(
                                this@MeetAddFileActivity,
                                listHttpResult.code + listHttpResult.msg
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        // onNext, onError and onComplete all cancel the progress dialog, so it is
                        // closed whichever way the request ends.
                        LoadingDialogUtil.cancelProgressDialog()
                        ToastUtil.showHttpError(e, this@MeetAddFileActivity)
                    }

                    override fun onComplete() {
                        LoadingDialogUtil.cancelProgressDialog()
                    }
                },meetAddFileRequest
            )
        )
    }
}
