/*
 * Builds the project cooperation screen as a pager with three fixed tabs: documents, meetings and
 * daily records. The titles and the fragments are supplied to the pager base class as two lists in
 * the same order.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.xz

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.ui.activity.pm.BasePagerActivity

class ProjectCooperationActivity : BasePagerActivity() {
    
    override fun initView() {
        super.initView()
        setTitle("项目协作")
        // Fixed mode spreads the three tabs across the full width instead of letting them scroll.
        findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_FIXED
    }


    override fun getTitles(): List<String> {
        return listOf("公文","会议","日志")
    }

    override fun getFragments(): List<Fragment> {
        return listOf(
            GongwenFragment.newInstance(),
            MeetingFragment.newInstance(),
            DailyRecordFragment.newInstance()
        )
    }
}
