/*
 * Shows a web page in an embedded AgentWeb browser, optionally under a title bar, and connects the
 * page's JavaScript to a presenter. start packs the URL, title, token and title flag into intent
 * extras. initView reads them back, builds the web view inside the container layout, registers an
 * AndroidInterface under the name "AndroidWebView" and loads the URL, or closes at once if the URL
 * is empty. Presenter results come back through showResult and go to that same interface. The key,
 * lifecycle and back overrides all use mAgentWeb, which initView assigns at its end, so they rely
 * on initView having run.
 */
package com.dorrezo.project.cooperative.system.ui.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderWebVIewContract
import com.dorrezo.project.cooperative.system.presenter.leaderbord.LeaderWebViewPresenter
import com.dorrezo.project.cooperative.system.ui.activity.leaderBord.AndroidInterface
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.view.SmartRefreshWebLayout

class WebActivity: BaseActivity<LeaderWebVIewContract.View,LeaderWebViewPresenter>(),
    LeaderWebVIewContract.View {
    private lateinit var mAgentWeb: AgentWeb
    private lateinit var mUrl: String
    private lateinit var mTitle: String
    private lateinit var mToken: String
    private var mShowTitle: Boolean = false
    override fun getContentViewId(): Int=R.layout.activity_web

    companion object {
        @JvmStatic
        fun start(context: Context, url: String?, title: String? = "",token:String?="",showTitle:Boolean=false) {
            val intent = Intent(context, WebActivity::class.java)
                .putExtra("key_url", url)
                .putExtra("key_title", title)
                .putExtra("key_token", token)
                .putExtra("key_showTitle", showTitle)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        mToken = intent.getStringExtra("key_token")?:""
        mUrl = intent.getStringExtra("key_url")?:""
        mTitle = intent.getStringExtra("key_title")?:""
        mShowTitle = intent.getBooleanExtra("key_showTitle",false)
        // The title bar shows only when showTitle is true and the title is non-empty; for example,
        // showTitle=true with title "" still hides it.
        if (mShowTitle){
            if (mTitle.isNotEmpty()){
                findViewById<RelativeLayout>(R.id.layout_titlebar).visibility = View.VISIBLE
                setTitle(mTitle)
                showBackwardView(true)
                showBackwardViewIco(R.drawable.back)
            }else{
                findViewById<RelativeLayout>(R.id.layout_titlebar).visibility = View.GONE
            }
        }else{
            findViewById<RelativeLayout>(R.id.layout_titlebar).visibility = View.GONE
        }
        // This local val shadows the field, and the field is assigned only at the end of initView,
        // so nothing before that point may use this.mAgentWeb.
        val mAgentWeb: AgentWeb = AgentWeb.with(this)
            .setAgentWebParent(findViewById<LinearLayout>(R.id.container), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)) //传入AgentWeb的父控件。
            .useDefaultIndicator()// 使用默认进度条
            .setWebChromeClient(object : WebChromeClient(){
                // The override is empty, so page titles are ignored and the bar keeps the title
                // from the intent.
                override fun onReceivedTitle(webView: WebView?, title: String?) {
                }
            })
            .setWebViewClient(WebViewClient())
            .setMainFrameErrorView(R.layout.empty_page, -1)//参数1布局稿
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
            .setWebLayout(SmartRefreshWebLayout(this))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)// 打开其他页面时，弹窗质询用户前往其他应用 AlertDialog
            .interceptUnkownUrl() //拦截找不到相关页面的Scheme
            .createAgentWeb()
            .ready()
            .get()
        Log.e("TAG","url:$mUrl   title:$mTitle")
        // The web view never uses its cache, so every load fetches the page again.
        mAgentWeb.agentWebSettings.webSettings.cacheMode=WebSettings.LOAD_NO_CACHE
        // The interface gets both the WebView and the presenter, so it can pass page calls to the
        // presenter and later push results back into the page.
        androidInterface=AndroidInterface(this,mAgentWeb.webCreator.webView,presenter,"")
        // A failure to register the bridge is swallowed, so the page still loads but scripts have
        // no "AndroidWebView" object.
        try {
            mAgentWeb.jsInterfaceHolder.addJavaObject("AndroidWebView", androidInterface)
        }catch (e:Exception){}
        if (mUrl.isNotEmpty()){
            mAgentWeb.urlLoader.loadUrl(mUrl)
        }else{
            // Even after finish, the next line still assigns the field, so onPause and onDestroy
            // do not hit an uninitialised lateinit.
            finish()
        }
        this.mAgentWeb = mAgentWeb
    }

    private lateinit var androidInterface: AndroidInterface

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When AgentWeb consumes the key, the activity stops there; otherwise the default key
        // handling runs.
        return if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun initPresenter(): LeaderWebViewPresenter =LeaderWebViewPresenter()




    // LeaderWebVIewContract.View overrides
    override fun showResult(t: String, type: String?) {
        // Presenter results go to the page through the bridge; androidInterface is lateinit, so
        // this needs initView to have run first.
        androidInterface.testJS(t,type)
    }

    override fun showExit() {
        ToastUtil.showExitDialog(this)
    }

    override fun onBackward(backwardView: View?) {
        // back() returning false means there is no earlier page to return to, so the title bar's
        // back button closes the activity.
        if (!mAgentWeb.back()){
                finish()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        mAgentWeb.webLifeCycle.onDestroy()
    }
}
