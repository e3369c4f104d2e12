/*
 * Shows a statistics screen: start launches the activity with an explicit intent, and initView
 * places a StatisticFragment, built with argument 3, into the container whose id is R.id.frame.
 * The layout returned by getContentViewId must hold that container, because the fragment
 * transaction looks up R.id.frame in the view hierarchy to attach the fragment.
 */
package com.dorrezo.project.cooperative.system.ui.activity.project

import android.content.Context
import android.content.Intent

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter
import com.dorrezo.project.cooperative.system.ui.fragment.StatisticFragment

class ProjectIndexWebActivity : BaseActivity<BaseView, SimplePresenter>(), BaseView {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context, ProjectIndexWebActivity::class.java
                )
            )
        }
    }

    override fun initPresenter(): SimplePresenter {
        return SimplePresenter()
    }

    override fun initView() {
        // commit() schedules the transaction rather than running it at once, so the fragment is
        // not attached yet when initView returns.
        supportFragmentManager.beginTransaction().replace(R.id.frame, StatisticFragment.newInstance(3)).commit()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_frame
    }
}
