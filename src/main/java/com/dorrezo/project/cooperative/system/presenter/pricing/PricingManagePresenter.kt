/*
 * Drives the pricing list screen. It handles paged loading with optional filters, deleting a
 * record and fetching a record's URL. Each call shows the loading dialog, sends one request
 * through the shared subscriber and closes the dialog in both outcomes. `page` and `filterParams`
 * persist between calls, so refresh and load-more depend on earlier results.
 */
package com.dorrezo.project.cooperative.system.presenter.pricing

import android.app.Activity
import android.content.Context

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrezo.project.cooperative.system.bean.pricing.PricingFilterBean
import com.dorrezo.project.cooperative.system.bean.pricing.PricingPageBean
import com.dorrezo.project.cooperative.system.bean.pricing.PricingUrlBean
import com.dorrezo.project.cooperative.system.contract.pricing.PricingManageContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil

class PricingManagePresenter : PricingManageContract.Presenter() {
    val pageSize = 10
    /**
     * Holds the index of the last page requested. It starts at 0, and `getData` moves it before
     * each request.
     */
    var page = 0
    /**
     * When this is null, `getData` sends only paging and the stored project id.
     */
    var filterParams: PricingFilterBean? = null

    override fun getData(context: Context, isRefresh: Boolean) {
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        // Refresh restarts at page 0, and load-more asks for the next page. The error path undoes
        // the increment.
        page = if (isRefresh) 0 else page + 1
        val map: Map<String, String>? = filterParams?.let {
            // Writes the page fields into the filter bean itself, so they stay in `filterParams`
            // after the call.
            it.pageNum = page.toString()
            it.pageSize = pageSize.toString()
            // Round-trips the bean through JSON to get a flat key-value map of its fields.
            GsonUtils.fromJson(GsonUtils.toJson(it), Map::class.java) as Map<String, String>
        }
        val params =
            map ?: mapOf("pageNum" to page.toString(), "pageSize" to pageSize.toString()
                    , "projectId" to SPUtil.getProjectId())
        LogUtils.e("请求参数：${GsonUtils.toJson(params)}")
        HttpMethod.getInstance().toSubscribe(
            service.getPricingListData(params.filterNot { it.key=="projectName"||it.key=="companyName" }.filterNot { it.value.isNullOrEmpty() }),
            MySubscriber(object : SubscriberOnNextListener<PricingPageBean> {
                override fun onNext(t: PricingPageBean?) {

                    // The third argument tells the view whether more pages may exist. With
                    // `pageSize` 10, a page of 10 items gives true and a page of 7 gives false; a
                    // null list counts as 0.
                    mView?.showData(t?.list, isRefresh, (t?.list?.size
                            ?: 0) >= pageSize)
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onError(code: String?, message: String?) {
                    // Steps back on a failed load-more, so the next attempt asks for the same page
                    // again. A failed refresh stays at 0.
                    if (!isRefresh) page--
                    mView?.onShowToast(message)
                    LoadingDialogUtil.cancelProgressDialog()
                }

            }, context)
        )
    }

    override fun delPricing(context: Context, id: String) {
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        HttpMethod.getInstance().toSubscribe(
            service.deletePricing(id),
            MySubscriber(object : SubscriberOnNextListener<Any> {
                override fun onNext(t: Any?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // Reports success only. Reloading the list is left to the view.
                    mView?.delPricingSuccess()
                }

                override fun onError(code: String?, message: String?) {
                    mView?.onShowToast(message)
                    LoadingDialogUtil.cancelProgressDialog()
                }

            }, context)
        )
    }

    override fun getPricingUrl(context: Context, id: String) {
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        HttpMethod.getInstance().toSubscribe(
            service.getPricingUrl(id),
            MySubscriber(object : SubscriberOnNextListener<PricingUrlBean> {
                override fun onNext(t: PricingUrlBean?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    mView?.showPricingUrl(t)
                }

                override fun onError(code: String?, message: String?) {
                    mView?.onShowToast(message)
                    LoadingDialogUtil.cancelProgressDialog()
                }

            }, context)
        )
    }
}
