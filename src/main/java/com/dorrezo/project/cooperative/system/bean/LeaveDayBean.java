/*
 * Holds the day count as a String with a getter only; parse it before arithmetic.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 请假天数 */
public class LeaveDayBean implements Serializable {
    private String day;

    public String getDay() {
        return day;
    }
}
