/*
 * Lets the user tick any number of projects from the current user's project list and returns the
 * ticked ones to the caller. The project request fills a BaseQuickAdapter whose rows mirror each
 * item's isSelected flag. A tap flips that flag and redraws only that row. Submit reads the flags
 * back from adapter.data and finishes with comma-joined ids and names.
 */
package com.dorrezo.project.cooperative.system.ui.activity.siteDynamics

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.TitleActivity
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

class MultiSelectProjectActivity : TitleActivity() {

    var compositeDisposable = CompositeDisposable()
    /**
     * Row binding: the checkbox ImageView uses its selected state to show isSelected, and text1
     * shows projectName.
     */
    val adapter: BaseQuickAdapter<MyProjectBean.ListBeanX, BaseViewHolder> =
        object : BaseQuickAdapter<MyProjectBean.ListBeanX, BaseViewHolder>(R.layout.item_logs_filter) {
            override fun convert(holder: BaseViewHolder, item: MyProjectBean.ListBeanX) {
                holder.getView<ImageView>(android.R.id.checkbox).isSelected = item.isSelected

                holder.setText(android.R.id.text1, item.projectName)

            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_multiselect)
        showBackwardViewIco(R.drawable.back)
        findViewById<RecyclerView>(R.id.recyclerList).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.recyclerList).adapter = adapter
        setTitle("选择项目")
        requestProjectData()
        // Selection is stored on the bean itself, so it survives row recycling, and
        // notifyItemChanged rebinds just the tapped position.
        adapter.setOnItemClickListener { _, _, position ->

            val item = adapter.getItem(position)
            item.isSelected = !item.isSelected
            adapter.notifyItemChanged(position)
        }
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            // Ids and names are filtered separately from the same list, so both strings keep
            // adapter order and stay aligned. For example, ticking ids 3 and 7 named A and B gives
            // projectId "3,7" and name "A,B". With nothing ticked, both extras are empty strings
            // and the result is still RESULT_OK.
            val mapNotNull = adapter.data.filter { it.isSelected }.map { it.id }
            val projectId = mapNotNull.joinToString(separator = ",") { it.toString() }
            val names = adapter.data.filter { it.isSelected }.map { it.projectName }
            val name = names.joinToString(separator = ",") { it.toString() }
            setResult(RESULT_OK, Intent().putExtra("projectId", projectId).putExtra("name", name))
            finish()

        }
    }

    /**
     * Sends the stored user id as companyUserId. The response code is an Int here: 200 replaces
     * the adapter data with list, 401 opens the exit dialog, and other codes are toasted with msg.
     */
    private fun requestProjectData() {
        val params = hashMapOf<String, String>()
        params["companyUserId"] = SPUtil.getUserId()!!
        compositeDisposable.add(HttpMethod.getInstance().myProjects(object :
            DisposableObserver<MyProjectBean>() {
            override fun onError(e: Throwable) {
                LoadingDialogUtil.cancelProgressDialog()
                ToastUtil.showHttpError(e, this@MultiSelectProjectActivity)

            }

            override fun onComplete() {
                LoadingDialogUtil.cancelProgressDialog()

            }

            override fun onNext(resourceBeanHttpResult: MyProjectBean) {
                LoadingDialogUtil.cancelProgressDialog()
                when (resourceBeanHttpResult.code) {
                    200 -> {
                        adapter.setList(resourceBeanHttpResult.list)
                    }
                    401 -> {
                        ToastUtil.showExitDialog(this@MultiSelectProjectActivity)
                    }
                    else -> {
                        ToastUtil.toast(
                            this@MultiSelectProjectActivity,
                            "${resourceBeanHttpResult.code}${resourceBeanHttpResult.msg}"
                        )
                    }
                }

            }
        }, params))
    }

    override fun onBackward(backwardView: View?) {
        super.onBackward(backwardView)
        finish()
    }

    /**
     * Clearing disposes the pending project request, so its callbacks do not reach the adapter
     * after the activity is destroyed.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }
}
