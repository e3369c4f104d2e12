package com.dorrezo.project.cooperative.system.ui.fragment

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity
import com.dorrezo.project.cooperative.system.ui.activity.quality.QualityListActivity

/**
 * Clicks on the home message row (待办, 待阅, 隐患, 我的工作): the first two open the message tab on
 * that list, 隐患 opens the hidden-danger list, 我的工作 the service tab.
 */
class HomeMessageClickListener(private val activity: MainActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (position) {
            0 -> activity.changeMessageFragment("待办")
            1 -> activity.changeMessageFragment("待阅")
            2 -> activity.startActivity(Intent(activity, QualityListActivity::class.java))
            3 -> activity.changeWorkFragment()
        }
    }
}
