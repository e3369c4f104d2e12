/*
 * Builds a tabbed leader dashboard whose pages depend on the saved user's permissions. initView
 * reads the first appBoardAuth entry from SPUtil and keeps each child whose isShow is 1 and whose
 * router matches one of six M- codes. For each match it appends a fragment and a tab title to two
 * parallel lists. Those lists then drive a ViewPager2 adapter and a TabLayoutMediator, so their
 * indexes must stay aligned. dispatchTouchEvent watches every gesture and switches off pager
 * swiping while the finger moves more vertically than horizontally.
 */
package com.dorrezo.project.cooperative.system.ui.activity.leaderBord

import android.view.MotionEvent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.UserInfo
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderWorkContract
import com.dorrezo.project.cooperative.system.presenter.leaderbord.LeaderWorkPresenter
import com.dorrezo.project.cooperative.system.ui.activity.leaderBord.fragment.GHSJFragment
import com.dorrezo.project.cooperative.system.ui.activity.leaderBord.fragment.JHFragment
import com.dorrezo.project.cooperative.system.ui.activity.leaderBord.fragment.WebViewFragment
import com.dorrezo.project.cooperative.system.ui.activity.leaderBord.fragment.XMFragment
import com.dorrezo.project.cooperative.system.utils.SPUtil
import kotlinx.android.synthetic.main.activity_lead_bord.*
import kotlin.math.abs

class LeadBordActivity : BaseActivity<LeaderWorkContract.View, LeaderWorkPresenter>(), LeaderWorkContract.View {
    override fun showExit() {
    }

    override fun initPresenter(): LeaderWorkPresenter {
        return LeaderWorkPresenter()
    }

    private var fragmentManager: FragmentManager = supportFragmentManager

    var currPosition = 0
    /**
     * Down point of the current gesture, truncated to whole pixels; both reset to 0 on UP or
     * CANCEL.
     */
    var startX=0
    var startY=0

    var tabAllList: MutableList<String> = arrayListOf<String>()
    /**
     * Every page fragment is built with the activity, whether or not its router is later granted;
     * createFragment hands back these same instances.
     */
    var xmFragment = XMFragment()
    var jhFragment = JHFragment()
    /**
     * Web pages load bundled HTML from the app's assets folder through the android_asset file URL.
     */
    var tzFragment = WebViewFragment.newInstance("file:///android_asset/investment.html", "投资")
    var zbhtFragment = WebViewFragment.newInstance("file:///android_asset/bidding.html", "招标合同")
    var sgjsFragment = WebViewFragment.newInstance("file:///android_asset/construction.html", "施工建设")
    var ghsjFragment = GHSJFragment()
    var fragmentList: MutableList<Fragment> = arrayListOf<Fragment>()

    override fun initView() {
        title = "领导看板"
        showBackwardViewIco(R.drawable.back)
        // Indexes the filtered tab list, not the router list; with the default 0 the first shown
        // tab is selected.
        currPosition = intent.getIntExtra("position", 0)
        val appBoardAuth = SPUtil.getUserInfo().appBoardAuth

        // Only the first appBoardAuth entry's children are read, and their order sets the tab
        // order.
        val children: List<UserInfo.AppBoardAuth.ChildrenBean> = appBoardAuth.first().children
        children.forEach {
            // A null isShow or any value other than 1 hides the entry; routers not listed below
            // are ignored.
            if (it.isShow != null && 1 == it.isShow!!) {
                when (it.router) {
                    "M-XMGL" -> {
                        // Each branch appends to both lists together, so fragmentList[i] and
                        // tabAllList[i] describe the same tab.
                        fragmentList.add(xmFragment)
                        tabAllList.add("项目概览")
                    }
                    "M-JHJD" -> {
                        fragmentList.add(jhFragment)
                        tabAllList.add("计划进度")
                    }
                    "M-TZGL" -> {
                        fragmentList.add(tzFragment)
                        tabAllList.add("投资管理")
                    }
                    "M-ZBHT" -> {
                        fragmentList.add(zbhtFragment)
                        tabAllList.add("招标合同")
                    }
                    "M-SGJS" -> {
                        fragmentList.add(sgjsFragment)
                        tabAllList.add("施工建设")
                    }
                    "M-GHSJ" -> {
                        fragmentList.add(ghsjFragment)
                        tabAllList.add("规划设计")
                    }
                }
            }
        }
        // Five or more tabs scroll; four or fewer share the bar's width in fixed mode.
        if (tabAllList.size > 4) {
            tab.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            tab.tabMode = TabLayout.MODE_FIXED
        }
        // Keeps every page alive. With no shown tabs the size is 0, which ViewPager2 rejects with
        // IllegalArgumentException, so the limit is then left at its default.
        if (fragmentList.isNotEmpty()) {
            mPager.offscreenPageLimit = fragmentList.size
        }
        mPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                // Returns the prebuilt instance for that position instead of constructing a new
                // one.
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }


        TabLayoutMediator(tab, mPager) { tab, position ->
            tab.text = tabAllList[position]
        }.attach()
        // Runs after attach, so the mediator has already made one tab per page; getTabAt gives
        // null when currPosition is past the last shown tab.
        tab.selectTab(tab.getTabAt(currPosition))
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_lead_bord
    }

    /**
     * Sees each touch before any child view. Example: down at (100,100), then a move to (110,140)
     * gives |10| < |40|, so pager swiping is turned off; an equal or larger horizontal shift
     * leaves it as it was.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x.toInt()
                val moveY = ev.y.toInt()
                if(abs(moveX-startX) < abs(moveY-startY)){
                    // Once disabled, it stays off for the rest of the gesture, even if later moves
                    // turn horizontal.
                    mPager.isUserInputEnabled=false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startX =0
                startY = 0
                mPager.isUserInputEnabled =true
            }
        }
        // The event is always passed on, so children still receive it whatever happens to the
        // pager.
        return super.dispatchTouchEvent(ev)
    }

}
