/*
 * Declares the archive list contract. getPersonInfo takes a map of query options, and getBzList
 * fills the team list. getPersonAppearance, which has no parameters, supplies View.showAppearance
 * with a non-null PersonAppearanceBean.
 */
package com.dorrezo.project.cooperative.system.contract.safetyeducation

import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonAppearanceBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationPersonListBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationTeamBean
import com.dorrezo.project.cooperative.system.contract.BindingPresenter
import java.util.HashMap

interface PersonArchivesListContract {
    interface View : BaseView {

        fun showExit()

        fun showList(bean: EducationPersonListBean?)

        fun showBzList(list: MutableList<EducationTeamBean>)

        fun showAppearance(bean: PersonAppearanceBean)


    }

    abstract class Presenter : BindingPresenter<View>() {

        /**
         * The HashMap here comes from the java.util import, the same type the education list
         * contract spells out in full. showList may receive null.
         */
        abstract fun getPersonInfo(options: HashMap<String, Any>)

        abstract fun getBzList()

        abstract fun getPersonAppearance()

    }
}
