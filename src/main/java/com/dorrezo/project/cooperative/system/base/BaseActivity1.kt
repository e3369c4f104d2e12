/*
 * Implements the BaseView calls for activities: loading shows or cancels the shared
 * LoadingDialogUtil dialog, and both toast forms show a short Toast.
 */
package com.dorrezo.project.cooperative.system.base

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil

abstract class BaseActivity1<V : BaseView, P : BasePresenter<V>> : BaseActivity<V, P>(), BaseView {
    override fun showLoading() {
        LoadingDialogUtil.showLoadingProgressDialog(this)
    }

    override fun hideLoading() {
        LoadingDialogUtil.cancelProgressDialog()
    }

    override fun onShowToast(id: Int) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show()
    }

    override fun onShowToast(toast: String) {
        // An empty message shows no toast, so an empty server msg from a failed request passes
        // silently.
        if (toast.isEmpty()) {
            return
        }
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
    }
}
