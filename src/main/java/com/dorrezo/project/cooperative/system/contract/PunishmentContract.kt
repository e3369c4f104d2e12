/*
 * Declares a penalty form: the presenter uploads an image, loads statistics for an id and submits
 * either an untyped params object or explicit fields through submit0. Its presenter extends
 * PresenterExt, not BindingPresenter, and the view declares its own loading and unLoading besides
 * BaseView's indicator, with unLoading optionally carrying a message.
 */
package com.dorrezo.project.cooperative.system.contract

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.model.resumption.Absent
import com.dorrezo.project.cooperative.system.model.resumption.Auditors
import com.dorrezo.project.cooperative.system.model.resumption.Statistics
import com.dorrezo.project.cooperative.system.model.resumption.UploadFileResult
import com.dorrezo.project.cooperative.system.model.resumption.UserVos

interface PunishmentContract {


    interface View : BaseView {

        fun uploadResult(t: HttpResult<UploadFileResult>)


        /**
         * 获取处罚单统计信息
         */
        fun setStatistics(data: List<Absent>?)

        fun setAuditors(data: List<Auditors>?)

        fun submitSuccess()

        fun loading()

        /**
         * msg defaults to null, so callers can end loading without a message.
         */
        fun unLoading(msg: String?=null)
    }

    abstract class Presenter : PresenterExt<View>() {

        abstract fun uploadImg(name: String)

        /**
         *  获取处罚单统计信息
         */
        abstract fun getDetailStatistics(id: String)

        abstract fun submit(
            params: Any
        )

        /**
         * absent is a MutableList while the other lists are read-only; statisticsData may be null.
         */
        abstract fun submit0(
            statisticsData: Statistics?,
            coopId: Long,
            fine: Float,
            time: String,
            reviewer: List<UserVos>,
            participants: List<CooperationPersonnelBean.DataBean>,
            absent: MutableList<Absent>
        )

        abstract fun getsss(context: Context, fine: Float)
    }


}
