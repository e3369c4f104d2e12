// Stand-in for com.zhusx.core (not served): only the members this app calls.
package com.zhusx.core.interfaces;

/** A server reply as the request loaders see it. */
public interface IHttpResult<T> {
    boolean isSuccess();

    T getData();

    String getMessage();

    String getCode();
}
