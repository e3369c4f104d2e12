/*
 * Shows a pricing detail page in a web view and closes itself once the page navigates to a given
 * notify address. start() passes the page URL, notify URL and title as intent extras; onCreate
 * reads them back, registers a JavaScript bridge and loads the page. Every navigation goes through
 * shouldOverrideUrlLoading, which compares the target with the notify URL using isSameUrl. On a
 * match it posts a refresh event on the default EventBus and finishes the activity. Back presses
 * step through web history first and close the activity only when there is no history left.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pricing

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseWebActivity
import com.dorrezo.project.cooperative.system.bean.event.MessageChangedEvent
import com.dorrezo.project.cooperative.system.bean.event.PricingChangedEvent
import com.dorrezo.project.cooperative.system.utils.BaseAndroidInterface

import org.greenrobot.eventbus.EventBus

/**
 * 核价详情页
 */
class PricingUrlActivity : BaseWebActivity() {
    companion object {
        const val MESSAGE_NOTIFY_URL = "http://pcs.example/#/audit"
        private const val KEY_URL = "URL"
        private const val KEY_TITLE = "TITLE"
        private const val KEY_NOTIFY_URL = "NOTIFY_URL"

        @JvmStatic
        fun start(context: Context, url: String, notifyUrl: String?, title: String? = "核价详情") {
            // The notify URL may be null; onCreate then reads it as an empty string, and isSameUrl
            // never matches an empty string, so the page never closes itself on navigation.
            context.startActivity(Intent(context, PricingUrlActivity::class.java).putExtra(KEY_URL, url).putExtra(KEY_NOTIFY_URL, notifyUrl).putExtra(KEY_TITLE, title))
        }
    }

    private lateinit var mUrl: String
    private lateinit var mNotifyUrl: String

    private lateinit var androidInterface: BaseAndroidInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUrl = intent.getStringExtra(KEY_URL) ?: ""
        mNotifyUrl = intent.getStringExtra(KEY_NOTIFY_URL) ?: ""

        androidInterface = BaseAndroidInterface(this, mAgentWeb.webCreator.webView)
        // 去掉缓存
        mAgentWeb.agentWebSettings.webSettings.apply { cacheMode = WebSettings.LOAD_NO_CACHE }

        try {
            // Registers androidInterface under the name AndroidWebView, so page scripts can call
            // its methods through that name.
            mAgentWeb.jsInterfaceHolder.addJavaObject("AndroidWebView", androidInterface)
        } catch (e: Exception) {
        }

        if (mUrl.isNotEmpty()) {
            mAgentWeb.urlLoader.loadUrl(mUrl)
        }
    }

    override fun initView() {
        super.initView()
        setTitle(intent.getStringExtra(KEY_TITLE))
        showBackwardViewIco(R.drawable.back)
    }

    override fun createWebChromeClient() = object : WebChromeClient() {
        // The body is empty and super is not called, so titles sent by the page are not passed on,
        // and the title set from the intent extra stays in place.
        override fun onReceivedTitle(view: WebView?, title: String?) {
        }
    }

    override fun createWebViewClient() = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString() ?: ""
            // 跳转到通知地址时通知刷新并关闭页面
            if (isSameUrl(url, mNotifyUrl)) {
                // Which event is posted depends only on the notify URL: the fixed message address
                // gives MessageChangedEvent, and any other address gives PricingChangedEvent.
                if (mNotifyUrl == MESSAGE_NOTIFY_URL) {
                    EventBus.getDefault().post(MessageChangedEvent())
                } else {
                    EventBus.getDefault().post(PricingChangedEvent())
                }
                finish()
                return false
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }
    }

    /**
     * Either string being empty gives false. Otherwise it drops at most one trailing slash from
     * each string before comparing, so "a/b/" equals "a/b", while "a/b//" becomes "a/b/" and does
     * not equal "a/b".
     */
    private fun isSameUrl(url1: String, url2: String): Boolean {
        return if (url1.isNotEmpty() && url2.isNotEmpty()) {
            if (url1 == url2) {
                true
            } else {
                var u1 = url1
                var u2 = url2
                if (u1.endsWith("/")) {
                    u1 = u1.substring(0, u1.length - 1)
                }
                if (u2.endsWith("/")) {
                    u2 = u2.substring(0, u2.length - 1)
                }
                u1 == u2
            }
        } else false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackward(backwardView: View?) {
        // back() is asked to go back one step in the web view; the activity finishes only when it
        // reports false.
        if (!mAgentWeb.back()) {
            finish()
        }
    }
}
