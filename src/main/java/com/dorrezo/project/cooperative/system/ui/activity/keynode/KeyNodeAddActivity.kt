/*
 * Lets the user attach up to nine acceptance-form images to the key node passed in as "BeanId",
 * optionally pick an auditor, and submit the node with its file ids. Picked images come back under
 * request code 909, and each one is uploaded through the presenter. Each upload response is
 * appended to the grid through showAddFileSuccess with its server id. Auditor selection comes back
 * under request code 1005, stores auditId and shows the name in the startTime view. Submitting
 * builds a KeyNodeAddRequest from the grid's file ids and sends it only after the user confirms a
 * dialog; showList then closes the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.keynode

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.previewlibrary.GPreviewBuilder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.GridImageAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.keynode.KeyNodeAddRequest
import com.dorrezo.project.cooperative.system.bean.logs.LogsFileData
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.keynode.KeyNodeAddContract
import com.dorrezo.project.cooperative.system.presenter.keynode.KeyNodeAddPresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import java.io.File

class KeyNodeAddActivity : BaseActivity<KeyNodeAddContract.View, KeyNodeAddPresenter>(),
    KeyNodeAddContract.View {
    var nodeId = ""
    var needAudit: Boolean = false
    private lateinit var addListAdapter: GridImageAdapter
    var addListResult: MutableList<LogsFileData> = ArrayList()
    /**
     * Stays empty until a valid auditor is chosen in the 1005 result, and is sent as is, even when
     * the auditor row is hidden.
     */
    var auditId = ""


    override fun initPresenter(): KeyNodeAddPresenter {
        return KeyNodeAddPresenter()
    }


    override fun initView() {
        nodeId = intent.getStringExtra("BeanId").toString()
        needAudit = intent.getBooleanExtra("needAudit", false)
        setTitle("条件核查验收表")
        showBackwardViewIco(R.drawable.back)
        initAdapter()
        // The auditor row is shown only when needAudit is true, and the submit check reads this
        // visibility, so an auditor is required exactly in that case.
        if (needAudit) {
            findViewById<RelativeLayout>(R.id.rlPerson).visibility = View.VISIBLE
            findViewById<View>(R.id.typeView).visibility = View.VISIBLE
        }
        findViewById<RelativeLayout>(R.id.rlPerson).setOnClickListener {
            val intent = Intent(mAc, SelectPersonActivity::class.java)
            intent.putExtra("projectId", SPUtil.getProjectId())
            startActivityForResult(intent, 1005)
        }
        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // At least one uploaded file is required before anything is sent.
            if (addListAdapter.realFileCount() == 0) {
                ToastUtil.toast(mAc, "请上传验收表")
                return@setOnClickListener
            }
            if (findViewById<RelativeLayout>(R.id.rlPerson).visibility == View.VISIBLE) {
                // The startTime view holds the chosen auditor's name, set in the 1005 result, so
                // empty text means no auditor has been picked.
                val trim = findViewById<TextView>(R.id.startTime).text.toString()
                if (trim.isEmpty()){
                    ToastUtil.toast(mAc, "请选择审核人")
                    return@setOnClickListener
                }
            }
            val request = KeyNodeAddRequest()
            request.auditId = auditId
            request.id = nodeId
            val list: MutableList<KeyNodeAddRequest.FileListBean> = ArrayList()
            val fileListBean: MutableList<LogsFileData> = addListAdapter.data
            // Only the server ids from showAddFileSuccess are sent, one FileListBean per grid
            // item. For example, three uploaded images give a fileList of three entries.
            val ids = fileListBean.map { it.id }
            for (s in ids) {
                list.add(KeyNodeAddRequest.FileListBean(s))
            }
            request.fileList = list
            // The presenter is called only after the user confirms, and its success lands in
            // showList.
            DialogUtil.showTipDialog(this, "提示", "是否提交核查验收表", "取消", "确定") {
                presenter.bindData(request)
            }
        }
    }

    private fun initAdapter() {
        addListAdapter = GridImageAdapter(mAc, addListResult)
        // openPicture asks for the remaining slots only. For example, with 4 files already
        // uploaded, the picker allows 9 - 4 = 5 more.
        addListAdapter.selectMax = 9
        addListAdapter.showDelete = true
        addListAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                previewPhotos(position, addListAdapter)
            }

            override fun openPicture(position: Int) {
                val selectMax = addListAdapter.selectMax
                addPhoto(selectMax - addListAdapter.realFileCount())
            }
        })
        val layoutManager = GridLayoutManager(mAc, 3)
        findViewById<RecyclerView>(R.id.addList).setLayoutManager(layoutManager)
        findViewById<RecyclerView>(R.id.addList).setAdapter(addListAdapter)
    }

    private fun addPhoto(imgSize: Int) {
        // Request code 909 routes the picker result to the 909 branch of onActivityResult.
        MediaSelectorUtil.selectMultipleImages(this, imgSize, true, 909)
    }

    private fun previewPhotos(position: Int, adapter: GridImageAdapter) {
        // The thumbnails are copied into an ArrayList for the preview builder; position indexes
        // into this list in grid order.
        val photoUrl = ArrayList(adapter.getFileThumbs())
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(photoUrl)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_key_node_add
    }

    override fun showList() {
        showToast("上传成功")
        finish()
    }

    override fun showExit() {
        ToastUtil.showExitDialog(mAc)
    }

    /**
     * Expects at least one element and uses only the first, because each addFile call uploads a
     * single file.
     */
    override fun showAddFileSuccess(bean: List<AddFileBean>) {
        val data = LogsFileData()
        data.fileUrl = bean.first().path
        data.filePath = FileUtils.parseImage(bean.first().path)
        data.id = bean.first().id

        // The item is appended in the order responses arrive, which may differ from the order of
        // selection.
        addListAdapter.data.add(data)
        addListAdapter.notifyDataSetChanged()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                    909 ->MediaSelectorUtil.handleResult(requestCode, resultCode, data, object : MediaSelectCallback {
                    override fun onSuccess(
                        paths: List<String>?,
                        files: List<File>?,
                        mediaList: List<LocalMedia>?
                    ) {
                        // Each path is uploaded separately. For example, selecting three images
                        // makes three addFile calls, and each response adds one grid item.
                        paths?.forEach {
                            presenter.addFile(File(it))
                        }
                    }

                    override fun onError(message: String?) {
                    }
                })
                1005 -> {
                    // A missing extra leaves userBean null, and the let block is then skipped.
                    val userBean = data?.getSerializableExtra("userBean") as CooperationPersonnelBean.DataBean?
                    userBean?.let {
                        // IDs are compared as strings. Picking yourself returns from let early, so
                        // the previous auditId and the shown name stay unchanged.
                        if (TextUtils.equals(SPUtil.getUserId(), it.companyUserId.toString())){
                            showToast("审批人不能选择自己")
                            return@let
                        }
                        auditId = it.companyUserId.toString()
                        findViewById<TextView>(R.id.startTime).text=it.name
                    }
                }
                else -> {

                }
            }
        }

    }
}
