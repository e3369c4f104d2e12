/*
 * Shows the laborer dashboard: two summary cards start at zero counts, the presenter then requests
 * index figures for the current project, and setIndex rewrites the cards and the status line once
 * they arrive. Each card opens its own screen when tapped, and item3 opens the roster. Presenter
 * and view meet through LaborerContract, so adding a figure means a field on LaborerIndexModel and
 * a change in setIndex, with nothing changed in the presenter.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.databinding.ActivityLaborerBinding
import com.dorrezo.project.cooperative.system.model.laborer.LaborerModel
import com.dorrezo.project.cooperative.system.model.site.LaborerIndexModel
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.overview.OverviewActivity
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.roster.RosterActivity

import org.jetbrains.anko.startActivity

class LaborerActivity : BindingActivity<LaborerContract.View, LaborerContract.Presenter, ActivityLaborerBinding>(),
    LaborerContract.View, OnItemClickListener {

    override fun initPresenter() = LaborerPresenter()

    override fun initView() {
        setTitle("劳务人员实名制")

        // Placeholder cards with zero counts keep the screen filled while the request started
        // below is pending.
        binding.item1.setData(
            LaborerModel("劳务人员总览","劳务人员：0人","管理人员：0人", RecordActivity::class)
        )
        binding.item2.setData(
            LaborerModel("人员进出场","今日出勤：0人","今日进出场：0人", RecordActivity::class)
        )

        // The reply comes back through setIndex, and the activity also serves as the Context the
        // request needs.
        presenter.laborerIndex(this)

        binding.item3.setOnClickListener { startActivity<RosterActivity>() }
        binding.item2.root.setOnClickListener { startActivity<RecordActivity>() }
        binding.item1.root.setOnClickListener { startActivity<OverviewActivity>() }
    }

    /**
     * A null reply or a missing field falls back to 0, so it renders the same as the placeholders;
     * e.g. labourPeopleNum 12 with adminPeopleNum null gives 劳务人员：12人 and 管理人员：0人.
     */
    override fun setIndex(data: LaborerIndexModel?) {
        binding.item1.setData(
            LaborerModel("劳务人员总览","劳务人员：${data?.labourPeopleNum ?: 0}人","管理人员：${data?.adminPeopleNum ?: 0}人", RecordActivity::class)
        )
        binding.item2.setData(
            LaborerModel("人员进出场","今日出勤：${data?.attendanceSum ?: 0}人","今日进出场：${data?.timesSum ?: 0}人", RecordActivity::class)
        )
        binding.status.text = "在册人数：${data?.sum ?: 0}人"
    }

    override fun getContentViewId() = R.layout.activity_laborer

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

}
