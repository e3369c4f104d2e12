package com.dorrezo.project.cooperative.system.presenter.pm

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseModelCallBack
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMemberItemBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMemberTopBean
import com.dorrezo.project.cooperative.system.contract.pm.RYManageContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.cooperation.PunishCompanyModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 项目人员
 */
class XmryPresenterImpl : RYManageContract.XmryPresenter() {

    override fun getData(projectId: String) {
    val api = service.getProjectMemberTop(projectId)

    api.subscribe0(
      object : SimpleObserver<HttpResult<ProjectMemberTopBean?>>() {
        public override fun onNext(listHttpResult: HttpResult<ProjectMemberTopBean?>) {
          if (listHttpResult.isSuccess) {
            mView?.showData(listHttpResult.data)
          } else {
            view.onShowToast(listHttpResult.msg)
          }
        }
      }
    )
  }

    override fun getMemberData(projectId: String, companyId: String?) {
        // Null or empty values are dropped from the query. With no company selected, only
        // projectId is sent.
        val api = service.getProjectMemberFilter(
            mapOf("projectId" to projectId, "companyId" to companyId).filterValues { !it.isNullOrEmpty() }
        )
        api.subscribe0(
            object : SimpleObserver<HttpResult<List<ProjectMemberItemBean?>?>>() {
                public override fun onNext(listHttpResult: HttpResult<List<ProjectMemberItemBean?>?>) {
                    if (listHttpResult.isSuccess) {
                        mView?.showMemberData(listHttpResult.data?.filterNotNullTo(mutableListOf()))
                    } else {
                        view.onShowToast(listHttpResult.msg)
                    }
                }
            }
        )
    }

  /**
   * 获取所有企业列表
   */

    override fun getCompanyList(projectId: String, context: Context?) {
        // Only one company-list load runs at a time. A call made while one is in flight returns
        // without any callback.
        if (isLoading.compareAndSet(false, true)) {
            // A non-empty cached companyList is shown without a request. A null or empty cache
            // triggers a fetch.
            if (companyList == null || companyList!!.isEmpty()) {
                model.getPunishCompanyList(projectId, object : BaseModelCallBack<List<CompanyBean>> {
                    override fun onSuccess(t: List<CompanyBean>?) {
                        // Every callback clears the flag. Clearing it more than once is harmless.
                        isLoading.set(false)

                        view.showCompanyData(t)
                    }

                    // A failure only releases the flag. The view gets no message.
                    override fun onFailure(errorInfo: String?) {
                        isLoading.set(false)
                    }

                    override fun onFinish() {
                        isLoading.set(false)
                    }
                }, context)
            } else {
                // The flag is released before the view call, so this path never leaves it set.
                isLoading.set(false)
                view.showCompanyData(companyList)
            }
        }
    }

    val isLoading = AtomicBoolean(false)

    var model: PunishCompanyModel = PunishCompanyModel()

    var companyList: List<CompanyBean>? = null
}
