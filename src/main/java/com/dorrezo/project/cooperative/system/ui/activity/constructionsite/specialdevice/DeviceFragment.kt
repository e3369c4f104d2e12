/*
 * Fragment showing a paged, pull-to-refresh list of devices for one state value kept in its
 * arguments. Refresh resets page to 1 and load-more advances it, and each calls
 * presenter.deviceList. The presenter answers through setDeviceList, which replaces or appends
 * rows depending on page, and hideLoading stops both refresh animations. The adapter is a field
 * and page is saved into args in onDestroyView, so a recreated view reuses the loaded rows.
 * Tapping a row opens SpecialDeviceInfoActivity with that device's number, type and state.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingAdapter
import com.dorrezo.project.cooperative.system.base.BindingFragment
import com.dorrezo.project.cooperative.system.databinding.FragVideoBinding
import com.dorrezo.project.cooperative.system.databinding.ItemDeviceListBinding
import com.dorrezo.project.cooperative.system.model.site.DeviceModel
import com.dorrezo.project.cooperative.system.model.site.SiteLoginModel

class DeviceFragment : BindingFragment<DeviceContract.View, DeviceContract.Presenter, FragVideoBinding> , DeviceContract.View,
    OnRefreshLoadmoreListener, OnItemClickListener {

    val adapter = Adapter()

    constructor() : super()

    /**
     * Stores state into args so it survives recreation; the title setter below also writes to
     * args.
     */
    constructor(title: String, state: Int) : super() {
        args.putInt("state", state)
        this.title = title
    }

    override var title: String? = null
        get() = super.title
        set(value) {
            field = value
            args.putString("title", value)
        }

    val total: Int
        get() = args.getInt("total")

    /**
     * Read from args on every access, so it matches what the constructor stored.
     */
    val state: Int
        get() = args.getInt("state")

    override fun getLayoutId(): Int = R.layout.frag_video

    override fun initPresenter(): DevicePresenter = DevicePresenter()

    var page = 1

    override fun initView(view: View) {
        // Resumes from the page saved in onDestroyView while the adapter still holds its rows,
        // otherwise starts at 1.
        page = args.getInt("page", 1)

        adapter.onAttachedToRecyclerView(binding.recyclerView)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        // A fresh adapter loads the first page; a retained one keeps its rows and only hides the
        // empty view.
        if (adapter.data.isEmpty()) {
            page = 1
            presenter.deviceList(page, state, requireActivity())
        } else {
            binding.empty.visibility = View.GONE
        }
        adapter.setOnItemClickListener(this)
    }

    override fun setDeviceList(devices: List<DeviceModel>?) {
        if (devices == null) {
            return
        }
        // Page 1 replaces the list so a refresh drops old rows; later pages append.
        if (page == 1) adapter.setList(devices) else adapter.addData(devices)
        // The empty view is only hidden here, never shown again, so an empty reply leaves it as it
        // was.
        if (devices.isNotEmpty()) {
            binding.empty.visibility = View.GONE
        }
    }


    /**
     * Finishes both animations because either gesture could have started the request.
     */
    override fun hideLoading() {
        super.hideLoading()
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadmore()
    }

    override fun siteLogin(siteLoginModel: SiteLoginModel?) {
    }

    override fun onItemClick(a: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model = a.data[position] as DeviceModel
        startActivity(
            Intent(activity, SpecialDeviceInfoActivity::class.java)
                .putExtra("deviceNo", model.deviceNo)
                .putExtra("deviceType", model.deviceType)
                .putExtra("deviceState", model.dataState)
        )
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        page = 1
        presenter.deviceList(page, state, requireActivity())
    }

    override fun onLoadmore(refreshlayout: RefreshLayout) {
        // Pre-increment: with page at 2, this requests page 3 and stores 3.
        presenter.deviceList(++page, state, requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        args.putInt("page", page)
    }

    class Adapter :
        BindingAdapter<DeviceModel, ItemDeviceListBinding>(layoutId = R.layout.item_device_list) {
        override fun bindItem(binding: ItemDeviceListBinding, item: DeviceModel, position: Int) {
            val i = when (item.deviceType) {
                1 -> R.drawable.device_1
                2 -> R.drawable.device_2
                else -> R.drawable.device_3
            }
            binding.img.setImageResource(i)
            // Red is set first on every bind so a recycled row that was green does not keep that
            // colour; only state 1 turns it green.
            binding.deviceState.setTextColor(binding.root.resources.getColor(R.color.color_ED4A4A))
            when (item.dataState) {
                1 -> {
                    binding.deviceState.text = "正常"
                    binding.deviceState.setTextColor(binding.root.resources.getColor(R.color.color_00C481))
                }
                2 -> binding.deviceState.text = "异常"
                else -> {
                    binding.deviceState.text = "离线"
                }
            }
        }

    }


}
