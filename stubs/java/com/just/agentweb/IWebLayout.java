// Stand-in for AgentWeb (not served): only the members this app calls.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** An app-supplied layout wrapping the WebView that AgentWeb should use. */
public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
