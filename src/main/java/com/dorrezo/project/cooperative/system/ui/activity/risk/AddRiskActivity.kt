/*
 * Collects one risk patrol record and submits it, with every picker and listener writing straight
 * into the shared requestData object. The project list, the three choice dialogs and the category
 * list each open a dialog. Clicks come back through the onItemClickListener overloads, which set
 * both the label and the matching request field. On submit, check() validates the request,
 * requiring more fields when a risk is present, and copies the patrol text into it. submit() then
 * uploads the photos and passes their ids to the presenter, and addRiskSuccess posts a
 * RiskChangedEvent and closes the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.CommonFilterAdapter
import com.dorrezo.project.cooperative.system.adapter.PhotoAdapter
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter
import com.dorrezo.project.cooperative.system.adapter.ScreenTypeAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.bean.event.RiskChangedEvent
import com.dorrezo.project.cooperative.system.bean.monitor.IdName
import com.dorrezo.project.cooperative.system.bean.risk.AddRiskPatrolRequest
import com.dorrezo.project.cooperative.system.bean.risk.RiskProjectItemBean
import com.dorrezo.project.cooperative.system.contract.risk.AddRiskContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.CommonFilterBean
import com.dorrezo.project.cooperative.system.presenter.risk.AddRiskPresenter
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.ui.activity.SelectPersonActivity
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import io.reactivex.observers.DisposableObserver

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_risk_add.*

import org.greenrobot.eventbus.EventBus

class AddRiskActivity : BaseActivity<AddRiskContract.View, AddRiskPresenter>(), AddRiskContract.View,
    ScreenProjectAdapter.OnItemClick, ScreenTypeAdapter.OnItemClick, PhotoAdapter.OnItemClick {
    /**
     * Optional item passed in through start(); when present it pre-fills the project and the
     * control item.
     */
    private var bean: RiskProjectItemBean? = null
    private val screenProjectAdapter by lazy { ScreenProjectAdapter(this, R.layout.list_item_deal_project, this) }
    /**
     * Shared by the three choice dialogs; their items are told apart by ScreenBean.type in
     * onItemClickListener(ScreenBean?).
     */
    private val screenTypeAdapter by lazy { ScreenTypeAdapter(this, R.layout.list_item_deal_project, this) }
    private val cateAdapter by lazy { CommonFilterAdapter() }
    private val photoAdapter by lazy { PhotoAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo, true, this) }
    private val localMedias by lazy { mutableListOf<String>() }
    /**
     * The single request that all UI fields write into; check() reads it and submit() sends it, so
     * a value counts only once its listener has stored it.
     */
    private val requestData by lazy { AddRiskPatrolRequest() }

    override fun initPresenter(): AddRiskPresenter {
        return AddRiskPresenter()
    }

    override fun initView() {
        setTitle("新增管控巡查")
        showBackwardView(true)
        showTitleLine()
        // The cast is to a nullable type, so a missing extra gives null and the else branch runs.
        bean = intent.getSerializableExtra("bean") as RiskProjectItemBean?
        if (bean != null) {
            project.text = bean?.projectName
            // A bean without a projectId stores an empty string, which check() rejects as no
            // project chosen.
            requestData.projectId = bean?.projectId ?: ""
            requestData.controlId = bean?.controlId
            riskItem.text = bean?.controlName
        } else {
            // Without a passed bean, the project defaults to the one saved for the current user.
            project.text = SPUtil.getUserInfo().projectName
            requestData.projectId = SPUtil.getProjectId().toString()
        }
        // Seeds the list with the empty-string placeholder tile, so a fresh screen has itemCount
        // 1.
        photoAdapter.addData("")
        recyclerView.adapter = photoAdapter
        rlProject.setOnClickListener {
            requestProjectData()
        }
        rlRisk.setOnClickListener {
            showHasRiskDialog()
        }
        rlRiskItem.setOnClickListener {
        }
        rlRiskLevel.setOnClickListener {
            showRiskLevelDialog()
        }
        rlCheck.setOnClickListener {
            showRiskCheckDialog()
        }
        rlRiskHandle.setOnClickListener {
            val intent = Intent(this, SelectPersonActivity::class.java)
            intent.putExtra("projectId", requestData.projectId)
            // The chosen person comes back in onActivityResult under REQUEST_USER.
            startActivityForResult(intent, REQUEST_USER)
        }
        riskCycle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Non-numeric text stores null, e.g. "12" gives 12 but "" or "1a" gives null,
                // which check() reports as a missing period.
                requestData.timeLimit = editable.toString().toIntOrNull()
            }

            override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}

            override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}
        })
        // Sets the control item from the picked category; the same DialogUtil call closes the
        // list.
        cateAdapter.setOnItemClickListener { _, _, position ->
            val bean = cateAdapter.getItem(position)
            riskItem.text = bean.name
            requestData.controlId = bean.id
            DialogUtil.dismissDialog()
        }

        // check() also stores patrolRecord, so it must run before submit() builds the upload.
        submit.setOnClickListener { if (check()) submit() }
    }

    /**
     * Loads the user's projects into a dialog. Code 200 fills the list, 401 shows the exit dialog,
     * and any other code toasts the code followed by msg, e.g. 500 and its message.
     */
    private fun requestProjectData() {
        val map = HashMap<String, String>()
        val userId = SPUtil.getUserId()
        map["companyUserId"] = userId
        compositeDisposable.add(HttpMethod.getInstance().myProjects(object : DisposableObserver<MyProjectBean>() {
            override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                LoadingDialogUtil.cancelProgressDialog()
                if (resourceBeanHttpResult.code == 200) {
                    screenProjectAdapter.setData(resourceBeanHttpResult.list)
                    DialogShowUtils.showProjectDialog(mAc, screenProjectAdapter)
                } else if (resourceBeanHttpResult.code == 401) ToastUtil.showExitDialog(mAc)
                else ToastUtil.toast(mAc, resourceBeanHttpResult.code.toString() + resourceBeanHttpResult.msg)
            }

            override fun onError(e: Throwable) {
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.showHttpError(e, mAc)
            }

            override fun onComplete() {
                LoadingDialogUtil.cancelProgressDialog()
            }
        }, map))
    }

    /**
     * Each option's id, 1 or 0, becomes requestData.hasRisk via hasRiskChanged.
     */
    private fun showHasRiskDialog() {
        val list = mutableListOf<ScreenBean>()
        list.add(ScreenBean("hasRisk", "是", 1))
        list.add(ScreenBean("hasRisk", "否", 0))
        screenTypeAdapter.setData(list)
        DialogShowUtils.showProjectDialog(mAc, screenTypeAdapter)
    }

    /**
     * Ids 1 to 4 become requestData.riskLevel.
     */
    private fun showRiskLevelDialog() {
        val list = mutableListOf<ScreenBean>()
        list.add(ScreenBean("riskLevel", "1级风险", 1))
        list.add(ScreenBean("riskLevel", "2级风险", 2))
        list.add(ScreenBean("riskLevel", "3级风险", 3))
        list.add(ScreenBean("riskLevel", "4级风险", 4))
        screenTypeAdapter.setData(list)
        DialogShowUtils.showProjectDialog(mAc, screenTypeAdapter)
    }

    /**
     * The id, 1 or 0, is stored in requestData.needDemonstrate.
     */
    private fun showRiskCheckDialog() {
        val list = mutableListOf<ScreenBean>()
        list.add(ScreenBean("riskCheck", "是", 1))
        list.add(ScreenBean("riskCheck", "否", 0))
        screenTypeAdapter.setData(list)
        DialogShowUtils.showProjectDialog(mAc, screenTypeAdapter)
    }

    /**
     * Fetches categories for the current projectId and shows them in a bottom list. Null ids or
     * names become empty strings, and a null data list shows no dialog.
     */
    private fun showCateDialog() {
        LoadingDialogUtil.showLoadingProgressDialog(this)
        HttpMethod.getInstance().getRiskCateList(object : DisposableObserver<HttpResult<MutableList<IdName>>>() {
            override fun onNext(t: HttpResult<MutableList<IdName>>) {
                val list = t.data?.map {
                    CommonFilterBean(it.id ?: "", it.name ?: "")
                }
                if (list != null) {
                    cateAdapter.setList(list)
                    DialogShowUtils.showBottomListDialog(mAc, cateAdapter)
                }
            }

            override fun onError(e: Throwable) {
                LoadingDialogUtil.cancelProgressDialog()
            }

            override fun onComplete() {
                LoadingDialogUtil.cancelProgressDialog()
            }

        }, mapOf("project" to requestData.projectId))

    }

    /**
     * Clears controlId and its label, so a control picked under the previous project is not
     * submitted with the new one.
     */
    override fun onItemClickListener(bean: MyProjectBean.ListBeanX?) {
        if (bean != null) {
            requestData.projectId = bean.id.toString()
            project.text = bean.projectName
            requestData.controlId = null
            riskItem.text = null
        }
        // Runs even for a null bean, so the dialog always closes.
        DialogUtil.dismissDialog()
    }

    /**
     * Dispatches on the tag set when the dialog was built; an unknown type changes nothing, but
     * the dialog still closes.
     */
    override fun onItemClickListener(bean: ScreenBean?) {
        if (bean != null) {
            when (bean.type) {
                "hasRisk" -> hasRiskChanged(bean)
                "riskLevel" -> riskLevelChanged(bean)
                "riskCheck" -> riskCheckChanged(bean)
            }
        }
        DialogUtil.dismissDialog()
    }

    // The last item of the photo list is the add-photo placeholder.
    override fun onItemClickListener(p: Int) {
        // Indexes below itemCount - 1 are photos. For example, with 3 photos itemCount is 4: p 0
        // to 2 open the preview at that index, and p 3 picks a new image.
        if (p < photoAdapter.itemCount - 1) {
            GPreviewBuilder.from(this)
                .to(ImageLookActivity::class.java)
                .setData(photoAdapter.previewList)
                .setCurrentIndex(p)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start()
        } else {
            // The items include the placeholder, so 13 items means 12 photos, the limit shown in
            // the toast.
            if (photoAdapter.items.size >= 13) {
                ToastUtil.toast(this, "最多只能上传12张照片")
            } else {
                System.gc()
                // 909 is the request code matched in onActivityResult.
                MediaSelectorUtil.selectSingleImage(this, 909)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes.
        when {
            resultCode == Activity.RESULT_OK -> {
                when (requestCode) {
                    909 -> {
                        MediaSelectorUtil.handleResult(
                            requestCode, resultCode, data,
                            object : MediaSelectCallback {
                                override fun onSuccess(
                                    paths: List<String>?,
                                    files: List<File>?,
                                    mediaList: List<LocalMedia>?
                                ) {
                                    localMedias.clear()
                                    // The placeholder is taken off, the picked paths are appended,
                                    // and then it is re-added, so it stays last; a null path list
                                    // just restores it.
                                    photoAdapter.remove(photoAdapter.itemCount - 1)
                                    photoAdapter.addDataAll(paths ?: listOf())
                                    photoAdapter.addData("")
                                }
                                override fun onError(message: String?) {

                                }
                            }
                        )
                    }
                    REQUEST_USER -> {
                        // The handler's companyUserId is stored as a string in operateId, which
                        // check() requires when a risk is present.
                        val bean = data?.getSerializableExtra("userBean") as CooperationPersonnelBean.DataBean?
                        if (bean != null) {
                            riskHandle.text = bean.name
                            requestData.operateId = bean.companyUserId.toString()
                        }
                    }
                }
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_risk_add
    }

    override fun onItemClickListener(position: Int, arrayList: ArrayList<ThumbViewInfo>?) {}

    /**
     * Changing the risk answer wipes every dependent field in both the request and the UI, so
     * values picked under "yes" cannot be submitted after switching.
     */
    private fun hasRiskChanged(bean: ScreenBean) {
        risk.text = bean.title
        requestData.hasRisk = bean.id
        requestData.riskLevel = null
        requestData.needDemonstrate = null
        requestData.operateId  = null
        requestData.timeLimit = null
        riskLevel.text = null
        riskCheck.text = null
        // Clearing the text also fires the TextWatcher, which sets timeLimit to null again.
        riskCycle.setText(null)
        riskHandle.text = null
        // Only id 1 shows the four dependent rows, matching check(), which requires those fields
        // only when hasRisk is 1.
        if (bean.id == 1) {
            rlRiskLevel.visibility = View.VISIBLE
            rlCheck.visibility = View.VISIBLE
            rlRiskHandle.visibility = View.VISIBLE
            rlRiskCycle.visibility = View.VISIBLE
        } else {
            rlRiskLevel.visibility = View.GONE
            rlCheck.visibility = View.GONE
            rlRiskHandle.visibility = View.GONE
            rlRiskCycle.visibility = View.GONE
        }
    }

    private fun riskLevelChanged(bean: ScreenBean) {
        riskLevel.text = bean.title
        requestData.riskLevel = bean.id
    }

    private fun riskCheckChanged(bean: ScreenBean) {
        riskCheck.text = bean.title
        requestData.needDemonstrate = bean.id
    }

    /**
     * Checks the fields in a fixed order, toasting the first missing one and returning false.
     */
    private fun check(): Boolean {
        val projectId = requestData.projectId
        if (projectId.isNullOrEmpty()) {
            ToastUtil.toast(this, "请选择项目")
            return false
        }
        if (requestData.hasRisk == null) {
            ToastUtil.toast(this, "请选择是否有风险")
            return false
        }
        if (requestData.hasRisk == 1) {
            if (requestData.riskLevel == null) {
                ToastUtil.toast(this, "请选择风险等级")
                return false
            }
            if (requestData.needDemonstrate == null) {
                ToastUtil.toast(this, "请选择是否需要核验")
                return false
            }
            if (requestData.operateId == null) {
                ToastUtil.toast(this, "请选择核验处理人")
                return false
            }
            if(requestData.timeLimit == null) {
                ToastUtil.toast(this, "请输入整改周期")
                return false
            }
        }
        if (miaoshu.text.isNullOrEmpty()) {
            ToastUtil.toast(this, "请输入巡检记录")
            return false
        } else requestData.patrolRecord = miaoshu.text.toString()
        // An itemCount below 2 means only the placeholder remains, so no photo was added.
        if (photoAdapter.itemCount < 2) {
            ToastUtil.toast(this, "请上传现场照片")
            return false
        }
        return true
    }

    private fun submit() {
        // The upload completes in a callback; the request is sent only there, after images is
        // filled, and null file ids become empty strings.
        val list = photoAdapter.removeEndString()
        Tools.uploadFiles(this, list) { files ->
            requestData.images = files.map { it.id ?: "" }.toMutableList()
            presenter.addRiskPatrol(requestData, mAc)
        }
    }

    /**
     * Notifies EventBus subscribers with a RiskChangedEvent before closing the screen.
     */
    override fun addRiskSuccess() {
        ToastUtils.showShort("新增成功")
        EventBus.getDefault().post(RiskChangedEvent())
        finish()
    }

    companion object {
        /**
         * Request code for the person picker, kept distinct from the image picker's 909.
         */
        const val REQUEST_USER = 1001
        @JvmStatic
        fun start(context: Context, bean: RiskProjectItemBean?) {
            val starter = Intent(context, AddRiskActivity::class.java).apply {
                putExtra("bean", bean)
            }
            context.startActivity(starter)
        }
    }
}
