/*
 * Shows a project's member summary counts and a member list that can be filtered by company, with
 * a dial button for some users. init asks the presenter for the summary and for members with the
 * current companyId, which starts null; the replies come back through showData and showMemberData.
 * Tapping filterCompany requests the company list, and showCompanyData puts it in a bottom dialog.
 * Picking a company stores its id, closes the dialog and reloads members for that company.
 * projectId and isLeader are read from SPUtil once when the fragment is built, while isOwner is
 * read on first use.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ry

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.PhoneUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMemberItemBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectMemberTopBean
import com.dorrezo.project.cooperative.system.contract.pm.RYManageContract
import com.dorrezo.project.cooperative.system.presenter.pm.XmryPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.fragment_ry_xmry.*

class XmryFragment : LazyFragment<RYManageContract.XmryView, RYManageContract.XmryPresenter>(), RYManageContract.XmryView {


    // Read once at construction, so a project or user changed in SPUtil afterwards is not seen by
    // this instance.
    private val projectId = SPUtil.getProjectId()
    private val isLeader = SPUtil.getUserInfo().isLeader
    private val isOwner by lazy {
        // True only when the company type text contains 业主; a null company or type yields false.
        SPUtil.getUserInfo().company?.type?.toString()?.contains("业主") == true
    }
    private val companyAdapter = CompanyFilterAdapter()
    // Null until a company is picked from the dialog; init and each pick pass it to getMemberData.
    private var companyId: String? = null

    override fun onClick(v: View?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingLayout.setStatus(LoadingLayout.Loading)
        refreshLayout.setOnRefreshListener(this)
        recycler_ry.adapter = ryAdapter
        ryAdapter?.setEmptyView(R.layout.empty_page)
        // Registers the call view so that taps on it reach the child click listener below.
        ryAdapter?.addChildClickViewIds(R.id.call)
        // Dialing is allowed for the same users who can see the button: leaders and owners.
        ryAdapter?.setOnItemChildClickListener { _, _, position ->
            if (isLeader || isOwner) {
                ryAdapter?.getItem(position)?.tel?.let {
                    callPhone(it)
                }
            }
        }
        // The chosen id is stored both here, for later reloads, and on companyAdapter. The dialog
        // is dismissed before the reload is requested.
        companyAdapter.setOnItemClickListener { _, _, position ->
            val companyBean = companyAdapter.getItem(position)
            companyId = companyBean.id
            companyAdapter.companyId = companyBean.id
            filterCompany.text = companyBean.name
            DialogUtil.dismissDialog()
            presenter.getMemberData(projectId, companyId)
        }
        filterCompany.setOnClickListener {
            // The company list is fetched again on every tap; showCompanyData decides whether a
            // dialog appears.
            presenter.getCompanyList(projectId, requireContext())
        }
        back_project.setOnClickListener { requireActivity().finish() }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ry_xmry
    }

    override fun initPresenter(): RYManageContract.XmryPresenter? {
        return XmryPresenterImpl()
    }

    override fun init() {
        presenter.getData(projectId)
        // The summary and the member list are separate requests with separate callbacks, and each
        // callback ends the refresh.
        presenter.getMemberData(projectId, companyId)

    }

    private fun callPhone(phone: String?) {
        // Skips dialing for a null or empty number; PhoneUtils.dial opens the dialer with the
        // number rather than placing the call.
        if (phone == null || phone.isEmpty()) return
        PhoneUtils.dial(phone)
    }


    // Declared below onViewCreated but still initialized when the fragment is constructed, so it
    // exists before onViewCreated uses it.
    private val ryAdapter = object : BaseQuickAdapter<ProjectMemberItemBean, BaseViewHolder>(R.layout.item_ry_xmry_item, null) {
        override fun convert(holder: BaseViewHolder, item: ProjectMemberItemBean) {
            // The type string picks a text and background color pair. For example, 施工 gets
            // color_FFB000 on color_33FFB000, and any unlisted or null type falls to the
            // color_717B81 pair.
            when (item.type) {
                "业主" -> {
                    holder.setTextColorRes(R.id.type, R.color.color_E25170)
                        .setBackgroundResource(R.id.type, R.color.color_33E25170)
                }
                "施工" -> {
                    holder.setTextColorRes(R.id.type, R.color.color_FFB000)
                        .setBackgroundResource(R.id.type, R.color.color_33FFB000)
                }
                "监理" -> {
                    holder.setTextColorRes(R.id.type, R.color.color_24C68E)
                        .setBackgroundResource(R.id.type, R.color.color_3324C68E)
                }
                "设计" -> {
                    holder.setTextColorRes(R.id.type, R.color.color_9B6EC7)
                        .setBackgroundResource(R.id.type, R.color.color_339B6EC7)
                }
                else -> {
                    holder.setTextColorRes(R.id.type, R.color.color_717B81)
                        .setBackgroundResource(R.id.type, R.color.color_33717B81)
                }
            }
            // The call button is only shown to leaders and owners
            holder.setText(R.id.type, item.type)
                .setText(R.id.name, item.username)
                .setText(R.id.postName, item.postName)
                .setGone(R.id.call, (isLeader || isOwner).not())
        }
    }

    override fun showData(data: ProjectMemberTopBean?) {
        loadingLayout.setStatus(LoadingLayout.Success)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()
        // A null summary still clears the loading and refresh states but leaves the previous
        // counts on screen.
        if (data == null) return
        // Each count is written with toString into its own text view.
        projectNumTotal.text = data.projectNumTotal.toString()
        manageNum.text = data.manageNum.toString()
        laborNum.text = data.laborNum.toString()
        educationNum.text = data.educationNum.toString()
        access.text = data.access.toString()

    }

    override fun showMemberData(data: MutableList<ProjectMemberItemBean>?) {
        loadingLayout.setStatus(LoadingLayout.Success)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()
        // setList replaces the whole list; a null list leaves the adapter empty, so its empty_page
        // view shows.
        ryAdapter?.setList(data)
    }

    override fun showCompanyData(data: List<CompanyBean>?) {
        LoadingDialogUtil.cancelProgressDialog()
        // A null or empty list shows only a toast and no dialog, so the current filter and member
        // list stay as they were.
        if (data == null || data.isEmpty()) {
            ToastUtil.toast(requireContext(), "未查询到单位")
        } else {
            companyAdapter.setList(data)
            DialogShowUtils.showBottomListDialog(requireContext(), companyAdapter)
        }
    }

    companion object {
        fun newInstance(): XmryFragment {
            return XmryFragment()
        }
    }
}
