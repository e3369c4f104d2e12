/*
 * Shows a paged, searchable list of people on a project for one of three participant types, which
 * the user picks with radio buttons. The filter state is held in fields: project, type, company,
 * post, qualification flag and the search text. Every change to that state goes through
 * getInitData, which resets to the first page and calls initData to build the request for the
 * presenter. The presenter answers through showPersonList, showListCompany and showListCheck, and
 * the filter screen's result comes back in onActivityResult. The project and company pickers share
 * one dialog helper, and each picker's adapter callback updates the state and reloads.
 */
package com.dorrezo.project.cooperative.system.ui.activity.personmanager

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.PersonCompanyAdapter
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCheckBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerCompanyBean
import com.dorrezo.project.cooperative.system.bean.personmanager.PersonManagerListBean
import com.dorrezo.project.cooperative.system.contract.personmanager.PersonManagerListContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.presenter.personmanager.PersonManagerListPresenter
import com.dorrezo.project.cooperative.system.utils.DialogShowUtils
import com.dorrezo.project.cooperative.system.utils.DialogUtil
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_person_manager_list.*

import java.io.Serializable

/**
 * 人员管理列表
 */
class PersonManagerListActivity : BaseActivity<PersonManagerListContract.View, PersonManagerListPresenter>(), PersonManagerListContract.View {

    /**
     * Empty means no company filter, because initData leaves out empty ids. The same holds for
     * postId.
     */
    private var companyId = ""
    private var postId = ""
    /**
     * Starts from the stored project and is replaced when the user picks a project in the project
     * dialog.
     */
    private var projectId: String = SPUtil.getProjectId()
    /**
     * Must match the radio button checked in initView (jlrb), because it is sent as the "type"
     * parameter before the user changes anything.
     */
    private var type = "监理"
    /**
     * Zero-based page index. Page 0 replaces the list in showPersonList, and any higher page
     * appends to it.
     */
    private var mPage = 0
    /**
     * Null means no qualification filter. It is set only from the filter screen's result and
     * cleared on pull-to-refresh.
     */
    private var hasClaim: Boolean? = null


    override fun initPresenter(): PersonManagerListPresenter {
        return PersonManagerListPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_person_manager_list
    }

    /**
     * Adapters are created before initData runs and before the listeners are set, because the
     * listeners and showPersonList dereference them with !!.
     */
    override fun initView() {
        setTitle("人员管理")
        showBackwardViewIco(R.drawable.back)
        activity_main_btn.check(R.id.jlrb)
        project.text = SPUtil.getUserInfo().getProjectName()
        initAdapter()
        initData()
        initListener()
    }

    private fun initListener() {
        // 关闭备注
        showRemark.setOnClickListener {
            remarkRl.visibility= View.GONE
        }

        // 选择参建方
        activity_main_btn.setOnCheckedChangeListener { _, checkedId ->
            companyId = ""
            postId = ""
            dynamicsType.text = ""
            when (checkedId) {
                R.id.jlrb ->{
                    type = "监理"
                    getInitData()
                }
                R.id.jsdw ->{
                    type = "建设"
                    getInitData()
                }

                R.id.sgrb ->{
                    type = "施工"
                    getInitData()
                }
            }
        }

        // 搜索
        textScreen.setOnClickListener {
            // INVISIBLE keeps the button's space in the layout while the search bar is shown.
            rlSearch.visibility = View.VISIBLE
            textScreen.visibility = View.INVISIBLE
        }

        // 取消搜索
        cancel.setOnClickListener {
            // The text is cleared before reloading, so initData leaves the userName parameter out.
            search.setText("")
            rlSearch.visibility = View.INVISIBLE
            textScreen.visibility = View.VISIBLE
            getInitData()
        }

        // 软键盘搜索
        search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                MyUtils.hideKeyboard(search)
                getInitData()
                true
            } else {
                false
            }
        }

        // 点击筛选
        filter.setOnClickListener {
            // Uses the current projectId, which the project picker may have changed.
            val projectId = this.projectId
            presenter.getListCheck(projectId,type)
        }

        smart.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            // Calls initData directly rather than getInitData, so the rows already shown stay and
            // the next page is appended.
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mPage += 1
                initData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Pull-to-refresh clears the search, post and qualification filters but keeps the
                // chosen project and company.
                search.setText("")
                postId = ""
                hasClaim = null
                getInitData()
            }
        })

        // 项目选择
        rlProject.setOnClickListener {
            // The project list is fetched only while the adapter is empty. Later taps reuse the
            // rows the adapter already holds.
            if (screenProjectAdapter!!.dataAll.size > 0) {
                DialogShowUtils.showProjectDialog(this, screenProjectAdapter as BaseRecyclerAdapter<*>?)
            } else {
                requestProjectData()
            }
        }

        // 单位选择
        rlDynamicsType.setOnClickListener {
            // Company list for the current project and type. The result arrives in
            // showListCompany.
            presenter.getListCompany(projectId,type)
        }
    }

    /**
     * Example: on page 2 with search text " Li " and no other filters, the map holds projectId,
     * type, pageNum=2, pageSize and userName="Li". Optional keys are added only when they have a
     * value, so the server never receives empty strings.
     */
    private fun initData() {
        val map: MutableMap<String, Any> = HashMap()
        map["projectId"] = projectId
        map["type"] = type
        map["pageNum"] = mPage
        map["pageSize"] = pageSize
        if (!TextUtils.isEmpty(postId)) {
            map["postId"] = postId
        }
        if (!TextUtils.isEmpty(companyId)) {
            map["companyId"] = companyId
        }
        if (!TextUtils.isEmpty(search.text.toString().trim())) {
            map["userName"] = search.text.toString().trim()
        }
        // A false value is still sent. Only null leaves the key out.
        hasClaim?.let { map["hasClaim"] = hasClaim as Boolean  }


        presenter.getPersonList(map)
    }
    private var personCompanyAdapter: PersonCompanyAdapter? = null
    private var screenProjectAdapter: ScreenProjectAdapter? = null
    private var adapter : BaseQuickAdapter<PersonManagerListBean.DatasBean,BaseViewHolder>? =null

    private fun initAdapter(){
        // Picking a company sets the filter, shows its name, closes the dialog and reloads from
        // page 0.
        personCompanyAdapter = PersonCompanyAdapter(this, R.layout.list_item_deal_project
        ) { bean: PersonManagerCompanyBean.CompanyVosBean ->
            companyId = bean.companyId!!
            dynamicsType.text = bean.companyName
            DialogUtil.dismissDialog()
            getInitData()
        }

        screenProjectAdapter = ScreenProjectAdapter(this, R.layout.list_item_deal_project) { x ->
            projectId = "" + x.id
            project.text = x.projectName
            DialogUtil.dismissDialog()
            getInitData()
        }

        // Binds one person row. The first character of userName is the avatar text, and it is
        // empty when the name is null or empty.
        adapter=object : BaseQuickAdapter<PersonManagerListBean.DatasBean,BaseViewHolder>(R.layout.item_person_manager_list){
            override fun convert(holder: BaseViewHolder, item: PersonManagerListBean.DatasBean) {
                val title=holder.itemView.findViewById<TextView>(R.id.postName)
                val firstName=holder.itemView.findViewById<TextView>(R.id.firstName)
                val pass=holder.itemView.findViewById<TextView>(R.id.pass)
                val operatingTime=holder.itemView.findViewById<TextView>(R.id.operatingTime)
                val personPosition=holder.itemView.findViewById<TextView>(R.id.personPosition)
                val personName=holder.itemView.findViewById<TextView>(R.id.check)
                val phone=holder.itemView.findViewById<TextView>(R.id.phone)
                title.text=item.postName
                firstName.text=item.userName?.firstOrNull()?.toString() ?: ""
                // The badge text and its background both follow hasClaim: the green drawable when
                // true, circular_4_e2 otherwise.
                pass.text = if (item.hasClaim!!) "满足资质" else "未满足资质"
                if (!item.hasClaim!!){
                    pass.background=resources.getDrawable(R.drawable.circular_4_e2)
                }else{
                    pass.background=resources.getDrawable(R.drawable.circular_4_green)
                }
                // The text is set even when workYears is null, but the view is then hidden.
                // jobTitle below is handled the same way.
                operatingTime.text="${item.workYears}年"
                if (item.workYears==null){
                    operatingTime.visibility=View.GONE
                }else{
                    operatingTime.visibility=View.VISIBLE
                }
                personName.text=item.userName
                personPosition.text=item.jobTitle
                if (item.jobTitle==null){
                    personPosition.visibility=View.GONE
                }else{
                    personPosition.visibility=View.VISIBLE
                }
                phone.text=item.tel
            }

        }

        // The whole row bean is passed serialized under "beanId". onActivityResult acts only on
        // request code 33, so returning with 1009 does not reload the list.
        adapter!!.setOnItemClickListener { _, _, position ->
            val bean=adapter!!.data[position]
            startActivityForResult(Intent(this, PersonManagerInfoActivity::class.java).putExtra("beanId",bean as Serializable), 1009)
        }

        recyclerView.layoutManager=LinearLayoutManager(this)
        recyclerView.adapter=adapter


    }

    /**
     * Flattens the companyVos of every returned group into one list. When the list is empty, a
     * toast naming the type is shown instead of the dialog.
     */
    override fun showListCompany(template: List<PersonManagerCompanyBean>) {
        val list = mutableListOf<PersonManagerCompanyBean.CompanyVosBean>()
        for (companyBean in template){
            list.addAll(companyBean.companyVos)
        }
        if (list.size>0){
            personCompanyAdapter!!.setData(list)
            DialogShowUtils.showProjectDialog(this, personCompanyAdapter as BaseRecyclerAdapter<*>?)
        }
        else {
            showToast("未获取到${type}单位信息")
        }
    }

    override fun showListCheck(template: List<PersonManagerCheckBean>) {
        // The check list is passed serialized to the filter screen. Request code 33 is the one
        // onActivityResult reads back.
        val intent = Intent(this, PersonManagerFliterActivity::class.java).putExtra("bean",template as Serializable)
        startActivityForResult(intent, 33)
    }

    override fun showPersonList(temp: HttpResult<PersonManagerListBean>) {
        // Empty remarks hide the remark bar. Otherwise only the text is updated, so a bar the user
        // closed stays closed.
        if (temp.remarks.isNullOrEmpty()){
            remarkRl.visibility= View.GONE
        }else{
            remark.text=temp.remarks
        }

        val data=temp.data
        //退出刷新状态
        smart.finishRefresh()
        smart.finishLoadmore()
        if (data?.datas==null)return
        // 不足一页时不再加载更多
        smart.setLoadmoreFinished(data.datas != null && data.datas.size < pageSize)
        if (mPage==0){
            adapter!!.setList(data.datas)
        }else{
            adapter!!.addData(data.datas)
        }
        // The empty state is shown only when the adapter holds no rows after this page.
        loading.setStatus(if (adapter!!.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)
    }

    override fun showExit() {
        // Uses the same exit dialog that requestProjectData shows for code 401.
        ToastUtil.showExitDialog(this)
    }


    /**
     * Requests the projects of the stored user id. The subscription is added to
     * compositeDisposable, and every callback cancels the progress dialog.
     */
    private fun requestProjectData() {
        val map = HashMap<String, String>()
        map["companyUserId"] = SPUtil.getUserId()
        compositeDisposable.add(HttpMethod.getInstance()
            .myProjects(
                object : DisposableObserver<MyProjectBean>() {
                    override fun onError(e: Throwable) {
                        LoadingDialogUtil.cancelProgressDialog()
                        ToastUtil.showHttpError(e, mAc)
                    }

                    override fun onComplete() {
                        LoadingDialogUtil.cancelProgressDialog()
                    }

                    override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                        LoadingDialogUtil.cancelProgressDialog()
                        // Code 200 fills the project adapter and opens the picker. Code 401 shows
                        // the exit dialog, and any other code is shown as a toast of the code
                        // followed by msg.
                        if (resourceBeanHttpResult.code == 200) {
                            screenProjectAdapter!!.setData(resourceBeanHttpResult.list)
                            DialogShowUtils.showProjectDialog(
                                this@PersonManagerListActivity,
                                screenProjectAdapter as BaseRecyclerAdapter<*>?
                            )
                        }
                        else if (resourceBeanHttpResult.code == 401) {
                            ToastUtil.showExitDialog(mAc)
                        } else {
                            ToastUtil.toast(mAc, resourceBeanHttpResult.code.toString() +resourceBeanHttpResult.msg)
                        }
                    }
                },
                map
            )
        )
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            // Acts only when request 33 returns RESULT_OK.
            33->{
                if (resultCode== RESULT_OK){
                    // Any value other than the string "true", including a missing extra, sets
                    // hasClaim to false rather than null, so a qualification filter is always sent
                    // afterwards.
                    hasClaim= data?.getStringExtra("hasClaim")=="true"
                    postId = data?.getStringExtra("type").toString()
                    getInitData()
                }
            }
        }
    }
    /**
     * Resets to page 0 and empties the list before the request, so showPersonList replaces rows
     * instead of appending to stale ones.
     */
    private fun getInitData() {
        mPage = 0
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        initData()
    }
}
