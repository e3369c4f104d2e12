/*
 * Handles the network work of a milepost form: loading the state options, saving a milepost as a
 * new record or as an edit, and uploading images and documents as multipart form parts. The state
 * options are cached in stateList. The view reads them back through getStateList once
 * getMilePostStateSuccess fires. The upload methods close the LoadingDialogUtil progress dialog
 * themselves on both the success and the failure path. addImageFiles combines several uploads with
 * Observable.zip instead of MySubscriber.
 */
package com.dorrezo.project.cooperative.system.presenter.plan

import android.content.Context

import com.dorrezo.project.cooperative.system.bean.plan.AddMilePostRequest
import com.dorrezo.project.cooperative.system.bean.plan.FilterBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.AddFileBean
import com.dorrezo.project.cooperative.system.contract.plan.AddMilePostContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.http.MySubscriber
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil

import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AddMilePostPresenter : AddMilePostContract.Presenter() {

    /**
     * Null until getMilePostState succeeds. Each successful load replaces the whole list, and it
     * becomes null if the reply carries no list.
     */
    private var stateList: MutableList<FilterBean>? = null

    fun getStateList() = stateList

    override fun getMilePostState(context: Context) {
        HttpMethod.getInstance().toSubscribe(
            HttpMethod.getInstance().appService.getMilePostState(),
            MySubscriber(object : SubscriberOnNextListener<MutableList<FilterBean>> {
                override fun onNext(t: MutableList<FilterBean>?) {
                    // Assigned before the view is notified, so getStateList already returns the
                    // new list inside getMilePostStateSuccess.
                    stateList = t
                    mView?.getMilePostStateSuccess()
                }

                override fun onError(code: String?, msg: String?) {
                }

            }, context)
        )
    }

    override fun addMilePost(request: AddMilePostRequest, context: Context) {
        // A null or empty id means the milepost is new and goes to the add endpoint; any other id
        // goes to the edit endpoint. Both paths report through the same view callbacks, so the
        // view cannot tell which one ran.
        if (request.id.isNullOrEmpty()) {
            HttpMethod.getInstance().toSubscribe(
                HttpMethod.getInstance().appService.addMilePost(request),
                MySubscriber(object : SubscriberOnNextListener<Any> {
                    override fun onNext(t: Any?) {
                        mView?.addMilePostSuccess()
                    }

                    override fun onError(code: String?, msg: String?) {
                        // A null message becomes an empty string because the view method takes a
                        // non-null String.
                        mView?.addMilePostFailed(msg ?: "")
                    }

                }, context)
            )
        } else {
            HttpMethod.getInstance().toSubscribe(
                HttpMethod.getInstance().appService.editMilePost(request),
                MySubscriber(object : SubscriberOnNextListener<Any> {
                    override fun onNext(t: Any?) {
                        mView?.addMilePostSuccess()
                    }

                    override fun onError(code: String?, msg: String?) {
                        mView?.addMilePostFailed(msg ?: "")
                    }

                }, context)
            )
        }
    }


    override fun addImageFile(file: File, context: Context) {
        // The file is sent as a form part named "file", with its own name as the filename. The
        // second argument to addMeetingFile is a fixed label passed through to the service.
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, requestBody)
        HttpMethod.getInstance().toSubscribe(
            service.addMeetingFile(body, "projectsMilepostImg"),
            MySubscriber(object : SubscriberOnNextListener<List<AddFileBean>> {
                override fun onNext(t: List<AddFileBean>?) {
                    // The dialog is closed on success and also on error, so a failed upload does
                    // not leave it open. A null list reaches the view as an empty one.
                    LoadingDialogUtil.cancelProgressDialog()
                    mView?.addImageFileSuccess(t ?: emptyList())
                }

                override fun onError(code: String?, msg: String?) {
                    // The failure is not reported to the view; only the dialog is closed.
                    LoadingDialogUtil.cancelProgressDialog()
                }

            }, context)
        )
    }

    override fun addImageFiles(files: List<File>, context: Context) {
        // One upload observable is built per file first. Nothing is sent until the zip below is
        // subscribed.
        val observables = ArrayList<Observable<*>>()
        for (file in files) {
            val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            val body: MultipartBody.Part =
                MultipartBody.Part.createFormData("file", file.name, requestBody)
            val observable = service.addMeetingFile(body, "proejctsMilepost")
            observables.add(observable)
        }
        // zip waits for one emission from every upload and then emits a single list. If any upload
        // errors, the whole batch goes to onError and no success callback runs. With an empty
        // files list, zip completes without emitting, so only onComplete runs.
        HttpMethod.getInstance().toSubscribe(
            Observable.zip(
                observables
            ) {
                //it为数组
                val results = mutableListOf<HttpResult<MutableList<AddFileBean>?>?>()
                for (any in it) {
                    // Elements that are not HttpResult are skipped. The cast is unchecked, so the
                    // generic type inside is not verified at runtime.
                    if (any is HttpResult<*>) results.add(any as HttpResult<MutableList<AddFileBean>?>)
                }
                return@zip results
            }, object : DisposableObserver<List<HttpResult<MutableList<AddFileBean>?>?>?>() {
                override fun onNext(t: List<HttpResult<MutableList<AddFileBean>?>?>) {
                    // The view gets one addImageFileSuccess call per uploaded file, so three files
                    // give three calls. Each call carries that file's list, or an empty list when
                    // data is null, even if the reply was not a success.
                    for (httpResult in t) {
                        mView?.addImageFileSuccess(httpResult?.data ?: emptyList())
                    }
                }

                override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                // The dialog is closed on completion or error, not in onNext, so it stays up until
                // all the view callbacks above have run.
                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }
            }
            )
    }


    /**
     * Same single-file flow as addImageFile, with a different label for the service and
     * addDocumentFileSuccess as the callback.
     */
    override fun addDocumentFile(file: File, context: Context) {
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, requestBody)
        //传partName ，文件模块
        HttpMethod.getInstance().toSubscribe(
            service.addMeetingFile(body, "proejctsMilepost"),
            MySubscriber(object : SubscriberOnNextListener<List<AddFileBean>> {
                override fun onNext(t: List<AddFileBean>?) {
                    LoadingDialogUtil.cancelProgressDialog()
                    mView?.addDocumentFileSuccess(t ?: emptyList())
                }

                override fun onError(code: String?, msg: String?) {
                    LoadingDialogUtil.cancelProgressDialog()
                }

            }, context)
        )
    }
}
