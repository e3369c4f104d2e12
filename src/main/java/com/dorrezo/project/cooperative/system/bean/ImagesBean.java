/*
 * Pairs an attachment id with its file URL; both are read-only strings filled only from outside.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 附件图片/视频 */
public class ImagesBean implements Serializable {
    private String id;
    private String fileUrl;

    public String getId() {
        return id;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
