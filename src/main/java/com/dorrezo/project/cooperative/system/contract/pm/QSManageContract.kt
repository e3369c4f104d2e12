/*
 * Collects one view and presenter pair per screen; each screen presenter's request takes a
 * projectId, sometimes with an extra time string. No view here extends BaseView, so every view
 * except the empty View declares its own onShowToast(msg) for messages.
 */
package com.dorrezo.project.cooperative.system.contract.pm

import com.dorrezo.project.cooperative.system.bean.pm.BigDangerousBean
import com.dorrezo.project.cooperative.system.bean.pm.InspectionTodayBean
import com.dorrezo.project.cooperative.system.bean.pm.InspectionTotalBean
import com.dorrezo.project.cooperative.system.bean.pm.KeyNoteBean
import com.dorrezo.project.cooperative.system.bean.pm.MaterialManagement
import com.dorrezo.project.cooperative.system.bean.pm.ProjectEduData
import com.dorrezo.project.cooperative.system.bean.pm.ProjectExchangeBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectInspectionBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMaterialBean
import com.dorrezo.project.cooperative.system.bean.pm.TertiaryEduBean
import com.dorrezo.project.cooperative.system.bean.pm.YjglBean
import com.dorrezo.project.cooperative.system.bean.pm.YjylBean
import com.dorrezo.project.cooperative.system.bean.pm.ZajsjdBean
import com.dorrezo.project.cooperative.system.contract.PresenterExt

interface QSManageContract {

    /**
     * Has no callbacks and does not extend BaseView; Presenter is typed to it and exposes only
     * init().
     */
    interface View  {

    }

    abstract class Presenter : PresenterExt<View>() {

        abstract fun init()
    }

    interface ZaxjView {

        /**
         * Unlike most views here, all three payloads of ZaxjView are non-null, so implementations
         * can use them without null checks.
         */
        fun showInspectionData(list: List<ProjectInspectionBean>)

        fun showTodayInspection(data: InspectionTodayBean)

        fun showTotalInspection(data: InspectionTotalBean)

        fun onShowToast(msg: String)
    }

    abstract class ZaxjPresenter : PresenterExt<ZaxjView>() {

        abstract fun getData(projectId: String)

        /**
         * startTime and endTime are plain strings, so the format each one must have is set by the
         * implementation, not by this signature.
         */
        abstract fun getTotalData(projectId: String, startTime: String,endTime: String)

    }

    interface GqjyView {

        fun showData(data: ProjectEduData?)

        fun onShowToast(msg: String)
    }

    abstract class GqjyPresenter : PresenterExt<GqjyView>() {

        /**
         * month is a plain String like the range bounds above, so its format is not fixed by this
         * signature either.
         */
        abstract fun getData(projectId: String,month: String)
    }

    interface ZajsjdView {

        /**
         * showData gets a non-null MutableList while showSafetyData may receive null, so the two
         * callbacks need different handling of missing data.
         */
        fun showData(data: MutableList<ZajsjdBean>)
        fun showSafetyData(data: ProjectExchangeBean?)

        fun onShowToast(msg: String)
    }

    abstract class ZajsjdPresenter : PresenterExt<ZajsjdView>() {

        abstract fun getData(projectId: String,year: String)

        abstract fun getSafetyData(projectId: String,date: String)

    }

    //三级教育
    interface SjjyView {

        fun showData(data: TertiaryEduBean?)

        fun onShowToast(msg: String)
    }

    abstract class SjjyPresenter : PresenterExt<SjjyView>() {

        abstract fun getData(projectId: String)
    }


    //关键节点检查
    interface GjjdjcView {

        fun showData(data: KeyNoteBean?)

        fun onShowToast(msg: String)
    }

    abstract class GjjdjcPresenter : PresenterExt<GjjdjcView>() {

        abstract fun getData(projectId: String)
    }

    //危大工程作业
    interface WdgczzView {

        fun showData(list: List<BigDangerousBean>?)

        fun onShowToast(msg: String)
    }

    abstract class WdgczzPresenter : PresenterExt<WdgczzView>() {

        abstract fun getData(projectId: String)
    }

    //安全事故管理
    interface YjglView {

        /**
         * Two separate callbacks carry two non-null lists of different bean types, so a view fills
         * them independently even though YjglPresenter exposes only one getData.
         */
        fun showYjglData(data: List<YjglBean>)
        fun showYjylData(data: List<YjylBean>)

        fun onShowToast(msg: String)
    }

    abstract class YjglPresenter : PresenterExt<YjglView>() {

        abstract fun getData(projectId: String)
    }

    //材料管理
    interface ClglView {

        fun showData(data: MaterialManagement?)

        fun onShowToast(msg: String)
    }

    abstract class ClglPresenter : PresenterExt<ClglView>() {

        abstract fun getData(projectId: String)
    }

    //项目物资
    interface XmwzView {

        /**
         * list is nullable, so implementations must handle null as well as an empty list.
         */
        fun showData(list: List<ProjectMaterialBean>?)

        fun onShowToast(msg: String)
    }

    abstract class XmwzPresenter : PresenterExt<XmwzView>() {

        abstract fun getData(projectId: String)
    }
}
