/*
 * Hosts the absence-handling screen: a ViewPager of four RepairFrag tabs kept in step with a
 * TabLayout. initView builds the tab fragments, reuses any the FragmentManager already holds,
 * attaches the adapter, starts the presenter and may jump to a tab. onNewIntent repeats that jump
 * for a relaunch. setParticipants marks the participant and company named in the launch intent as
 * selected, then passes the same list to every tab.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.contract.RepairResumptionContract
import com.dorrezo.project.cooperative.system.model.resumption.Participant
import kotlinx.android.synthetic.main.activity_repair_resumption.*

class RepairActivity : BaseActivity<RepairResumptionContract.View, RepairResumptionContract.Presenter>(),
    RepairResumptionContract.View {
    override fun initPresenter(): RepairResumptionPresenter {
        return RepairResumptionPresenter()
    }

    // Runs when an existing instance is relaunched instead of a new one being created. An absent
    // "index" extra gives -1, which keeps the current tab.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val index = intent.getIntExtra("index", -1)
        if (index == -1) return
        (pagerAdapter?.getItem(index) as RepairFrag<*, *>).also {
            viewPager.currentItem = index
            it.init()
        }
    }

    override fun setParticipants(participantList: List<Participant>?) {
        // A null list returns before any tab is touched.
        participantList?:return
        // "participateId" is read as an Int and widened, while "companyId" is read as a Long. With
        // the -1 defaults, only an entry whose id is -1 would be marked.
        val id = intent.getIntExtra("participateId", -1).toLong()
        val companyId = intent.getLongExtra("companyId", -1)
        // Only the first matching participant is marked. Every company in it is reset, for example
        // companyId 7 over companies 3 and 7 gives false and true.
        participantList.firstOrNull { it.participantsId == id }?.also {
            it.selected = true
            it.companyVos?.forEach { dto -> dto.selected = dto.companyId == companyId }
        }
        // The !! needs initView to have run. All tabs get the same list instance, so they share
        // its selection flags.
        repeat(pagerAdapter!!.count){
            (pagerAdapter!!.getItem(it) as RepairFrag<*, *>).setParticipants(participantList)
        }
    }

    // Null until initView assigns it.
    private var pagerAdapter: FragmentPagerAdapter? = null

    override fun initView() {
        showBackwardViewIco(R.drawable.back)
        setTitle("缺勤处理")
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The !! expects a tab for every page; setupWithViewPager builds those tabs from the
            // adapter's titles.
            override fun onPageSelected(position: Int) {
                val tabAt = tabLayout.getTabAt(position)
                tabAt!!.select()
            }

        })
        // Pager position and the fragment's "index" argument differ: the tab at position 1 has
        // index 0. Position 2 is built through RepairListFragment.newInstance(1, ...), which
        // returns a RepairListFragment.
        val list = arrayListOf<RepairFrag<*, *>>()
        list.add(RepairFragment.newInstance(-1, "全部"))
        list.add(RepairFragment.newInstance(0, "待处理"))
        list.add(RepairListFragment.newInstance(1, "我提交的"))
        list.add(RepairFragment.newInstance(2, "我审批的"))
        // After recreation, the FragmentManager already holds fragments under the tag
        // FragmentPagerAdapter uses. Putting them in the list makes getItem and init() act on the
        // fragments actually shown.
        list.indices.forEach { i ->
            (supportFragmentManager.findFragmentByTag("android:switcher:${viewPager.id}:$i") as? RepairFrag<*, *>)
                ?.let { list[i] = it }
        }
        pagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {

            override fun getCount(): Int {
                return list.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return list[position].title
            }

            override fun getItem(position: Int): Fragment {
                return list[position]
            }
        }
        viewPager.adapter = pagerAdapter
        presenter!!.init()

        // The extra is a pager position (0..3), not a fragment's index argument.
        val index = intent.getIntExtra("index", -1)
        if (index == -1) return
        (pagerAdapter?.getItem(index) as RepairFrag<*, *>).also {
            viewPager.currentItem = index
            it.init()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_repair_resumption
    }


}
