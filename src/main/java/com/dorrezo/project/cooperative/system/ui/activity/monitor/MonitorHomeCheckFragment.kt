/*
 * Shows a pull-to-refresh list of check records for the current project and lets the user narrow
 * it with filters that appear as removable chips. onViewCreated builds the chip adapter and the
 * record adapter first, then creates a LoadData for Api.CheckList and starts the first load
 * through the refresh layout. The filter screen returns a FilterParams under request code 22; it
 * is stored in checkFilter, turned into chips, and its values are sent as query parameters by
 * refreshData. Rows open a detail or append screen under request code 21, and an OK result from
 * either reloads the list with the current filters.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PermissionUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseBaseFragment
import com.dorrezo.project.cooperative.system.bean.monitor.CheckListEntity
import com.dorrezo.project.cooperative.system.bean.monitor.FilterParams
import com.dorrezo.project.cooperative.system.bean.monitor.IdName
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleListRequestListener
import com.dorrezo.project.cooperative.system.tools.Constant
import com.dorrezo.project.cooperative.system.utils.LocationTools
import com.dorrezo.project.cooperative.system.utils.Permission
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil
import com.dorrezo.project.cooperative.system.widget.MessageDialog
import com.zhusx.core.adapter._BaseRecyclerAdapter
import com.zhusx.core.adapter._ViewHolder

import org.jetbrains.anko.support.v4.startActivityForResult
import org.jetbrains.anko.textColorResource

/**
 * Implements View.OnClickListener so the filter button can use the fragment itself as its
 * listener; onClick tells views apart by id.
 */
class MonitorHomeCheckFragment : BaseBaseFragment(), View.OnClickListener {

    /**
     * Adapter for the record list. It is created in initView and passed to
     * SimpleListRequestListener in initRequest, so initView has to run first.
     */
    private lateinit var adapter: _BaseRecyclerAdapter<CheckListEntity.Item>
    /**
     * Assigned in initRequest. The chip delete handler and refreshData both read it, and reading a
     * lateinit property before it is assigned throws.
     */
    private lateinit var loadData: LoadData<CheckListEntity>
    /**
     * Stays null until the filter screen returns OK. While it is null, every filter parameter in
     * refreshData evaluates to null and only projectId has a real value.
     */
    var checkFilter: FilterParams? = null
    /**
     * Shows one chip per active filter. Its items are replaced with checkFilter.toList() each time
     * the filter screen returns.
     */
    private lateinit var filterAdapter: _BaseRecyclerAdapter<IdName>
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_monitor_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters. initRequest hands the record adapter to SimpleListRequestListener, so
        // the adapters must be built before the loader is wired.
        initView()
        initRequest()
    }

    private fun initRequest() {
        // The loader is bound to this fragment and to the Api.CheckList endpoint. Every later
        // load, the first one and each refreshData call, goes through this single instance.
        loadData = LoadData(Api.CheckList, this)
        // The listener is given the refresh layout, the loader and the record adapter together, so
        // it has everything it needs to respond to load events.
        loadData._setOnLoadingListener(
            SimpleListRequestListener(
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout),
                loadData,
                adapter
            )
        )
        // The defaults carry only projectId, so the first load is unfiltered even if checkFilter
        // already holds values.
        loadData._setRequestParams(
            "projectId" to Constant.currentProjectId,
        )
        // The first request is started by triggering the refresh layout rather than by calling the
        // loader directly, so the refresh indicator is shown during the initial load.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tv_filter).setOnClickListener(this)
        filterAdapter = object : _BaseRecyclerAdapter<IdName>(R.layout.list_item_filter) {
            override fun bindViewHolder(holder: _ViewHolder, position: Int, idName: IdName) {
                holder.getView<TextView>(R.id.tv_name).text = idName.name
                holder.getView<TextView>(R.id.tv_delete).setOnClickListener {
                    // Taps are ignored while a request is running. Otherwise a second refreshData
                    // could start on top of the one in flight.
                    if (loadData._isLoading()) return@setOnClickListener
                    // The chip is removed first, then its key is deleted from checkFilter. The
                    // deletion has to come before refreshData, because refreshData rebuilds every
                    // parameter from checkFilter.
                    _removeItemToUpdate(idName)
                    checkFilter?.del(idName.key)
                    refreshData()
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFilter).adapter = filterAdapter


        // Each row's badge text, colours, optional status section, stamp icon and click target are
        // all chosen from string codes on the item. Holders are reused, so every branch sets the
        // views it relies on again.
        adapter = object : _BaseRecyclerAdapter<CheckListEntity.Item>(R.layout.list_item_monitor_check) {
            // This layout is shown in place of rows when the loaded list is empty.
            override fun getEmptyLayoutResource(): Int {
                return R.layout.empty_page
            }
            override fun bindViewHolder(holder: _ViewHolder, position: Int, e: CheckListEntity.Item) {
                holder.getView<TextView>(R.id.tv_name).text = e.checkCode.modeName
                // orEmpty turns a null report date into an empty string, so the label prefix still
                // shows with no date after it.
                holder.getView<TextView>(R.id.tv_date).text = "报送日期：${e.checkCode.reportDate.orEmpty()}"
                // The default tap opens the detail screen under request code 21. The branches
                // below may replace this listener for particular records.
                holder.rootView.setOnClickListener {
                    startActivityForResult<MonitorCheckHomeActivity>(21, "id" to e.checkCode.id)
                }
                // A record with addType "2" seen by role "5" is shown as awaiting upload. The
                // status section and both icons are hidden, the delete label is shown, and a tap
                // opens the append screen with isSave set to true. The early return skips every
                // status branch below.
                if ("2" == e.checkCode.addType && Constant.currentRole == "5") {//删除
                    holder.getView<TextView>(R.id.tv_auditStatus)
                        .setBackgroundResource(R.drawable.circular_2_genshen)
                    holder.getView<TextView>(R.id.tv_auditStatus)
                        .textColorResource = R.color.color_FFB000
                    holder.getView<TextView>(R.id.tv_auditStatus).setText("待上传")
                    holder.getView<TextView>(R.id.tv_statusName).setText("检测结果:")
                    holder.getView<TextView>(R.id.tv_status)
                        .textColorResource = R.color.color_E25170
                    holder.getView<TextView>(R.id.tv_status).setText("--")
                    holder.getView<View>(R.id.layout_status).visibility = View.GONE

                    holder.getView<ImageView>(R.id.iv_status).visibility = View.GONE
                    holder.getView<ImageView>(R.id.iv_right_arrow).visibility = View.GONE

                    holder.getView<TextView>(R.id.tvDelete).visibility = View.VISIBLE
                    holder.rootView.setOnClickListener {
                        goCheckAppendActivity(e.checkCode.id, true)
                    }
                    return
                }
                // The arrow and delete label are reset here because a reused holder may still
                // carry the state left by the early-return branch above.
                holder.getView<ImageView>(R.id.iv_right_arrow).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tvDelete).visibility = View.GONE
                // The audit status picks the badge. "0" is pending, "1" passed, "2" failed, and
                // anything else, including null, which orEmpty turns into "", gets an empty badge
                // with no background.
                when (e.checkCode.status.orEmpty()) {
                    "0" -> {
                        //待审核
                        holder.getView<TextView>(R.id.tv_auditStatus)
                            .setBackgroundResource(R.drawable.circular_2_genshen)
                        holder.getView<TextView>(R.id.tv_auditStatus)
                            .textColorResource = R.color.color_FFB000
                        holder.getView<TextView>(R.id.tv_auditStatus).setText("待审核")
                        // For a pending record, modeType "2" or "3" shows the sample-receiving
                        // section. Any other type hides it, and for role "5" a tap opens the
                        // append screen instead of the detail screen.
                        when (e.checkCode.modeType.orEmpty()) {
                            "2" -> {
                                //补样
                                holder.getView<TextView>(R.id.tv_statusName).setText("收样状态:")
                                holder.getView<TextView>(R.id.tv_status)
                                    .setBackgroundResource(R.drawable.circular_2_yezhu)
                                holder.getView<TextView>(R.id.tv_status)
                                    .textColorResource = R.color.color_E25170
                                holder.getView<TextView>(R.id.tv_status).setText("补样")
                                holder.getView<View>(R.id.layout_status).visibility = View.VISIBLE
                            }
                            "3" -> {
                                //换样
                                holder.getView<TextView>(R.id.tv_statusName).setText("收样状态:")
                                holder.getView<TextView>(R.id.tv_status)
                                    .setBackgroundResource(R.drawable.circular_2_yezhu)
                                holder.getView<TextView>(R.id.tv_status)
                                    .textColorResource = R.color.color_E25170
                                holder.getView<TextView>(R.id.tv_status).setText("换样")
                                holder.getView<View>(R.id.layout_status).visibility = View.VISIBLE
                            }
                            else -> {
                                holder.getView<View>(R.id.layout_status).visibility = View.GONE
                                if (Constant.currentRole == "5") {
                                    holder.rootView.setOnClickListener {
                                        goCheckAppendActivity(e.checkCode.id)
                                    }
                                }
                            }
                        }
                    }
                    "1" -> {
                        //通过
                        holder.getView<TextView>(R.id.tv_auditStatus)
                            .setBackgroundResource(R.drawable.circular_2_jianli)
                        holder.getView<TextView>(R.id.tv_auditStatus)
                            .textColorResource = R.color.color_24C68E
                        holder.getView<TextView>(R.id.tv_auditStatus).setText("通过")
                        // For a passed record, sendModeStatus picks the second section. "1" and
                        // "2" show send progress, "3" shows the check result, and "" falls back to
                        // modeType the same way the pending branch does. Any other value hides the
                        // section.
                        when (e.checkCode.sendModeStatus.orEmpty()) {
                            "1" -> {
                                //待送样
                                holder.getView<TextView>(R.id.tv_statusName).text = "送样状态:"
                                holder.getView<TextView>(R.id.tv_status)
                                    .setBackgroundResource(R.drawable.circular_2_genshen)
                                holder.getView<TextView>(R.id.tv_status)
                                    .textColorResource = R.color.color_FFB000
                                holder.getView<TextView>(R.id.tv_status).setText("待送样")
                                holder.getView<View>(R.id.layout_status).visibility = View.VISIBLE
                            }
                            "2" -> {
                                //送样中
                                holder.getView<TextView>(R.id.tv_statusName).text = "送样状态:"
                                holder.getView<TextView>(R.id.tv_status)
                                    .setBackgroundResource(R.drawable.circular_2_genshen)
                                holder.getView<TextView>(R.id.tv_status)
                                    .textColorResource = R.color.color_FFB000
                                holder.getView<TextView>(R.id.tv_status).setText("送样中")
                                holder.getView<View>(R.id.layout_status).visibility = View.VISIBLE
                            }
                            "3" -> {
                                holder.getView<TextView>(R.id.tv_statusName).text = "检测结果:"
                                // The result comes from the nested check object, not from
                                // checkCode. An unknown or empty checkStatus is shown exactly like
                                // "0".
                                when (e.check.checkStatus.orEmpty()) {
                                    "0" -> { //待检测
                                        holder.getView<TextView>(R.id.tv_status)
                                            .setBackgroundResource(R.drawable.circular_2_genshen)
                                        holder.getView<TextView>(R.id.tv_status)
                                            .textColorResource = R.color.color_FFB000
                                        holder.getView<TextView>(R.id.tv_status).text = "待检测"
                                        holder.getView<View>(R.id.layout_status).visibility =
                                            View.VISIBLE
                                    }
                                    "1" -> {
                                        //合格
                                        holder.getView<TextView>(R.id.tv_status)
                                            .setBackgroundResource(R.drawable.circular_2_jianli)
                                        holder.getView<TextView>(R.id.tv_status)
                                            .textColorResource = R.color.color_24C68E
                                        holder.getView<TextView>(R.id.tv_status).text = "合格"
                                        holder.getView<View>(R.id.layout_status).visibility =
                                            View.VISIBLE
                                    }
                                    "2" -> {
                                        //不合格
                                        holder.getView<TextView>(R.id.tv_status)
                                            .setBackgroundResource(R.drawable.circular_2_yezhu)
                                        holder.getView<TextView>(R.id.tv_status)
                                            .textColorResource = R.color.color_E25170
                                        holder.getView<TextView>(R.id.tv_status).text = "不合格"
                                        holder.getView<View>(R.id.layout_status).visibility =
                                            View.VISIBLE
                                        // A failed result seen by role "5" opens the append screen
                                        // rather than the detail screen.
                                        if (Constant.currentRole == "5") {
                                            holder.rootView.setOnClickListener {
                                                goCheckAppendActivity(e.checkCode.id)
                                            }
                                        }
                                    }
                                    else -> {
                                        holder.getView<TextView>(R.id.tv_status)
                                            .setBackgroundResource(R.drawable.circular_2_genshen)
                                        holder.getView<TextView>(R.id.tv_status)
                                            .textColorResource = R.color.color_FFB000
                                        holder.getView<TextView>(R.id.tv_status).text = "待检测"
                                        holder.getView<View>(R.id.layout_status).visibility =
                                            View.VISIBLE
                                    }
                                }
                            }
                            "" -> {
                                // An empty sendModeStatus shows the sample-receiving section only
                                // when modeType is "2" or "3".
                                when (e.checkCode.modeType.orEmpty()) {
                                    "2" -> {
                                        //补样
                                        holder.getView<TextView>(R.id.tv_statusName)
                                            .setText("收样状态:")
                                        holder.getView<TextView>(R.id.tv_status)
                                            .setBackgroundResource(R.drawable.circular_2_yezhu)
                                        holder.getView<TextView>(R.id.tv_status)
                                            .textColorResource = R.color.color_E25170
                                        holder.getView<TextView>(R.id.tv_status).setText("补样")
                                        holder.getView<View>(R.id.layout_status).visibility =
                                            View.VISIBLE
                                    }
                                    "3" -> {
                                        //换样
                                        holder.getView<TextView>(R.id.tv_statusName)
                                            .setText("收样状态:")
                                        holder.getView<TextView>(R.id.tv_status)
                                            .setBackgroundResource(R.drawable.circular_2_yezhu)
                                        holder.getView<TextView>(R.id.tv_status)
                                            .textColorResource = R.color.color_E25170
                                        holder.getView<TextView>(R.id.tv_status).setText("换样")
                                        holder.getView<View>(R.id.layout_status).visibility =
                                            View.VISIBLE
                                    }
                                    else -> {
                                        holder.getView<View>(R.id.layout_status).visibility =
                                            View.GONE
                                    }
                                }
                            }
                            else -> {
                                holder.getView<View>(R.id.layout_status).visibility = View.GONE
                            }
                        }

                    }
                    "2" -> {//不通过
                        holder.getView<TextView>(R.id.tv_auditStatus)
                            .setBackgroundResource(R.drawable.circular_2_yezhu)
                        holder.getView<TextView>(R.id.tv_auditStatus)
                            .textColorResource = R.color.color_E25170
                        holder.getView<TextView>(R.id.tv_auditStatus).setText("不通过")
                        // A failed audit never shows the status section, whatever the other fields
                        // hold.
                        holder.getView<View>(R.id.layout_status).visibility = View.GONE
                    }
                    else-> {
                        // Clearing the background and the text keeps a reused holder from showing
                        // the previous row's badge.
                        holder.getView<TextView>(R.id.tv_auditStatus).background = null
                        holder.getView<TextView>(R.id.tv_auditStatus)
                            .textColorResource = R.color.color_E25170
                        holder.getView<TextView>(R.id.tv_auditStatus).setText("")
                        holder.getView<View>(R.id.layout_status).visibility = View.GONE
                    }
                }
                // The stamp icon starts hidden and is shown only when acceptModeStatus is "5". For
                // example, modeCheck "" with modeType "3" and acceptModeStatus "5" shows the
                // status_huanyang stamp.
                holder.getView<ImageView>(R.id.iv_status).visibility = View.GONE
                // modeCheck "1" or "2" takes precedence over modeType. Such a record can only get
                // the status_zaijian stamp, even if its modeType is "2" or "3".
                when (e.checkCode.modeCheck.orEmpty()) {
                    "1", "2" -> {
                        if ("5" == e.checkCode.acceptModeStatus) {
                            holder.getView<ImageView>(R.id.iv_status).visibility = View.VISIBLE
                            holder.getView<ImageView>(R.id.iv_status)
                                .setImageResource(R.drawable.status_zaijian)
                        }
                    }
                    else -> {
                        when (e.checkCode.modeType.orEmpty()) {
                            "2" -> {// 补样
                                if ("5" == e.checkCode.acceptModeStatus) {
                                    holder.getView<ImageView>(R.id.iv_status).visibility =
                                        View.VISIBLE
                                    holder.getView<ImageView>(R.id.iv_status)
                                        .setImageResource(R.drawable.status_buyang)
                                }
                            }
                            "3" -> {//换样
                                if ("5" == e.checkCode.acceptModeStatus) {
                                    holder.getView<ImageView>(R.id.iv_status).visibility =
                                        View.VISIBLE
                                    holder.getView<ImageView>(R.id.iv_status)
                                        .setImageResource(R.drawable.status_huanyang)
                                }
                            }
                            else -> {
                                holder.getView<ImageView>(R.id.iv_status).visibility = View.GONE
                            }
                        }
                    }
                }

            }
        }
        // The list gets its adapter here, while rows arrive later through the loader listener.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * Requests the camera, storage and location permission group, then checks that location
     * services are on. Only when both hold does it open the append screen under request code 21,
     * passing the id and the isSave flag as "type". isSave is true only from the awaiting-upload
     * branch.
     */
    private fun goCheckAppendActivity(id: String, isSave: Boolean = false) {
        ZZPermissionUtil.requestPermission(
            Permission.摄像头存储定位权限,
            object :
                PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    if (LocationTools.isLocationEnabled(requireContext())) {
                        startActivityForResult<MonitorCheckAppendActivity>(
                            21,
                            "id" to id, "type" to isSave
                        )
                    } else {
                        // The permission is granted but location is off, so the user is asked to
                        // turn it on and the append screen is not opened.
                        openLocation()
                    }
                }

                override fun onDenied() {
                    // On denial the user is told which permissions are needed and sent to the
                    // app's system settings page. Nothing is started.
                    ToastUtil.toast(requireContext(), "请打开定位、文件和拍照权限再使用该功能，否则无法使用")
                    PermissionUtils.launchAppDetailsSettings()
                }
            })
    }

    /**
     * The confirm button opens the system location settings. Coming back from settings does not
     * reopen the append screen, so the user has to tap the row again.
     */
    private fun openLocation() {
        MessageDialog(requireContext()).setMessage("你尚未开启定位功能，去开启?")
            .setOnViewClickListener(object : MessageDialog.OnViewClickListener {
                override fun onOkButtonClick(dialog: MessageDialog) {
                    dialog.dismiss()
                    LocationTools.startLocationSettings(requireContext())
                }

                override fun onCancelButtonClick(dialog: MessageDialog) {
                    dialog.dismiss()
                }
            }).show()
    }

    fun showModeCheck(item: CheckListEntity.Item) {
        if ("1" == item.checkCode.modeCheck) {
            return
        } else {
        }
    }


    /**
     * Sends projectId plus seven filter values read from checkFilter by key. It is called after a
     * chip is deleted and after an OK result for request code 21 or 22. Keys missing from the
     * filter, or a null filter, give null values.
     */
    fun refreshData() {
        loadData._refreshData(

            "projectId" to Constant.currentProjectId,
            "modeName" to checkFilter?.getId("modeName"),
            "auditStatus" to checkFilter?.getId("auditStatus"),
            "sendModeStatus" to checkFilter?.getId("sendModeStatus"),
            "acceptModeStatus" to checkFilter?.getId("acceptModeStatus"),
            "checkStatus" to checkFilter?.getId("checkStatus"),
            "startDate" to checkFilter?.getId("startDate"),
            "endDate" to checkFilter?.getId("endDate")
        )

    }

    override fun onClick(v: View?) {

        // Only the filter label is registered with this listener, so every other id falls through
        // without effect.
        when (v?.id) {
            R.id.tv_filter -> {
                // Passes the current filter so the filter screen can show existing choices, along
                // with the project id. The result comes back under request code 22.
                startActivityForResult<MonitorCheckFilterActivity>(
                    22,
                    "data" to checkFilter,
                    "id" to Constant.currentProjectId
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or other non-OK result leaves the list, the chips and checkFilter unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                21 -> {
                    // Request code 21 comes from the detail or append screen. The list is reloaded
                    // with the filters already in place.
                    refreshData()
                }
                22 -> {
                    // The returned FilterParams replaces the previous filter entirely. The chips
                    // are rebuilt from it, and refreshData then sends its values.
                    checkFilter =
                        data?.getSerializableExtra("data") as FilterParams
                    filterAdapter._setItemToUpdate(checkFilter?.toList())
                    refreshData()
                }
            }
        }
    }

}
