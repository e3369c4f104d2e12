/*
 * Lets the user pick one risk type from a grid loaded from the server and hands the choice back to
 * the calling screen. The caller launches it through start with its current choice under the
 * "bean" extra. initView reads that choice into the shared bean field, wires the grid and buttons,
 * then loads the types. Tapping an item replaces bean and redraws, so convert highlights whichever
 * row's id matches. Reset clears bean, and confirm returns bean with RESULT_OK and closes the
 * screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.bean.monitor.IdName
import com.dorrezo.project.cooperative.system.http.HttpMethod
import com.dorrezo.project.cooperative.system.http.HttpResult
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.widget.decorator.GridSpanMarginDecoration
import io.reactivex.observers.DisposableObserver

class RiskTypeFilterActivity : BaseActivity<BaseView,SimplePresenter>(),BaseView {

    /**
     * Holds the current selection, which the adapter's highlight and all three click handlers read
     * or change; null means no type is chosen.
     */
    var bean:IdName?=null

    private val adapter by lazy {
       object : BaseQuickAdapter<IdName, BaseViewHolder>(R.layout.item_risk_type){
            override fun convert(holder: BaseViewHolder, item: IdName) {

                holder.setText(android.R.id.text1,item.name)

                // Highlight the currently chosen type
                holder.getView<TextView>(android.R.id.text1).isSelected= item.id == bean?.id
            }
        }
    }

    override fun initPresenter(): SimplePresenter = SimplePresenter()


    override fun getContentViewId(): Int = R.layout.activity_risk_type_filter

    override fun initView() {
        setTitle("筛选")
        showBackwardViewIco(R.drawable.back);
        showTitleLine()

        // The caller's earlier choice is highlighted only if a loaded item has the same id, since
        // the match is by id and not by object.
        bean = intent.getSerializableExtra("bean") as IdName?


        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)


        recyclerView.adapter = adapter


        // The cast assumes the layout already gives the recycler a GridLayoutManager; any other
        // manager or none throws here.
        recyclerView.addItemDecoration(GridSpanMarginDecoration.create(SizeUtils.dp2px(10f),
                recyclerView.layoutManager as GridLayoutManager))

        adapter.setOnItemClickListener { _, _, position ->
            this.bean = adapter.getItem(position)
            // A full redraw is needed because two rows change state, the one that was selected and
            // the one just tapped.
            adapter.notifyDataSetChanged()
        }


        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            // This clears the choice only on this screen; the caller sees it only after confirm.
            bean = null
            adapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val intent = Intent()
            // After a reset bean is null, so the caller gets RESULT_OK with a null "bean" extra.
            intent.putExtra("bean",bean)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }

        loadTypes()
    }

    private fun loadTypes(){
        LoadingDialogUtil.showLoadingProgressDialog(this)
        // onNext replaces the whole list with o.data, and the loading dialog closes on either
        // error or completion.
        compositeDisposable.add(HttpMethod.getInstance().getRiskTypeList(object :DisposableObserver<HttpResult<MutableList<IdName>>>(){
            override fun onNext(o: HttpResult<MutableList<IdName>>) {
                adapter.setList(o.data)
            }

            override fun onError(e: Throwable) {
                LoadingDialogUtil.cancelProgressDialog()
            }

            override fun onComplete() {
                LoadingDialogUtil.cancelProgressDialog()
            }
        }))
    }



    companion object {
        @JvmStatic
        fun start(context: Activity,bean:IdName?,requestCode:Int) {
            val intent = Intent(context, RiskTypeFilterActivity::class.java)
            intent.putExtra("bean",bean)
            // The choice comes back to the caller's onActivityResult under this requestCode.
            context.startActivityForResult(intent,requestCode)
        }
    }
}
