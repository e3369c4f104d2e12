/*
 * Shows the project home screen: start opens it, and initView sets the title and back icon and
 * puts a ProjectFragment into R.id.frame_container of activity_project_main. The presenter is a
 * SimplePresenter exposed as BasePresenter<BaseView>. Unlike the index screen, this activity does
 * not implement BaseView itself. Pressing the back icon closes the screen through onBackward.
 */
package com.dorrezo.project.cooperative.system.ui.activity.project

import android.content.Context
import android.content.Intent
import android.view.View

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.base.BasePresenter
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter

class ProjectMainActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, ProjectMainActivity::class.java)
            )
        }
    }


    override fun initPresenter(): BasePresenter<BaseView> {


        return SimplePresenter()
    }

    override fun initView() {
        setTitle("项目首页")
        showBackwardViewIco(R.drawable.back)

        // replace removes any fragment already in frame_container, so running initView again swaps
        // in a fresh ProjectFragment instead of stacking a second one.
        supportFragmentManager.beginTransaction().replace(R.id.frame_container, ProjectFragment()).commit()
    }

    override fun onBackward(backwardView: View?) {
        // The base handler runs first, and then finish() closes this screen.
        super.onBackward(backwardView)
        finish()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_project_main
    }
}
