/*
 * Builds a three-tab message approval screen on BasePagerActivity, supplying three tab titles and
 * three fragments in matching order.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ma

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.ui.activity.pm.BasePagerActivity

class MessageApprovalActivity : BasePagerActivity() {
    override fun initView() {
        super.initView()
        setTitle("消息审批")
        // Fixed mode shows all three tabs at once instead of as a scrolling strip.
        findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_FIXED
    }

    override fun getTitles(): List<String> {
        return listOf("在线审批", "消息详情", "处理记录")
    }

    override fun getFragments(): List<Fragment> {
        return listOf(
            ZxspFragment.newInstance(),
            XxxqFragment.newInstance(),
            CljlFragment.newInstance()
        )
    }


}
