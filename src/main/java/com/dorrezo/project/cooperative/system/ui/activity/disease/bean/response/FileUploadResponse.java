/*
 * Holds an upload reply: success flag, server description and a data string. All three keep their
 * Java defaults (false, null, null) until their setters run.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response;

/** 文件上传结果: data is the stored file's path */
public class FileUploadResponse {
    private boolean success;
    private String description;
    private String data;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
