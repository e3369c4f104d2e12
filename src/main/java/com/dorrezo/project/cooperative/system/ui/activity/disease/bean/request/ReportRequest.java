/*
 * Wraps one EpidemicReportDto under a data field; the constructor and setData store the caller's
 * object itself, uncopied.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request;

public class ReportRequest {
    private EpidemicReportDto data;

    public ReportRequest(EpidemicReportDto data) {
        this.data = data;
    }

    public EpidemicReportDto getData() {
        return data;
    }

    public void setData(EpidemicReportDto data) {
        this.data = data;
    }
}
