/*
 * Hosts the progress-management screen as a three-tab pager (milestones, project progress,
 * construction-plan files), giving the base pager activity one fragment per tab.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.jd

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.ui.activity.pm.BasePagerActivity

/**
 * 进度管理
 */

class ProjectJDActivity : BasePagerActivity() {
    override fun initView() {
        super.initView()
        title = "进度管理"
        // Fixed mode divides the width evenly among the three tabs instead of letting them scroll.
        findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_FIXED
    }

    /**
     * The titles are listed in the same order as the fragments returned by getFragments.
     */
    override fun getTitles(): List<String> {
        return listOf("项目里程碑", "项目进度", "施工计划文件")
    }

    override fun getFragments(): List<Fragment> {
        return listOf(
            XmlcbFragment.newInstance(),
            XmjdFragment.newInstance(),
            SgjhwjFragment.newInstance()
        )
    }

}
