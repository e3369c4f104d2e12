/*
 * Shows the clock-in records for one date in the project stored in preferences, optionally
 * narrowed to one unit. The date starts at yesterday. A date pick, a unit pick or a
 * pull-to-refresh updates the shared date and companyId fields and calls initData, which asks the
 * presenter for details that return through showDetail. Tapping the unit selector first asks the
 * presenter for units; showUnit fills the shared adapter and opens a dialog whose item click sets
 * companyId and reloads.
 */
package com.dorrezo.project.cooperative.system.ui.activity.leaderBord

import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ScreenTypeAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.DaKaCompanyBean
import com.dorrezo.project.cooperative.system.bean.leaderbord.DaKaInfoBean
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderDaKaInfoContract
import com.dorrezo.project.cooperative.system.presenter.leaderbord.LeaderDakaInfoPresenter
import com.dorrezo.project.cooperative.system.tools.showSelectDateEnd
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.activity_da_ka_info.*
import org.jetbrains.anko.setTextColorResource
import java.util.ArrayList
import java.util.Calendar

class DaKaInfoActivity : BaseActivity<LeaderDaKaInfoContract.View, LeaderDakaInfoPresenter>(), LeaderDaKaInfoContract.View {

    override fun showExit() {
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_da_ka_info
    }

    override fun initPresenter(): LeaderDakaInfoPresenter {
        return LeaderDakaInfoPresenter()
    }

    /**
     * Built once in initView and reused by every showUnit call; only its item callback changes
     * companyId from the unit dialog.
     */
    private var screenTypeAdapter: ScreenTypeAdapter? = null

    /**
     * An empty value means no unit filter, because initData then leaves the companyId key out of
     * the query.
     */
    var companyId:String = ""
    /**
     * The date string sent with every query; initView fills it before the first initData call, so
     * it is never empty when a request is made.
     */
    var date:String = ""

    override fun initView() {
        setTitle("打卡明细")
        showBackwardViewIco(R.drawable.back)
        // default to yesterday
        val calendar = Calendar.getInstance()
        // Calendar.add with -1 rolls back across month and year boundaries, so the first day of a
        // month gives the last day of the previous month.
        calendar.add(Calendar.DATE, -1)
        val currentDate = calendar.getTime()
        selectTime.text = DateUtil.date2yyyy_MM_dd(currentDate)
        date = DateUtil.date2yyyy_MM_dd(currentDate)
        smart.setOnRefreshListener { initData() }
        listShow.linear().setup {
            addType<DaKaInfoBean>(R.layout.item_bord_daka_info)
            onBind {
                this.findView<TextView>(R.id.userName).text = getModel<DaKaInfoBean>().userName
                val commit = this.findView<TextView>(R.id.commit)
                commit.text = getModel<DaKaInfoBean>().clockStatus
                this.findView<TextView>(R.id.level).text = getModel<DaKaInfoBean>().postName
                this.findView<TextView>(R.id.content).text = getModel<DaKaInfoBean>().remark
                // Only an exact match on one of these two status labels gets a coloured chip; any
                // other value, including null, falls to the grey style below.
                if (getModel<DaKaInfoBean>().clockStatus=="迟到"){
                    commit.setTextColorResource(R.color.white)
                    commit.background = resources.getDrawable(R.drawable.circular_2_e25170)
                }else if (getModel<DaKaInfoBean>().clockStatus=="已打卡"){
                    commit.setTextColorResource(R.color.white)
                    commit.background = resources.getDrawable(R.drawable.circular_2_24c68e)
                }else{
                    commit.setTextColorResource(R.color.color_717B81)
                    commit.background = resources.getDrawable(R.drawable.circular_2_f3f6f8)
                }
            }
        }
        // Each adapter item carries a title and a type; the type becomes companyId, so the next
        // query is narrowed to that unit.
        screenTypeAdapter =
            ScreenTypeAdapter(
                this@DaKaInfoActivity,
                R.layout.list_item_deal_project
            ) {
                selectUnit.text = it.title
                companyId = it.type
                // The dialog is closed before the reload, so the list refresh is not hidden behind
                // it.
                DialogUtil.dismissDialog()
                initData()
            }
        selectTime.setOnClickListener {
            this.showSelectDateEnd {
                selectTime.text = it
                date = it
                initData()
            }
        }
        selectUnit.setOnClickListener {
            presenter.getUnitList()
        }
        initData()
    }

    fun initData(){
        // A new map is built on every call, so a cleared companyId cannot linger from an earlier
        // query.
        val map = mutableMapOf<String, Any>()
        if (companyId.isNotEmpty()) map["companyId"] = companyId
        map["date"] = date
        map["projectId"] = SPUtil.getProjectId()
        presenter.getCheckDetail(map)
    }

    override fun showDetail(list: List<DaKaInfoBean>?) {
        smart.finishRefresh()
        // On a null or empty result only the empty state is shown and listShow.models is not
        // replaced; the refresh spinner is stopped in both cases.
        if (list.isNullOrEmpty()) {
            loading.setStatus(LoadingLayout.Empty)
        }else{
            loading.setStatus(LoadingLayout.Success)
            listShow.models = list
        }
    }
    override fun showUnit(list: List<DaKaCompanyBean>?) {
        val data=ArrayList<ScreenBean>();
        if (list != null) {
            for ((index, value) in list.withIndex()) {
                // The unit id is turned into a string because companyId is a String, and the list
                // index becomes the third ScreenBean value.
                data.add(ScreenBean(value.id.toString(),value.name,index))
            }
        }
        screenTypeAdapter?.setData(data)
        // The dialog opens each time units arrive, even when the list is null and the adapter
        // holds nothing.
        DialogShowUtils.showProjectDialog(this, screenTypeAdapter)
    }

}
