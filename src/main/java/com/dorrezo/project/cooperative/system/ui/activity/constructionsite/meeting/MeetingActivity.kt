/*
 * Hosts a two-tab pager of personnel and invitation-history fragments, with a forward action
 * labelled for personnel management that opens ManagementActivity for a result. The adapter reads
 * each tab's label from the fragment's own title property.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.base.BindingFragment
import com.dorrezo.project.cooperative.system.databinding.ActivityMeetingBinding
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.management.ManagementActivity
import org.jetbrains.anko.internals.AnkoInternals

class MeetingActivity: BindingActivity<MeetingContract.View, MeetingContract.Presenter, ActivityMeetingBinding>(),
    MeetingContract.View {
    override fun getContentViewId(): Int = R.layout.activity_meeting

    override fun initPresenter(): MeetingContract.Presenter = MeetingPresenter()

    override fun initView() {
        title = "视频会议"
        showForwardView("人员管理", ContextCompat.getColor(this, R.color.color_3495FF), true)

        // Keeps an existing adapter if initView runs again, so the pager keeps its fragment
        // instances.
        if (binding.viewPager.adapter == null)
            binding.viewPager.adapter = Adapter(supportFragmentManager)
        // Tabs are filled from the adapter's page titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun showPerson(s: Boolean?) {

    }

    override fun onForward(forwardView: View) {
        // Request code 170 identifies this launch when the result returns; no extras are passed.
        AnkoInternals.internalStartActivityForResult(this, ManagementActivity::class.java, 170, arrayOf())
    }

    /**
     * Only the visible fragment is brought to RESUMED; the others stay at STARTED.
     */
    class Adapter(fm: FragmentManager): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

        /**
         * Fragments are created once per adapter, and this order fixes the tab order: personnel
         * first, history second.
         */
        val fragments = listOf<BindingFragment<*,*,*>>(PersonnelFrag(), HistoryFragment())

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): String? = getItem(position).title

        override fun getItem(position: Int): BindingFragment<*, *, *> {
            return fragments[position]
        }
    }
}
