/*
 * Renders a dashboard for one construction project and lets the user switch between projects. The
 * title shows the current project name and opens a searchable drop-down list of the user's
 * projects. The presenter fetches the data and calls back the show* methods of the contract view.
 * Each show* method fills one section (overview, progress, bidding, contract, quality, security,
 * hazards, builders, site banner), and a null or empty input blanks that section. clearData uses
 * this to wipe every section at once. Choosing a project in the drop-down stores it in the saved
 * user info, clears the screen, shows a loading dialog and asks the presenter for that project's
 * data.
 */
package com.dorrezo.project.cooperative.system.ui.activity.project

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hookedonplay.decoviewlib.DecoView
import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ImageTitleDateAdapter
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.BannerBean
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.UserInfo
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectBidRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectBuilderItem
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectContractRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectDangerDataBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectOverviewBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectProgressBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectQualityRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.ProjectSecurityRespBean
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.contract.project.ProjectIndexContract
import com.dorrezo.project.cooperative.system.presenter.project.ProjectIndexPresenter
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.ApprovalDynamicsActivity
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.SiteDynamicsListActivity
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.Spanny
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_project_index.*

import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor

/**
 * Acts as the view of ProjectIndexContract, so the presenter pushes results into the show*
 * overrides below instead of returning them.
 */
class ProjectIndexActivity : BaseActivity<ProjectIndexContract.View, ProjectIndexPresenter>(), ProjectIndexContract.View {
    /**
     * Supplies the presenter object for BaseActivity; the getProjectList, getTargetId and
     * operateProject calls in this class go through the base class's presenter property.
     */
    override fun initPresenter(): ProjectIndexPresenter {
        return ProjectIndexPresenter()
    }

    /**
     * Created in initAdapter and shared by every drop-down this screen opens. The title listener,
     * the popup and the search callbacks dereference it with !!, so initAdapter must run before
     * any of them.
     */
    private var indexMyProjectAdapter: IndexMyProjectAdapter? = null
    /**
     * Rows for hazards of type "1"; it starts with no data and is filled only by
     * showProjectDanger.
     */
    private lateinit var qualityAdapter: BaseQuickAdapter<ProjectDangerDataBean, BaseViewHolder>
    /**
     * Rows for hazards of type "2"; it starts with no data and is filled only by
     * showProjectDanger.
     */
    private lateinit var securityAdapter: BaseQuickAdapter<ProjectDangerDataBean, BaseViewHolder>
    /**
     * Holds plain strings; initAdapter seeds it with five fixed entries.
     */
    private lateinit var punishAdapter: BaseQuickAdapter<String, BaseViewHolder>
    /**
     * Its item count is the only thing togglePlanDesign changes: one entry when collapsed, five
     * when expanded.
     */
    private lateinit var planDesignAdapter: BaseQuickAdapter<String, BaseViewHolder>
    /**
     * showProjectBuilder fills it with at most five items while collapsed and with the whole list
     * while expanded.
     */
    private lateinit var builderAdapter: BaseQuickAdapter<ProjectBuilderItem, BaseViewHolder>
    /**
     * Cache of the projects from the last showProjectList call. The title click checks its size to
     * decide between opening the drop-down at once and fetching the list first. It is cleared and
     * refilled in place, never replaced.
     */
    var projectList: MutableList<MyProjectBean.ListBeanX> = mutableListOf()
    /**
     * The drop-down that is currently open, if any. showPopuwindow replaces it on every call after
     * dismissing the old one.
     */
    var projectPopup: PopupWindow? = null
    /**
     * The order here matters. The title and the two ring backgrounds come first, then the
     * adapters, then the listeners, then the data requests. Any show* callback may write into the
     * lateinit adapters, so they must exist before initData runs.
     */
    override fun initView() {
        // Reads the projectName field of the stored user info, which saveProject rewrites when the
        // user switches projects.
        setTitle(SPUtil.getUserInfo().projectName)
        // The four arguments are the left, top, right and bottom drawables, so the arrow icon
        // appears after the title text to mark it as tappable.
        getTextTitle().setCompoundDrawablesWithIntrinsicBounds(0, 0, com.dorrezo.project.cooperative.system.R.drawable.xialablue, 0)
        showBackwardViewIco(R.drawable.back)
        val decoView = findViewById<DecoView>(com.dorrezo.project.cooperative.system.R.id.pb_contract_deco1)
        // A grey series over the range 0 to 100 that starts at 100 draws a full ring, which acts
        // as the empty track. showProjectContract clears this ring, rebuilds it and lays a
        // coloured series on top.
        val seriesItem1 = SeriesItem.Builder(resources.getColor(com.dorrezo.project.cooperative.system.R.color.color_DDE0E3))
            .setCapRounded(false)
            .setLineWidth(dip(6))
            .setRange(0f, 100f, 100f)
            .build()
        decoView.addSeries(seriesItem1)

        // The second contract ring gets the same full grey track so it has a visible background
        // before any data arrives.
        val decoView2 = findViewById<DecoView>(com.dorrezo.project.cooperative.system.R.id.pb_contract_deco2)
        val seriesItem2 = SeriesItem.Builder(resources.getColor(com.dorrezo.project.cooperative.system.R.color.color_DDE0E3))
            .setCapRounded(false)
            .setLineWidth(dip(6))
            .setRange(0f, 100f, 100f)
            .build()
        decoView2.addSeries(seriesItem2)
        // Must stay before initData: initData starts the presenter requests whose callbacks call
        // setList on these adapters.
        initAdapter()

        initListener()

        initData()
    }

    /**
     * Wires the title drop-down, the two hazard expand buttons, the "more" link under the banner
     * and the back-to-projects button.
     */
    private fun initListener() {
        getTextTitle().setOnClickListener {
            // If a project list is cached, the adapter is reloaded with it and the drop-down opens
            // at once. Otherwise the list is requested with true, so showProjectList opens the
            // drop-down when the data arrives.
            if (projectList.size > 0) {
                indexMyProjectAdapter!!._setItemToUpdate(projectList)
                showPopuwindow()
            } else {
                presenter.getProjectList(true)
            }
        }

        // Each expand button shows or hides its hazard list; showProjectDanger hides a button
        // whose list is empty.
        tv_quality_expand.setOnClickListener {
            toggleQuality()
        }
        tv_security_expand.setOnClickListener {
            toggleSecurity()
        }


        moreSite.setOnClickListener {
            // getVerify falls back to -1 when nothing is stored, so only a stored value of 1 opens
            // the full site-dynamics list. Any other value, or no value, only shows the "real-name
            // verification not passed" toast.
            if (SPUtil.getVerify(this, -1) == 1) {
                startActivity(Intent(this, SiteDynamicsListActivity::class.java))
            } else {
                ToastUtil.toast(this, "实名认证暂未通过")
            }
        }

        // Opens ProjectMainActivity through its start helper. Unlike onBackward, this does not
        // finish the current screen.
        back_project.setOnClickListener {
            ProjectMainActivity.start(this)
        }
    }

    /**
     * Builds every adapter this screen uses. It also creates the project-list adapter, whose click
     * handler performs the project switch.
     */
    private fun initAdapter() {
        // The adapter starts with a null list, so the section is empty until
        // showProjectDanger("1", …) supplies rows.
        qualityAdapter = object : BaseQuickAdapter<ProjectDangerDataBean, BaseViewHolder>(R.layout.item_project_quality,
            null) {
            override fun convert(holder: BaseViewHolder, item: ProjectDangerDataBean) {
                // The text is built as "待" + the responsible user's name in a coloured span + "处理"
                // when dealType is "1". Any other dealType, including null, gets "验证" instead.
                val beReviewedName = Spanny()
                beReviewedName.append("待").append(
                    item.responsibleUserName,
                    ForegroundColorSpan(resources.getColor(R.color.color_3495FF))
                )
                    .append(if (item.dealType == "1") "处理" else "验证")
                val overTime = Spanny()
                // When isOvertime is "1", the row shows overdue days with the number coloured, and
                // a null day becomes "0". In every other case it shows elapsed days, e.g. day =
                // null gives "已开始：0天".
                if (item.isOvertime == "1") {
                    overTime.append("已超时：").append(item.day ?: "0", ForegroundColorSpan(resources.getColor(R.color.color_E25170)))
                        .append("天")
                } else {
                    overTime.append("已开始：${item.day ?: 0}天")
                }
                // Binds through the tv_security_* ids. securityAdapter uses the same ids, so
                // item_project_quality must declare them as well or setText will fail.
                holder
                    .setText(R.id.tv_security_name, item.dangerEntry)
                    .setText(R.id.tv_security_desc, item.dangerRecord)
                    .setText(R.id.tv_security_people, beReviewedName)
                    .setText(R.id.tv_security_date, overTime)
            }
        }
        // Builds its rows exactly like qualityAdapter; only the row layout differs.
        securityAdapter = object : BaseQuickAdapter<ProjectDangerDataBean, BaseViewHolder>(R.layout.item_project_security,
            null) {
            override fun convert(holder: BaseViewHolder, item: ProjectDangerDataBean) {
                val beReviewedName = Spanny()
                beReviewedName.append("待").append(
                    item.responsibleUserName,
                    ForegroundColorSpan(resources.getColor(R.color.color_3495FF))
                )
                    .append(if (item.dealType == "1") "处理" else "验证")
                val overTime = Spanny()
                if (item.isOvertime == "1") {
                    overTime.append("已超时：").append(item.day ?: "0", ForegroundColorSpan(resources.getColor(R.color.color_E25170)))
                        .append("天")
                } else {
                    overTime.append("已开始：${item.day ?: 0}天")
                }
                holder
                    .setText(R.id.tv_security_name, item.dangerEntry)
                    .setText(R.id.tv_security_desc, item.dangerRecord)
                    .setText(R.id.tv_security_people, beReviewedName)
                    .setText(R.id.tv_security_date, overTime)
            }
        }
        punishAdapter = PunishAdapter()
        builderAdapter = BuilderAdapter()
        planDesignAdapter = PlanDesignAdapter()

        // Only the quality, security and builder adapters are attached to RecyclerViews here; the
        // builder one is attached a few lines below.
        findViewById<RecyclerView>(R.id.recycler_quality).adapter = qualityAdapter
        findViewById<RecyclerView>(R.id.recycler_security).adapter = securityAdapter

        // Gives this adapter five fixed string entries; the values are only placeholders for row
        // count.
        punishAdapter.setList(listOf("1", "2", "3", "4", "5"))

        // The plan-design list starts in its collapsed size of one entry, which togglePlanDesign
        // grows to five.
        planDesignAdapter.setList(listOf("1"))

        findViewById<RecyclerView>(R.id.recycler_builder).adapter = builderAdapter

        // The callback receives the clicked project row. It only runs from rows inside the
        // drop-down, which has been assigned to projectPopup by then.
        indexMyProjectAdapter = IndexMyProjectAdapter(R.layout.list_item_index_project) {
            // This is the same verification gate as the "more" link: without a stored value of 1,
            // the project is not switched and only the toast is shown.
            if (SPUtil.getVerify(this, -1) == 1) {
                // The presenter is told about the chosen project before saveProject clears the
                // screen, rewrites the stored project and requests data for the new id.
                presenter.operateProject(it.id.toString())
                saveProject(it.id, it.projectName)
                // 设置当前项目名称
                setTitle(it.projectName)
                // Closes the drop-down once the new project has been stored and titled.
                projectPopup!!.dismiss()
            } else {
                ToastUtil.toast(this, "实名认证暂未通过")
            }
        }
    }

    /**
     * A non-empty list shows the banner, its "more" link and its container. An empty list hides
     * all three, so a project without site dynamics collapses the whole block.
     */
    private fun initBanner(images: List<BannerBean>) {
        if (images.isNotEmpty()) {
            findViewById<View>(R.id.banner).visibility = View.VISIBLE
            findViewById<TextView>(R.id.moreSite).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.banner_container).visibility = View.VISIBLE
            // Each call installs a new ImageTitleDateAdapter built from the given list, replacing
            // the slides of the previous project.
            val viewPager = findViewById<Banner<BannerBean, ImageTitleDateAdapter>>(R.id.banner)
            viewPager.setAdapter(ImageTitleDateAdapter(images))
            viewPager.setIndicator(RectangleIndicator(this))
            // The chained setters configure the indicator and tie the banner to this activity's
            // lifecycle. Tapping a slide opens ApprovalDynamicsActivity with that slide's id as
            // "beanId", intoType 3 and request code 1009.
            viewPager.setIndicatorSelectedColorRes(R.color.white)// 小圆点选中颜色
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)// 小圆点对齐方向
                .setIndicatorNormalColorRes(R.color.color_DDE0E3)// 小圆点正常颜色
                .setIndicatorSelectedWidth(BannerUtils.dp2px(15f))// 小圆点选中宽度
                .setIndicatorNormalWidth(BannerUtils.dp2px(5f))// 小圆点正常宽度
                .setIndicatorHeight(BannerUtils.dp2px(5f))// 小圆点高度
                .setIndicatorMargins(IndicatorConfig.Margins(0, 0, BannerUtils.dp2px(15f), BannerUtils.dp2px(10f)))// 小圆点外间距
                .addBannerLifecycleObserver(this)// 生命周期监听
                .setOnBannerListener(OnBannerListener<BannerBean> { data, position ->
                    startActivityForResult(Intent(this, ApprovalDynamicsActivity::class.java).putExtra("beanId", data.id)
                        .putExtra("intoType", 3), 1009)
                })
        } else {
            // The empty case hides the same three views that the non-empty branch shows.
            findViewById<View>(R.id.banner).visibility = View.GONE
            findViewById<TextView>(R.id.moreSite).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.banner_container).visibility = View.GONE
        }
    }

    /**
     * Requests the project list first, then the data for the project id stored in preferences, so
     * the dashboard opens on the last chosen project.
     */
    private fun initData() {
        presenter.getProjectList()

        presenter.getTargetId(SPUtil.getProjectId())
    }

    /**
     * Flips the checked state first, then derives everything from it. Checked means the list is
     * open and the label reads "收起"; unchecked hides the list and the label reads "展开".
     */
    private fun toggleQuality() {
        tv_quality_expand.toggle()
        tv_quality_expand.text = if (tv_quality_expand.isChecked) {
            "收起"
        } else {
            "展开"
        }
        findViewById<RecyclerView>(R.id.recycler_quality).visibility =
            if (tv_quality_expand.isChecked) View.VISIBLE else View.GONE
    }

    /**
     * Uses the same checked-state scheme as toggleQuality, applied to the security hazard list.
     */
    private fun toggleSecurity() {
        tv_security_expand.toggle()
        tv_security_expand.text = if (tv_security_expand.isChecked) {
            "收起"
        } else {
            "展开"
        }
        findViewById<RecyclerView>(R.id.recycler_security).visibility =
            if (tv_security_expand.isChecked) View.VISIBLE else View.GONE
    }

    /**
     * Unlike the hazard toggles, this one changes how many items the list holds, one or five,
     * rather than the list's visibility.
     */
    private fun togglePlanDesign() {
        tv_plan_design_expand.toggle()
        tv_plan_design_expand.text = if (tv_plan_design_expand.isChecked) {
            "收起"
        } else {
            "展开"
        }
        if (tv_plan_design_expand.isChecked) {
            planDesignAdapter.setList(listOf("1", "2", "3", "4", "5"))
        } else {
            planDesignAdapter.setList(listOf("1"))
        }

    }

    /**
     * Shows or hides the member block using the same checked-state scheme as the other toggles.
     */
    private fun toggleMember() {
        tv_member_expand.toggle()
        tv_member_expand.text = if (tv_member_expand.isChecked) {
            "收起"
        } else {
            "展开"
        }
        ll_member_expand.visibility = if (tv_member_expand.isChecked) View.VISIBLE else View.GONE
    }

    /**
     * Closes this screen after the base class handles the back icon.
     */
    override fun onBackward(backwardView: View) {
        super.onBackward(backwardView)
        finish()
    }


    /**
     * Each call inflates a fresh layout and a new PopupWindow, after dismissing the previous one
     * so two drop-downs never stack.
     */
    private fun showPopuwindow() {
        projectPopup?.dismiss()
        val view = layoutInflater.inflate(R.layout.dialog_project, null)
        // Full width and content height. Focusable is needed so the search EditText can receive
        // keyboard input.
        projectPopup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val colorDrawable = ColorDrawable(resources.getColor(R.color.transparent5))
        //在这里设置透明度
        projectPopup?.setBackgroundDrawable(colorDrawable)
        projectPopup?.isFocusable = true
        projectPopup?.animationStyle = R.style.AnimationPreview
        // Anchored directly below the title that opened it.
        projectPopup?.showAsDropDown(getTextTitle())

        val recyclerView = view.findViewById<RecyclerView>(R.id.projectRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The RecyclerView of every new drop-down gets the same adapter instance, created once in
        // initAdapter.
        recyclerView.adapter = indexMyProjectAdapter
        val layoutSearch = view.findViewById<ViewGroup>(R.id.layout_search)
        val editSearch = view.findViewById<EditText>(R.id.edit_search)
        // The border of the search box switches between the focused and unfocused backgrounds.
        editSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                layoutSearch.setBackgroundResource(R.drawable.circular_4_blue_border)
            } else {
                layoutSearch.setBackgroundResource(R.drawable.circular_4_gray_1)
            }
        }

        // Filtering runs on every keystroke, so the search button below only repeats the same
        // filter on demand.
        editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            /**
             * 输入框中的内容发生变化时会调用该方法
             * onTextChanged  里做搜索操作
             */
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Hands the current text to the adapter's filter, which narrows the project rows.
                indexMyProjectAdapter!!.getFilter().filter(s)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // Re-applies the text currently in the box, giving the same result as the last keystroke.
        view.findViewById<View>(com.dorrezo.project.cooperative.system.R.id.tv_search)
            .setOnClickListener {
                val s = editSearch.text.toString()
                indexMyProjectAdapter!!.getFilter().filter(s)
            }
    }

    /**
     * Each list item becomes a BannerBean of cover path, title, node time and id; the id is what a
     * slide tap passes on. A null bean or an empty list goes to initBanner with no items, which
     * hides the block.
     */
    override fun showProjectSite(data: SiteDynamicsListBean?) {
        if (data != null && !data.list.isNullOrEmpty()) {
            initBanner(data.list.map {
                BannerBean(it.myCover.path, it.title, it.nodeTime, it.id)
            })
        } else {
            initBanner(listOf())
        }
    }

    /**
     * With more than five builders, the expand button appears and only the first five are shown,
     * labelled "展开". For example, with 8 builders a tap shows all 8 and reads "收起", and another
     * tap returns to 5. With five or fewer, the button is hidden and all items are shown.
     */
    override fun showProjectBuilder(list: List<ProjectBuilderItem>) {
        tv_project_builder_expand.visibility = if (list.size > 5) View.VISIBLE else View.GONE
        if (list.size > 5) {
            builderAdapter.setList(list.subList(0, 5))
            tv_project_builder_expand.isChecked = false
            tv_project_builder_expand.text = "展开"
        } else {
            builderAdapter.setList(list)
        }
        // 展开时显示全部，收起时只显示前5条
        tv_project_builder_expand.setOnClickListener {
            // The checked state is flipped by hand here. The listener is set again on every call,
            // so it always works on the latest list.
            tv_project_builder_expand.isChecked = !tv_project_builder_expand.isChecked
            val isChecked = tv_project_builder_expand.isChecked
            if (isChecked) {
                builderAdapter.setList(list)
                tv_project_builder_expand.text = "收起"
            } else {
                builderAdapter.setList(list.subList(0, 5))
                tv_project_builder_expand.text = "展开"
            }
        }
    }

    /**
     * Fills the overview fields as received. Null blanks every field and resets the bar to 0.
     */
    override fun showProjectOverview(data: ProjectOverviewBean?) {
        if (data != null) {
            tv_project_overview_dept.text = data.departmentName
            tv_project_overview_dept_manager.text = data.leaderName
            tv_project_overview_site.text = data.representUserName
            tv_project_overview_opentime.text = data.startTime
            tv_project_overview_closetime.text = data.endTime
            tv_project_overview_progress.text = data.projectNature
            tv_invest_current_amount.text = data.completedInvestmentAmount
            tv_invest_all_amount.text = data.investmentAmount
            // The label shows the raw percent string, while the bar below needs a whole number.
            tv_project_overview_progress2.text = "${data.completedInvestmentAmountPercent}%"
            tv_project_overview_build_content.text = data.constructionScale
            // The percent string is parsed as a float and truncated, e.g. "37.8" becomes 37. A
            // non-numeric string yields null and therefore 0.
            pb_project_overview_progress.progress = data.completedInvestmentAmountPercent.toFloatOrNull()?.toInt() ?: 0
        } else {
            tv_project_overview_dept.text = ""
            tv_project_overview_dept_manager.text = ""
            tv_project_overview_site.text = ""
            tv_project_overview_opentime.text = ""
            tv_project_overview_closetime.text = ""
            tv_project_overview_progress.text = ""
            tv_invest_current_amount.text = ""
            tv_invest_all_amount.text = ""
            tv_project_overview_progress2.text = ""
            tv_project_overview_build_content.text = ""
            pb_project_overview_progress.progress = 0
        }
    }

    /**
     * Fills the current-progress section and styles it by state. Null blanks the texts and zeroes
     * the bar.
     */
    override fun showProjectProgress(data: ProjectProgressBean?) {
        if (data != null) {
            tv_project_pro_now.text = data.progressNow
            tv_project_pro_state.text = data.progressNowState
            tv_project_pro_desc.text = data.practicalProgress
            tv_project_pro_rate.text = "${data.progressNowCompletedRate}%"
            // The rate is parsed and truncated, e.g. "62.5" becomes 62. A null or unparsable rate
            // gives 0.
            pb_project_progress.progress = data.progressNowCompletedRate?.toFloatOrNull()?.toInt() ?: 0
            // Each known state string selects its own text colour, bar drawable and label
            // background. A state not listed here keeps whatever styling the section already had.
            when (data.progressNowState) {
                "正常" -> {
                    tv_project_pro_state.textColor = resources.getColor(R.color.color_24C68E)
                    tv_project_pro_rate.textColor = resources.getColor(R.color.color_24C68E)
                    pb_project_progress.progressDrawable = resources.getDrawable(R.drawable.project_progress_1)
                    tv_project_progress_label.setBackgroundResource(R.drawable.bg_project_progress_label1)
                }

                "正常(略带问题)" -> {
                    tv_project_pro_state.textColor = resources.getColor(R.color.color_3495FF)
                    tv_project_pro_rate.textColor = resources.getColor(R.color.color_3495FF)
                    pb_project_progress.progressDrawable = resources.getDrawable(R.drawable.project_progress_2)
                    tv_project_progress_label.setBackgroundResource(R.drawable.bg_project_progress_label2)
                }

                "滞后(外部制约)", "滞后" -> {
                    tv_project_pro_state.textColor = resources.getColor(R.color.color_E25170)
                    tv_project_pro_rate.textColor = resources.getColor(R.color.color_E25170)
                    pb_project_progress.progressDrawable = resources.getDrawable(R.drawable.project_progress_3)
                    tv_project_progress_label.setBackgroundResource(R.drawable.bg_project_progress_label3)
                }

                "暂停" -> {
                    tv_project_pro_state.textColor = resources.getColor(R.color.color_FFB000)
                    tv_project_pro_rate.textColor = resources.getColor(R.color.color_FFB000)
                    pb_project_progress.progressDrawable = resources.getDrawable(R.drawable.project_progress_4)
                    tv_project_progress_label.setBackgroundResource(R.drawable.bg_project_progress_label4)
                }

                "暂缓" -> {
                    tv_project_pro_state.textColor = resources.getColor(R.color.color_717B81)
                    tv_project_pro_rate.textColor = resources.getColor(R.color.color_717B81)
                    pb_project_progress.progressDrawable = resources.getDrawable(R.drawable.project_progress_5)
                    tv_project_progress_label.setBackgroundResource(R.drawable.bg_project_progress_label5)
                }

                "其他" -> {
                    tv_project_pro_state.textColor = resources.getColor(R.color.color_9B6EC7)
                    tv_project_pro_rate.textColor = resources.getColor(R.color.color_9B6EC7)
                    pb_project_progress.progressDrawable = resources.getDrawable(R.drawable.project_progress_7)
                    tv_project_progress_label.setBackgroundResource(R.drawable.bg_project_progress_label7)
                }

                "重启" -> {
                    tv_project_pro_state.textColor = resources.getColor(R.color.color_2D9CDB)
                    tv_project_pro_rate.textColor = resources.getColor(R.color.color_2D9CDB)
                    pb_project_progress.progressDrawable = resources.getDrawable(R.drawable.project_progress_6)
                    tv_project_progress_label.setBackgroundResource(R.drawable.bg_project_progress_label6)
                }
            }
        } else {
            // Only the texts and the bar value are cleared; the colours and drawables from the
            // last state stay in place.
            tv_project_pro_now.text = ""
            tv_project_pro_state.text = ""
            tv_project_pro_desc.text = ""
            tv_project_pro_rate.text = ""
            pb_project_progress.progress = 0
        }
    }

    /**
     * Each figure is an optional indicator whose indexValue is shown. A missing indicator sets the
     * text to null, which a TextView shows as empty.
     */
    override fun showProjectBid(data: ProjectBidRespBean?) {
        if (data != null) {
            tv_project_bid_amount_value.text = data.eachProjectBiddingAuditAmount?.indexValue
            tv_project_bid_text1.text = data.eachProjectBiddingNumber?.indexValue
            tv_project_bid_text2.text = data.eachProjectBiddingAmount?.indexValue
            tv_project_bid_text3.text = data.eachProjectOpenBiddingNumber?.indexValue
            tv_project_bid_text4.text = "${data.eachProjectAvgProportion?.indexValue}%"
        } else {
            tv_project_bid_amount_value.text = ""
            tv_project_bid_text1.text = ""
            tv_project_bid_text2.text = ""
            tv_project_bid_text3.text = ""
            tv_project_bid_text4.text = ""
        }
    }

    /**
     * Both rings are emptied with deleteAll and given a new grey track before any data is applied.
     * Without this, series from earlier projects would pile up on every switch. The null case
     * therefore leaves just the empty tracks.
     */
    override fun showProjectContract(data: ProjectContractRespBean?) {
        findViewById<DecoView>(com.dorrezo.project.cooperative.system.R.id.pb_contract_deco1).deleteAll()
        val decoView = findViewById<DecoView>(com.dorrezo.project.cooperative.system.R.id.pb_contract_deco1)
        val seriesItem1 = SeriesItem.Builder(resources.getColor(com.dorrezo.project.cooperative.system.R.color.color_DDE0E3))
            .setCapRounded(false)
            .setLineWidth(dip(6))
            .setRange(0f, 100f, 100f)
            .build()
        decoView.addSeries(seriesItem1)

        findViewById<DecoView>(com.dorrezo.project.cooperative.system.R.id.pb_contract_deco2).deleteAll()
        val decoView2 = findViewById<DecoView>(com.dorrezo.project.cooperative.system.R.id.pb_contract_deco2)
        val seriesItem2 = SeriesItem.Builder(resources.getColor(com.dorrezo.project.cooperative.system.R.color.color_DDE0E3))
            .setCapRounded(false)
            .setLineWidth(dip(6))
            .setRange(0f, 100f, 100f)
            .build()
        decoView2.addSeries(seriesItem2)

        if (data != null) {
            tv_project_contract_text1.text = data.eachProjectProtocolTotalNumber.indexValue
            tv_project_contract_text2.text = data.countEachProjectContractAmount.indexValue
            tv_project_contract_text3.text = data.countEachProjectChangeContractAmount.indexValue
            tv_project_contract_text4.text = data.eachProjectChangeContractAmountPercent.indexValue.toString()
            // p1 and p2 come from the bean. They are shown as percentages and used as the end
            // values of the coloured series over the range 0 to 100, so p1 = 40 fills 40% of the
            // first ring.
            val p1 = data.getP1()
            val p2 = data.getP2()
            tv_project_contract_text5.text = "${p1}%"
            tv_project_contract_text6.text = "${p2}%"
            // The two counts get the "个" unit suffix.
            tv_project_contract_text7.text = "${data.eachProjectOpenBiddingProtocolTotalNumber?.indexValue}个"
            tv_project_contract_text8.text = "${data.eachProjectNotOpenBiddingProtocolTotalNumber?.indexValue}个"
            decoView.addSeries(
                SeriesItem.Builder(resources.getColor(com.dorrezo.project.cooperative.system.R.color.color_3495FF))
                    .setCapRounded(false)
                    .setLineWidth(dip(6))
                    .setRange(0f, 100f, p1.toFloat())
                    .build()
            );
            decoView2.addSeries(
                SeriesItem.Builder(resources.getColor(com.dorrezo.project.cooperative.system.R.color.color_24C68E))
                    .setCapRounded(false)
                    .setLineWidth(dip(6))
                    .setRange(0f, 100f, p2.toFloat())
                    .build()
            )
        } else {
            tv_project_contract_text1.text = ""
            tv_project_contract_text2.text = ""
            tv_project_contract_text3.text = ""
            tv_project_contract_text4.text = ""
            tv_project_contract_text5.text = ""
            tv_project_contract_text6.text = ""
            tv_project_contract_text7.text = ""
            tv_project_contract_text8.text = ""
        }
    }

    /**
     * Fills the eight security figures from optional indicators; null blanks all eight.
     */
    override fun showProjectSecurity(data: ProjectSecurityRespBean?) {
        if (data != null) {
            tv_project_security_text1.text = data.eachProjectQualityAndSafetyInspectionTotalNumber?.indexValue
            tv_project_security_text2.text = data.eachProjectSafetyInspectionFailedNotDealNumber?.indexValue
            tv_project_security_text3.text = data.eachProjectSafetyInspectionFailedNumber?.indexValue
            tv_project_security_text4.text = data.eachProjectRemovedSafetyInspectionFailedNumber?.indexValue
            tv_project_security_text5.text = data.eachProjectPreJobEducationNumber?.indexValue
            tv_project_security_text6.text = data.eachProjectTechnicalClarificationNumber?.indexValue
            tv_project_security_text7.text = data.eachProjectBigDangerousNumber?.indexValue
            tv_project_security_text8.text = data.eachProjectInProgressBigDangerousNumber?.indexValue
        } else {
            tv_project_security_text1.text = ""
            tv_project_security_text2.text = ""
            tv_project_security_text3.text = ""
            tv_project_security_text4.text = ""
            tv_project_security_text5.text = ""
            tv_project_security_text6.text = ""
            tv_project_security_text7.text = ""
            tv_project_security_text8.text = ""
        }
    }

    /**
     * Fills the seven quality figures from optional indicators. Only the sixth figure gets a "%"
     * suffix. Null blanks all seven.
     */
    override fun showProjectQuality(data: ProjectQualityRespBean?) {
        if (data != null) {
            tv_project_quality_text1.text = data.eachProjectQualityAndSafetyInspectionTotalNumber?.indexValue
            tv_project_quality_text2.text = data.eachProjectQualityInspectionFailedNotDealNumber?.indexValue
            tv_project_quality_text3.text = data.eachProjectQualityInspectionFailedNumber?.indexValue
            tv_project_quality_text4.text = data.eachProjectRemovedQualityInspectionFailedNumber?.indexValue
            tv_project_quality_text5.text = data.eachProjectMaterialSubmissionNumber?.indexValue
            tv_project_quality_text6.text = "${data.eachProjectMaterialSubmissionPassedRate?.indexValue}%"
            tv_project_quality_text7.text = data.eachProjectTechnicalClarificationNumber?.indexValue
        } else {
            tv_project_quality_text1.text = ""
            tv_project_quality_text2.text = ""
            tv_project_quality_text3.text = ""
            tv_project_quality_text4.text = ""
            tv_project_quality_text5.text = ""
            tv_project_quality_text6.text = ""
            tv_project_quality_text7.text = ""
        }
    }

    /**
     * Type "1" goes to the quality list and type "2" to the security list; any other type is
     * ignored. The count label shows the list size, with null counted as 0. The expand button is
     * hidden for an empty list, and its checked state is reset to false, so the next tap opens the
     * list.
     */
    override fun showProjectDanger(type: String, list: List<ProjectDangerDataBean>?) {
        if (type == "1") {
            tv_quality_expand.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            tv_quality_expand.isChecked = false
            findViewById<TextView>(com.dorrezo.project.cooperative.system.R.id.tv_project_quality_danger_count).text =
                (list?.size ?: 0).toString()
            qualityAdapter.setList(list)
        } else if (type == "2") {
            tv_security_expand.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            tv_security_expand.isChecked = false
            findViewById<TextView>(com.dorrezo.project.cooperative.system.R.id.tv_project_security_danger_count).text =
                (list?.size ?: 0).toString()
            securityAdapter.setList(list)
        }
    }

    /**
     * Clears every section first, so the previous project's figures do not stay visible while the
     * new ones load. It then rewrites the project id and name in the stored user info under
     * "userinfo", shows the loading dialog and requests data for the new id.
     */
    private fun saveProject(id: Int, name: String) {
        //先清理数据

        clearData()
        val userInfo: UserInfo = SPUtil.getUserInfo()
        userInfo.projectId = id
        userInfo.projectName = name
        SPUtil.putObject("userinfo", userInfo)
        LoadingDialogUtil.showLoadingProgressDialog(this)
        presenter.getTargetId(id.toString())
    }

    /**
     * Hands the exit prompt to ToastUtil's exit dialog with this activity as the context.
     */
    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

    /**
     * A null list is ignored, and the cache keeps its old contents. Otherwise projectList is
     * refilled in place and handed to the adapter. showPopup is true when the title was tapped
     * before any list was cached, so the drop-down opens once the data arrives.
     */
    override fun showProjectList(myProjectBean: MyProjectBean, showPopup: Boolean) {
        if (myProjectBean.list != null) {
            projectList.clear()
            projectList.addAll(myProjectBean.list)
            indexMyProjectAdapter?._setItemToUpdate(projectList)
            if (showPopup) {
                showPopuwindow()
            }
        }
    }

    /**
     * Calls every show* method with an empty or null input, so each section takes its blank state.
     * The contract rings are left showing only their grey tracks.
     */
    override fun clearData() {
        showProjectBuilder(listOf())
        showProjectSite(null)
        showProjectProgress(null)
        showProjectOverview(null)
        showProjectBid(null)
        showProjectContract(null)
        showProjectSecurity(null)
        showProjectQuality(null)
        showProjectDanger("1", listOf())
        showProjectDanger("2", listOf())
    }

    /**
     * Gives BaseActivity the layout whose views the synthetic properties in this class refer to.
     */
    override fun getContentViewId(): Int {
        return com.dorrezo.project.cooperative.system.R.layout.activity_project_index
    }
}
