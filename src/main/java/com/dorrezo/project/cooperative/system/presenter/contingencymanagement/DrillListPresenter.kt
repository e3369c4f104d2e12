/*
 * Loads a page of drill records for a query map and passes the list to the view. The reply is
 * classified through HttpResult's isSuccess and is401 flags instead of comparing code strings,
 * leading to showList, showExit or a toast of the server's msg.
 */
package com.dorrezo.project.cooperative.system.presenter.contingencymanagement

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.DrillListBean
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.PageBean
import com.dorrezo.project.cooperative.system.contract.contingencymanagement.DrillListContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.Observable
import java.util.HashMap

class DrillListPresenter : DrillListContract.Presenter() {
    /**
     * The map is forwarded unchanged to service.getDrillList, and no keys are added here, so any
     * paging or filter entries must already be in it.
     */
    override fun getPlanList(map: HashMap<String, Any>) {
        val observable: Observable<HttpResult<PageBean<DrillListBean>>> =
            service.getDrillList(map)
        subscribe0(observable, object :
            SimpleObserver<HttpResult<PageBean<DrillListBean>>>() {

            override fun onNext(t: HttpResult<PageBean<DrillListBean>>) {
                if (t.isSuccess) {
                    // Only the list inside the PageBean is passed on; if data is null, showList
                    // receives null.
                    mView?.showList(t.data?.list)
                } else if (t.is401) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }

            }

        })
    }
}
