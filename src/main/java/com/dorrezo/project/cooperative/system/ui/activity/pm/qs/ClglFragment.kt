/*
 * Shows material management counts for the current project. onViewCreated puts the loading layout
 * into Loading and wires pull-to-refresh. init asks the presenter for data by project id. showData
 * ends both refresh animations, marks the layout Success and copies the report, check and trial
 * counters into their text views. The back text finishes the host activity and the title row opens
 * MonitorHomeActivity.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.qs

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.pm.MaterialManagement
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.presenter.pm.ClglPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorHomeActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

class ClglFragment : LazyFragment<QSManageContract.ClglView, QSManageContract.ClglPresenter>(),
    QSManageContract.ClglView {
    companion object {
        fun newInstance(): ClglFragment {
            return ClglFragment()
        }

    }

    /**
     * Read once when the fragment is constructed, so a project change stored in SPUtil afterwards
     * is not seen by later loads from this instance.
     */
    private val projectId = SPUtil.getProjectId()

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Loading)
        // The fragment itself is the refresh listener, through LazyFragment or ClglView, since
        // this class declares no onRefresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        requireView().findViewById<TextView>(R.id.back_project).setOnClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<RelativeLayout>(R.id.rlTitle).setOnClickListener {
            startActivity(Intent(requireContext(), MonitorHomeActivity::class.java))
        }
    }

    override fun initPresenter(): QSManageContract.ClglPresenter {
        return ClglPresenterImpl()
    }

    override fun init() {
        presenter.getData(projectId)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_qs_clgl
    }

    override fun onClick(v: View?) {
    }

    /**
     * The loading state and both animations are ended before the null check, so a null result
     * still clears the spinner but leaves the counters showing their previous text.
     */
    override fun showData(data: MaterialManagement?) {
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout)
            .setStatus(LoadingLayout.Success)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
        if (data != null) {
            // If report is null, report?.notDetected is null and Kotlin's toString turns it into
            // the text "null"; the same holds for the check and trial sections below.
            requireView().findViewById<TextView>(R.id.notDetected).text =
                data.report?.notDetected.toString()
            requireView().findViewById<TextView>(R.id.notUpload).text =
                data.report?.notUpload.toString()
            requireView().findViewById<TextView>(R.id.detecting).text =
                data.report?.detecting.toString()
            requireView().findViewById<TextView>(R.id.uploaded).text =
                data.report?.uploaded.toString()
            // Ids ending in 2 belong to the check section and ids ending in 3 to the trial
            // section.
            requireView().findViewById<TextView>(R.id.approved2).text =
                data.check?.approved.toString()
            requireView().findViewById<TextView>(R.id.fail2).text =
                data.check?.fail.toString()
            requireView().findViewById<TextView>(R.id.detecting2).text =
                data.check?.detecting.toString()
            requireView().findViewById<TextView>(R.id.approved3).text =
                data.trial?.approved.toString()
            requireView().findViewById<TextView>(R.id.wait3).text =
                data.trial?.wait.toString()
        }
    }

}
