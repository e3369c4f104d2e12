/*
 * Base activity that creates a data binding from whatever view becomes the content view and
 * exposes it as binding. The layout-id overload inflates the layout and routes through the View
 * overload, so every setContentView path binds. onCreate turns on the back icon, and hideLoading
 * also ends refresh and load-more on a SmartRefreshLayout with id refreshLayout when one exists.
 */
package com.dorrezo.project.cooperative.system.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

abstract  class BindingActivity<V: BaseView, P: BindingPresenter<V>, B: ViewDataBinding> : BaseActivity<V, P>(), BaseView {

    /**
     * Reading binding before any setContentView call throws, because this is still uninitialized.
     */
    private lateinit var _binding: B

    val binding: B
        get() {
            return _binding
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showBackwardView(true);
        showBackwardViewIco(R.drawable.back)
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // The non-null assertion throws if the view was not inflated from a data-binding layout.
        _binding = DataBindingUtil.bind<B>(view)!!
    }

    override fun setContentView(layoutResID: Int) {
        // Inflated with no parent, then passed to the View overload so the binding gets created
        // there.
        val view: View = View.inflate(this, layoutResID, null);
        setContentView(view);
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        _binding = DataBindingUtil.bind<B>(view)!!
    }


    override fun hideLoading() {
        super.hideLoading()

        // Skipped when the layout has no refreshLayout.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let {
            it.finishRefresh()
            it.finishLoadmore()
        }
    }
}
