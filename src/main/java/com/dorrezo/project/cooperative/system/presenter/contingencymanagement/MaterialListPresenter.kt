/*
 * Fetches a page of material records for a query map and shows the list in the view. It follows
 * the same flow as the drill list: isSuccess leads to showList, is401 to showExit, and every other
 * reply to a toast of msg.
 */
package com.dorrezo.project.cooperative.system.presenter.contingencymanagement

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.MaterialListBean
import com.dorrezo.project.cooperative.system.bean.contingencymanagement.PageBean
import com.dorrezo.project.cooperative.system.contract.contingencymanagement.MaterialListContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import io.reactivex.Observable
import java.util.HashMap

class MaterialListPresenter : MaterialListContract.Presenter() {
    /**
     * The map passes through unchanged to service.getMaterialList, so callers supply any paging or
     * filter keys.
     */
    override fun getPlanList(map:HashMap<String, Any>) {
        val observable: Observable<HttpResult<PageBean<MaterialListBean>>> =
            service.getMaterialList(map)
        subscribe0(observable, object :
            SimpleObserver<HttpResult<PageBean<MaterialListBean>>>() {

            override fun onNext(t: HttpResult<PageBean<MaterialListBean>>) {
                if (t.isSuccess) {
                    // The PageBean is unwrapped here, and a null data field reaches showList as
                    // null.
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
