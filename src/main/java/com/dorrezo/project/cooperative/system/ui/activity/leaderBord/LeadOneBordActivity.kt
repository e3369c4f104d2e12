/*
 * Builds the data dashboard in the same way as LeadBordActivity, but it maps four S- routers to
 * contract, quality-safety, staff-duty and schedule pages. initView filters the first appBoardAuth
 * entry's children by isShow and router. It fills fragmentList and tabOneList in step, then hands
 * both lists to a ViewPager2 adapter and a TabLayoutMediator. dispatchTouchEvent turns off pager
 * swiping during mostly vertical gestures and turns it back on when the gesture ends.
 */
package com.dorrezo.project.cooperative.system.ui.activity.leaderBord

import android.view.MotionEvent

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.bean.UserInfo
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderWorkContract
import com.dorrezo.project.cooperative.system.presenter.leaderbord.LeaderWorkPresenter
import com.dorrezo.project.cooperative.system.ui.activity.leaderBord.fragment.HtFragment
import com.dorrezo.project.cooperative.system.ui.activity.leaderBord.fragment.JHJDFragment
import com.dorrezo.project.cooperative.system.ui.activity.leaderBord.fragment.RYLZFragment
import com.dorrezo.project.cooperative.system.ui.activity.leaderBord.fragment.WebViewFragment
import com.dorrezo.project.cooperative.system.utils.SPUtil
import kotlinx.android.synthetic.main.activity_lead_one_bord.*
import kotlin.math.abs

class LeadOneBordActivity : BaseActivity<LeaderWorkContract.View, LeaderWorkPresenter>(), LeaderWorkContract.View {
    override fun initPresenter(): LeaderWorkPresenter {
        return LeaderWorkPresenter()
    }

    var currPosition = 0
    /**
     * Gesture start point in whole pixels, set on ACTION_DOWN and cleared on UP or CANCEL.
     */
    var startX = 0
    var startY = 0

    /**
     * Titles parallel to fragmentList; index i labels page i.
     */
    var tabOneList: MutableList<String> = arrayListOf<String>()
    var htFragment = HtFragment() //合同管理
    /**
     * Loads the bundled safety.html from the app's assets folder.
     */
    var webViewFragment = WebViewFragment.newInstance("file:///android_asset/safety.html","质量安全")
    var rylzFragment = RYLZFragment()
    var jhjdFragment = JHJDFragment()

    var fragmentList: MutableList<Fragment> = arrayListOf<Fragment>()

    override fun initView() {
        title = "数据看板"
        showBackwardViewIco(R.drawable.back)

        // Position among the shown tabs; defaults to 0.
        currPosition = intent.getIntExtra("position", 0)

        val appBoardAuth = SPUtil.getUserInfo().appBoardAuth

        // Only the first appBoardAuth entry is consulted; its children's order decides the page
        // order.
        val children: List<UserInfo.AppBoardAuth.ChildrenBean> = appBoardAuth.first().children
        children.forEach {
            // Entries with a null isShow, an isShow other than 1, or an unlisted router add
            // nothing.
            if (it.isShow != null && 1 == it.isShow!!) {
                when (it.router) {

                    "S-HTGL" -> {
                        fragmentList.add(htFragment)
                        tabOneList.add("合同管理")
                    }
                    "S-ZLAQ" -> {
                        fragmentList.add(webViewFragment)
                        tabOneList.add("质量安全")
                    }
                    "S-RYLZ" -> {
                        fragmentList.add(rylzFragment)
                        tabOneList.add("人员履职")
                    }
                    "S-JDJH" -> {
                        fragmentList.add(jhjdFragment)
                        tabOneList.add("进度计划")
                    }
                }
            }
        }

        // More than four tabs switch the bar to scrolling; otherwise tabs keep a fixed, shared
        // width.
        if (tabOneList.size > 4) {
            tab.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            tab.tabMode = TabLayout.MODE_FIXED
        }
        if (fragmentList.isNotEmpty()) {
            mPager.offscreenPageLimit = fragmentList.size
        }
        // Page count and content come straight from fragmentList, so the adapter sees whatever
        // initView added.
        mPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }

        TabLayoutMediator(tab, mPager) { tab, position ->
            tab.text = tabOneList[position]
        }.attach()
        // Selects the requested tab after the mediator has created the tabs; an index past the
        // last shown tab yields a null tab from getTabAt.
        tab.selectTab(tab.getTabAt(currPosition))
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_lead_one_bord
    }

    override fun showExit() {
    }

    /**
     * Example: down at (50,200), then a move to (90,210) gives |40| ≥ |10|, so swiping stays on. A
     * move to (55,260) gives |5| < |60| and disables it.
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
                    mPager.isUserInputEnabled=false
                }
            }
            // Re-enables swiping at the end of each gesture, so a vertical drag never blocks later
            // horizontal swipes.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startX =0
                startY = 0
                mPager.isUserInputEnabled =true
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
