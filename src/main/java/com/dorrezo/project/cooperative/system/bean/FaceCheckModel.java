/*
 * Holds a single integer, faceCheckType, read through Gson's SerializedName from the JSON key of
 * the same name; the meaning of its values is not defined here.
 */
package com.dorrezo.project.cooperative.system.bean;

import com.google.gson.annotations.SerializedName;

public class FaceCheckModel {
    @SerializedName("faceCheckType")
    private int faceCheckType;

    public int getFaceCheckType() {
        return faceCheckType;
    }

    public void setFaceCheckType(int faceCheckType) {
        this.faceCheckType = faceCheckType;
    }
}
