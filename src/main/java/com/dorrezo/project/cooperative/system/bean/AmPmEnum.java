package com.dorrezo.project.cooperative.system.bean;

/** 请假时段：code "0" 上午，"1" 下午（与申请页选择器的下标一致）。 */
public enum AmPmEnum {
    AM("0", "上午"),
    PM("1", "下午"),
    UNKNOWN("", "");

    private final String code;
    private final String value;

    AmPmEnum(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    /** Unknown or missing codes give UNKNOWN (empty label), so callers can always read getValue(). */
    public static AmPmEnum valueOfCode(String code) {
        for (AmPmEnum e : values()) {
            if (e.code.equals(code)) return e;
        }
        return UNKNOWN;
    }
}
