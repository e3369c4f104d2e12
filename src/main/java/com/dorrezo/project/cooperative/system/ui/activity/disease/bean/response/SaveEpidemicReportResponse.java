/*
 * Holds the reply to saving a daily report. data is typed Object, so its content is passed through
 * untyped, and toString prints all three fields.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response;

/** 疫情防控日报保存结果 */
public class SaveEpidemicReportResponse {
    private boolean success;
    private String description;
    private Object data;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
    /**
     * A null description or data prints as "null" through string concatenation.
     */
    @Override public String toString() { return "SaveEpidemicReportResponse{success=" + success + ", description=" + description + ", data=" + data + "}"; }
}
