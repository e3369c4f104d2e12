/*
 * Shows a tab that loads nothing. onViewCreated makes the fragment its own refresh listener, and
 * init puts the loading layout in the empty state and stops the refresh indicator.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ma

import android.os.Bundle
import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

/**
 * 消息详情 tab of the message approval screen. No service provides this list, so it shows the
 * empty state; a pull only ends the refresh.
 */
class XxxqFragment : LazyFragment<BaseView, SimplePresenter>() {
    companion object {
        fun newInstance(): XxxqFragment {
            return XxxqFragment()
        }
    }

    /**
     * SimplePresenter exists here only to satisfy LazyFragment's generic types. No request goes
     * through it.
     */
    override fun initPresenter(): SimplePresenter {
        return SimplePresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
    }

    override fun init() {
        // requireView throws IllegalStateException when the view is not yet created or is already
        // gone.
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Empty)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ma_xxxq
    }

    /**
     * This fragment sets no click listeners, so nothing reaches this method.
     */
    override fun onClick(v: View?) {
    }
}
