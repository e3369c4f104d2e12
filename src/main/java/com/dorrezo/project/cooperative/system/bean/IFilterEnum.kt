package com.dorrezo.project.cooperative.system.bean

/**
 * Implementations return a code and a text, both non-null Strings.
 */
interface IFilterEnum {
    fun getCode(): String
    fun getText(): String
}
