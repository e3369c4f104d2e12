/*
 * Shows one device's details as a pull-to-refresh list in one of two modes chosen by the state
 * argument. State 0 lists info records through InfoAdapter, and any other value lists task records
 * through TaskRecordAdapter. Every constructor value is stored in args and read back through
 * getters, so initView, onRefresh and the title all need args filled first. initView picks the
 * adapter and asks DeviceInfoPresenter for data. The presenter answers through setDeviceList or
 * deviceTaskRecord, and hideLoading then stops the refresh indicators.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingAdapter
import com.dorrezo.project.cooperative.system.base.BindingFragment
import com.dorrezo.project.cooperative.system.databinding.FragDeviceBinding
import com.dorrezo.project.cooperative.system.databinding.ItemDeviceInfoListBinding
import com.dorrezo.project.cooperative.system.databinding.ItemDeviceTakeListBinding
import com.dorrezo.project.cooperative.system.model.site.DeviceSpeechModel
import com.dorrezo.project.cooperative.system.model.site.DeviceTakeModel

class DeviceInfoFragment() : BindingFragment<DeviceInfoContract.View, DeviceInfoContract.Presenter, FragDeviceBinding>(),
    DeviceInfoContract.View, OnRefreshLoadmoreListener, OnItemClickListener {

    override var title: String?
        get() {
        return super.title
    }

        set(title) {
        super.title = title
        // Copied into args so the title travels with the other arguments instead of living only in
        // the base class.
        args.putString("title", title)
    }

    /**
     * Delegates to the no-arg constructor, then stores each value in args, where the getters below
     * read it. For example, DeviceInfoFragment(t, 0, n, 2, 1) opens in info mode with the status
     * row shown and labelled in green.
     */
    constructor(title: String, state: Int, deviceNo: String, deviceType: Int, status: Int) : this() {
        args.putInt("state", state)
        args.putString("deviceNo", deviceNo)
        args.putInt("deviceType", deviceType)
        args.putInt("status", status)
        this.title = title
    }

    val total: Int
        get() = args.getInt("total")

    val state: Int
        get() = args.getInt("state")

    val deviceNo: String
        get() = args.getString("deviceNo").toString()

    val deviceType: Int
        get() = args.getInt("deviceType")

    val status: Int
        get() = args.getInt("status")

    val adapter = InfoAdapter()
    private val taskRecordAdapter = TaskRecordAdapter()

    override fun getLayoutId(): Int {
        return R.layout.frag_device
    }

    override fun initPresenter(): DeviceInfoPresenter {
        return DeviceInfoPresenter()
    }

    /**
     * Read from args in initView with a default of 1, and written back in onDestroyView so the
     * value outlives the view.
     */
    var page = 1
    override fun initView(v: View) {
        page = args.getInt("page", 1)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(v.context)
        // Only the info adapter gets the click listener; task-record rows have none.
        adapter.setOnItemClickListener(this)
        // State 0 selects info mode, and within it only deviceType 2 shows the status row.
        if (state == 0) {
            if (deviceType == 2) {
                binding.ll.visibility = View.VISIBLE
                binding.llView.visibility = View.VISIBLE
                // Red is set first as the default. Only status 1 overrides it with green, so
                // status 2 and every other value stay red.
                binding.status.setTextColor(binding.root.resources.getColor(R.color.color_ED4A4A))
                when (status) {
                    1 -> {
                        binding.status.text = "正常"
                        binding.status.setTextColor(binding.root.resources.getColor(R.color.color_00C481))
                    }
                    2 -> {
                        binding.status.text = "异常"
                    }
                    else -> {
                        binding.status.text = "离线"
                    }
                }
            }
            adapter.onAttachedToRecyclerView(binding.recyclerView)
            binding.recyclerView.adapter = adapter
            // The presenter delivers this result to setDeviceList.
            presenter.deviceInfo(deviceNo, deviceType, requireActivity())
        } else {
            taskRecordAdapter.onAttachedToRecyclerView(binding.recyclerView)
            binding.recyclerView.adapter = taskRecordAdapter
            // The presenter delivers this result to deviceTaskRecord.
            presenter.deviceTake(deviceNo, deviceType, requireActivity())
        }
    }

    override fun setDeviceList(it: List<DeviceSpeechModel>) {
        val list = it ?: return
        adapter.setList(list)
        // The empty view is only ever hidden here, so an empty result leaves it as it was.
        if (list.isNotEmpty()) {
            binding.empty.visibility = View.GONE
        }
    }

    override fun deviceTaskRecord(it: List<DeviceTakeModel>) {
        val list = it ?: return
        taskRecordAdapter.setList(list)
        if (list.isNotEmpty()) {
            binding.empty.visibility = View.GONE
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one was running when the
     * request finished.
     */
    override fun hideLoading() {
        super.hideLoading()
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadmore()
    }

    /**
     * Repeats the initView request for the current mode; the whole list is replaced and page plays
     * no part.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        if (state == 0) {
            presenter.deviceInfo(deviceNo, deviceType, requireActivity())
        } else {
            presenter.deviceTake(deviceNo, deviceType, requireActivity())
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        args.putInt("page", page)
    }

    override fun onLoadmore(refreshLayout: RefreshLayout?) {
    }

    class InfoAdapter :
        BindingAdapter<DeviceSpeechModel, ItemDeviceInfoListBinding>(R.layout.item_device_info_list) {
        override fun bindItem(binding: ItemDeviceInfoListBinding, item: DeviceSpeechModel, position: Int) {
        }
    }

    class TaskRecordAdapter :
        BindingAdapter<DeviceTakeModel, ItemDeviceTakeListBinding>(R.layout.item_device_take_list) {
        override fun bindItem(binding: ItemDeviceTakeListBinding, item: DeviceTakeModel, position: Int) {
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
}
