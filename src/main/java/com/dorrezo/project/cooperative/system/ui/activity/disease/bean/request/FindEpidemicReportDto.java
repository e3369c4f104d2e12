/*
 * Wraps a DataBean of project id, name and phone under a single data field, the same shape
 * ReportRequest uses for a full report. The constructor takes the bean directly, and setData can
 * replace it later.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request;

public class FindEpidemicReportDto {
    private DataBean data;

    /**
     * The bean is kept by reference, so changes made to it after construction show up through
     * getData.
     */
    public FindEpidemicReportDto(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * projectId : 1
         * setName : string
         * setPhone : string
         */

        private int projectId;
        private String setName;
        private String setPhone;

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public String getSetName() {
            return setName;
        }

        public void setSetName(String setName) {
            this.setName = setName;
        }

        public String getSetPhone() {
            return setPhone;
        }

        public void setSetPhone(String setPhone) {
            this.setPhone = setPhone;
        }
    }
}
