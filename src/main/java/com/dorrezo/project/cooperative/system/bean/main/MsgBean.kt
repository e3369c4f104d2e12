/*
 * Mutable message count and type string; equality compares both fields.
 */
package com.dorrezo.project.cooperative.system.bean.main

data class MsgBean(var msgNum : Int,var msgType : String)
