/*
 * Declares a filtered person list contract. getPersonInfo takes an open map of query options, and
 * getBzList loads the team list that the View gets through showBzList.
 */
package com.dorrezo.project.cooperative.system.contract.safetyeducation

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationPersonListBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationTeamBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter

interface EducationPersonListContract {
    interface View : BaseView {

        fun showExit()

        fun showList(bean: EducationPersonListBean?)

        fun showBzList(list: List<EducationTeamBean>)

    }

    abstract class Presenter : BindingPresenter<View>() {

        /**
         * The options map is a java.util.HashMap<String, Any>, so keys and value types are not
         * checked here. The matching showList callback may receive null.
         */
        abstract fun getPersonInfo(options: java.util.HashMap<String, Any>)

        abstract fun getBzList()
    }
}
