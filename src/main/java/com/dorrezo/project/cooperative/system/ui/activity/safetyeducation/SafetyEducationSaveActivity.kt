/*
 * Shows the temporarily saved education records and lets the user open one, or start a new one, in
 * SafetyEducationAddActivity. initView builds the adapter first and then asks the presenter for
 * the records, which arrive in showList. Pull-to-refresh repeats the same request. The add button
 * and an item tap both use request code 51, and any return with that code reloads the list so
 * changes made in the add screen show up.
 */
package com.dorrezo.project.cooperative.system.ui.activity.safetyeducation

import android.content.Intent
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.safetyeducation.EducationSaveListBean
import com.dorrezo.project.cooperative.system.contract.safetyeducation.EducationPersonSaveContract
import com.dorrezo.project.cooperative.system.presenter.safetyeducation.EducationPersonSavePresenter
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout

/**
 * 描述:教育人员暂存记录
 */
class SafetyEducationSaveActivity :
    BaseActivity<EducationPersonSaveContract.View, EducationPersonSavePresenter>(),
    EducationPersonSaveContract.View {
    override fun initPresenter(): EducationPersonSavePresenter {
        return EducationPersonSavePresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_safety_education_save
    }

    override fun initView() {
        title = "暂存记录"
        showBackwardViewIco(R.drawable.back)
        // initAdapter must run before the first request, because showList writes to the lateinit
        // listAdapter.
        initAdapter()
        presenter.getPersonSaveInfo()
        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            startActivityForResult(Intent(this,SafetyEducationAddActivity::class.java), 51)
        }
    }

    private lateinit var listAdapter: BaseQuickAdapter<EducationSaveListBean, BaseViewHolder>
    private fun initAdapter() {
        //刷新设置
        findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshListener { presenter.getPersonSaveInfo() }
        listAdapter = object : BaseQuickAdapter<EducationSaveListBean, BaseViewHolder>(
            R.layout.item_list_education_save
        ){
            override fun convert(holder: BaseViewHolder, item: EducationSaveListBean) {
                val saveTime = holder.itemView.findViewById<TextView>(R.id.saveTime)
                val teamName = holder.itemView.findViewById<TextView>(R.id.teamName)
                val saveNum = holder.itemView.findViewById<TextView>(R.id.saveNum)
                // A null createTime shows only the label with nothing after it.
                saveTime.text = "暂存时间:" + (item.createTime?:"")
                teamName.text = "班组-"+item.teamName
                saveNum.text = "教育人数-"+item.userSize+"人"
            }
        }
        val rv = findViewById<RecyclerView>(R.id.recyclerView)
        rv.layoutManager = LinearLayoutManager(mAc)
        rv.adapter = listAdapter
        // Tapping a row hands the whole saved record to the add screen under the "bean" extra, so
        // that screen can reopen this record instead of starting empty.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as EducationSaveListBean
            startActivityForResult(Intent(
                mAc,
                SafetyEducationAddActivity::class.java
            ).putExtra("bean", bean), 51)
        }
    }


    /**
     * Stops the refresh spinner on every reply and then replaces the whole list; there is no
     * paging on this screen.
     */
    override fun showList(bean: List<EducationSaveListBean>?) {
        findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
        listAdapter.setList(bean)
        if (bean.isNullOrEmpty()) {
            findViewById<LoadingLayout>(R.id.loading).status = LoadingLayout.Loading
        } else {
            findViewById<LoadingLayout>(R.id.loading).status = LoadingLayout.Success
        }
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so the list also reloads when the add screen was left
        // with back.
        if (requestCode == 51) {
            presenter.getPersonSaveInfo()
        }
    }
}
