/*
 * Shows a pull-to-refresh list of review requests for the current project, with a row of removable
 * filter chips above it. onViewCreated builds both adapters in initView before initRequest creates
 * the loader, because the loader's listener is handed the list adapter. The filter screen returns
 * a FilterParams. Its entries become the chips, and its ids are sent as extra query parameters in
 * refreshData. Deleting a chip or returning from a detail or filter screen triggers a reload
 * through the shared loadData.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseBaseFragment
import com.dorrezo.project.cooperative.system.bean.monitor.FilterParams
import com.dorrezo.project.cooperative.system.bean.monitor.IdName
import com.dorrezo.project.cooperative.system.bean.monitor.RequestListEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleListRequestListener
import com.dorrezo.project.cooperative.system.tools.Constant
import com.zhusx.core.adapter._BaseRecyclerAdapter
import com.zhusx.core.adapter._ViewHolder
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.internals.AnkoInternals

class MonitorHomeRequestFragment : BaseBaseFragment(), View.OnClickListener {
     lateinit var adapter: _BaseRecyclerAdapter<RequestListEntity.Item>
     lateinit var loadData: LoadData<RequestListEntity>
     lateinit var filterAdapter: _BaseRecyclerAdapter<IdName>

    /**
     * Stays null until the filter screen first returns RESULT_OK. Until then every filter
     * parameter in refreshData evaluates to null.
     */
    var requestFilter:FilterParams? =null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_monitor_request, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initRequest()
    }

    fun initRequest(){
        // Must run after initView, because the listener below reads the lateinit adapter and would
        // throw if it were still unset.
        loadData = LoadData<RequestListEntity>(Api.RecordList, this)
        loadData._setOnLoadingListener(
            SimpleListRequestListener(requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout), loadData, adapter)
        )
         // The first load sends only projectId and ignores any filter.
         loadData._refreshData(
                 "projectId" to Constant.currentProjectId
         )
    }

    fun refreshData(){
        // Each filter value is looked up by key in requestFilter. A missing filter yields null for
        // that parameter, while projectId is always sent.
        loadData._refreshData(
            "projectId" to Constant.currentProjectId,
            "modeId" to requestFilter?.getId("modeId"),
            "version" to requestFilter?.getId("version"),
            "reportResult" to requestFilter?.getId("reportResult"),
            "startDate" to requestFilter?.getId("startDate"),
            "endDate" to requestFilter?.getId("endDate")
        )
    }

    fun initView(){
        requireView().findViewById<TextView>(R.id.tv_filter).setOnClickListener(this)
        // Each chip is an IdName from requestFilter.toList(), and its key ties it back to the
        // entry in FilterParams.
        filterAdapter = object : _BaseRecyclerAdapter<IdName>(R.layout.list_item_filter) {
            override fun bindViewHolder(holder: _ViewHolder, position: Int, s: IdName) {
                holder.getView<TextView>(R.id.tv_name).text = s.name
                holder.getView<TextView>(R.id.tv_delete).setOnClickListener {
                    // Deleting is ignored while a request is in flight, so two refreshes cannot
                    // overlap.
                    if (loadData._isLoading())
                        return@setOnClickListener
                    // The chip leaves the adapter and its key leaves requestFilter before
                    // refreshData runs. The reload therefore sends only the remaining filters.
                    _removeItemToUpdate(s)
                    requestFilter?.del(s.key)
                    (refreshData())
                }
            }

        }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFilter).adapter = filterAdapter
        adapter = object : _BaseRecyclerAdapter<RequestListEntity.Item>(R.layout.list_item_monitor_request) {
            override fun bindViewHolder(holder: _ViewHolder, position: Int, s: RequestListEntity.Item) {
                holder.getView<TextView>(R.id.tv_name).text = s.modeName
                holder.getView<TextView>(R.id.tv_batch).text = "报审批次：" + s.version
                // Only the part before the first space is shown, so "X Y" displays "X". A null
                // createTime shows an empty suffix.
                holder.getView<TextView>(R.id.tv_date).text = "报审日期：" + (s.createTime?.split(" ")?.get(0)?:"")
                // A modeStatus of "2" or "3" shows the error marker, and any other value,
                // including null, hides it. Both branches are set because holders are recycled.
                if (s.modeStatus == "3" || s.modeStatus == "2") {
                    holder.getView<View>(R.id.iv_error).visibility = View.VISIBLE
                } else {
                    holder.getView<View>(R.id.iv_error).visibility = View.GONE
                }


                // 0 待审核 1 通过 2 不通过
                Log.d("MonitorHome", "bindViewHolder: ${s.reportResult}   $position")
                // A null reportResult is mapped to "" so that it falls into the else branch, which
                // clears the background and the text.
                when (s.reportResult ?: "") {
                    "0" -> {
                        holder.getView<View>(R.id.tv_status).backgroundResource = R.drawable.circular_2_genshen
                        (holder.getView<View>(R.id.tv_status) as TextView).textColorResource = R.color.color_FFB000
                        holder.getView<TextView>(R.id.tv_status).text = "待审核"
                    }
                    "1" -> {
                        holder.getView<View>(R.id.tv_status).backgroundResource = R.drawable.circular_2_jianli
                        (holder.getView<View>(R.id.tv_status) as TextView).textColorResource = R.color.color_24C68E
                        holder.getView<TextView>(R.id.tv_status).text = "通过"
                    }
                    "2" -> {
                        holder.getView<View>(R.id.tv_status).backgroundResource = R.drawable.circular_2_yezhu
                        (holder.getView<View>(R.id.tv_status) as TextView).textColorResource = R.color.color_E25170
                        holder.getView<TextView>(R.id.tv_status).text = "不通过"
                    }
                    else -> {
                        holder.getView<TextView>(R.id.tv_status).background = null
                        holder.getView<TextView>(R.id.tv_status).text = ""
                    }
                }

                // Opens the detail screen with the item's id. Request code 11 tells
                // onActivityResult to reload the list.
                holder.rootView.setOnClickListener {
                    startActivityForResult(
                        AnkoInternals.createIntent(requireActivity(), MonitorRequestInfoActivity::class.java, arrayOf("id" to s.id)),
                        11
                    )
                }
            }

            override fun getEmptyLayoutResource(): Int {
                return R.layout.empty_page
            }

        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The current filter, possibly null, is passed so the filter screen can start from it.
            // Request code 12 routes the result back into onActivityResult.
            R.id.tv_filter -> startActivityForResult(
                AnkoInternals.createIntent(requireActivity(), MonitorRequestFilterActivity::class.java, arrayOf("data" to requestFilter)),
                12
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are cancelled or not OK leave the list and filter unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Reloads the list with the loader's existing parameters after the detail screen
                // reports a change.
                11 -> loadData._reLoadData(true)
                12 -> {
                    // The returned FilterParams replaces the previous one entirely. The chips are
                    // then rebuilt from it before the list is refreshed with the new ids.
                    requestFilter = data?.getSerializableExtra("data") as FilterParams
                    filterAdapter._setItemToUpdate(requestFilter?.toList())
                    refreshData()
                }
            }
        }
    }

}
