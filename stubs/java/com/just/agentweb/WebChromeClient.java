// Stand-in for AgentWeb (not served): only the members this app calls.
package com.just.agentweb;

import android.webkit.WebView;

/** Base chrome client the app subclasses; also drives AgentWeb's progress indicator. */
public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) agentWeb.onProgress(newProgress);
    }
}
