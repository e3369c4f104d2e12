/*
 * Shows one site dynamic through the MVP contract. BaseActivity takes the presenter from
 * initPresenter and the layout from getContentViewId, initView asks the presenter for the record,
 * and the presenter answers through the View callbacks.
 */
package com.dorrezo.project.cooperative.system.ui.activity.siteDynamics

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.siteDynamics.LookDynamicsBean
import com.dorrezo.project.cooperative.system.contract.siteDynamics.LookDynamicsContract
import com.dorrezo.project.cooperative.system.presenter.siteDynamics.LookDynamicsPresenter
import com.dorrezo.project.cooperative.system.utils.ToastUtil

class LookDynamicsActivity : BaseActivity<LookDynamicsContract.View, LookDynamicsPresenter>(), LookDynamicsContract.View {

    override fun initPresenter(): LookDynamicsPresenter {
        return LookDynamicsPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_look_dynamics
    }

    /**
     * A missing "beanId" extra is passed on as an empty string rather than null.
     */
    override fun initView() {
        // Requests the dynamic whose id the caller passed as "beanId", as soon as the view is set up.
        presenter.getSiteDynamics(intent.getStringExtra("beanId") ?: "")
    }

    /**
     * Contract callback that opens the shared exit dialog from ToastUtil, the same dialog other
     * screens open on a 401 code.
     */
    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

    override fun showSiteDynamicsIfo(template: LookDynamicsBean) {

    }
}
