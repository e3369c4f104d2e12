/*
 * Shows a feedback screen with two tabs, one for submitting feedback and one for listing it, which
 * share a single container. The two fragment instances are created once, or recovered from the
 * fragment manager after recreation. The radio group's checked id picks which one replaceFragment
 * brings forward. Switching hides every fragment and then shows or adds the chosen one.
 */
package com.dorrezo.project.cooperative.system.ui.activity.mine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.DynamicsTypeBean
import com.dorrezo.project.cooperative.system.contract.mine.FeedBackContract
import com.dorrezo.project.cooperative.system.presenter.mine.FeedBackPresenter
import com.dorrezo.project.cooperative.system.ui.activity.mine.fragment.FeedBackAddFragment
import com.dorrezo.project.cooperative.system.ui.activity.mine.fragment.FeedBackListFragment
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_feedback_work.*

class FeedBackActivity : BaseActivity<FeedBackContract.View, FeedBackPresenter>(),FeedBackContract.View{
    override fun initPresenter(): FeedBackPresenter=FeedBackPresenter()

    // Read when the activity object is constructed, before initView runs.
    private var fragmentManager: FragmentManager? = supportFragmentManager
    private lateinit var addFragment : FeedBackAddFragment
    private var listFragment = FeedBackListFragment()

    override fun initView() {
        setTitle("问题反馈")
        showBackwardViewIco(R.drawable.back)
        // Both fragments are created here, or taken back from the manager after recreation, so
        // each switch reuses the same instances and keeps their state.
        addFragment= fragmentManager!!.fragments.filterIsInstance<FeedBackAddFragment>().firstOrNull() ?: FeedBackAddFragment()
        listFragment=fragmentManager!!.fragments.filterIsInstance<FeedBackListFragment>().firstOrNull() ?: FeedBackListFragment()
        replaceFragment(addFragment)
        // Checked before the listener is set, so this does not trigger a switch; the first
        // fragment is shown by the line above.
        activity_main_btn.check(R.id.createDynamics)
        activity_main_btn.setOnCheckedChangeListener { radioGroup, i ->
            when (i){
                R.id.createDynamics -> {
                    replaceFragment(addFragment)
                }
                R.id.readDynamics -> {
                    replaceFragment(listFragment)
                }
            }
        }
    }

    override fun getContentViewId(): Int =R.layout.activity_feedback_work

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

    override fun showAddSuccess() {

    }

    override fun showAddFile(bean: List<AddFileBean>) {
    }

    override fun showFeedBackType(bean: List<DynamicsTypeBean>) {
    }

    // Hides every fragment the manager holds, then either adds the target to the container or
    // shows it if it is already added. Hidden fragments stay attached, so switching tabs does not
    // rebuild them.
    private fun replaceFragment(fragment: Fragment) {
        val trancFount = fragmentManager!!.beginTransaction()
        val fragments = fragmentManager!!.fragments
        for (fragment in fragments) {
            trancFount.hide(fragment)
        }
        if (!fragment.isAdded) {
            trancFount.add(R.id.activity_main_fragment, fragment)
            trancFount.commitAllowingStateLoss()
        } else {
            trancFount.show(fragment).commit()
        }
    }

}
