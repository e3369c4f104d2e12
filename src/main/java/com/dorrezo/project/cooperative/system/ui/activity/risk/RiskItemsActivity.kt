/*
 * Hosts four RiskItemFragment tabs for one control point, received as the serializable "bean"
 * extra, and shows a red count badge on the second tab. The activity owns filterBean and bean, and
 * the fragments read both directly when they request data. A result from the filter screen
 * replaces filterBean and posts RiskChangedEvent. This activity receives that event and recounts
 * the badge through refreshWait, while each registered fragment reloads its list.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.event.RiskChangedEvent
import com.dorrezo.project.cooperative.system.bean.risk.RiskFilterRequest
import com.dorrezo.project.cooperative.system.bean.risk.RiskProjectItemBean
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.ui.activity.pm.BasePagerActivity
import com.dorrezo.project.cooperative.system.utils.SPUtil
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_risk_pager.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RiskItemsActivity : BasePagerActivity() {


    /**
     * This is null when the extra is absent; the title then falls back to empty and the forward
     * button does nothing.
     */
    var bean: RiskProjectItemBean? = null

    override fun initView() {
        super.initView()
        bean = intent.getSerializableExtra("bean") as RiskProjectItemBean?
        setTitle(bean?.controlName ?: "")
        showForwardView("新增巡查", resources.getColor(R.color.baseblue), true)
        textScreen.setOnClickListener {
            // 111: request code of the filter screen, handled in onActivityResult
            RiskFilterActivity.start(mAc, filterBean, 111)
        }
        // The first count is requested before registering, and later counts are triggered only by
        // RiskChangedEvent.
        refreshWait()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQualityChanged(event: RiskChangedEvent?) {
        refreshWait()
    }

    override fun getTitles(): List<String> {
        return listOf("全部", "待我处理", "我已处理的", "我提交的")
    }

    override fun getFragments(): List<Fragment> {
        // Fragments pair with the titles by position, so the fragment created with "2" sits at tab
        // index 1, where showBadge places the count.
        return listOf(RiskItemFragment.newInstance(""), RiskItemFragment.newInstance("2"),
                RiskItemFragment.newInstance("1"), RiskItemFragment.newInstance("3"))
    }

    override fun onForward(forwardView: View?) {
        super.onForward(forwardView)
        bean?.let {
            AddRiskActivity.start(mAc, it)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            // A result without a "data" extra sets filterBean to null, which clears every filter
            // on the next request.
            filterBean = data?.getSerializableExtra("data") as RiskFilterRequest?
            EventBus.getDefault().post(RiskChangedEvent())
        }
    }


    /**
     * This field is public because the fragments read it on every request.
     */
    var filterBean: RiskFilterRequest? = null


    private fun refreshWait() {
        // projectId comes from SPUtil rather than from bean, and controlId may be null when bean
        // is null.
        val data: MutableMap<String, String?> = mutableMapOf("projectId" to SPUtil.getProjectId().toString(), "controlId" to bean?.controlId)
        if (filterBean != null) {
            // endTime is sent only when a non-empty startTime is sent; for example, an empty
            // startTime with endTime set sends neither.
            if (filterBean!!.startTime != null && filterBean!!.startTime!!.isNotEmpty()) {
                data["startTime"] = filterBean!!.startTime
                if (filterBean!!.endTime != null && filterBean!!.endTime!!.isNotEmpty()) {
                    data["endTime"] = filterBean!!.endTime
                }
            }
            // A value of -1 means the filter is unset, and riskLevel is sent only when hasRisk is
            // also set.
            if (filterBean!!.hasRisk != -1) {
                data["hasRisk"] = filterBean!!.hasRisk.toString()
                if (filterBean!!.riskLevel!=-1){
                    data["riskLevel"] = filterBean!!.riskLevel.toString()
                }
            }
            if (filterBean!!.overTime != -1) {
                data["overTime"] = filterBean!!.overTime.toString()
            }
        }
        HttpMethod.getInstance().getRiskWaitCount(object : DisposableObserver<HttpResult<Int?>>() {
            override fun onNext(t: HttpResult<Int?>) {
                // A null count is treated as 0, which hides the badge.
                showBadge(t.data ?: 0)
            }

            override fun onComplete() {

            }

            // On errors the badge keeps whatever it last showed.
            override fun onError(e: Throwable) {

            }
        }, data)
    }

    private fun showBadge(num: Int) {
        // The badge is created on first use and restyled on every call; getTabAt returns null if
        // the tabs are not populated yet, and the call is then skipped.
        tabLayout.getTabAt(1)?.let {
            val orCreateBadge = it.orCreateBadge
            orCreateBadge.backgroundColor = ContextCompat.getColor(mAc, R.color.lib_red)
            orCreateBadge.badgeTextColor = ContextCompat.getColor(mAc, R.color.white)
            orCreateBadge.badgeGravity = Gravity.END or Gravity.TOP
            orCreateBadge.number = num
            // The badge is hidden for zero, so a count of 0 shows no badge.
            orCreateBadge.isVisible = num > 0
        }
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_risk_pager
    }

    companion object {
        @JvmStatic
        fun start(context: Context, bean: RiskProjectItemBean?) {
            val starter = Intent(context, RiskItemsActivity::class.java)
            starter.putExtra("bean", bean)
            context.startActivity(starter)
        }
    }


}
