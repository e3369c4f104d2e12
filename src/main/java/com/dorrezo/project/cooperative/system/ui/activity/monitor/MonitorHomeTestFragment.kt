/*
 * Shows the current project's trial list in a pull-to-refresh RecyclerView and lets the user
 * narrow it with a filter chosen on a separate screen. Once the view exists, the list and chip
 * adapters are built first and the loader second, because the loader's listener takes the list
 * adapter. The first request sends only the project id. A result from the filter screen is stored
 * in testFilter, shown as removable chips and sent with every refreshData call, while results from
 * the detail or append screens reload the same query. Each row maps the item's status fields to
 * two coloured labels and picks which screen a tap opens.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import com.dorrezo.project.cooperative.system.bean.monitor.TrialListEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleListRequestListener
import com.dorrezo.project.cooperative.system.tools.Constant
import com.zhusx.core.adapter._BaseRecyclerAdapter
import com.zhusx.core.adapter._ViewHolder

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.support.v4.startActivityForResult

class MonitorHomeTestFragment:BaseBaseFragment(), View.OnClickListener {
    /**
     * Loader for the trial list, assigned in initRequest, so reading it before onViewCreated has
     * reached that call throws.
     */
    lateinit var loadData: LoadData<TrialListEntity>
    /**
     * Adapter for trial rows, handed to the list listener in initRequest together with the loader.
     */
    private lateinit var adapter: _BaseRecyclerAdapter<TrialListEntity.Item>
    /**
     * Adapter for the chips that show the active filter entries; each chip's delete button drops
     * one entry and reloads.
     */
    private lateinit var filterAdapter: _BaseRecyclerAdapter<IdName>

    /**
     * Filter chosen on the filter screen; null until that screen returns RESULT_OK for request 32,
     * and while it is null refreshData sends null for every filter key.
     */
    var testFilter: FilterParams? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_monitor_test, container, false)
    }

    /**
     * initView must run before initRequest, because initRequest passes adapter, a lateinit set in
     * initView, to the listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initRequest()
    }

    private fun initRequest() {

        // Loader bound to the trial list endpoint and this fragment; the listener ties it to the
        // refresh layout and the row adapter.
        loadData = LoadData(Api.TrialList, this)
        loadData._setOnLoadingListener(
            SimpleListRequestListener(
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout),
                loadData, adapter
            )
        )

        // The first load sends only the project id, even if testFilter already holds values.
        loadData._refreshData("projectId" to Constant.currentProjectId)
    }

    /**
     * Reloads from the start with the project id plus one id per filter key read from testFilter;
     * with no filter every key maps to null.
     */
    fun refreshData() {
        loadData._refreshData(
            "projectId" to Constant.currentProjectId,
            "steelGrades" to testFilter?.getId("steelGrades"),
            "detectionOfParts" to testFilter?.getId("detectionOfParts"),
            "processStatus" to testFilter?.getId("processStatus"),
            "entrustConfirmStatus" to testFilter?.getId("entrustConfirmStatus"),
            "resultStatus" to testFilter?.getId("resultStatus"),
            "status" to testFilter?.getId("status"),
            "testResultConfirmStatus" to testFilter?.getId("testResultConfirmStatus"),
            "submissionTime" to testFilter?.getId("submissionTime")
        )
    }

    private fun initView() {
        // A tap on the filter button is handled in onClick, which opens the filter screen.
        requireView().findViewById<TextView>(R.id.tv_filter).setOnClickListener(this)

        filterAdapter = object : _BaseRecyclerAdapter<IdName>(R.layout.list_item_filter) {
            override fun bindViewHolder(holder: _ViewHolder, position: Int, s: IdName) {
                holder.getView<TextView>(R.id.tv_name).text = s.name
                // Deleting a chip removes that entry locally and then fetches the narrowed list.
                holder.getView<TextView>(R.id.tv_delete).setOnClickListener {
                    // A tap during a load is ignored, so the chips and the filter are not changed
                    // while a request is in flight.
                    if (loadData._isLoading()) {
                        return@setOnClickListener
                    }
                    // Order matters: the chip goes first, then its key leaves testFilter, and only
                    // then does refreshData read the smaller filter. If testFilter is null, only
                    // the chip is removed.
                    _removeItemToUpdate(s)
                    testFilter?.del(s.key)
                    refreshData()
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFilter).adapter = filterAdapter
        // Row adapter; bindViewHolder rewrites every status view on each bind, so recycled rows
        // show only the current item's state.
        adapter = object : _BaseRecyclerAdapter<TrialListEntity.Item>(R.layout.list_item_monitor_test) {
            override fun bindViewHolder(holder: _ViewHolder, position: Int, s: TrialListEntity.Item) {
                holder.getView<TextView>(R.id.tv_name).text = s.detectionOfParts

                // Keeps only the text before the first space of submissionTime, so "A B" gives
                // "A"; a null time adds nothing after the label.
                holder.getView<TextView>(R.id.tv_date).text =
                    "报送时间：" + (s.submissionTime?.split(" ")?.get(0) ?: "")
                // The default tap opens the detail screen with request 31. It is set on every
                // bind, so a recycled row loses any append listener set further down.
                holder.rootView.setOnClickListener {
                    startActivityForResult<MonitorTestHomeActivity>(31,"id" to s.id)
                }
                // A null processStatus is treated as "" and falls into the else branch. Every
                // branch sets the visibility of layout_status and the first label.
                when (s.processStatus ?: "") {
                    "3" -> {
                        // Only processStatus "3" shows the second label row. The nested checks go
                        // entrustConfirmStatus "1", then resultStatus "2", then status, then
                        // testResultConfirmStatus, and each later check applies only when the
                        // earlier one matched.
                        holder.getView<View>(R.id.layout_status).visibility = View.VISIBLE
                        if (s.entrustConfirmStatus == "1") {
                            if (s.resultStatus == "2") {
                                if (s.status == "2") {
                                    // With status "2" and testResultConfirmStatus "1", both labels
                                    // share the circular_2_jianli / color_24C68E style; otherwise
                                    // the second label switches to circular_2_genshen /
                                    // color_FFB000.
                                    if (s.testResultConfirmStatus == "1") {
                                        holder.getView<View>(R.id.tv_auditStatus).backgroundResource =
                                            R.drawable.circular_2_jianli
                                        holder.getView<TextView>(R.id.tv_auditStatus).textColorResource =
                                            R.color.color_24C68E
                                        holder.getView<TextView>(R.id.tv_auditName).text = "试验结果审核: "
                                        holder.getView<TextView>(R.id.tv_auditStatus).text = "通过"
                                        holder.getView<View>(R.id.tv_status).backgroundResource =
                                            R.drawable.circular_2_jianli
                                        holder.getView<TextView>(R.id.tv_status).textColorResource =
                                            R.color.color_24C68E
                                        holder.getView<TextView>(R.id.tv_statusName).text = "试验结果确认: "
                                        holder.getView<TextView>(R.id.tv_status).text = "已确认"
                                    } else {
                                        holder.getView<View>(R.id.tv_auditStatus).backgroundResource =
                                            R.drawable.circular_2_jianli
                                        holder.getView<TextView>(R.id.tv_auditStatus).textColorResource =
                                            R.color.color_24C68E
                                        holder.getView<TextView>(R.id.tv_auditName).text = "试验结果审核: "
                                        holder.getView<TextView>(R.id.tv_auditStatus).text = "通过"
                                        holder.getView<View>(R.id.tv_status).backgroundResource =
                                            R.drawable.circular_2_genshen
                                        holder.getView<TextView>(R.id.tv_status).textColorResource =
                                            R.color.color_FFB000
                                        holder.getView<TextView>(R.id.tv_statusName).text = "试验结果确认: "
                                        holder.getView<TextView>(R.id.tv_status).text = "待确认"
                                    }
                                } else if (s.status == "3") {
                                    // With status "3", the second label uses circular_2_yezhu with
                                    // color_E25170, the same pair used for processStatus "2".
                                    holder.getView<View>(R.id.tv_auditStatus).backgroundResource =
                                        R.drawable.circular_2_jianli
                                    holder.getView<TextView>(R.id.tv_auditStatus).textColorResource =
                                        R.color.color_24C68E
                                    holder.getView<TextView>(R.id.tv_auditName).text = "检测结果状态: "
                                    holder.getView<TextView>(R.id.tv_auditStatus).text = "已录入"
                                    holder.getView<View>(R.id.tv_status).backgroundResource =
                                        R.drawable.circular_2_yezhu
                                    holder.getView<TextView>(R.id.tv_status).textColorResource =
                                        R.color.color_E25170
                                    holder.getView<TextView>(R.id.tv_statusName).text = "试验结果审核: "
                                    holder.getView<TextView>(R.id.tv_status).text = "不通过"
                                } else {
                                    // Reached by any status other than "2" or "3", null included.
                                    holder.getView<View>(R.id.tv_auditStatus).backgroundResource =
                                        R.drawable.circular_2_jianli
                                    holder.getView<TextView>(R.id.tv_auditStatus).textColorResource =
                                        R.color.color_24C68E
                                    holder.getView<TextView>(R.id.tv_auditName).text = "检测结果状态: "
                                    holder.getView<TextView>(R.id.tv_auditStatus).text = "已录入"
                                    holder.getView<View>(R.id.tv_status).backgroundResource =
                                        R.drawable.circular_2_genshen
                                    holder.getView<TextView>(R.id.tv_status).textColorResource =
                                        R.color.color_FFB000
                                    holder.getView<TextView>(R.id.tv_statusName).text = "试验结果审核: "
                                    holder.getView<TextView>(R.id.tv_status).text = "待审核"
                                }
                            } else {
                                //试验结果未录入
                                holder.getView<View>(R.id.tv_auditStatus).backgroundResource =
                                    R.drawable.circular_2_jianli
                                holder.getView<TextView>(R.id.tv_auditStatus).textColorResource =
                                    R.color.color_24C68E
                                holder.getView<TextView>(R.id.tv_auditName).text = "委托单确认: "
                                holder.getView<TextView>(R.id.tv_auditStatus).text = "已确认"
                                holder.getView<View>(R.id.tv_status).backgroundResource =
                                    R.drawable.circular_2_genshen
                                holder.getView<TextView>(R.id.tv_status).textColorResource =
                                    R.color.color_FFB000
                                holder.getView<TextView>(R.id.tv_statusName).text = "检测结果状态: "
                                holder.getView<TextView>(R.id.tv_status).text = "待录入"
                            }
                        } else {
                            // Reached when entrustConfirmStatus is not "1", null included: the
                            // first label takes the circular_2_jianli style and the second the
                            // pending circular_2_genshen style.
                            holder.getView<View>(R.id.tv_auditStatus).backgroundResource =
                                R.drawable.circular_2_jianli
                            holder.getView<TextView>(R.id.tv_auditStatus).textColorResource =
                                R.color.color_24C68E
                            holder.getView<TextView>(R.id.tv_auditName).text = "委托单审核: "
                            holder.getView<TextView>(R.id.tv_auditStatus).text = "通过"
                            holder.getView<View>(R.id.tv_status).backgroundResource =
                                R.drawable.circular_2_genshen
                            holder.getView<TextView>(R.id.tv_status).textColorResource =
                                R.color.color_FFB000
                            holder.getView<TextView>(R.id.tv_statusName).text = "委托单确认: "
                            holder.getView<TextView>(R.id.tv_status).text = "待确认"
                        }

                    }
                    "2" -> {
                        // For processStatus "2" the second row is hidden, and only the first label
                        // is shown, in the circular_2_yezhu / color_E25170 style.
                        holder.getView<View>(R.id.layout_status).visibility = View.GONE
                        holder.getView<View>(R.id.tv_auditStatus).backgroundResource =
                            R.drawable.circular_2_yezhu
                        holder.getView<TextView>(R.id.tv_auditStatus).textColorResource =
                            R.color.color_E25170
                        holder.getView<TextView>(R.id.tv_auditName).text = "委托单审核: "
                        holder.getView<TextView>(R.id.tv_auditStatus).text = "不通过"
                    }
                    else -> {
                        // Reached by any other processStatus, including "1" and null; the second
                        // row is hidden and the first label takes the pending style.
                        holder.getView<View>(R.id.layout_status).visibility = View.GONE
                        holder.getView<View>(R.id.tv_auditStatus).backgroundResource =
                            R.drawable.circular_2_genshen
                        holder.getView<TextView>(R.id.tv_auditStatus).textColorResource =
                            R.color.color_FFB000
                        holder.getView<TextView>(R.id.tv_auditName).text = "委托单审核: "
                        holder.getView<TextView>(R.id.tv_auditStatus).text = "待审核"

                        // Replaces the detail listener set above, so for role "5" a row with
                        // processStatus "1" opens the append screen with request 66 instead. This
                        // works only because the default listener is set first. The processStatus
                        // check leaves other values that land in this branch, such as null, on the
                        // detail screen.
                        if (Constant.currentRole == "5" && s.processStatus == "1") {
                            holder.rootView.setOnClickListener {
                                startActivityForResult<MonitorTestAppendActivity>(66,"id" to s.id)
                            }
                        }

                    }
                }
            }

            // Supplies empty_page as this adapter's layout for an empty list.
            override fun getEmptyLayoutResource(): Int {
                return R.layout.empty_page
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter


    }

    /**
     * A null view gives a null id, which matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_filter -> {
                // The filter screen receives the current testFilter, possibly null, under "data".
                startActivityForResult<MonitorTestFilterActivity>(32, "data" to testFilter)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is acted on; a cancelled or other result leaves the list and the filter
        // as they are.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    31, 66 -> {
                        // Request 31 comes from the detail screen and 66 from the append screen.
                        // Their result reloads the list with the current query.
                        loadData._reLoadData(true)
                    }
                    32 -> {
                        // The returned filter replaces the old one completely. The chips are then
                        // rebuilt from testFilter.toList(), and refreshData sends the new ids.
                        testFilter = data?.getSerializableExtra("data") as FilterParams
                        filterAdapter._setItemToUpdate(testFilter?.toList())
                        refreshData()
                    }
                }
            }
        }
    }
}
