/*
 * Pairs each audit state with a string code and a label through IFilterEnum.
 */
package com.dorrezo.project.cooperative.system.bean.enum_

import com.dorrezo.project.cooperative.system.bean.IFilterEnum

enum class AuditStateEnum(override val code: String, override val text: String) : IFilterEnum {
    ALL("", "全部"),
    WAIT_SUBMIT("1", "待提交"),
    WAIT_AUDIT("2", "待审核"),
    IN_REVIEW("3", "审核中"),
    REJECT("5", "驳回"),
    /**
     * Listed after REJECT, so ordinal order differs from code order.
     */
    PASS("4", "审核通过"),
}
