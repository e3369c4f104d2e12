/*
 * Tab listing the absences the user submitted, loaded page by page through the presenter. init,
 * pull-to-refresh and an OK activity result all restart at page 0, while load-more advances the
 * page. mySubmitAbsence replaces rows for page 0 and appends for later pages. Rows are saved to
 * the arguments when the view is destroyed and restored in initView. Tapping a row opens
 * PunishmentStatusActivity for a result.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.contract.RepairResumptionContract
import com.dorrezo.project.cooperative.system.model.resumption.Statistics

open class RepairListFragment : RepairFrag<RepairResumptionContract.MySubmittedAbsenceView, RepairResumptionContract.MySubmittedAbsencePresenter>(),
    RepairResumptionContract.MySubmittedAbsenceView,
    View.OnClickListener {
    override fun initPresenter(): RepairResumptionContract.MySubmittedAbsencePresenter = RepairListPresenter()

    companion object {
        fun newInstance(index: Int, title: String): RepairFrag<*, *> {
            // Only index 1 yields this class; every other index builds a RepairFragment. The title
            // and index stored here are what RepairFrag's getters read.
            val bean = if (index == 1) RepairListFragment() else RepairFragment()
            return bean.apply {
                requireArguments().putString("title", title)
                requireArguments().putInt("index", index)
            }
        }
    }

    override fun init() {
        pageNum = 0
        // Before a presenter exists, init does nothing.
        presenter ?: return
        presenter.getMySubmitAbsence(pageNum)
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        pageNum = 0
        presenter.getMySubmitAbsence(pageNum)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        pageNum++
        presenter.getMySubmitAbsence(pageNum)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Set before super.initView. The position is a data index, and getItemOrNull returns null
        // when it is out of range, so such a click is ignored.
        adapter.setOnItemClickListener { _, _, position ->
            (adapter.getItemOrNull(position) as? Statistics)?.also { item ->
                startActivityForResult(Intent(view.context, PunishmentStatusActivity::class.java).apply {
                    putExtra("id", item.id)
                    putExtra("authority", 0)
                    // With CLEAR_TOP and SINGLE_TOP, an existing PunishmentStatusActivity in the
                    // task receives onNewIntent instead of a new instance starting.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }, 152)
            }
        }
        super.initView(view, savedInstanceState)
        if (!adapter.hasHeaderLayout()) {
            // The empty page is set only when the adapter has no header.
            adapter.setEmptyView(layoutInflater.inflate(R.layout.empty_page, null))
        }
        // Restores rows saved by onDestroyView; on first creation the key is absent.
        adapter.setList(requireArguments().getParcelableArrayList<Statistics>("list"))

    }

    override fun mySubmitAbsence(data: MutableList<Statistics>) {
        if (pageNum == 0) {
            adapter.setList(data)
        } else {
            adapter.data.addAll(data)
            // Example: with no header, 20 existing rows and 10 new ones, data size is 30, so the
            // insert starts at 0+30-10=20 and covers 10 rows.
            adapter.notifyItemRangeInserted(adapter.headerLayoutCount + adapter.data.size - data.size, data.size)
        }
        // Both calls run in every case, so whichever indicator is active stops.
        refreshLayout?.finishLoadmore()
        refreshLayout?.finishRefresh()
    }

    override fun onClick(v: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Copies the current rows into arguments for initView to restore.
        requireArguments().putParcelableArrayList("list", ArrayList(adapter.data as List<Statistics>))
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result reloads page 0, whatever the request code.
        if (resultCode == Activity.RESULT_OK){
            pageNum = 0
            presenter.getMySubmitAbsence(pageNum)
        }
    }
}
