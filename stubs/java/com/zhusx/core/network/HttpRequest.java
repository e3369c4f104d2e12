// Stand-in for com.zhusx.core (not served): only the members this app calls.
package com.zhusx.core.network;

/** One request of a _BaseRequestData: refresh (first page) or load-more, and the page it asks for. */
public class HttpRequest {
    public boolean isRefresh;
    public int currentPage;

    public HttpRequest(boolean isRefresh, int currentPage) {
        this.isRefresh = isRefresh;
        this.currentPage = currentPage;
    }
}
