/*
 * Builds an AgentWeb inside a full-size FrameLayout created in code, then ties the WebView to the
 * activity. Key presses go to the web view first, and pause, resume and destroy are forwarded to
 * its lifecycle. onCreate calls initView and then the two client factories before it assigns
 * mAgentWeb, so none of these hooks may read mAgentWeb.
 */
package com.dorrezo.project.cooperative.system.base

import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout

import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient

/**
 * Title-bar screen holding one web page. Subclasses set the title in initView, may supply their
 * own clients, and load the page through mAgentWeb after super.onCreate.
 */
abstract class BaseWebActivity : TitleActivity() {

    lateinit var mAgentWeb: AgentWeb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        // Runs before mAgentWeb is assigned. An override that touches mAgentWeb here throws
        // UninitializedPropertyAccessException.
        initView()
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .setWebChromeClient(createWebChromeClient())
            .setWebViewClient(createWebViewClient())
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()
            .get()
    }

    open fun initView() {
        showBackwardView(true)
    }

    open fun createWebChromeClient(): WebChromeClient = WebChromeClient()

    open fun createWebViewClient(): WebViewClient = WebViewClient()

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // AgentWeb gets the key first, so back can step through web history. The activity handles
        // the key only when AgentWeb returns false.
        return mAgentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // The web view pauses before the activity does; onResume mirrors this by resuming it after
        // super.onResume.
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAgentWeb.webLifeCycle.onResume()
    }

    override fun onDestroy() {
        // The web view is torn down before super.onDestroy, while the activity is still valid.
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }
}
