/*
 * Loads the choices for a pricing filter screen and tracks what the user has picked. Status and
 * project lists come from the service, and each result goes straight to the view. The company list
 * depends on the chosen project: it needs `project` set first, fetches three company groups in
 * parallel, and merges them into one list. The two selection properties are linked, so picking a
 * project clears the company, and either change makes the view redraw its selection.
 */
package com.dorrezo.project.cooperative.system.presenter.pricing

import android.app.Activity
import android.content.Context

import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCompanyBean
import com.dorrezo.project.cooperative.system.bean.pricing.PricingStatusBean
import com.dorrezo.project.cooperative.system.contract.pricing.PricingFilterContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.model.CommonFilterBean
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class PricingFilterPresenter : PricingFilterContract.Presenter() {
    /**
     * Setting a project clears `company`, because companies are loaded per project. Assigning
     * `company` runs its setter, so `updateSelected` also fires on every project change.
     */
    var project: CommonFilterBean? = null
        set(value) {
            field = value
            company = null
        }

    var company: CommonFilterBean? = null
        set(value) {
            // Stores the value before notifying the view, so `updateSelected` reads the new
            // selection.
            field = value
            mView?.updateSelected()
        }

    override fun getStatus(context: Context) {
        // Uses the shared subscriber, which hands the decoded list to `onNext` or the error text
        // to `onError`. No loading dialog is shown for this call.
        HttpMethod.getInstance().toSubscribe(service.pricingStatus,
            MySubscriber(object :
                SubscriberOnNextListener<MutableList<PricingStatusBean>> {
                override fun onNext(t: MutableList<PricingStatusBean>) {
                    mView?.showStatus(t)
                }

                override fun onError(code: String?, message: String?) {
                    mView?.onShowToast(message)
                }

            }, context))
    }

    override fun getProjectList(context: Context) {
        // The cast means a non-Activity context throws a `ClassCastException` here, before any
        // request is sent.
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        val params = LinkedHashMap<String, String>()
        params["companyUserId"] = SPUtil.getUserId()
        val observable = service.myProjects(params)
        subscribe0(observable, object : SimpleObserver<MyProjectBean>() {
            override fun onNext(t: MyProjectBean) {
                when {
                    // A body code of 200 passes the list on. A 401 falls through with no toast,
                    // and any other code shows the server message.
                    200 == t.code -> {
                        mView?.showProjectList(t.list)
                    }
                    401 != t.code -> mView?.onShowToast(t.msg)
                }
            }

            override fun onComplete() {
                // The dialog is closed both on completion and on error, so it is dismissed however
                // the stream ends.
                super.onComplete()
                LoadingDialogUtil.cancelProgressDialog()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                LoadingDialogUtil.cancelProgressDialog()
            }
        })
    }

    override fun getCompanyList(context: Context) {
        // The project id is needed for all three requests below, so without a project the method
        // shows a prompt and returns before showing the dialog.
        if (project == null) {
            mView?.onShowToast("请选择项目")
            return
        }
        LoadingDialogUtil.showLoadingProgressDialog(context as Activity)
        // The subscription is added to the presenter's composite, so clearing that composite also
        // cancels the combined request.
        compositeDisposable.add(
                Observable.zip(
                        service.getPersonManagerCompany(project!!.id,"监理"),
                        service.getPersonManagerCompany(project!!.id,"施工"),
                        service.getPersonManagerCompany(project!!.id,"建设"),
                        Function3<HttpResult<*>, HttpResult<*>, HttpResult<*>, ArrayList<in Any?>> { t1: HttpResult<*>, t2: HttpResult<*>, t3: HttpResult<*> ->
                            val list = ArrayList<Any?>()
                            (t1.data as List<PersonManagerCompanyBean>?)?.let {
                                // Zip waits for all three responses. Each `companyVos` list is
                                // appended in the order of the three role labels, and null `data`
                                // is skipped. For example, if t1 has two beans with 3 and 1
                                // companies, t2 is null and t3 has one bean with 2 companies, the
                                // merged list has 6 entries.
                                for (personManagerCompanyBean in it) {
                                    list.addAll(personManagerCompanyBean.companyVos)
                                }
                            }
                            (t2.data as List<PersonManagerCompanyBean>?)?.let {
                                for (personManagerCompanyBean in it) {
                                    list.addAll(personManagerCompanyBean.companyVos)
                                }
                            }
                            (t3.data as List<PersonManagerCompanyBean>?)?.let {
                                for (personManagerCompanyBean in it) {
                                    list.addAll(personManagerCompanyBean.companyVos)
                                }
                            }
                            return@Function3 list
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            // If any one of the three requests fails, the error consumer runs
                            // instead, and no partial list reaches the view.
                            LoadingDialogUtil.cancelProgressDialog()
                            mView?.showCompanyList(it as List<PersonManagerCompanyBean.CompanyVosBean>)
                        }, Consumer {
                            LoadingDialogUtil.cancelProgressDialog()
                            mView?.onShowToast(it.message)
                        })
        )
    }


}
