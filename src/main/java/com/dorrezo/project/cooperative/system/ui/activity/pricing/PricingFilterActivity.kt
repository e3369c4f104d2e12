/*
 * Lets the user build a pricing filter and hands it back to the calling screen as a
 * PricingFilterBean. Tapping the project or company row asks the presenter for a list. The
 * presenter answers through showProjectList or showCompanyList, which fill a CommonFilterAdapter
 * and open it in a bottom dialog, and tapping an item stores it on the presenter and closes the
 * dialog. Dates come from a time picker and are written straight into their TextViews, while
 * department and subject are free text. The chosen project and company live on the presenter, so
 * submitFilter reads them from there together with the views.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pricing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.CommonFilterAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCompanyBean
import com.dorrezo.project.cooperative.system.bean.pricing.PricingFilterBean
import com.dorrezo.project.cooperative.system.bean.pricing.PricingStatusBean
import com.dorrezo.project.cooperative.system.contract.pricing.PricingFilterContract
import com.dorrezo.project.cooperative.system.model.CommonFilterBean
import com.dorrezo.project.cooperative.system.presenter.pricing.PricingFilterPresenter
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil

class PricingFilterActivity : BaseActivity<PricingFilterContract.View, PricingFilterPresenter>(), PricingFilterContract.View {
    override fun initPresenter(): PricingFilterPresenter = PricingFilterPresenter()

    /**
     * Each adapter's selected holds the id string of the item marked as chosen, and the project
     * and company lists each keep their own.
     */
    private val projectAdapter = CommonFilterAdapter()
    private val companyAdapter = CommonFilterAdapter()

    override fun initView() {
        setTitle("筛选")
        showBackwardViewIco(R.drawable.back)

        findViewById<RelativeLayout>(R.id.rlProject).setOnClickListener {

        }

        findViewById<RelativeLayout>(R.id.rlCompany).setOnClickListener {

        }

        findViewById<RelativeLayout>(R.id.rlDept).setOnClickListener {

        }

        findViewById<RelativeLayout>(R.id.rlStartTime).setOnClickListener {
            // The picked date is shown as yyyy-MM-dd text, and that same text is what submitFilter
            // later sends back as startTime or endTime.
            DialogShowUtils.showTimePicker(this) { date, _ ->
                findViewById<TextView>(R.id.tvStartTime).text = DateUtil.date2yyyy_MM_dd(date)
            }
        }
        findViewById<RelativeLayout>(R.id.rlEndTime).setOnClickListener {
            DialogShowUtils.showTimePicker(this) { date, _ ->
                findViewById<TextView>(R.id.tvEndTime).text = DateUtil.date2yyyy_MM_dd(date)
            }
        }

        // A View holds one click listener, so this one replaces the listener set earlier on
        // rlProject; the presenter then reports back through showProjectList.
        findViewById<RelativeLayout>(R.id.rlProject).setOnClickListener {
            presenter.getProjectList(mAc)
        }

        findViewById<RelativeLayout>(R.id.rlCompany).setOnClickListener {
            presenter.getCompanyList(mAc)
        }

        findViewById<TextView>(R.id.submit).setOnClickListener {
            submitFilter()
        }

        initAdapter()

        //默认选中当前项目
        val projectName = SPUtil.getUserInfo()?.projectName ?: ""
        val projectId = SPUtil.getProjectId()
        // The current project is preselected only when both the stored name and id are non-empty;
        // otherwise project stays unset.
        if (projectName.isNotEmpty() && projectId.isNotEmpty()) {
            presenter.project = CommonFilterBean(projectId, projectName)
            projectAdapter.selected = projectId
        }


        // Passed params override the default only in part: a params bean whose projectId is null
        // or empty keeps the stored project chosen above, while a non-empty one replaces it. The
        // elvis branch runs only when the extra is absent or null, since let returns Unit
        // otherwise.
        if (intent.hasExtra("params")) {
            val params = intent.getSerializableExtra("params") as PricingFilterBean?

            params?.let {
                showFilterParams(it)
            } ?: selectProject()
        } else {
            selectProject()
        }

    }

    /**
     * Same default as in initView; it runs when no params were passed, so it sets the same values
     * a second time.
     */
    private fun selectProject() {
        val projectName = SPUtil.getUserInfo()?.projectName ?: ""
        val projectId = SPUtil.getProjectId()
        if (projectName.isNotEmpty() && projectId.isNotEmpty()) {
            presenter.project = CommonFilterBean(projectId, projectName)
            projectAdapter.selected = projectId
        }
    }

    /**
     * Project and company are taken only when their ids are non-empty, and a missing name becomes
     * an empty string. The four text fields are set even when their values are null.
     */
    private fun showFilterParams(params: PricingFilterBean) {
        params.projectId?.let {
            if (it.isNotEmpty()) {
                presenter.project = CommonFilterBean(it, params.projectName ?: "")
                projectAdapter.selected = it
            }
        }
        params.companyId?.let {
            if (it.isNotEmpty()) {
                presenter.company = CommonFilterBean(it, params.companyName ?: "")
                companyAdapter.selected = it
            }
        }
        findViewById<EditText>(R.id.etDeptValue).setText(params.deptName)
        findViewById<EditText>(R.id.etSubjectValue).setText(params.name)
        findViewById<TextView>(R.id.tvStartTime).text = params.startTime
        findViewById<TextView>(R.id.tvEndTime).text = params.endTime
    }

    private fun initAdapter() {
        // Selecting an item stores the whole CommonFilterBean on the presenter and closes the
        // dialog held by DialogUtil.
        projectAdapter.setOnItemClickListener { adapter, view, position ->
            presenter.project = projectAdapter.getItem(position)
            DialogUtil.dismissDialog()
        }
        companyAdapter.setOnItemClickListener { _, view, position ->
            presenter.company = companyAdapter.getItem(position)
            DialogUtil.dismissDialog()
        }
    }

    override fun onBackward(backwardView: View?) {
        super.onBackward(backwardView)
        finish()
    }

    override fun getContentViewId(): Int = R.layout.activity_pricing_filter

    override fun showProjectList(list: List<MyProjectBean.ListBeanX>) {
        // Project ids are turned into strings so they match the string ids used by
        // CommonFilterBean and the adapter's selected.
        projectAdapter.setList(list?.map {
            CommonFilterBean(it.id.toString(), it.projectName)
        })
        DialogShowUtils.showBottomListDialog(mAc, projectAdapter)
    }

    override fun showCompanyList(list: List<PersonManagerCompanyBean.CompanyVosBean>) {
        companyAdapter.setList(list?.map {
            // A missing company id or name becomes an empty string.
            CommonFilterBean(it.companyId ?: "", it.companyName ?: "")
        })
        DialogShowUtils.showBottomListDialog(mAc, companyAdapter)
    }

    /**
     * Names are read from the presenter, so a null project or company shows empty text.
     */
    override fun updateSelected() {
        findViewById<TextView>(R.id.tvProjectValue).text = presenter.project?.name
        findViewById<TextView>(R.id.tvCompanyValue).text = presenter.company?.name
    }

    override fun showStatus(list: List<PricingStatusBean>) {

    }

    /**
     * The result goes back under "data" with RESULT_OK. status is always null from this
     * screen. The times are the yyyy-MM-dd text shown, or the layout's default text if no date was
     * picked.
     */
    private fun submitFilter() {
        // Project and company are null here when none was preselected or picked.
        val filterBean = PricingFilterBean(
            projectId = presenter.project?.id,
            projectName = presenter.project?.name,
            companyId = presenter.company?.id,
            companyName = presenter.company?.name,
            deptName = findViewById<EditText>(R.id.etDeptValue).text?.toString(),
            name = findViewById<EditText>(R.id.etSubjectValue).text.toString(),
            status = null,
            startTime = findViewById<TextView>(R.id.tvStartTime).text?.toString(),
            endTime = findViewById<TextView>(R.id.tvEndTime).text?.toString()

        )
        val intent = Intent()
        intent.putExtra("data", filterBean)
        LogUtils.e("筛选参数：" + GsonUtils.toJson(filterBean))
        // The result is set before finish so a caller that used startActivityForResult receives it
        // in onActivityResult.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Single-choice adapter for statuses: changing selected redraws every row, and convert marks a
     * row selected when its id equals selected, so null marks none.
     */
    inner class StateAdapter : BaseQuickAdapter<PricingStatusBean, BaseViewHolder>(R.layout.item_pricing_filter_state) {
        var selected: Int? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun convert(holder: BaseViewHolder, item: PricingStatusBean) {
            holder.setText(android.R.id.text1, item.status)
            holder.itemView.isSelected = item.id == selected
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Started this way, no result reaches the caller.
            context.startActivity(Intent(context, PricingFilterActivity::class.java))
        }

        @JvmStatic
        fun start(context: Activity, params: PricingFilterBean?, requestCode: Int) {
            val intent = Intent(context, PricingFilterActivity::class.java)
            // With null params no extra is added, so initView falls back to the stored current
            // project.
            if (params != null) {
                intent.putExtra("params", params)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }
}
