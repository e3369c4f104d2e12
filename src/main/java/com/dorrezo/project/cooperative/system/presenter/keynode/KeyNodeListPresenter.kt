/*
 * Fetches the key-node list with query parameters built by the caller, and hands a non-null result
 * to the view, with code "401" calling showExit.
 */
package com.dorrezo.project.cooperative.system.presenter.keynode

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.keynode.KeyNodeListBean
import com.dorrezo.project.cooperative.system.contract.keynode.KeyNodeListContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import java.util.HashMap

class KeyNodeListPresenter : KeyNodeListContract.Presenter() {

    override fun getPersonInfo(map: HashMap<String, Any>) {
        subscribe0(service.getKeyNodeList(map), object : SimpleObserver<HttpResult<KeyNodeListBean>>() {
            override fun onNext(t: HttpResult<KeyNodeListBean>) {
                // A successful reply with null data skips showList, falls to the 401 check, and
                // ends at the toast.
                if (t.isSuccess() && t.data != null) {
                    mView?.showList(t.data!!)
                } else if ("401" == t.code) {
                    mView?.showExit()
                } else {
                    ToastUtil.toast(MyApplication.getInstance(), t.msg)
                }
            }
        })
    }
}
