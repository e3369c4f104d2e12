/*
 * Shows a project's plan on two tabbed pages, milestones and plan files, and lets the user switch
 * projects from a dropdown under the title bar. The first tap on the title bar's forward action
 * asks the presenter for the project list and shows a loading dialog; the result arrives in
 * showProjectList, which caches it and can open the popup. Later taps reuse the cached list.
 * Picking a project, allowed only when the stored verification flag is 1, stores its id, puts a
 * new pager adapter in place, selects the first tab and closes the popup. Text typed into the
 * popup's search box filters the project adapter.
 */
package com.dorrezo.project.cooperative.system.ui.activity.plan

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.tabs.TabLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.MyProjectBean
import com.dorrezo.project.cooperative.system.contract.plan.ProjectPlanContract
import com.dorrezo.project.cooperative.system.presenter.plan.ProjectPlanPresenter
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil

/**
 * 项目计划
 */
class ProjectPlanActivity : BaseActivity<ProjectPlanContract.View, ProjectPlanPresenter>(), ProjectPlanContract.View {
    /**
     * Replaced each time showPopuwindow runs. The item click handler dismisses it with !!, because
     * clicks can only come from the list inside this popup.
     */
    var pop_micro: PopupWindow? = null
    /**
     * Starts from the stored project id and is overwritten when the user picks a project.
     */
    var projectId: String = SPUtil.getProjectId()
    private var indexMyProjectAdapter: IndexMyProjectAdapter? = null
    /**
     * Cache of the fetched projects. While it is empty, each forward tap fetches the list again.
     */
    var projectList: MutableList<MyProjectBean.ListBeanX> = ArrayList()

    override fun getContentViewId(): Int {
        return R.layout.activity_project_plan
    }

    override fun initPresenter(): ProjectPlanPresenter {
        return ProjectPlanPresenter()
    }

    override fun initView() {
        setTitle("计划管理")
        showBackwardView(true)
        showForwardView("切换项目", resources.getColor(R.color.color_3495FF), true)
        findViewById<ViewPager>(R.id.pager).adapter = Adapter(supportFragmentManager)
        findViewById<TabLayout>(R.id.tab).setupWithViewPager(findViewById<ViewPager>(R.id.pager))
        val click = IndexMyProjectAdapter.OnItemClick { bean ->
            if (SPUtil.getVerify(mAc, -1) != 1) {
                ToastUtil.toast(mAc, "实名认证暂未通过")
                return@OnItemClick
            }
            projectId = bean.id.toString()
            // Clears the old page views before a new adapter, with its own fragment list, is
            // attached and the tabs are re-linked to it.
            findViewById<ViewPager>(R.id.pager).removeAllViews()
            findViewById<ViewPager>(R.id.pager).adapter = Adapter(supportFragmentManager)
            findViewById<TabLayout>(R.id.tab).setupWithViewPager(findViewById<ViewPager>(R.id.pager))
            // Puts the user back on the milestone tab after the switch.
            findViewById<TabLayout>(R.id.tab).getTabAt(0)?.select()
            val text =
                pop_micro?.contentView?.findViewById<EditText>(R.id.edit_search)
            if (text != null) {
                KeyboardUtils.hideSoftInput(text)
            }
            pop_micro!!.dismiss()
        }
        // Created once and reused by every popup, so the popup always shows the adapter's current
        // items and filter.
        indexMyProjectAdapter = IndexMyProjectAdapter(R.layout.list_item_index_project, click)
    }

    class Adapter(fm: FragmentManager) : FragmentPagerAdapter(fm,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        /**
         * Each Adapter instance builds its own two fragments. The list is typed as Any, so getItem
         * casts each element back to BaseFragment.
         */
        val fragments: List<Any> = listOf(
            MilePostFragment(),
            PlanFileFragment()
        )
        /**
         * Titles match fragments by index: 0 is milestones and 1 is plan files.
         */
        val titles = listOf("里程碑", "计划文件")

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): BaseFragment<*, *> {
            return fragments[position] as BaseFragment<*, *>
        }

        override fun getPageTitle(position: Int): String {
            return titles[position]
        }

        /**
         * POSITION_NONE marks every page as stale when the data set changes, so the ViewPager
         * rebuilds pages instead of keeping the old ones.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    override fun onForward(forwardView: View) {
        super.onForward(forwardView)
        // With a cached list the popup opens at once. Otherwise the loading dialog is shown and
        // the list is requested with a true flag.
        if (projectList.isNotEmpty()) {
            indexMyProjectAdapter!!._setItemToUpdate(projectList)
            showPopuwindow()
        } else {
            LoadingDialogUtil.showLoadingProgressDialog(
                mAc
            )
            presenter.getProjectList(true, mAc)
        }
    }

    override fun showProjectList(
        myProjectBean: MyProjectBean,
        showPopup: Boolean
    ) {
        // A null list leaves the cache as it was and opens no popup.
        myProjectBean.list?.let {
            // Clearing first replaces the cache instead of adding to it, so a second fetch cannot
            // duplicate entries.
            projectList.clear()
            projectList.addAll(it as Collection<MyProjectBean.ListBeanX>)
            if (showPopup) {
                indexMyProjectAdapter!!._setItemToUpdate(projectList)
                showPopuwindow()
            }
        }
    }

    override fun showExit() {
        ToastUtil.showExitDialog(mAc)
    }

    private fun showPopuwindow() {
        val layoutView: View = layoutInflater.inflate(R.layout.dialog_project, null)
        // Dismisses any earlier popup so that only one is shown at a time.
        pop_micro?.dismiss()
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Making the popup focusable
        // lets its search box take keyboard input.
        pop_micro = PopupWindow(layoutView, -1, -2, true)
        val colorDrawable = ColorDrawable(resources.getColor(R.color.transparent5))
        pop_micro?.setBackgroundDrawable(colorDrawable)
        pop_micro?.isFocusable = true
        pop_micro?.animationStyle = R.style.AnimationPreview
        // Anchored directly under the title bar, so the list drops down below the header.
        pop_micro?.showAsDropDown(findViewById<RelativeLayout>(R.id.layout_titlebar))
        val projectRecyclerView: RecyclerView = layoutView.findViewById(R.id.projectRecyclerView)
        projectRecyclerView.layoutManager = LinearLayoutManager(mAc)
        projectRecyclerView.adapter = indexMyProjectAdapter
        val layout_search: ViewGroup = layoutView.findViewById(R.id.layout_search)
        val edit_search: EditText = layoutView.findViewById(R.id.edit_search)
        // Gives the search box a blue border while it has focus and a gray one when it loses
        // focus.
        edit_search.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                layout_search.setBackgroundResource(R.drawable.circular_4_blue_border)
            } else {
                layout_search.setBackgroundResource(R.drawable.circular_4_gray_1)
            }
        }
        edit_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Filters on every keystroke. For example, typing "a" and then "ab" runs the
                // filter twice, the second time with "ab".
                indexMyProjectAdapter!!.filter.filter(charSequence)
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        // Runs the same filter on the current text, for when the user taps search instead of
        // typing.
        layoutView.findViewById<View>(R.id.tv_search).setOnClickListener {
            val s = edit_search.text.toString()
            indexMyProjectAdapter!!.filter.filter(s)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val planFile = Intent(context, ProjectPlanActivity::class.java)
            context.startActivity(planFile)
        }
    }
}
