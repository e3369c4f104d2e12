/*
 * Carries one attachment's file path, which is exposed through a getter alone.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 计量明细附件 */
public class AccessoryBean implements Serializable {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
