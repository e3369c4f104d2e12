/*
 * Reports success, an optional typed result and optional error text.
 */
package com.dorrezo.project.cooperative.system.model

interface ResultVerifier<T> {
    fun getErrorMsg(): String?
    fun getResult(): T?
    fun isSuccess(): Boolean
}
