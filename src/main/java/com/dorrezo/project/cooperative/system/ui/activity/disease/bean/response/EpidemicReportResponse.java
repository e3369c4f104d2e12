/*
 * Carries a previously filed daily report together with the success flag and description. data
 * reuses the request package's EpidemicReportDto, so a report read back has the same class as the
 * one submitted.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response;

import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request.EpidemicReportDto;

/** 已填报的疫情防控日报 */
public class EpidemicReportResponse {
    private boolean success;
    private String description;
    private EpidemicReportDto data;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public EpidemicReportDto getData() { return data; }
    public void setData(EpidemicReportDto data) { this.data = data; }
}
