/*
 * Supplies BasePagerActivity with five tab titles and five matching fragments for the project's
 * personnel pages, and sets the screen title.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ry

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.ui.activity.pm.BasePagerActivity

/**
 * 人员管理: the project's people, attendance, leave and absence pages as tabs.
 */
class MemberManageActivity : BasePagerActivity() {
    override fun initView() {
        super.initView()
        setTitle("人员管理")
        // Scrollable mode keeps each of the five titles at full width instead of squeezing them
        // into the bar.
        findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_SCROLLABLE
    }

    override fun getTitles(): List<String> {
        return listOf("项目人员", "人员考勤", "请假处理", "缺勤处理", "缺勤处罚")
    }

    /**
     * Same order and count as getTitles.
     */
    override fun getFragments(): List<Fragment> {
        // Each call builds new fragment instances.
        return listOf(
            XmryFragment.newInstance(),
            RykqFragment.newInstance(),
            QjclFragment.newInstance(),
            QqclFragment.newInstance(),
            QqcfFragment.newInstance()
        )
    }
}
