/*
 * Shows the details of one check, identified by the "id" extra and the optional "sub_id" extra.
 * After the layout is set, onCreate starts a request, and its completion callback builds the
 * status tag, the tab pager and, when the rules allow it, an edit action in the title bar. The
 * edit action opens an append screen with request code 22, and that screen's return always closes
 * this activity. Any other activity result goes to the info fragment.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseBaseActivity
import com.dorrezo.project.cooperative.system.bean.monitor.CheckInfoEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleLoadingRequestListener
import com.dorrezo.project.cooperative.system.tools.Constant
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

import kotlinx.android.synthetic.main.activity_monitor_check_home.*

import org.jetbrains.anko.startActivityForResult

/**
 * 最新检测
 */
@SuppressLint("SetTextI18n")
class MonitorCheckHomeActivity : BaseBaseActivity() {

    /**
     * Required check id; onCreate throws a NullPointerException when the "id" extra is missing.
     */
    lateinit var id: String
    /**
     * Optional sub-record id; when it is null the history tab and the edit rules apply, otherwise
     * only the detail tab is shown.
     */
    var detailId: String? = null
    /**
     * Kept so getItem can reuse the fragment and onActivityResult can pass results on to it; it
     * stays null until the pager first asks for page 0.
     */
    var checkInfoFragment: MonitorCheckInfoFragment? = null

    lateinit var loadData: LoadData<CheckInfoEntity>

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_check_home)

        id = intent?.getStringExtra("id")!!
        detailId = intent?.getStringExtra("sub_id")

        initRequest()
    }

    fun initRequest() {
        loadData = LoadData(Api.CheckInfo, this)
        // The loading listener is bound to layout_content; initView only runs on completion, so
        // every view setup waits for the server data.
        loadData._setOnLoadingListener(object : SimpleLoadingRequestListener<CheckInfoEntity>(layout_content, loadData) {
            override fun __onComplete(request: HttpRequest, result: IHttpResult<CheckInfoEntity>) {
                initView(result.data)
            }
        })
        loadData._refreshData("id" to id, "detailId" to detailId)
    }

    fun initView(data: CheckInfoEntity) {

        //添加状态图
        val modeStatus = if (data.check.modeStatus == null) "" else data.check.modeStatus
        // modeStatus "1" or "2" takes priority over modeType: with modeStatus "1" and modeType "2"
        // the status_zaijian image is shown. If no case matches, iv_tag keeps its layout
        // visibility.
        if (modeStatus == "1" || modeStatus == "2") {
            iv_tag.visibility = View.VISIBLE
            iv_tag.setImageResource(R.drawable.status_zaijian)
        } else {
            val modeType = if (data.check.modeType == null) "" else data.check.modeType
            if (modeType == "2") {
                iv_tag.visibility = View.VISIBLE
                iv_tag.setImageResource(R.drawable.status_buyang)
            } else if (modeType == "3") {
                iv_tag.visibility = View.VISIBLE
                iv_tag.setImageResource(R.drawable.status_huanyang)
            }
        }

        var list = arrayListOf<String>()
        list.add("最新检测详情")
        // Only with no detailId does the list get a second title, and getCount follows the list
        // size.
        if (detailId == null) {
            list.add("检测历史")

            // Status "0" shows edit when modeType is "2" or "3". Status "1" also needs
            // sendModeStatus to be null or empty. Status "2" always shows it, and any other status
            // never does. For example, status "1" with sendModeStatus "x" shows no edit action.
            when (data.check.status) {
                "0" -> {
                    if (data.check.modeType.run { if(this == null) "" else this } == "2" || data.check.modeType.run { if(this == null) "" else this } == "3") {
                        showTitleBarRight()
                    }
                }
                "1" -> {
                    if (data.check.sendModeStatus.run { if(this == null) "" else this } == "") {
                        if (data.check.modeType.run { if(this == null) "" else this } == "2" || data.check.modeType.run { if(this == null) "" else this } == "3") {
                            showTitleBarRight()
                        }
                    }
                }
                "2" -> {
                    showTitleBarRight()
                }
            }

        } else {
            tabLayout.visibility = View.GONE
        }
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = list.size

            override fun getPageTitle(position: Int): CharSequence? {
                return list[position]
            }

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        // The same fragment is reused, but its ids and data are set again on every
                        // call, so it always holds the latest response.
                        if (checkInfoFragment == null) {
                            checkInfoFragment = MonitorCheckInfoFragment()
                        }
                        checkInfoFragment!!.checkId = this@MonitorCheckHomeActivity.id
                        checkInfoFragment!!.detailId = this@MonitorCheckHomeActivity.detailId
                        checkInfoFragment!!.data = data
                        return checkInfoFragment!!
                    }
                    1 -> {
                        // A new history fragment is built on each call and gets only the check id.
                        val fragment = MonitorCheckHistoryFragment()
                        fragment.checkId = this@MonitorCheckHomeActivity.id
                        return fragment
                    }
                    else -> null!!
                }
            }
        }

        tabLayout.setTextColor(resources.getColor(R.color.color_B8BEC5))
        tabLayout.setSelectedTextColor(resources.getColor(R.color.color_28343C))
        tabLayout.setTextSize(18, 2)
        tabLayout.setViewPager(viewPager)
    }

    fun showTitleBarRight() {
        //仅角色"5"可以修改
        if (Constant.currentRole == "5") {
            // In this case the edit action takes the place of the status image.
            iv_tag.visibility = View.GONE
            tv_titleBar_right.visibility = View.VISIBLE
            tv_titleBar_right.text = "修改"
            tv_titleBar_right.setOnClickListener {
                // Request code 22 must match the case in onActivityResult.
                startActivityForResult<MonitorCheckAppendActivity>(22,"id" to id)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            22 -> {
                // RESULT_OK is passed back to this screen's caller, but the screen closes on any
                // result from the edit screen.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK)
                }
                finish()
            }
            // pictures and photos the info tab asks for come back to this activity
            else -> checkInfoFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }
}
