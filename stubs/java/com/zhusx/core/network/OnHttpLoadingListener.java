// Stand-in for com.zhusx.core (not served): only the members this app calls.
package com.zhusx.core.network;

/** Start, success and failure of the requests of one _BaseRequestData. */
public interface OnHttpLoadingListener<Id, Result> {
    void onLoadStart(Id id, HttpRequest request);

    void onLoadComplete(Id id, HttpRequest request, Result result);

    void onLoadError(Id id, HttpRequest request, Result result, boolean isAPIError, String error_message);
}
