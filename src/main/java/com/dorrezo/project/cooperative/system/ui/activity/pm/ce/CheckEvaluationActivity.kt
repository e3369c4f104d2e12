/*
 * Shows inspection and evaluation records as a paged list. The presenter fetches pages and calls
 * back showData and showTotal, which fill the adapter and update the refresh and loading views.
 * Three inputs narrow the query: a catalog directory picked in a drop-down popup, and a time range
 * and project returned from CheckFilterActivity. Each input sets presenter fields and reloads from
 * the first page. The catalog is fetched on first demand and kept in catalogAdapter, so later taps
 * reopen the popup without another request.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.ce

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.CatalogAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.bean.OutComeMenuBean
import com.dorrezo.project.cooperative.system.bean.ScreenBean
import com.dorrezo.project.cooperative.system.bean.pm.CheckEvaluationBean
import com.dorrezo.project.cooperative.system.contract.pm.CheckEvaluationContract
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.presenter.pm.CheckEvaluationPresenter
import com.dorrezo.project.cooperative.system.ui.activity.AttachmentActivity
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.MyLog
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_pm_check_evaluation.*

/**
 * 检查考评
 */
class CheckEvaluationActivity : BaseActivity<CheckEvaluationContract.View, CheckEvaluationPresenter>(),
    CheckEvaluationContract.View, CatalogAdapter.OnItemClick {
    // Loaded catalog items stay here across popups, and tv_upload's click handler checks its item
    // count to decide whether a network fetch is needed.
    private val catalogAdapter by lazy { CatalogAdapter(this) }
    private val adapter =
        object : BaseQuickAdapter<CheckEvaluationBean, BaseViewHolder>(R.layout.item_dm_data) {
            override fun convert(holder: BaseViewHolder, item: CheckEvaluationBean) {
                // The file count is shown with a unit suffix, for example 3 becomes "3个".
                holder.setText(R.id.value1, item.directoryName)
                    .setText(R.id.value2, item.name)
                    .setText(R.id.value3, "${item.fileCount}个")
                    .setText(R.id.value4, item.createTime)
            }

        }

    // isRefresh true replaces the whole list with the first page; false appends the next page, and
    // a null page appends nothing.
    override fun showData(list: List<CheckEvaluationBean>?, isRefresh: Boolean, hasMore: Boolean) {
        if (isRefresh) {
            adapter.setList(list)
        } else {
            adapter.addData(list ?: mutableListOf())
        }
        // 刷新加载状态
        refreshLayout.setLoadmoreFinished(!hasMore)
        refreshLayout.finishRefresh().finishLoadmore()
        // Status is judged after the update, so an empty next page still shows Success while
        // earlier rows remain; Empty appears only when no rows are held.
        loadingLayout.setStatus(if (adapter.itemCount > 0) LoadingLayout.Success else LoadingLayout.Empty)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_pm_check_evaluation
    }

    override fun initPresenter(): CheckEvaluationPresenter {
        return CheckEvaluationPresenter()
    }

    override fun initView() {
        setTitle("检查考评")
        showBackwardView(true)
        showForwardViewIco(R.drawable.screen)
        loadingLayout.setStatus(LoadingLayout.Loading)
        recycler_list.adapter = adapter
        // The first tap fetches the catalog, and the fetch opens the popup itself on success;
        // later taps reuse the loaded catalog.
        tv_upload.setOnClickListener {
            if (catalogAdapter.itemCount > 0) {
                showPopupWindow()
            } else {
                // 加载目录数据
                loadingUserProjectType()
            }
        }
        // Pull-down reloads from the first page, and pull-up requests the next page.
        refreshLayout.setOnRefreshListener {
            presenter.getData(mAc, true)
        }
        refreshLayout.setOnLoadmoreListener {
            presenter.getData(mAc, false)
        }
        adapter.setEmptyView(R.layout.empty_page)
        adapter.addChildClickViewIds(R.id.tvPreview)
        // Only taps on the tvPreview child view arrive here. The row's resultsDataId is passed as
        // detailId to open its attachments, with the show and showContract flags turned off.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val intent = Intent(this, AttachmentActivity::class.java)
            intent.putExtra("show", false)
            intent.putExtra("showContract", false)
            intent.putExtra("detailId", adapter.getItem(position).resultsDataId)
            startActivity(intent)
        }
        // The first load starts from page one with whatever directory, time range and project the
        // presenter currently holds.
        presenter.getData(this, true)
    }

    override fun showTotal(total: Int?) {
        tvTotal.text = "共${total}条记录"
    }

    // Called by catalogAdapter when a directory is chosen. The popup closes even for a null item,
    // which changes nothing else. Otherwise the item's type becomes the presenter's directoryId,
    // its title becomes the tv_upload label, and the list reloads from page one.
    override fun onItemClickListener(item: ScreenBean?) {
        popupMicroWindow?.dismiss()
        if (item == null) return
        catalogAdapter.check(item.type)
        tv_upload.text = item.title
        presenter.directoryId = item.type
        presenter.getData(this, true)
    }

    override fun onForward(forwardView: View?) {
        super.onForward(forwardView)
        // Passes the current filters so the filter screen opens prefilled, using request code
        // 1111.
        CheckFilterActivity.start(this, 1111, presenter.startTime, presenter.endTime, presenter.project)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result carrying data is taken as a filter result. Missing extras come back as
        // null and overwrite the previous values, then the list reloads from page one.
        if (resultCode == RESULT_OK && data != null) {
            val startTime = data.getStringExtra("startTime")
            val endTime = data.getStringExtra("endTime")
            val project = data.getSerializableExtra("project") as MyProjectBean.ListBeanX?
            presenter.project = project
            presenter.startTime = startTime
            presenter.endTime = endTime
            presenter.getData(this, true)
        }
    }

    private fun loadingUserProjectType() {
        // The progress dialog is cancelled in onNext, onError and onComplete, so it closes
        // whichever way the request ends.
        LoadingDialogUtil.showLoadingProgressDialog(this)
        val map: MutableMap<String, Any> = HashMap()
        val projectId = SPUtil.getProjectId()
        // The catalog request is scoped to the project id read from SPUtil.
        map["projectId"] = projectId
        val apiService = HttpMethod.getInstance()
        compositeDisposable.add(apiService.getCheckCatalog(object : DisposableObserver<OutComeMenuBean>() {
                override fun onError(e: Throwable) {
                    MyLog.i(e.localizedMessage + "错误")
                    LoadingDialogUtil.cancelProgressDialog()
                    ToastUtil.showHttpError(e, mAc)
                }

                override fun onComplete() {
                    LoadingDialogUtil.cancelProgressDialog()
                }

                override fun onNext(resourceBeanHttpResult: OutComeMenuBean) {
                    LoadingDialogUtil.cancelProgressDialog()
                    // Only code 200 counts as success. Code 401 opens the exit dialog, and any
                    // other code is shown as the code followed by the server message.
                    if (resourceBeanHttpResult.code == 200) {
                        val data = resourceBeanHttpResult.data
                        val screenBeans = ArrayList<ScreenBean>(data.size)
                        data.forEach {
                            // The id and name of each entry go into a ScreenBean for the popup
                            // list.
                            screenBeans.add(ScreenBean(it.id, it.name, 0))
                        }
                        if (screenBeans.isNotEmpty()) {
                            // Any open popup is dismissed before the items are replaced and a
                            // fresh popup is shown, so two popups never stack.
                            popupMicroWindow?.dismiss()
                            catalogAdapter._setItemToUpdate(screenBeans)
                            showPopupWindow()
                        } else {
                            showToast("未获取到上报目录")
                        }
                    } else {
                        if (resourceBeanHttpResult.code == 401) {
                            ToastUtil.showExitDialog(mAc)
                        } else {
                            ToastUtil.toast(
                                mAc,
                                resourceBeanHttpResult.code.toString() + resourceBeanHttpResult.msg
                            )
                        }
                    }
                }
            }, map)
        )
    }

    // Replaced on each showPopupWindow call and null until the first one, hence the safe calls.
    var popupMicroWindow: PopupWindow? = null

    @SuppressLint("InflateParams")
    fun showPopupWindow() {
        // A new layout and PopupWindow are built on every call, while the list adapter is reused,
        // so its items carry over.
        val inflate = layoutInflater.inflate(R.layout.dialog_project, null)
        popupMicroWindow = PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val dw = ColorDrawable(this.resources.getColor(R.color.transparent5))
        popupMicroWindow?.setBackgroundDrawable(dw)
        popupMicroWindow?.isFocusable = true
        popupMicroWindow?.animationStyle = R.style.AnimationPreview //设置动画
        // The popup is anchored below tv_upload at full width and content height. Being focusable,
        // it takes input focus so the search field can receive typing.
        popupMicroWindow?.showAsDropDown(tv_upload) //设置PopupWindow显示位置
        val projectRecyclerView = inflate.findViewById<RecyclerView>(R.id.projectRecyclerView)
        projectRecyclerView.layoutManager = LinearLayoutManager(this)
        projectRecyclerView.adapter = catalogAdapter
        var editSearch = inflate.findViewById<EditText>(R.id.edit_search)
        var layout_search = inflate.findViewById<ViewGroup>(R.id.layout_search)
        // Switches the search box border to blue while the field is focused and to gray otherwise.
        editSearch.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                layout_search.setBackgroundResource(R.drawable.circular_4_blue_border)
            } else {
                layout_search.setBackgroundResource(R.drawable.circular_4_gray_1)
            }
        }
        editSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Filtering runs on every keystroke through the adapter's Filter, so the list
                // narrows as the user types.
                catalogAdapter.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

        })
        // The search button applies the same filter to the current text, giving the same result as
        // typing.
        inflate.findViewById<View>(R.id.tv_search).setOnClickListener {
            val filter = editSearch.text.toString()
            catalogAdapter.filter.filter(filter)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CheckEvaluationActivity::class.java))
        }
    }

}
