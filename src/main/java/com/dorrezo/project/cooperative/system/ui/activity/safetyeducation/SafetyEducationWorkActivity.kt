/*
 * Shows a paged list of workers and whether each has had safety education, filtered by team, work
 * type and education state. Startup loads the team list first; showBzList fills the team picker
 * and triggers the first person request through initData, and the replies land in showList. The
 * filter fields teamType, typeOfWork and safetyEducationState, together with mPage, are shared
 * state: each entry point sets them and then calls initData, which turns them into the request
 * map. Picking a team, pull-to-refresh and the filter screen each reset some of the other fields,
 * and a return from the add screen reloads page 0 with the filters kept.
 */
package com.dorrezo.project.cooperative.system.ui.activity.safetyeducation

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ScreenTypeAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationPersonListBean
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationTeamBean
import com.dorrezo.project.cooperative.system.contract.safetyeducation.EducationPersonListContract
import com.dorrezo.project.cooperative.system.presenter.safetyeducation.EducationPersonListPresenter
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

/**
 * 描述:教育人员列表
 */
class SafetyEducationWorkActivity : BaseActivity<EducationPersonListContract.View, EducationPersonListPresenter>(),
    EducationPersonListContract.View {
    override fun initPresenter(): EducationPersonListPresenter {
        return EducationPersonListPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_safety_education_work
    }

    override fun initView() {
        title = "人员资料情况"
        showBackwardViewIco(R.drawable.back)
        // The forward view opens the saved-records screen; see onForward.
        showForwardView("暂存记录", resources.getColor(R.color.baseblue), true)
        initAdapter()
        // No person request is made here; it is issued from showBzList once the team list arrives.
        presenter.getBzList()
        initLisenter()
    }

    override fun onForward(forwardView: View?) {
        super.onForward(forwardView)
        // Started without a request code, so coming back from the saved-records screen does not
        // reload this list.
        startActivity(Intent(this,SafetyEducationSaveActivity::class.java))
    }

    /**
     * Page index sent as pageNum, where 0 is the first page; showList uses it to choose between
     * replacing and appending rows.
     */
    var mPage: Int = 0
    private var projectNameDefault: CharSequence = ""
    private fun initLisenter() {
        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Request code 51 is matched in onActivityResult, which reloads page 0 when the add
            // screen closes.
            startActivityForResult(Intent(this,SafetyEducationAddActivity::class.java),51)
        }
        findViewById<TextView>(R.id.filter).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val intent = Intent(this, SafetyEducationFilterActivity::class.java)
            // The current work type and education state go to the filter screen so it can show
            // what is already selected; its answer comes back under request code 33.
            intent.putExtra("getGzType", typeOfWork)
            intent.putExtra("getEduTypeId",safetyEducationState)
            startActivityForResult(intent, 33)
        }
        // Keeps the label's initial text so that pull-to-refresh can restore it after a team was
        // picked.
        projectNameDefault = findViewById<TextView>(R.id.projectName).text
        findViewById<RelativeLayout>(R.id.rlProject).setOnClickListener {
            if (MyUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // If the team list has not loaded yet, a tap asks for it again instead of opening an
            // empty dialog; that reply also calls initData with the current page and filters.
            if (screenProjectAdapter.getDataAll().size > 0) {
                DialogShowUtils.showProjectDialog(this,screenProjectAdapter)
            } else {
                presenter.getBzList()
            }
        }
        findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshLoadmoreListener(object :
            OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Load-more advances the page and keeps every filter, so the next reply is
                // appended.
                mPage += 1
                initData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Pull-to-refresh drops all filters, the team included, and reloads from page 0.
                mPage = 0
                typeOfWork = ""
                teamType = ""
                findViewById<TextView>(R.id.projectName).text = projectNameDefault
                safetyEducationState = -1
                initData()
            }
        })
    }

    private fun initData() {
        val maps = HashMap<String, Any>()
        maps["pageNum"] = mPage
        maps["pageSize"] = pageSize
        maps["projectId"] = projectId
        // Filters are sent only when set: an empty string or -1 leaves the key out of the map. For
        // example, with only a team picked, the map holds pageNum, pageSize, projectId and teamId.
        if (!TextUtils.isEmpty(teamType)) {
            maps["teamId"] = teamType
        }
        if (!TextUtils.isEmpty(typeOfWork)) {
            maps["typeOfWork"] = typeOfWork
        }
        if (safetyEducationState!=-1) {
            maps["safetyEducationState"] = safetyEducationState
        }
        presenter.getPersonInfo(maps)
    }

    var list: MutableList<EducationPersonListBean>? = ArrayList()
    /**
     * Read from SPUtil once, when the activity object is created.
     */
    var projectId: String = SPUtil.getProjectId()
    var teamType: String = ""
    var typeOfWork: String = ""
    /**
     * -1 means no education-state filter; any other value is sent as safetyEducationState.
     */
    var safetyEducationState: Int = -1
    private lateinit var listAdapter: BaseQuickAdapter<EducationPersonListBean.ListBean, BaseViewHolder>
    private lateinit var screenProjectAdapter: ScreenTypeAdapter
    private fun initAdapter() {
        //筛选班组适配器
        screenProjectAdapter = ScreenTypeAdapter(this, R.layout.list_item_deal_project) { bean ->
            bean.setIscheck(true)
            teamType = bean.type
            findViewById<TextView>(R.id.projectName)
                .text = "班组-" + bean.title
            DialogUtil.dismissDialog()
            mPage = 0
            typeOfWork = ""
            safetyEducationState = -1
            initData()
        }
        //列表适配器
        listAdapter = object : BaseQuickAdapter<EducationPersonListBean.ListBean, BaseViewHolder>(
            R.layout.item_education_person_list
        ){
            override fun convert(holder: BaseViewHolder, item: EducationPersonListBean.ListBean) {
                val firstName = holder.itemView.findViewById<TextView>(R.id.firstName)
                val name = holder.itemView.findViewById<TextView>(R.id.name)
                val check = holder.itemView.findViewById<TextView>(R.id.check)
                val isEducation = holder.itemView.findViewById<TextView>(R.id.isEducation)
                val homeAddress = holder.itemView.findViewById<TextView>(R.id.homeAddress)
                val phone = holder.itemView.findViewById<TextView>(R.id.phone)
                // Shows the first character of the name in the avatar badge, or nothing if the
                // name is null or empty.
                firstName.text = item.name?.firstOrNull()?.toString() ?: "" //获取首字
                name.text = item.name?:""
                check.text = "班组: " + (item.teamType ?: "")
                // Only state 0 counts as educated; any other value is shown as not educated, with
                // the red styling.
                when (item.safetyEducationState) {
                    0 -> {
                        isEducation.text = "已教育"
                        isEducation.setBackgroundResource(R.drawable.circular_4_blue)
                        firstName.setBackgroundResource(R.drawable.bg_item_firstname) //"已教育"
                        firstName.setTextColor(resources.getColor(R.color.color_3495FF))
                    }
                    else -> {
                        isEducation.text = "未教育"
                        isEducation.setBackgroundResource(R.drawable.circular_4_e2) //"未教育"
                        firstName.setTextColor(resources.getColor(R.color.color_E25170))
                        firstName.setBackgroundResource(R.drawable.bg_item_firstname_red)
                    }
                }
                homeAddress.text = "家庭住址: " + (item.homeAddress ?: "")
                phone.text = item.tel?:""
            }
        }
        val rv = findViewById<RecyclerView>(R.id.recyclerView)
        rv.layoutManager = LinearLayoutManager(mAc)
        rv.adapter = listAdapter
        // Rows open the detail screen with only the record id, passed as "beanId".
        listAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as EducationPersonListBean.ListBean
            startActivity(Intent(
                mAc,
                SafetyEducationInfoActivity::class.java
            ).putExtra("beanId", bean.id))
        }
        // Starts as Success so the content is visible before the first reply; showList switches it
        // to Empty when nothing comes back.
        findViewById<LoadingLayout>(R.id.loading).status = LoadingLayout.Success

    }

    override fun showList(data: EducationPersonListBean?) {
        val bean = data?.list
        // Both spinners are stopped on every reply, so whichever gesture started the request is
        // ended.
        findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smart).finishLoadmore()
        // A reply without a list leaves the current rows and the loading status as they are.
        if (bean == null) {
            return
        }
        // A short page marks the end. With a pageSize of 10 and 7 rows returned, load-more is
        // switched off; a full page of 10 keeps it on.
        findViewById<SmartRefreshLayout>(R.id.smart).setLoadmoreFinished(bean.size < pageSize)
        if (mPage == 0) { //第一页
            listAdapter.setList(bean)
        } else { //加载更多
            listAdapter.addData(bean)
        }
        // The status is judged on the adapter's total, so an empty later page after earlier rows
        // still shows Success.
        findViewById<LoadingLayout>(R.id.loading).status = if (listAdapter.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty
    }

    override fun showBzList(bean: List<EducationTeamBean>) {
        var list = mutableListOf<ScreenBean>()
        // The person request is made here after every team list reply, using whatever filters and
        // page are current at that moment.
        initData()
        for (i in bean.indices) {
            list.add(ScreenBean(bean[i].id, bean[i].name, i))
        }
        screenProjectAdapter.setData(list)
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The filter screen's work type and education state replace the current ones, the team
        // stays as it was, and the list restarts at page 0.
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) { //工种筛选信息返回
            typeOfWork = data?.getStringExtra("gzType").toString()
            safetyEducationState = data?.getIntExtra("eduType",-1)!!
            mPage = 0
            initData()
        }
        // Any return from the add screen reloads page 0 with the filters kept, whatever the result
        // code.
        if (requestCode==51){
            mPage = 0
            initData()
        }
    }
}
