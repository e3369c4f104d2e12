/*
 * Carries the answer on whether time in lieu can be taken: a flag, a tip message and two integer
 * state codes. Gson's SerializedName binds each of them to the JSON key of the same name. The
 * class is Serializable, so instances can be written with Java serialization.
 */
package com.dorrezo.project.cooperative.system.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 调休/加班--可休时长
 */

public class CanLeaveBean implements Serializable {

    @SerializedName("canLeave")
    boolean canLeave;

    @SerializedName("tips")
    String tips;

    /**
     * Both state fields are bare integer codes; this class defines no meaning for their values.
     */
    @SerializedName("overState")
    int overState;//加班状态

    @SerializedName("compensatoryLeaveState")
    int compensatoryLeaveState;//调休状态

    public boolean isCanLeave() {
        return canLeave;
    }

    public void setCanLeave(boolean canLeave) {
        this.canLeave = canLeave;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getOverState() {
        return overState;
    }

    public void setOverState(int overState) {
        this.overState = overState;
    }

    public int getCompensatoryLeaveState() {
        return compensatoryLeaveState;
    }

    public void setCompensatoryLeaveState(int compensatoryLeaveState) {
        this.compensatoryLeaveState = compensatoryLeaveState;
    }
}
