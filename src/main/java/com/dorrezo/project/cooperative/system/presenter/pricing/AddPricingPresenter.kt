/*
 * Presenter for a pricing form where the user picks a project, a company and a pricing type, then
 * either adds a new record or updates one. The getProjectList, getCompanyList and getTypeList
 * methods each load one set of choices, and saveOrSubmit sends the form. Selection state lives in
 * the three properties: changing the project clears the company, and every change refreshes the
 * view. A company list can only be loaded after a project is set. Each request shows a loading
 * dialog first and dismisses it on every result or error path.
 */
package com.dorrezo.project.cooperative.system.presenter.pricing

import android.app.Activity
import android.content.Context

import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCompanyBean
import com.dorrezo.project.cooperative.system.bean.pricing.AddPricingDataBean
import com.dorrezo.project.cooperative.system.bean.pricing.PricingTypeBean
import com.dorrezo.project.cooperative.system.contract.pricing.AddPricingContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.model.CommonFilterBean
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.LinkedHashMap

class AddPricingPresenter : AddPricingContract.Presenter() {

    /**
     * Assigning a project sets company to null through its setter, which calls updateSelected, so
     * any project change clears the company and refreshes the view.
     */
    var project: CommonFilterBean? = null
        set(value) {
            field = value
            company = null
        }

    var company: CommonFilterBean? = null
        set(value) {
            field = value
            // Runs on every assignment, even when the new value equals the old one.
            mView?.updateSelected()
        }
    var type: PricingTypeBean? = null
        set(value) {
            field = value
            mView?.updateSelected()
        }

    override fun getProjectList(context: Context) {
        // The cast requires an Activity context; any other Context throws ClassCastException.
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        val map = LinkedHashMap<String, String>()
        val userId = SPUtil.getUserId()
        // The project list is filtered by the user id stored in SPUtil.
        map["companyUserId"] = userId
        val observable = service.myProjects(map)
        subscribe0(
            observable,
            object : SimpleObserver<MyProjectBean>() {
                override fun onNext(projects: MyProjectBean) {
                    // Code 200 shows the list and 401 is silently ignored. Any other code, such as
                    // 500, shows msg as a toast.
                    if (projects.code == 200) {
                        mView?.showProjectList(projects.list)
                    } else if (401 != projects.code) {
                        mView?.onShowToast(projects.msg)
                    }
                }

                // The dialog is closed in both terminal callbacks, so it goes away whether the
                // stream completes or fails.
                override fun onComplete() {
                    super.onComplete()
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LoadingDialogUtil.cancelProgressDialog()
                }
            }
        )
    }

    override fun getCompanyList(context: Context) {
        // Shows a toast and returns before the dialog or any request when no project is selected.
        if (project == null) {
            mView?.onShowToast("请选择项目")
            return
        }
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        // The disposable is kept in compositeDisposable so the presenter can cancel the combined
        // request. zip emits once, after all three requests have each returned. If any one of them
        // fails, only the error callback runs.
        compositeDisposable.add(
            Observable.zip(
                service.getPersonManagerCompany(project!!.id, "监理"),//监理企业
                service.getPersonManagerCompany(project!!.id, "施工"),//施工企业
                service.getPersonManagerCompany(project!!.id, "建设"),//建设企业
                Function3<HttpResult<*>, HttpResult<*>, HttpResult<*>, List<PersonManagerCompanyBean.CompanyVosBean>> { t1, t2, t3 ->
                    val companyBeans = ArrayList<PersonManagerCompanyBean.CompanyVosBean>()
                    (t1.data as? List<PersonManagerCompanyBean>)?.forEach {
                        // A request whose data is not a List gives null from the as? cast and adds
                        // nothing. Otherwise every bean's companyVos is appended in request order.
                        companyBeans.addAll(it.companyVos)
                    }
                    (t2.data as? List<PersonManagerCompanyBean>)?.forEach {
                        companyBeans.addAll(it.companyVos)
                    }
                    (t3.data as? List<PersonManagerCompanyBean>)?.forEach {
                        companyBeans.addAll(it.companyVos)
                    }
                    // Example: if the three requests yield 2, 0 and 1 companies, the list has 3
                    // entries, with the first two from the first request.
                    companyBeans
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ datas ->
                    LoadingDialogUtil.cancelProgressDialog()
                    // Runs on the main thread because of observeOn.
                    mView?.showCompanyList(datas)
                }, {
                    LoadingDialogUtil.cancelProgressDialog()
                    mView?.onShowToast(it.message)
                })
        )
    }

    override fun getTypeList(context: Context) {
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        // The type list goes through HttpMethod and MySubscriber instead of subscribe0, so errors
        // arrive as a code and message pair.
        HttpMethod.getInstance().toSubscribe(
            service.pricingType,
            MySubscriber(object : SubscriberOnNextListener<List<PricingTypeBean>> {
                override fun onNext(t: List<PricingTypeBean>) {
                    LoadingDialogUtil.cancelProgressDialog()
                    mView?.showTypeList(t)
                }

                override fun onError(code: String, msg: String) {
                    LoadingDialogUtil.cancelProgressDialog()
                    mView?.onShowToast(msg)
                }
            }, context)
        )
    }

    /**
     * true calls savePricing, which uses the update endpoint; false calls addPricing, which uses
     * the add endpoint.
     */
    override fun saveOrSubmit(isSave: Boolean, data: AddPricingDataBean, context: Context) {
        if (isSave) {
            savePricing(data, context)
        } else {
            addPricing(data, context)
        }
    }

    override fun addPricing(data: AddPricingDataBean, context: Context) {
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        HttpMethod.getInstance().toSubscribe(
            service.addPricingData(data),
            MySubscriber(object : SubscriberOnNextListener<Any> {
                override fun onNext(t: Any) {
                    // false tells the view this was a new submission, while savePricing passes
                    // true. The view is notified before the dialog closes.
                    mView?.addPricingSuccess(false)
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onError(code: String, msg: String) {
                    mView?.onShowToast(msg)
                    LoadingDialogUtil.cancelProgressDialog()
                }
            }, context)
        )
    }

    override fun savePricing(data: AddPricingDataBean, context: Context) {
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        HttpMethod.getInstance().toSubscribe(
            service.updatePricingData(data),
            MySubscriber(object : SubscriberOnNextListener<Any> {
                override fun onNext(t: Any) {
                    // true tells the view that an existing record was updated.
                    mView?.addPricingSuccess(true)
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onError(code: String, msg: String) {
                    mView?.onShowToast(msg)
                    LoadingDialogUtil.cancelProgressDialog()
                }
            }, context)
        )
    }
}
