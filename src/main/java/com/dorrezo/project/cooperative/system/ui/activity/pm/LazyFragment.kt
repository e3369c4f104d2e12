/*
 * Defers a subclass's data loading. init() runs on the first onResume only, and again on every
 * pull-to-refresh through onRefresh.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm

import android.os.Bundle
import android.view.View

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.base.BasePresenter

abstract class LazyFragment<V, P : BasePresenter<V>> : BaseFragment<V, P>(), View.OnClickListener,
    OnRefreshListener {
    /**
     * Cleared after the first init() call, so later resumes, such as returning from another
     * screen, do not reload.
     */
    private var isFirstLoad = true
    val UPDATE_CODE = 9999
    abstract fun init()

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }


    override fun onRefresh(refreshlayout: RefreshLayout) {
        init()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            init()
            isFirstLoad = false
        }

    }


}
