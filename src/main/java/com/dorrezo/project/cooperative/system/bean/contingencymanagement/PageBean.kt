package com.dorrezo.project.cooperative.system.bean.contingencymanagement

/**
 * One page of a list answer.
 */
data class PageBean<T>(val list: MutableList<T> = mutableListOf())
