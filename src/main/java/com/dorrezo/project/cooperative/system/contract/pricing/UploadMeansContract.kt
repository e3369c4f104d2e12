/*
 * Declares an upload contract in which uploadMeans takes an id and a list of file path strings.
 * The View exposes one success callback and one failure callback whose message may be null.
 */
package com.dorrezo.project.cooperative.system.contract.pricing

import android.content.Context
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.contract.PresenterExt

interface UploadMeansContract {
    interface View : BaseView {
        fun uploadMeansSuccess()

        fun uploadMeansFailed(msg: String?)
    }

    abstract class Presenter : PresenterExt<View>() {

        abstract fun uploadMeans(id: String, files: List<String>, mContext: Context)

    }
}
