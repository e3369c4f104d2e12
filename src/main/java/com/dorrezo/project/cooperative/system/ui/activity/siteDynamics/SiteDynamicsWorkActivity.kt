/*
 * Hosts four site-dynamics fragments in one container and switches among them from a radio group,
 * opening on the create fragment. replaceFragment hides every fragment the manager holds, then
 * adds the target the first time it is shown and only shows it after that, so each fragment keeps
 * its state across switches. On start, the presenter is asked for review data for the saved
 * project id, and showMyReview puts the count on the approval tab's badge. Selecting that tab
 * clears the badge.
 */
package com.dorrezo.project.cooperative.system.ui.activity.siteDynamics

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.siteDynamics.MyReviewBean
import com.dorrezo.project.cooperative.system.contract.siteDynamics.DynamicsWorkContract
import com.dorrezo.project.cooperative.system.presenter.siteDynamics.MyReViewPresenter
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.fragment.ApprovalDynamicsFragment
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.fragment.CreateDynamicsFragment
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.fragment.LookDynamicsFragment
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.fragment.TopDynamicsFragment
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_site_dynamics_work.*

class SiteDynamicsWorkActivity :
    BaseActivity<DynamicsWorkContract.View, MyReViewPresenter>(),
    DynamicsWorkContract.View {
    // Assigned in initFragment, which runs before any call to replaceFragment or the tab listener.
    private lateinit var createDynamicsFragment: CreateDynamicsFragment
    // These initial instances are replaced in initFragment; only the approval, create and look
    // fragments get arguments there.
    private var approvalDynamicsFragment = ApprovalDynamicsFragment()
    private var lookDynamicsFragment = LookDynamicsFragment()
    private var topDynamicsFragment = TopDynamicsFragment()
    private var fragmentManager: FragmentManager? = supportFragmentManager

    override fun initView() {
        title = "现场动态"
        // The answer arrives later through showMyReview, once the tabs exist.
        presenter.getMyReview(SPUtil.getProjectId())
        showBackwardViewIco(R.drawable.back)
        initFragment()
        // initFragment runs before this listener is attached, so its check call does not trigger
        // it. The first fragment is shown by the direct replaceFragment call instead.
        activity_main_btn.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.approvalDynamics -> {
                    replaceFragment(approvalDynamicsFragment)
                    title = "审批动态"
                    approvalDynamics.setNumberDot(false, "")

                }
                R.id.createDynamics -> {
                    title = "创建动态"
                    replaceFragment(createDynamicsFragment)
                }
                R.id.lookDynamics -> {
                    title = "查看动态"
                    replaceFragment(lookDynamicsFragment)
                }
                R.id.topDynamics -> {
                    title = "置顶动态"
                    replaceFragment(topDynamicsFragment)
                }
            }
        }
    }


    private fun initFragment() {
        createDynamicsFragment = CreateDynamicsFragment.newInstance("1", "2")
        approvalDynamicsFragment = ApprovalDynamicsFragment.newInstance("1", "2")
        lookDynamicsFragment = LookDynamicsFragment.newInstance("1", "2")
        topDynamicsFragment = TopDynamicsFragment()
        replaceFragment(createDynamicsFragment)
        // This only syncs the radio group to the fragment already shown.
        activity_main_btn.check(R.id.createDynamics)
    }


    private fun replaceFragment(fragment: Fragment) {
        val transaction = fragmentManager!!.beginTransaction()
        // Hides every fragment the manager holds, not only the four fields, so only the target
        // stays visible.
        for (shown in fragmentManager!!.fragments) {
            transaction.hide(shown)
        }
        // A fragment is added only once and shown again on later switches, which keeps its view
        // and state.
        if (!fragment.isAdded) {
            transaction.add(R.id.activity_main_fragment, fragment)
            transaction.commitAllowingStateLoss()
        } else transaction.show(fragment).commit()
    }


    override fun initPresenter(): MyReViewPresenter {
        return MyReViewPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_site_dynamics_work
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Calling super passes results on to the fragments that started those activities.
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun showMyReview(myReviewBean: MyReviewBean) {
        // A count of zero leaves the badge as it is; for example, a size of 3 shows "3" on the
        // approval tab.
        if (myReviewBean.size != 0) {
            approvalDynamics.setNumberDot(true, myReviewBean.size.toString())
        }
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

}
