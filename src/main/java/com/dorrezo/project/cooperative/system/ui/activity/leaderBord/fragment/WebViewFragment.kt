/*
 * Hosts a single web page inside a fragment and connects it to native code. The URL and a type
 * string arrive in the arguments bundle built by newInstance, and onCreate reads them back.
 * initView then starts the load, applies the WebView settings and registers an AndroidInterface
 * object that page scripts can call. Results from the presenter return through showResult to that
 * same interface object. Pull-to-refresh reloads the URL.
 */
package com.dorrezo.project.cooperative.system.ui.activity.leaderBord.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.contract.leaderbord.LeaderWebVIewContract
import com.dorrezo.project.cooperative.system.presenter.leaderbord.LeaderWebViewPresenter
import com.dorrezo.project.cooperative.system.ui.activity.leaderBord.AndroidInterface
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.QsWebView

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val param1 = "url"
private const val param2 = "type"

class WebViewFragment : BaseFragment<LeaderWebVIewContract.View, LeaderWebViewPresenter>(),
    LeaderWebVIewContract.View {
    private lateinit var url: String
    private lateinit var type: String
    /**
     * Created in initView and also used by showResult, so presenter results must not arrive before
     * initView has assigned it.
     */
    private lateinit var androidInterface: AndroidInterface
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString returns null for an absent key, and toString on that null gives the text
            // "null", so both fields are set whenever a bundle exists. With no bundle they stay
            // uninitialized, and the first read of url throws.
            url = it.getString(param1).toString()
            type = it.getString(param2).toString()

        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // The order is fixed: initWebView starts loading, initSetting then applies the settings,
        // and the JavaScript interface is registered last. Any exception, such as one from an
        // unset url, skips the remaining steps and is logged under the tag "Qs" without the
        // exception itself.
        try {
            initWebView()
            initSetting()
            androidInterface =
                AndroidInterface(activity as FragmentActivity,
                    view!!.findViewById<QsWebView>(R.id.webView),
                    presenter as LeaderWebViewPresenter, type
                )
            // Page scripts reach androidInterface under the global name AndroidWebView. The same
            // view instance was passed into the interface constructor above.
            view!!.findViewById<QsWebView>(R.id.webView)
                .addJavascriptInterface(androidInterface,"AndroidWebView");

            // Only pull-down refresh is offered, since load-more is switched off.
            view?.findViewById<SmartRefreshLayout>(R.id.smart)?.setEnableLoadmore(false)

            view!!.findViewById<SmartRefreshLayout>(R.id.smart)
                .setOnRefreshListener {
                    initWebView()

                    view.findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
                };
        } catch (e: Exception) {

            Log.e("Qs", "initView: ")
        }
    }

    private fun initSetting() {
        var webSettings = view.findViewById<QsWebView>(R.id.webView).settings
        // JavaScript must be enabled for the AndroidWebView interface registered in initView to be
        // callable from the page.
        webSettings.javaScriptEnabled = true;
        webSettings.pluginState = WebSettings.PluginState.OFF
        //调整到适合webview的大小
        webSettings.useWideViewPort = true;
        webSettings.loadWithOverviewMode = true;
        //设置支持缩放
        webSettings.setSupportZoom(true);
        //启动缩放
        webSettings.builtInZoomControls = true;
        //缩放按钮是否显示
        webSettings.displayZoomControls = false;
        // 优先使用缓存
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.allowFileAccess = true

        //允许js自动打开窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // 自动加载图片
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"

        webSettings.allowContentAccess = true;
        webSettings.allowFileAccess = true;
        webSettings.loadsImagesAutomatically = true
        webSettings.blockNetworkImage = false
        webSettings.saveFormData = true;
    }


    private fun initWebView() {
        // loadUrl is issued before the two clients below are attached.
        view.findViewById<QsWebView>(R.id.webView).loadUrl(url);
        view.findViewById<QsWebView>(R.id.webView).webChromeClient =
            object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {


                    super.onProgressChanged(view, newProgress)
                }
            }

        view.findViewById<QsWebView>(R.id.webView).webViewClient =

            object : WebViewClient() {

                // http/https 链接在当前 WebView 内加载，其他协议交由系统处理
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // A null request produces the text "null" here, which matches neither prefix.
                    val url = request?.getUrl().toString()
                    val shouldOverride: Boolean
                    // Any http or https link is loaded into this same WebView. Every other scheme
                    // goes to the else branch, which also returns true but loads nothing, so such
                    // links are consumed without navigating.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view?.loadUrl(url)
                        shouldOverride = true
                    } else {
                        shouldOverride = true
                    }
                    return shouldOverride
                }

                // Page start and finish only print a line to standard output, and nothing in the
                // UI reacts to them.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    println("开始加载了");
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    println("结束加载了")
                }
            }
    }


    override fun getLayoutId(): Int = R.layout.fragment_web_view

    override fun initPresenter(): LeaderWebViewPresenter = LeaderWebViewPresenter()

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param url Page url.
         * @param type Page type.
         * @return A new instance of fragment WebViewFragment.
         */
        @JvmStatic
        fun newInstance(url: String, type: String) =
            WebViewFragment().apply {
                // Both values are stored under the keys that onCreate reads, so a fragment the
                // system recreates gets the same page and type.
                arguments = Bundle().apply {
                    putString(param1, url)
                    putString(param2, type)
                }
            }
    }

    /**
     * 将结果交给页面js
     */
    override fun showResult(t: String, type: String?) {
        // Forwards the presenter's result and its type to the interface object. This throws if
        // initView never assigned androidInterface, for example when setup failed before that
        // step.
        androidInterface.testJS(t, type)
    }

    /**
     * 退出登录
     */
    override fun showExit() {
        // Delegates to the shared exit dialog helper with the host activity.
        ToastUtil.showExitDialog(activity)
    }

}
