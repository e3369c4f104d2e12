package com.dorrezo.project.cooperative.system.ui.activity.pm.qs

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.ui.activity.pm.BasePagerActivity

/**
 * 质安管理: the project's quality and safety pages as tabs.
 */
class QSManageActivity : BasePagerActivity() {
    override fun initView() {
        super.initView()
        setTitle("质安管理")
        // Nine tabs do not fit the width, so the bar scrolls.
        findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_SCROLLABLE
    }

    override fun getTitles(): List<String> {
        return listOf("质安巡检", "岗前教育", "技术交底", "三级教育", "关键节点", "危大工程", "应急管理", "材料管理", "项目物资")
    }

    /**
     * Same order and count as getTitles.
     */
    override fun getFragments(): List<Fragment> {
        return listOf(
            ZaxjFragment.newInstance(),
            GqjyFragment.newInstance(),
            ZajsjdFragment.newInstance(),
            SjjyFragment.newInstance(),
            GjjdjcFragment.newInstance(),
            WdgczlFragment.newInstance(),
            YjglFragment.newInstance(),
            ClglFragment.newInstance(),
            XmwzFragment.newInstance()
        )
    }
}
