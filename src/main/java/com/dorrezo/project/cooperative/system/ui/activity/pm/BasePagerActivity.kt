/*
 * Hosts a tabbed pager whose pages and tab labels come from two parallel lists supplied by
 * subclasses. initView wires those lists into the ViewPager2 and TabLayout of activity_tab_pager,
 * and the back view closes the activity. The tab for a position takes its text from the titles
 * list at the same index.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.base.BaseView
import com.dorrezo.project.cooperative.system.presenter.SimplePresenter

abstract class BasePagerActivity : BaseActivity<BaseView, SimplePresenter>(), BaseView {
    private lateinit var pagerAdapter: FragmentStateAdapter
    private lateinit var mediator: TabLayoutMediator
    abstract fun getFragments(): List<Fragment>
    abstract fun getTitles(): List<String>
    override fun initPresenter(): SimplePresenter {
        return SimplePresenter()
    }

    override fun initView() {
        showBackwardViewIco(R.drawable.back)
        // Every call of getItemCount and createFragment calls getFragments() again, so whether
        // pages reuse fragment instances depends on what the subclass returns.
        pagerAdapter =
            object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return getFragments().size
                }

                override fun createFragment(position: Int): Fragment {
                    return getFragments()[position]
                }

            }

        findViewById<ViewPager2>(R.id.viewPager).adapter = pagerAdapter
        // Titles are read by position, so getTitles() must hold at least as many entries as
        // getFragments(), or tab setup throws IndexOutOfBoundsException.
        mediator =
            TabLayoutMediator(findViewById(R.id.tabLayout), findViewById<ViewPager2>(R.id.viewPager)) { tab: TabLayout.Tab, position: Int ->
                tab.text = getTitles()[position]
            }
        // An offscreen limit equal to the page count keeps every page alive once it has been
        // created.
        findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = getFragments().size
        mediator.attach()
    }

    override fun onBackward(backwardView: View?) {
        super.onBackward(backwardView)
        finish()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_tab_pager
    }
}
