/*
 * Shows three tabbed lists of achievement materials; titles and fragments are given in matching
 * order, so the tab at index i shows the fragment built with state i + 1.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.cg

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.ui.activity.pm.BasePagerActivity

class CgzlActivity : BasePagerActivity() {
    override fun initView() {
        super.initView()
        title = "成果资料"
        // Fixed mode spreads the three tabs across the bar's width instead of letting them scroll.
        findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_FIXED
    }

    override fun getTitles(): List<String> =
        listOf("近期查阅", "近期更新", "全部材料")

    override fun getFragments(): List<Fragment> =
        listOf(
            CgzlFragment.newInstance(1),
            CgzlFragment.newInstance(2),
            CgzlFragment.newInstance(3)
        )

}
