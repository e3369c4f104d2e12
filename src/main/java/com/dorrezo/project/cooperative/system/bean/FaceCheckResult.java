/*
 * Holds the single successFlag value read from a face check response, tied to its JSON key by
 * Gson's annotation.
 */
package com.dorrezo.project.cooperative.system.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 人脸识别组接口返回结果
 */
public class FaceCheckResult {
    @SerializedName("successFlag")
    private String successFlag;

    public String getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(String successFlag) {
        this.successFlag = successFlag;
    }
}
