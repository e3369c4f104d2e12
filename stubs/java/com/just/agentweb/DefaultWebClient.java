// Stand-in for AgentWeb (not served): only the members this app calls.
package com.just.agentweb;

/** Default web client settings: how urls for other apps are opened. */
public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays {
        /** Open the other app directly. */
        DERECT,
        /** Ask the user first. */
        ASK,
        /** Never open other apps. */
        DISALLOW
    }
}
