/*
 * Fetches the mine info for one id and routes the reply to the view. A successful reply carrying
 * data goes to showMineInfo; otherwise the error branch below decides between logging out and a
 * toast. Each view call uses a safe call, so a null mView silently drops the result.
 */
package com.dorrezo.project.cooperative.system.presenter.mine

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.mine.MineInfoBean
import com.dorrezo.project.cooperative.system.contract.mine.MimeContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class MimePresenter : MimeContract.Presenter(){
    override fun getMineInfo(id: String) {
        subscribe0(service.getMineInfo(id), object : SimpleObserver<HttpResult<MineInfoBean>>() {
            override fun onNext(t: HttpResult<MineInfoBean>) {
                if (t.isSuccess&&t.data!=null){
                    mView?.showMineInfo(t.data!!)
                } else {
                    // Code "401" is compared as a string and leads to showExit; any other failure
                    // toasts the server's msg using the application context.
                    if ("401" == t.code) {
                        mView?.showExit()
                    } else {
                        ToastUtil.toast(MyApplication.getInstance(),t.msg)
                    }
                }
            }

        })
    }

}
