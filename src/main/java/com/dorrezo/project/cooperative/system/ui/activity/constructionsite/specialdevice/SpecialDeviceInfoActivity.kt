/*
 * Shows one special device, identified by the type, number and state extras in the launching
 * intent. The type and number set the window title, and all three are passed to both pages of a
 * two-tab pager. Extras are read in initView before initPort and the adapter are built, since both
 * depend on them.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.databinding.ActivitySpecialDeviceInfoBinding

class SpecialDeviceInfoActivity :
        BindingActivity<DeviceContract.View, DevicePresenter, ActivitySpecialDeviceInfoBinding>() {
    var type: Int = 0
    var state: Int = 0
    var no: String = ""
    lateinit var adapter: FragmentPagerAdapter

    override fun initPresenter() = DevicePresenter()

    override fun initView() {
        // A missing type or state extra becomes -1, so the title then falls into the else branch.
        type = intent.getIntExtra("deviceType", -1)
        no = intent.getStringExtra("deviceNo").toString()
        state = intent.getIntExtra("deviceState", -1)
        // This must run after type and no are set, because the title is built from both.
        initPort()
        adapter = Adapter(supportFragmentManager, type, no, state)
        binding.viewPager.adapter = adapter
        binding.viewPager.offscreenPageLimit = 1
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    fun initPort() {
        this.title = when (this.type) {
            1 -> "塔吊编号:${no}"
            2 -> "升降机编号:${no}"
            3 -> "卸料平台编号:${no}"
            else -> "卸料平台编号:${no}"
        }
        showTitleLine()
    }

    /**
     * Both pages are built once, when the adapter is created, at indices 0 and 1, and get the same
     * device number, type and status. Each page's tab label is read from that fragment's own
     * title.
     */
    class Adapter(
            fm: FragmentManager,
            type: Int,
            no: String,
            status: Int,
    ) : FragmentPagerAdapter(
        fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        val frags = listOf(
            DeviceInfoFragment("实际数据", 0, no, type, status),
            DeviceInfoFragment("操作记录", 1, no, type, status)
        )

        override fun getCount() = frags.size

        override fun getItem(position: Int) = frags[position]

        override fun getPageTitle(position: Int) = getItem(position).title
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_special_device_info
    }
}
