/*
 * Shows a refreshable list of test results for the given id and, when isShowAdd is set, lets the
 * user add results, open rows for appending, and submit. onViewCreated runs initView before
 * initRequest because the list listener built in initRequest needs the adapter and view that
 * initView prepares. Both the add icon and editable row taps start MonitorTestResultAppendActivity
 * with request code 22, and an OK result reloads the list. A completed submit sets RESULT_OK on
 * the host activity and finishes it.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseBaseFragment
import com.dorrezo.project.cooperative.system.bean.monitor.TestResultListEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleListRequestListener
import com.dorrezo.project.cooperative.system.http.SimpleProgressRequestListener
import com.zhusx.core.adapter._BaseRecyclerAdapter
import com.zhusx.core.adapter._ViewHolder
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

import kotlinx.android.synthetic.main.fragment_monitor_test_list.view.*
import org.jetbrains.anko.internals.AnkoInternals

class MonitorTestResultListFragment : BaseBaseFragment() ,View.OnClickListener {

    /**
     * Sent as the "id" parameter of the list request and the submit, and passed on to the append
     * screen.
     */
    var id:String ?= null

    /**
     * initView reads this only once, so it must be set before the view is created to show the add
     * and submit controls. Row taps read it at click time.
     */
    var isShowAdd = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_monitor_test_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swapping these calls would make initRequest read the lateinit adapter before it is
        // assigned and throw.
        initView()
        initRequest()
    }

    lateinit var adapter: _BaseRecyclerAdapter<TestResultListEntity.Item>

    lateinit var loadData: LoadData<TestResultListEntity>

    lateinit var submitData:LoadData<Any>

    fun initRequest() {

        submitData = LoadData(Api.TrialSubmit, this)
        // On completion, shows the server message and closes the host activity with RESULT_OK so
        // its caller can react.
        submitData._setOnLoadingListener(object : SimpleProgressRequestListener<Any>(this){
            override fun __onComplete(request: HttpRequest, result: IHttpResult<Any>) {
                showToast(result.message)
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        })

        loadData = LoadData(Api.TrialResultList, this)
        // The shared listener receives the refresh layout, this LoadData and the adapter, so all
        // three must exist at this point.
        loadData._setOnLoadingListener(object : SimpleListRequestListener<TestResultListEntity>(view!!.smartRefreshLayout, loadData, adapter) {

            override fun onLoadComplete(api: Api?, request: HttpRequest, result: IHttpResult<TestResultListEntity>) {
                super.onLoadComplete(api, request, result)

                // Submit is enabled only when the loaded list has rows. For example, a response
                // with zero items leaves the button disabled.
                this@MonitorTestResultListFragment.view!!.tv_submit.isEnabled = !this@MonitorTestResultListFragment.adapter._isEmpty()

            }

        })
        refreshData()
    }

    fun refreshData() {
        // The first page is requested here at setup, filtered by the current id.
        loadData._refreshData(
            "id" to id)
    }

    fun initView() {
        view!!.iv_add.setOnClickListener(this)
        view!!.tv_submit.setOnClickListener(this)

        adapter = object : _BaseRecyclerAdapter<TestResultListEntity.Item>(R.layout.list_item_monitor_test_list) {
            override fun getEmptyLayoutResource(): Int = R.layout.empty_page

            override fun bindViewHolder(holder: _ViewHolder, position: Int, s: TestResultListEntity.Item) {
                holder.getView<TextView>(R.id.tv_name).text = "检测部位："+s.detectionOfParts
                holder.getView<TextView>(R.id.tv_no).text = "钢筋牌号："+s.steelGrades
                holder.getView<TextView>(R.id.tv_mm).text = "公称直径（mm）："+s.diameter
                holder.getView<TextView>(R.id.tv_kn).text = "委托荷载检验值（kN）："+s.testValue

                // In editable mode, the tap opens the append screen with both the parent id and
                // this row's id as sub_id. Otherwise it opens a read-only info screen keyed by the
                // row id alone.
                holder.rootView.setOnClickListener {
                    if (isShowAdd){
                        startActivityForResult(AnkoInternals.createIntent(requireActivity(), MonitorTestResultAppendActivity::class.java, arrayOf(
                            "id" to id,
                            "sub_id" to s.id
                        )), 22)
                    }else{
                        AnkoInternals.internalStartActivity(requireActivity(), MonitorTestResultInfoActivity::class.java, arrayOf(
                            "id" to s.id
                        ))
                    }
                }
            }
        }
        view!!.recyclerView.adapter = adapter

        // There is no else branch, so in read-only mode these views keep whatever visibility the
        // layout gives them.
        if (isShowAdd){
            view!!.iv_add.visibility = View.VISIBLE
            view!!.tv_submit.visibility = View.VISIBLE
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_submit->{
                submitData._refreshData("id" to id)
            }
            R.id.iv_add -> {
                // Unlike a row tap, this passes no sub_id.
                startActivityForResult(AnkoInternals.createIntent(requireActivity(), MonitorTestResultAppendActivity::class.java, arrayOf(
                    "id" to id
                )), 22)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored. Code 22 covers both append launches, so an OK
        // from either one reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                22 -> {
                    loadData._reLoadData(true)

                }
            }
        }
    }

}
