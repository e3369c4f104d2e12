package com.dorrezo.project.cooperative.system.http

/**
 * Hands a service call to LoadData under the result type its request expects; the call's reply
 * types all implement IHttpResult, so the cast is unchecked only in its type argument.
 */
@Suppress("UNCHECKED_CAST")
fun <R> cast(observable: Any?): R = observable as R
