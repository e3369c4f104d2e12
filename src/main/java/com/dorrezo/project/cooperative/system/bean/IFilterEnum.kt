/*
 * Contract for implementers exposing a read-only code and text, both strings.
 */
package com.dorrezo.project.cooperative.system.bean

interface IFilterEnum {
    val code: String
    val text: String
}
