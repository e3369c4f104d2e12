/*
 * Runs a filter screen that is started for a result with an optional RiskFilterRequest and returns
 * a new one under the "data" extra. Three ScreenAdapter lists (risk presence, risk level, timeout
 * state) and two date text views are pre-filled from the incoming request. Submit reads the
 * current text of the date views and the selected id of each list, using -1 when nothing is
 * selected. Reset restores the -1 entries and blank dates, but leaves the screen open until the
 * user submits.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ScreenAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.bean.risk.RiskFilterRequest
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import kotlinx.android.synthetic.main.activity_risk_filter.*

class RiskFilterActivity : BaseActivity<BaseView, SimplePresenter>(), BaseView,
    ScreenAdapter.OnItemClick {
    companion object {
        @JvmStatic
        fun start(context: Activity, bean: RiskFilterRequest?, requestCode: Int) {
            val intent = Intent(context, RiskFilterActivity::class.java)
            intent.putExtra("bean", bean)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private val riskAdapter by lazy {
        ScreenAdapter(this, R.layout.list_item_quality_screen, this)
    }
    private val riskLevelAdapter by lazy {
        ScreenAdapter(this, R.layout.list_item_quality_screen, this)
    }
    private val timeoutAdapter by lazy {
        ScreenAdapter(this, R.layout.list_item_quality_screen, this)
    }
    // Assigned in initView before any read; reset replaces it, but submit builds its result from
    // the views, not from this field.
    private lateinit var bean: RiskFilterRequest

    override fun getContentViewId() = R.layout.activity_risk_filter

    override fun initPresenter(): SimplePresenter = SimplePresenter()

    override fun initView() {
        setTitle("筛选")
        showBackwardView(true)
        riskRecyclerView.adapter = riskAdapter
        riskRecyclerView.setHasFixedSize(true)
        riskLevelRecyclerView.adapter = riskLevelAdapter
        riskLevelRecyclerView.setHasFixedSize(true)
        timeoutRecyclerView.adapter = timeoutAdapter
        timeoutRecyclerView.setHasFixedSize(true)

        // The view named type holds the start date (it is filled from bean.startTime below), so
        // both rows reuse the same picker and differ only in the target view.
        rlType.setOnClickListener { showTimeDialog(type) }
        rlEndTime.setOnClickListener { showTimeDialog(endTime) }

        // The lists must be filled before the request is read, because the preselect loops below
        // walk adapter items that only exist after setData.
        riskAdapter.setData(listOf(ScreenBean("hasRisk", "全部", -1),
            ScreenBean("hasRisk", "有风险", 1),
            ScreenBean("hasRisk", "无风险", 0)))
        riskLevelAdapter.setData(listOf(ScreenBean("riskLevel", "全部", -1),
            ScreenBean("riskLevel", "1级风险", 1),
            ScreenBean("riskLevel", "2级风险", 2),
            ScreenBean("riskLevel", "3级风险", 3),
            ScreenBean("riskLevel", "4级风险", 4)))
        timeoutAdapter.setData(listOf(ScreenBean("timeout", "全部", -1),
            ScreenBean("timeout", "未超时", 1),
            ScreenBean("timeout", "已超时", 2),
            ScreenBean("timeout", "超时未处理", 3)))
        // A missing extra or one of another type falls back to an empty request rather than
        // failing.
        bean = (intent.getSerializableExtra("bean") as? RiskFilterRequest)
            ?: RiskFilterRequest()
        type.text = bean.startTime
        endTime.text = bean.endTime
        // Only the item whose id equals the stored value is checked; if no id matches, nothing in
        // that list is checked.
        riskAdapter.items.forEach {
            it.ischeck = it.id == bean.hasRisk
        }
        riskLevelAdapter.items.forEach {
            it.ischeck = it.id == bean.riskLevel
        }
        timeoutAdapter.items.forEach {
            it.ischeck = it.id == bean.overTime
        }
        submit.setOnClickListener {
            val data = Intent()
            // Arguments are positional, so their order (start, end, hasRisk, riskLevel, overTime)
            // must match the RiskFilterRequest constructor; picking the fourth level entry yields
            // riskLevel 4.
            data.putExtra(
                "data",
                RiskFilterRequest(
                    type.text.toString(),
                    endTime.text.toString(),
                    riskAdapter.getSelected()?.id ?: -1,
                    riskLevelAdapter.getSelected()?.id ?: -1,
                    timeoutAdapter.getSelected()?.id ?: -1
                )
            )
            setResult(Activity.RESULT_OK, data)
            finish()
        }
        tv_reset.setOnClickListener {
            // The ischeck flags are changed directly on the items, so each adapter is refreshed
            // afterwards to redraw its checkmarks.
            bean = RiskFilterRequest()
            type.text = null
            endTime.text = null
            riskAdapter.items.forEach {
                it.ischeck = it.id == -1
            }
            riskLevelAdapter.items.forEach {
                it.ischeck = it.id == -1
            }
            timeoutAdapter.items.forEach {
                it.ischeck = it.id == -1
            }
            riskAdapter.notifyDataSetChanged()
            riskLevelAdapter.notifyDataSetChanged()
            timeoutAdapter.notifyDataSetChanged()
        }
    }

    // Only closes a dialog shown through DialogUtil; the selection itself is not read here,
    // because submit asks each adapter for it.
    override fun onItemClickListener(listBeanX: ScreenBean?) {
        DialogUtil.dismissDialog()
    }

    // A new picker is built on each tap; confirming writes the formatted date into the given view,
    // and cancelling leaves its text unchanged.
    private fun showTimeDialog(textView: TextView) {
        // 日期选择器
        val pvStartTime = TimePickerBuilder(
            this
        ) { date, v ->
            textView.text = DateUtil.date2yyyy_MM_dd(date)
        }
            .setType(booleanArrayOf(true, true, true, false, false, false)) //分别对应年月日时分秒
            .setSubmitText("完成") //确认按钮文字
            .setCancelText("取消")
            .setTitleText("日期")
            .setTitleColor(resources.getColor(R.color.color_313131)) //标题文字颜色
            .setSubCalSize(17) //确定和取消文字大小
            .setSubmitColor(resources.getColor(R.color.baseblue)) //确定按钮文字颜色
            .setCancelColor(resources.getColor(R.color.color_717B81)) //取消按钮文字颜色
            .setTitleBgColor(resources.getColor(R.color.white)) //标题背景颜色
            .setBgColor(resources.getColor(R.color.white)) //滚轮背景颜色
            .setContentTextSize(18)
            .setBgColor(resources.getColor(R.color.white)) //滚轮的背景颜色
            .setOutSideCancelable(false) //点击屏幕，点在控件外部范围时，是否取消显示
            .isCyclic(true)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isDialog(false) //是否显示为对话框样式
            .build()
        pvStartTime.show()
    }

}
