/*
 * Runs the penalty sheet screen. It uploads evidence images, loads absence statistics and auditor
 * lists, and submits the penalty sheet through the shared service, reporting each result to the
 * view. Submission starts in submit0, which uploads each absence record's files on an IO thread
 * and collects the updated records. Then, on the main thread, it builds the request map and hands
 * it to submit. Loading is shown before work starts and cleared through unLoading when a step
 * fails.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import android.content.Context

import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.bean.monitor.UploadFileEntity
import com.dorrezo.project.cooperative.system.contract.PresenterExt
import com.dorrezo.project.cooperative.system.contract.PunishmentContract
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.Absent
import com.dorrezo.project.cooperative.system.model.resumption.Auditors
import com.dorrezo.project.cooperative.system.model.resumption.Statistics
import com.dorrezo.project.cooperative.system.model.resumption.UploadFileResult
import com.dorrezo.project.cooperative.system.model.resumption.UserVos
import com.dorrezo.project.cooperative.system.model.resumption.format
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PunishmentPresenter : PunishmentContract.Presenter() {


    /**
     * Uploads the files of each absence record before submitting. A failed upload for any record
     * ends the stream in onError, so submit is not called and no sheet is sent.
     */
    override fun submit0(
        data: Statistics?,
        participantsId: Long,
        amount: Float,
        paymentTime: String,
        penaltyReviewers: List<UserVos>,
        follows: List<CooperationPersonnelBean.DataBean>,
        absentList: MutableList<Absent>
    ) {
        view?.loading()
        Observable.fromIterable(absentList)
            .subscribeOn(Schedulers.io())
            .map {
                val clone = it.copy()
                val baseFiles = it.baseFiles
                // A record with no files is passed on as its copy, and no upload request is made
                // for it.
                if (baseFiles.isNullOrEmpty()) {
                    return@map clone
                }

                // Each stored path must be non-null. A null path throws here, which ends the
                // stream in onError.
                val files = baseFiles.map { file -> File(file.path!!) }

                val fiels: Array<MultipartBody.Part> = files.map { file ->
                    // 创建 RequestBody，用于将 File 封装到 RequestBody 中
                    val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                    // MultipartBody.Part 通常用于包装上面的 RequestBody 和文件名等信息
                    MultipartBody.Part.createFormData("file", file.name, requestFile)
                }.toTypedArray()
                // blockingSingle waits for the upload on the IO thread. This keeps the records
                // processed one at a time and in list order.
                val blockingSingle: HttpResult<List<UploadFileEntity>> =
                    service.uploadFileForNotInvestigate(*fiels).blockingSingle()
                // A non-success result becomes an exception carrying the server message, so
                // onError shows that message through unLoading.
                if (!blockingSingle.isSuccess) {
                    throw IllegalAccessException(blockingSingle.msg)
                }
                // The returned entities are appended to the copy's baseFiles. A null data list
                // adds nothing.
                clone.baseFiles.addAll(blockingSingle.data.orEmpty())
                return@map clone
            }.toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Absent>> {
                override fun onSubscribe(d: Disposable) {
                }

                // t holds the processed records in the same order as absentList.
                override fun onSuccess(t: List<Absent>) {
                    // followPeoples is a comma-joined id string: follows with companyUserId 12 and
                    // 34 give "12,34". Every value read from data is null when data is null.
                    val params = mapOf(
                        "penaltyPeoplePojos" to t,
                        "projectId" to SPUtil.getProjectId(),
                        "participantsId" to participantsId,
                        "companyId" to data?.companyId,
                        "startTime" to data?.startTime,
                        "endTime" to data?.endTime,
                        "fineTotalMoney" to amount,
                        "paymentTime" to paymentTime,
                        "explains" to "无",
                        "penaltyReviewers" to penaltyReviewers,
                        "followPeoples" to follows.joinToString(",") { it.companyUserId.toString() },
                        "absenceId" to data?.id
                    )
                    submit(params)
                }

                override fun onError(e: Throwable) {
                    view?.unLoading(e.message)
                    e.printStackTrace()
                }
            })
    }

    /**
     * Posts the request map to addPenaltySheet. On success the view is told; otherwise loading is
     * cleared with the result's message.
     */
    override fun submit(params: Any) {
        service.addPenaltySheet(params).subscribe0(
            object : PresenterExt<PunishmentContract.View>.SimpleObserver<HttpResult<Any>>() {
                override fun onNext(t: HttpResult<Any>) {
                    if (t.isSuccess) {
                        view.submitSuccess()
                    } else {
                        view.unLoading(t.message)
                    }
                }
            })
    }

    /**
     * Uploads a single image. Loading is requested here and again when the observer starts.
     */
    override fun uploadImg(path: String) {
        view.loading()
        val file = File(path)
        // 创建 RequestBody，用于将 File 封装到 RequestBody 中
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        // MultipartBody.Part 通常用于包装上面的 RequestBody 和文件名等信息
        val fileToUpload = MultipartBody.Part.createFormData("file", file.name, requestFile)

        service.uploadFile3(fileToUpload).subscribe0(
            object : PresenterExt<PunishmentContract.View>.SimpleObserver<HttpResult<UploadFileResult>>() {
                override fun onStart() {
                    super.onStart()
                    view?.loading()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.unLoading(e.message)
                }

                override fun onNext(t: HttpResult<UploadFileResult>) {
                    // The view receives the result only when it succeeded and carries data.
                    // Otherwise loading is cleared with the server message.
                    if (t.isSuccess && t.data != null) {
                        view?.uploadResult(t)
                    } else {
                        view?.unLoading(t.msg)
                    }
                }
            })
    }

    override fun getDetailStatistics(id: String) {
        service.getDetailStatistics(id).subscribe0(
            object : PresenterExt<PunishmentContract.View>.SimpleObserver<HttpResult<List<Absent>>>() {
                override fun onNext(t: HttpResult<List<Absent>>) {
                    // The data is passed to the view without checking isSuccess.
                    view.setStatistics(t.data)
                }
            })
    }

    /**
     * Requests the auditors for an amount, sent as format(amount) together with the project id. A
     * failure is shown as a toast on the given context rather than through the view.
     */
    override fun getsss(context: Context, amount: Float) {
        service.getsss(
            mapOf(
                "money" to format(amount),
                "projectId" to SPUtil.getProjectId()
            )
        ).subscribe0(
            object : PresenterExt<PunishmentContract.View>.SimpleObserver<HttpResult<List<Auditors>>>() {
                override fun onNext(t: HttpResult<List<Auditors>>) {
                    if (t.isSuccess) {
                        view.setAuditors(t.data)
                    } else
                        ToastUtil.toast(context, t.msg)
                }
            })
    }

}
