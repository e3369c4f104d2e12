/*
 * Shows the privacy agreement page in a WebView with a progress bar and no presenter. initView
 * sets the title and back icon, then calls setData, which configures the WebView, loads the page
 * URL after passing it through parseRouter, and installs two clients. Myclient keeps every link
 * inside the WebView and shows a toast on load or SSL errors. WebClient drives the progress bar,
 * hiding it once loading completes.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

public class AgreementActivity extends BaseActivity{
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.progbu)
    ProgressBar progbu;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter initPresenter() {
        // The screen needs no presenter, so null is returned.
        return null;
    }

    @Override
    protected void initView() {
        setTitle("用户隐私协议");
        showBackwardViewIco(R.drawable.back);
        setData();
    }
    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // The base handling runs first, then the activity closes itself.
        finish();
    }

    public  void setData(){
        progbu.setMax(100);
        // The view is looked up again by the same id, replacing the bound field before it is
        // configured.
        web = (WebView) findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        web.getSettings().setDomStorageEnabled(true);    //开启 DOM storage API 功能
        // This URL has no '#', so getFragment is null and parseRouter returns it unchanged.
        String url=parseRouter("http://privacy.example/app-admin/app/privacy/perview");
        web.loadUrl(url);
        // A JavaScript reload is queued right after the page load.
        web.loadUrl("javascript:window.location.reload(true)");
        web.setWebViewClient(new Myclient());
        web.setWebChromeClient(new WebClient());
        // Sets the fallback encoding used for content that declares no charset.
        web.getSettings().setDefaultTextEncodingName("gb2312");
    }

    // Adds a timestamp query parameter before the fragment so hash-routed pages are not served from cache
    public static  String  parseRouter(String url){
        String fUrl=url;
        Uri uri = Uri.parse(url);
        String encodedFragment = uri.getFragment();
        String query = uri.getQuery();
        if (encodedFragment!=null){
            String pre=encodedFragment.contains("?")?"&":"?";
            if(query!=null){
                fUrl=url.substring(0,url.indexOf("#"))+"&time="+System.currentTimeMillis()+"#"+encodedFragment+pre;
            }else{
                fUrl=url.substring(0,url.indexOf("#"))+"?time="+System.currentTimeMillis()+"#"+encodedFragment+pre;
            }

        }
        return fUrl;
    }


    class Myclient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps all navigation inside this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Error details are logged under the tag "add" before the user sees a generic failure
            // toast.
            Log.i("add",errorCode+"code");
            Log.i("add",description+"description");
            Log.i("add",failingUrl+"failingUrl");
            ToastUtil.toast(AgreementActivity.this,"访问失败！");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base implementation cancels the load on an SSL error; the toast then reports the
            // failure.
            super.onReceivedSslError(view, handler, error);
            ToastUtil.toast(AgreementActivity.this,"访问失败！");
        }
    }

    private class WebClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progbu.setProgress(newProgress);
            // At 100 the bar is hidden and reset to 0, so the next load starts from empty; any
            // lower value keeps it visible.
            if (newProgress == 100) {
                progbu.setVisibility(View.GONE);
                progbu.setProgress(0);
            } else {
                progbu.setVisibility(View.VISIBLE);
            }
        }
    }
}
