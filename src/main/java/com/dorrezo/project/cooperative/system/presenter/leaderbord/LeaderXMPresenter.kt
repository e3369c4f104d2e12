/*
 * Loads two sets of leader-board data through the base contract's service and subscribe0 helper
 * and passes the results to mView. getProjectInfo calls getBordS with a fixed pair of ids, and
 * getProjectList calls getLeadershipKanban keyed by the logged-in user. Both handle a result the
 * same way: success goes to the view, a 401 code calls showExit, and anything else is shown as a
 * toast.
 */
package com.dorrezo.project.cooperative.system.presenter.leaderbord

import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.databord.DataBordBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.XMLisBean
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderXMContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class LeaderXMPresenter : LeaderXMContract.Presenter() {
    override fun getProjectInfo() {
        val map = mutableMapOf<String, Int>().apply {
            put("panelId", 10003)// 固定参数
            put("moduleId", 10008)// 固定参数
        }
        val bordS = service.getBordS(map)
             subscribe0(bordS, object : SimpleObserver<DataBordBean>() {
                override fun onNext(t: DataBordBean) {
                    if (t.success) mView?.showProjectInfo(t)
                    else if ("401" == t.errorCode) mView?.showExit()
                    else ToastUtil.toast(MyApplication.getInstance(), t.errorMessage.toString())
                }
            })
    }

    override fun getProjectList() {
        // The id is read from SPUtil.getUserInfo(), so stored user info must be present before
        // this runs.
        val map = mutableMapOf<String, Any>("id" to SPUtil.getUserInfo().user.acCompanyUserId)
        val leadershipKanban = service.getLeadershipKanban(map)
        subscribe0(leadershipKanban, object : SimpleObserver<HttpResult<XMLisBean>>(){

            override fun onNext(t: HttpResult<XMLisBean>) {
                // getProjectInfo compares errorCode with the string "401", but this path asks
                // HttpResult through is401().
                if (t.isSuccess) mView?.showList(t.data)
                else if (t.is401()) mView?.showExit()
                else ToastUtil.toast(MyApplication.getInstance(), t.msg.toString())
            }
        })
    }
}
