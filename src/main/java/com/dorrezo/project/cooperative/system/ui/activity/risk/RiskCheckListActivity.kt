/*
 * Shows a paged list of risk-control items for one project, filtered by project, category and
 * control name. initView wires the list adapter, pull-to-refresh and load-more to the presenter's
 * getData, seeds the current project from SPUtil, and then requests the first page. The presenter
 * sends each page back through showData. Every filter change (a project picked in the popup, a
 * category returned from RiskTypeFilterActivity, or a submitted search) sets a presenter field,
 * clears the list and asks for a fresh first page. The popup's project list is fetched over HTTP
 * only while no cached list exists; ischeck marks the current project.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.monitor.IdName
import com.dorrezo.project.cooperative.system.bean.risk.RiskProjectItemBean
import com.dorrezo.project.cooperative.system.contract.risk.RiskCheckListContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.presenter.risk.RiskCheckListPresenter
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.view.PopupUtils

import io.reactivex.observers.DisposableObserver

import java.util.HashMap

class RiskCheckListActivity :
    BaseActivity<RiskCheckListContract.View, RiskCheckListPresenter>(),
    RiskCheckListContract.View {

    /**
     * start launches the screen with no extras. REQUEST_TYPE is the request code that
     * onActivityResult matches for the category filter result.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RiskCheckListActivity::class.java))
        }

        const val REQUEST_TYPE = 1001
    }

    /**
     * Holds the currently selected project. Its id is compared with each popup entry to set
     * ischeck.
     */
    var projectBean: MyProjectBean.ListBeanX? = null
    private var projectPopupWindow: PopupWindow? = null
    lateinit var indexMyProjectAdapter: IndexMyProjectAdapter
    /**
     * Holds the cached project list. getProjects makes a network request only while this is null
     * or empty.
     */
    var projectList: List<MyProjectBean.ListBeanX?>? = null

    /**
     * Created on first access in initView. Each row shows the control name, its type and three
     * counts with a "次" suffix.
     */
    private val adapter by lazy {
        object :
            BaseQuickAdapter<RiskProjectItemBean, BaseViewHolder>(
                R.layout.item_risk_control, null
            ) {
            override fun convert(holder: BaseViewHolder, item: RiskProjectItemBean) {
                holder
                    .setText(R.id.tv_risk_name, "管控项：${item.controlName}")
                    .setText(R.id.tv_risk_value, item.typeName)
                    .setText(R.id.tv_risk_xj, "${item.patrolNum}次")
                    .setText(R.id.tv_risk_fx, "${item.hasRiskNum}次")
                    .setText(R.id.tv_risk_dhy, "${item.toBeVerifiedNum}次")
            }
        }
    }

    override fun initPresenter(): RiskCheckListPresenter = RiskCheckListPresenter()

    override fun getContentViewId(): Int = R.layout.activity_risk_checklist

    override fun initView() {
        setTitle("风险管控清单")
        showBackwardViewIco(R.drawable.back)
        showTitleLine()

        findViewById<RecyclerView>(R.id.recycler_list).adapter = adapter
        adapter.setEmptyView(R.layout.empty_page)
        adapter.addChildClickViewIds(R.id.tv_risk_record)
        // Only tv_risk_record is registered as a clickable child, so only that view opens
        // RiskItemsActivity, with the row's bean.
        adapter.setOnItemChildClickListener { _, _, position ->
            RiskItemsActivity.start(mAc, adapter.getItem(position))
        }
        // Refresh asks for data with isRefresh true and load-more with false. showData uses the
        // same flag to replace or append.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            presenter.getData(mAc, true)
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadmoreListener {
            presenter.getData(mAc, false)
        }

        // The starting project is built from the stored project id and the user info, not fetched
        // from the server.
        val bean = MyProjectBean.ListBeanX()
        bean.id = SPUtil.getProjectId().toInt()
        bean.projectName = SPUtil.getUserInfo().projectName
        projectBean = bean
        findViewById<TextView>(R.id.projectName).text = projectBean?.projectName
        // The presenter keeps the project id as a String, taken from the bean set just above.
        presenter.projectId = projectBean?.id.toString()

        findViewById<TextView>(R.id.projectName).setOnClickListener {
            getProjects(this, true)
        }
        findViewById<TextView>(R.id.tv_type).setOnClickListener {
            RiskTypeFilterActivity.start(mAc, presenter.type, REQUEST_TYPE)
        }
        // Only IME_ACTION_SEARCH triggers a search. Returning false still lets the editor's
        // default action handling run.
        findViewById<EditText>(R.id.etControlName).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The trimmed text becomes the control-name filter. The list is cleared before the
                // first-page reload.
                presenter.controlName = findViewById<EditText>(R.id.etControlName).text.toString().trim()
                adapter.setList(emptyList())
                presenter.getData(mAc, true)
                KeyboardUtils.hideSoftInput(mAc)
            }
            false
        }

        // Runs when a project is picked in the popup. bean!! throws if the adapter passes null.
        indexMyProjectAdapter = IndexMyProjectAdapter(R.layout.list_item_index_project) { bean: MyProjectBean.ListBeanX? ->
            findViewById<TextView>(R.id.projectName).text = bean!!.projectName
            projectBean = bean
            presenter.projectId = bean.id.toString()
            projectPopupWindow?.dismiss()
            adapter.setList(emptyList())
            presenter.getData(mAc, true)
        }

        // The first load runs after all filters and listeners are in place.
        presenter.getData(mAc, true)
    }

    override fun showData(list: List<RiskProjectItemBean>?, isRefresh: Boolean, hasMore: Boolean) {
        if (isRefresh) {
            adapter.setList(list)
        } else {
            // Load-more appends the page; a null page becomes an empty list, so nothing is added.
            adapter.addData(list ?: emptyList())
        }

        // Once the presenter reports no more pages, further load-more is disabled. Both finish
        // calls then stop whichever indicator is running.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setLoadmoreFinished(!hasMore)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh().finishLoadmore()
    }

    /**
     * Any open popup is dismissed first, so repeated taps don't stack popups.
     */
    internal fun showPopupWindow() {
        projectPopupWindow?.dismiss()
        projectPopupWindow = PopupUtils.showProjectPopupWindow(
            this,
            indexMyProjectAdapter,
            findViewById<TextView>(R.id.projectName)
        )
    }

    private fun getProjects(context: Context, showPopup: Boolean) {
        // A request is sent only when the cache is null or empty; otherwise the cached list is
        // reused.
        if (projectList == null || projectList?.isEmpty() == true) {
            val map = HashMap<String, String>()
            val userId = SPUtil.getUserId()
            map["companyUserId"] = userId

            // Adding the observer to compositeDisposable ties the request's lifetime to the
            // activity's disposables.
            compositeDisposable.add(HttpMethod.getInstance().myProjects(object : DisposableObserver<MyProjectBean>() {
                public override fun onError(e: Throwable) {
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, context)
                }

                public override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                public override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // On code 200 with a non-null list, items are marked, cached and pushed to the
                    // adapter. A 200 with a null list does nothing, 401 opens the exit dialog, and
                    // any other code toasts msg.
                    if (resourceBeanHttpResult.code == 200) {
                        if (resourceBeanHttpResult.list != null) {
                            resourceBeanHttpResult.list.forEach {
                                // For example, if projectBean has id 5, the item with id 5 gets
                                // ischeck true and every other item gets false.
                                it.ischeck = it.id == projectBean?.id
                            }
                            projectList = resourceBeanHttpResult.list
                            indexMyProjectAdapter._setItemToUpdate(projectList)
                            if (showPopup) {
                                showPopupWindow()
                            }
                        }
                    } else if (resourceBeanHttpResult.code == 401) {
                        ToastUtil.showExitDialog(context)
                    } else {
                        ToastUtil.toast(context, resourceBeanHttpResult.msg)
                    }
                }

            }, map))
        } else {
            // The progress dialog is cancelled even though no request was made.
            LoadingDialogUtil.cancelProgressDialog()
            if (showPopup) {
                // Items are re-marked because projectBean may have changed since the cache was
                // filled.
                projectList?.forEach { it?.ischeck = it?.id == projectBean?.id }
                indexMyProjectAdapter._setItemToUpdate(projectList)
                showPopupWindow()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with REQUEST_TYPE applies the result, so a cancelled filter screen leaves
        // the current category unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TYPE) {
            // A missing extra sets type to null, and the label then falls back to "全部类别".
            presenter.type = data?.getSerializableExtra("bean") as IdName?
            findViewById<TextView>(R.id.tv_type).text = presenter.type?.name ?: "全部类别"
            adapter.setList(emptyList())
            presenter.getData(mAc, true)
        }
    }
}
