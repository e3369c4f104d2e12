/*
 * Holds the currently chosen project and contract and loads that contract's payment, change,
 * pricing and recipient-visa data, sending each result to the view. projectId, contractId,
 * paymentType and changeType are shared state that every request reads. Their setters start the
 * requests, so assigning contractId a non-empty value reloads all four sections, and changing a
 * type reloads only its own section. Contract lists are fetched once per project and cached. The
 * usual flow is changeProject, then getContractList picks the first contract, and assigning
 * contractId triggers getData.
 */
package com.dorrezo.project.cooperative.system.presenter.pm

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.base.BaseModelCallBack
import com.dorrezo.project.cooperative.system.bean.MeasureBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.pm.ContractChangeBean
import com.dorrezo.project.cooperative.system.bean.pm.ContractPaymentBean
import com.dorrezo.project.cooperative.system.bean.pm.RecipientVisaBean
import com.dorrezo.project.cooperative.system.bean.pricing.PricingPageBean
import com.dorrezo.project.cooperative.system.contract.pm.CbglContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.MeaesureListModel
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class CbglPresenter : CbglContract.Presenter() {
    /**
     * Starts from the stored project id and is the key into contractCache. Any request made
     * without an explicit id uses this value.
     */
    var projectId: String = SPUtil.getProjectId()
    /**
     * Any non-null, non-empty assignment calls getData, even when the value is unchanged.
     * Assigning null or "" only stores it and loads nothing.
     */
    var contractId: String? = null
        set(value) {
            field = value
            value?.let {
                if (it.isNotEmpty()) {
                    getData(projectId, it)
                }
            }
        }
    /**
     * Every assignment re-requests payments, even for the same value. If no contract is chosen
     * yet, an empty contractId is sent.
     */
    var paymentType = 1
        set(value) {
            field = value
            getContractPayment(projectId, value, contractId ?: "")
        }
    /**
     * Works like paymentType but re-requests only the contract-change section.
     */
    var changeType = 1
        set(value) {
            field = value
            getContractChange(projectId, value, contractId ?: "")
        }

    /**
     * Once set, getProjectList reuses it and never asks the server again.
     */
    var projectBean: MyProjectBean? = null
    private val contractModel = MeaesureListModel()
    /**
     * A null server list is also stored, so containsKey becomes true and that project is not
     * fetched again. Failed requests add no entry.
     */
    private val contractCache = HashMap<String, List<MeasureBean>?>()


    /**
     * projectId must change first so the cache lookup and request use the new project. Setting
     * contractId to null loads nothing. The old id is cleared until getContractList selects the
     * first contract, which then triggers getData.
     */
    fun changeProject(project: MyProjectBean.ListBeanX, context: Context) {
        projectId = project.id.toString()
        contractId = null
        getContractList(context, true)
    }

    /**
     * The four requests run independently, and their results may arrive in any order. Pricing and
     * visa data depend only on projectId.
     */
    override fun getData(projectId: String, contractId: String) {
        getContractPayment(projectId, paymentType, contractId)
        getContractChange(projectId, changeType, contractId)
        getReviewPrice(projectId)
        getRecipientVisa(projectId)
    }

    override fun getProjectList(showPopup: Boolean) {
        if (projectBean != null) {
            mView?.showProjectList(projectBean!!, showPopup)
        } else {
            val params = LinkedHashMap<String, String>()
            params["companyUserId"] = SPUtil.getUserId()
            service.myProjects(params).subscribe0(object : SimpleObserver<MyProjectBean>() {
                override fun onNext(data: MyProjectBean) {
                    // Only a successful response is cached. After a 401 or another error, the next
                    // call requests the list again.
                    if (data.code == 200) {
                        projectBean = data
                        // 标记最后一个与当前项目 ID 相同的项目为选中
                        val selectedProject = data.list
                            .lastOrNull { it.id.toString() == projectId }
                        // Only this one flag is set to true. Flags on other items are left as they
                        // are.
                        selectedProject?.ischeck = true
                        mView?.showProjectList(data, showPopup)
                    } else if (401 == data.code) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(), data.msg.toString())
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LoadingDialogUtil.cancelProgressDialog()
                }
            })
        }
    }

    /**
     * selectedFirst true chooses the first contract, whose id assignment loads its data.
     * selectedFirst false only shows the list for picking.
     */
    override fun getContractList(context: Context, selectedFirst: Boolean) {
        if (contractCache.containsKey(projectId)) {
            if (selectedFirst) {
                val bean = contractCache[projectId]?.firstOrNull()
                LogUtils.e("当前选中合同：${GsonUtils.toJson(bean)}")
                // On this cached path contractId is set before the view is told, while the fetch
                // path does it the other way round. An empty or null list gives null, so nothing
                // is loaded.
                contractId = bean?.id
                mView?.onContractItemSelected(bean)
            } else {
                mView?.showContractPopup(contractCache[projectId])
            }
            LoadingDialogUtil.cancelProgressDialog()
            return
        }

        val requestProjectId = projectId
        contractModel.getMeasureList(mapOf("projectId" to requestProjectId),
            object : BaseModelCallBack<List<MeasureBean>> {
                override fun onSuccess(data: List<MeasureBean>?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    contractCache[requestProjectId] = data
                    if (requestProjectId != projectId) return
                    if (selectedFirst) {
                        val bean = data?.firstOrNull()
                        mView?.onContractItemSelected(bean)
                        contractId = bean?.id
                    } else {
                        mView?.showContractPopup(data)
                    }
                }

                override fun onFailure(msg: String?) {
                    // Nothing is cached on failure, so the next call tries again.
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onFinish() {
                    LoadingDialogUtil.cancelProgressDialog()
                }
            }, context)
    }

    /**
     * The type is passed back with the result so the view can tell which payment type the list
     * belongs to.
     */
    override fun getContractPayment(projectId: String, type: Int, contractId: String) {
        val param = mapOf(
            "projectId" to projectId,
            "type" to type,
            "contractId" to contractId
        )
        service.getProjectContractPayment(param).subscribe0(
            object : SimpleObserver<HttpResult<List<ContractPaymentBean>>>() {
                override fun onNext(data: HttpResult<List<ContractPaymentBean>>) {
                    if (data.isSuccess()) {
                        mView?.showContractPayment(data.data, type)
                    } else {
                        // Errors go through view, while success uses the nullable mView.
                        view.onShowToast(data.msg)
                    }
                }
            })
    }

    /**
     * Same pattern as getContractPayment, calling the contract-change endpoint.
     */
    override fun getContractChange(projectId: String, type: Int, contractId: String) {
        val param = mapOf(
            "projectId" to projectId,
            "type" to type,
            "contractId" to contractId
        )
        service.getProjectContractChange(param).subscribe0(
            object : SimpleObserver<HttpResult<List<ContractChangeBean>>>() {
                override fun onNext(data: HttpResult<List<ContractChangeBean>>) {
                    if (data.isSuccess()) {
                        mView?.showContractChange(data.data, type)
                    } else {
                        view.onShowToast(data.msg)
                    }
                }
            })
    }

    override fun getReviewPrice(projectId: String) {
        // Always requests one fixed page: pageNum "0", pageSize "10".
        val param = mapOf(
            "pageNum" to "0",
            "pageSize" to "10",
            "projectId" to projectId
        )
        service.getPricingListData(param).subscribe0(
            object : SimpleObserver<HttpResult<PricingPageBean>>() {
                override fun onNext(data: HttpResult<PricingPageBean>) {
                    if (data.isSuccess()) {
                        // Only the page's list reaches the view. It is null when the response has
                        // no data.
                        mView?.showReviewPrice(data.data?.list)
                    } else {
                        view.onShowToast(data.msg)
                    }
                }
            })
    }

    override fun getRecipientVisa(projectId: String) {
        val param = mapOf(
            "projectId" to projectId
        )
        service.getProjectRecipientVisa(param).subscribe0(
            object : SimpleObserver<HttpResult<List<RecipientVisaBean>>>() {
                override fun onNext(data: HttpResult<List<RecipientVisaBean>>) {
                    if (data.isSuccess()) {
                        // The raw data list is passed on unchanged, possibly null.
                        mView?.showRecipientVisa(data.data)
                    } else {
                        view.onShowToast(data.msg)
                    }
                }
            })
    }
}
