/*
 * Loads one test record, selected by the "id" extra, and shows it on two tabbed pages. onCreate
 * reads the id, and initRequest sends Api.TrialInfo through LoadData. The title action and the
 * pager are built only in the completion callback, so both fragments receive the loaded
 * TestInfoEntity. The right-hand title action, shown only in one role and status case, opens
 * MonitorTestAppendActivity with request code 66. When that screen returns, this one sets
 * RESULT_OK and closes.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseBaseActivity
import com.dorrezo.project.cooperative.system.bean.monitor.TestInfoEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleLoadingRequestListener
import com.dorrezo.project.cooperative.system.tools.Constant
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest
import kotlinx.android.synthetic.main.activity_monitor_test_home.*
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.textColor

class MonitorTestHomeActivity : BaseBaseActivity() {

    private lateinit var loadData: LoadData<TestInfoEntity>
    /**
     * Required for this screen: it is sent with the request, handed to both fragments, and passed
     * to the edit screen.
     */
    lateinit var id: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_test_home)
        id = intent?.getStringExtra("id")!!
        initRequest()
    }

    private fun initRequest() {
        loadData = LoadData(Api.TrialInfo, this)
        // On completion, result.data goes to initView, so neither the pager nor the title action
        // exists until the load finishes.
        loadData._setOnLoadingListener(object : SimpleLoadingRequestListener<TestInfoEntity>(layout_content, loadData) {
            override fun __onComplete(request: HttpRequest, result: IHttpResult<TestInfoEntity>) {
                initView(result.data)
            }
        })
        // The id is sent as the "id" request parameter.
        loadData._refreshData("id" to id)
    }

    private fun initView(data: TestInfoEntity) {
        //审核不通过的委托单，委托公司可以修改委托信息
        if (Constant.currentRole == "5" && data.processStatus == "2") {
            showTitleRight()
        }

        // getCount and getPageTitle both read this list, so adding a title needs a matching branch
        // in getItem.
        val list = ArrayList<String>().apply {
            add("检测委托单")
            add("概况表")
        }

        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = list.size

            override fun getPageTitle(position: Int): CharSequence {
                return list[position]
            }

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        // The first page gets the test id together with the already loaded record.
                        MonitorTestInfoFragment().apply {
                            this.testId = this@MonitorTestHomeActivity.id
                            this.data = data
                        }
                    }
                    1 -> {
                        MonitorTestResultListFragment().apply {
                            //如果是委托公司的话，todo 已经录入结果了，就不让员工添加了
                            if (Constant.currentRole == "5" && data.processStatus == "3" && data.entrustConfirmStatus == "1" && data.resultStatus == "1") {
                                this.isShowAdd = true
                            }
                            this.id = this@MonitorTestHomeActivity.id
                        }
                    }
                    else -> null!!
                }
            }
        }
        tabLayout.setTextColor(resources.getColor(R.color.color_B8BEC5))
        tabLayout.setSelectedTextColor(resources.getColor(R.color.color_28343C))
        tabLayout.setTextSize(18, 2)
        // The tab colours and text size are set before the tabs are bound to the pager that now
        // has its adapter.
        tabLayout.setViewPager(viewPager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, so any return from request 66, whatever its
        // resultCode, sets RESULT_OK and closes this screen.
        if (requestCode == 66) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    fun showTitleRight() {
        Log.d("TAG", "444444")
        tv_titleBar_right.text = "修改"
        tv_titleBar_right.textColor = resources.getColor(R.color.baseblue)
        tv_titleBar_right.visibility = View.VISIBLE
        tv_titleBar_right.setOnClickListener {
            // Request code 66 is the value onActivityResult watches for.
            startActivityForResult<MonitorTestAppendActivity>(66, "id" to id)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        Log.d("TAG", "${tv_titleBar_right.visibility == View.VISIBLE} ${tv_titleBar_right.text}")
    }
}
