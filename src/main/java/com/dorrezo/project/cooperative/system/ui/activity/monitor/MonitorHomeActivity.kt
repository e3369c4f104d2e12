/*
 * Shows three monitoring pages in a tabbed ViewPager, built only after the user's role for the
 * stored project has been fetched. onCreate saves the project id into Constant, reads the starting
 * tab from the intent, starts the role request and starts location. When the request completes,
 * the role goes into Constant.currentRole and initView builds the pager and opens the requested
 * tab. The title bar's right button is shown or hidden by page and role, and it opens an add
 * screen for the current page. When that screen returns RESULT_OK, the matching fragment is
 * refreshed.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.PermissionUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseBaseActivity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleLoadingRequestListener
import com.dorrezo.project.cooperative.system.tools.Constant
import com.dorrezo.project.cooperative.system.tools.Tools
import com.dorrezo.project.cooperative.system.utils.Permission
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil
import com.zhusx.core.interfaces.IHttpResult
import com.zhusx.core.network.HttpRequest

import kotlinx.android.synthetic.main.activity_monitor_home.*
import org.jetbrains.anko.startActivityForResult

class MonitorHomeActivity : BaseBaseActivity(), View.OnClickListener {

    /**
     * Starting tab position from the "index" extra, defaulting to 0; it is used only once the role
     * request completes.
     */
    var index = 0

    lateinit var roleData: LoadData<String>
    /**
     * The fragments are kept as fields so onActivityResult refreshes the same instances that
     * getItem hands to the adapter.
     */
    var requestFragment = MonitorHomeRequestFragment()
    var checkFragment = MonitorHomeCheckFragment()
    var testFragment = MonitorHomeTestFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_home)
        tv_titleBar_right.visibility = View.GONE
        // This must be set before initRequest, which sends it as "projectId".
        Constant.currentProjectId = SPUtil.getUserInfo().projectId.toString()

        index = intent?.getIntExtra("index", 0) ?: 0

        initRequest()

        Tools.startLocation()
    }

    /**
     * 初始化网络请求
     */
    fun initRequest() {
        // initView runs only from __onComplete, so the pager and tabs have no adapter until this
        // request completes.
        roleData = LoadData(Api.CurrentRole, this)
        roleData._setOnLoadingListener(object :
            SimpleLoadingRequestListener<String>(layout_content, roleData) {
            override fun __onComplete(
                request: HttpRequest,
                result: IHttpResult<String>
            ) {
                // The role is stored globally first because initView and the page listener both
                // compare against Constant.currentRole.
                Constant.currentRole = result.data
                initView(index)
            }
        })

        roleData._refreshData("projectId" to Constant.currentProjectId)
    }

    /**
     * 初始化布局
     */
    fun initView(index: Int) {

        // This sets the button for page 0 only, because setting currentItem to 0 fires no page
        // change; with role "10" it shows "新增记录".
        if (Constant.currentRole == "10") {
            tv_titleBar_right.text = "新增记录"
            tv_titleBar_right.visibility = View.VISIBLE
        }
        // The listener is attached whatever the visibility; a hidden button simply receives no
        // clicks.
        tv_titleBar_right.setOnClickListener(this)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Page 0 shows the button only for role "10", and pages 1 and 2 only for role "5"; for
            // example, role "5" on page 2 shows "新增试验", and other roles hide it.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        if (Constant.currentRole == "10") {
                            tv_titleBar_right.text = "新增记录"
                            tv_titleBar_right.visibility = View.VISIBLE
                        } else {
                            tv_titleBar_right.visibility = View.GONE
                        }
                    }
                    1 -> {
                        if (Constant.currentRole == "5") {
                            tv_titleBar_right.text = "新增检测"
                            tv_titleBar_right.visibility = View.VISIBLE
                        } else {
                            tv_titleBar_right.visibility = View.GONE
                        }
                    }
                    2 -> {
                        if (Constant.currentRole == "5") {
                            tv_titleBar_right.text = "新增试验"
                            tv_titleBar_right.visibility = View.VISIBLE
                        } else {
                            tv_titleBar_right.visibility = View.GONE
                        }
                    }
                }
            }
        })

        // The page count comes from names, so titles and getItem positions stay aligned at three
        // pages.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return names.size
            }

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        requestFragment
                    }
                    1 -> {
                        checkFragment
                    }
                    2 -> {
                        testFragment
                    }
                    else -> {
                        null!!
                    }
                }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return names[position]
            }

            val names = arrayOf("材料报验", "材料检测", "现场试验")

        }

        tabLayout.setTextColor(resources.getColor(R.color.color_B8BEC5))
        tabLayout.setSelectedTextColor(resources.getColor(R.color.color_28343C))
        tabLayout.setTextSize(18, 2)
        tabLayout.setViewPager(viewPager)

        // This is set after the page listener is registered, so an index of 1 or 2 fires
        // onPageSelected and the button matches that page.
        viewPager.currentItem = index

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_titleBar_right -> {
                // Request codes 10, 20 and 30 map pages 0, 1 and 2 to their add screens and match
                // the branches in onActivityResult.
                when (viewPager.currentItem) {
                    0 -> {
                        startActivityForResult<MonitorRequestAppendActivity>(10)
                    }
                    1 -> {
                        // A null id opens the check add screen with no existing record id.
                        goCheckAppendActivity(null)
                    }
                    2 -> {
                        startActivityForResult<MonitorTestAppendActivity>(30)
                    }
                }
            }
        }
    }

    /**
     * 跳转到检测新增
     */
    fun goCheckAppendActivity(id : String? ,isSave: Boolean = false) {
        // The id and isSave values are passed as the "id" and "type" extras, and the screen opens
        // only after the camera, storage and location permissions are granted.
        ZZPermissionUtil.requestPermission(Permission.摄像头存储定位权限, object :
            PermissionUtils.SimpleCallback {
            override fun onGranted() {
                startActivityForResult<MonitorCheckAppendActivity>(
                    20,
                    "id" to id,
                    "type" to isSave
                )
            }

            override fun onDenied() {
                // On denial the user is told which permissions are needed and is sent to the app's
                // system settings page.
                ToastUtil.toast(this@MonitorHomeActivity, "请打开定位、文件和拍照权限再使用该功能，否则无法使用")
                PermissionUtils.launchAppDetailsSettings()
            }

        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK triggers a refresh; for example, the test add screen returning OK under
        // code 30 calls testFragment.refreshData(), while a cancelled return leaves every list as
        // it is.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                10 -> {
                    requestFragment.refreshData()
                }
                20 -> {
                    checkFragment.refreshData()
                }
                30 -> {
                    testFragment.refreshData()
                }
            }
        }
    }
}
