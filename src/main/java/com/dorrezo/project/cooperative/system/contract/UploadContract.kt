/*
 * Declares an upload screen whose View does not extend BaseView and so supplies its own loading
 * and unLoading. The presenter uploads an image by path and then sends a proof with amount, time,
 * absenceId, remote image files and remark; the view receives both raw HttpResults.
 */
package com.dorrezo.project.cooperative.system.contract

import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.RemoteImgFile
import com.dorrezo.project.cooperative.system.model.resumption.UploadFileResult

interface UploadContract {

    interface View  {

        fun uploadResult(result: HttpResult<UploadFileResult>)
        fun addPenaltyProve(result: HttpResult<String>)
        fun unLoading()
        fun loading()
    }

    abstract class Presenter : PresenterExt<View>() {

        abstract fun uploadImg(path: String)

        /**
         * proveLists holds RemoteImgFile entries, the remote form of uploaded files; the reply is
         * an HttpResult of String.
         */
        abstract fun addPenaltyProve(
            payMoney: Float,
            payMoneyTime: String,
            absenceId: String,
            proveLists: List<RemoteImgFile>,
            remark: String
        )
    }


}
