/*
 * Supplies AgentWeb with its web container through IWebLayout: the constructor inflates
 * fragment_srl_web once, and both getters return that same FrameLayout and the WebView inside it.
 */
package com.dorrezo.project.cooperative.system.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.IWebLayout;
import com.dorrezo.project.cooperative.system.R;

public class SmartRefreshWebLayout implements IWebLayout {

    private final FrameLayout mSmartRefreshLayout;
    private final WebView mWebView;

    public SmartRefreshWebLayout(Activity activity) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Inflated with no parent, then the view with id frameLayout is looked up; the WebView is
        // searched for only inside it.
        mSmartRefreshLayout = layoutInflater.inflate(R.layout.fragment_srl_web, null).findViewById(R.id.frameLayout);
        mWebView = mSmartRefreshLayout.findViewById(R.id.webView);
    }

    @Override
    public ViewGroup getLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

}
