/*
 * Opens the URL passed as an extra in a WebView with JavaScript and DOM storage turned on, and
 * shows a progress bar while a page loads. The back control walks back through the page history
 * before it closes the screen, and the view is destroyed together with the activity.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;

/**
 * Shows a web page in the app under the given title; links stay inside the page view.
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    /**
     * Puts the "url" and "title" extras that initView reads back; a missing or empty url makes the
     * screen close at once.
     */
    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    public BasePresenter initPresenter() {
        // The screen has no presenter; all of its work happens in the WebView.
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? "" : title);
        showBackwardViewIco(R.drawable.back);
        webView = findViewById(R.id.webView);
        final ProgressBar progress = findViewById(R.id.progress);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Without a WebViewClient, tapping a link would hand the URL to another app instead of
        // loading it in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when the next page
                // starts loading.
                progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // webView is already assigned at this point, so onDestroy still releases it when the
        // screen closes without loading anything.
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onBackward(View backwardView) {
        // Back returns to the previous page while there is one: after following two links, it
        // takes two backs to leave the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
