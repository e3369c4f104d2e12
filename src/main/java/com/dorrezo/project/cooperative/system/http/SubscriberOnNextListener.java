/*
 * Callback pair used by MySubscriber. In its calls, onError receives a code first and a message
 * second.
 */
package com.dorrezo.project.cooperative.system.http;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
    void onError(String RequestIsError, String code);
}
