/*
 * Hosts three DeviceFragment tabs in a ViewPager linked to a TabLayout, one tab each for device
 * types 1, 2 and 3. Each tab's label is taken from its fragment's title. initView sets the screen
 * title first, then attaches the adapter and the tab layout. The adapter is built lazily on first
 * use, once supportFragmentManager is available.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.databinding.ActivitySpecialDeviceBinding

class SpecialDeviceActivity :
    BindingActivity<DeviceContract.View, DevicePresenter, ActivitySpecialDeviceBinding>() {

    override fun getContentViewId(): Int
        = R.layout.activity_special_device

    override fun initPresenter(): DevicePresenter {
        return DevicePresenter()
    }

    override fun initView() {
        initPort()
        binding.viewPager.adapter = adapter
        // The limit equals the page count of 3, so all pages stay alive and switching tabs does
        // not rebuild them.
        binding.viewPager.offscreenPageLimit = adapter.count
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    fun initPort() {
        title = "特种设备"
        showTitleLine()
    }

    val adapter: FragmentPagerAdapter by lazy { Adapter(supportFragmentManager) }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches the
     * resumed state.
     */
    class Adapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * The fragments are created once with the adapter, and getItem returns the same instances
         * every time.
         */
        val frags = listOf(
            DeviceFragment("塔吊", 1),
            DeviceFragment("升降机", 2),
            DeviceFragment("卸料平台", 3)
        )

        override fun getCount(): Int {
            return frags.size
        }

        override fun getItem(position: Int): DeviceFragment {
            return frags[position]
        }

        override fun getPageTitle(position: Int): String? {
            return getItem(position).title
        }

    }
}
