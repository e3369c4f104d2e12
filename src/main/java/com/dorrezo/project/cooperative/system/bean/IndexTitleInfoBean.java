/*
 * Plain mutable holder for summary figures shown with a user: an integer code and message, a photo
 * reference, a user name and several counts. Every count is kept as a String, so no parsing or
 * arithmetic happens here and a missing value stays null. The fields carry no annotations, and the
 * class has no logic beyond getters and setters.
 */
package com.dorrezo.project.cooperative.system.bean;

public class IndexTitleInfoBean {

    private String acUserId;
    /**
     * An int, so it reads 0 when never set; a caller cannot tell an absent code from a real zero
     * code.
     */
    private int code;
    private String companyNum;
    private String help;
    private String msg;
    private String photo;
    /**
     * The counts are Strings, not numbers, so callers that add or compare them must parse them
     * first and handle null or non-numeric text.
     */
    private String processingRuningNum;
    private String projectNum;
    private String monthProcessingRecordNum;
    private String monthLoginNum;
    private String userName;
    private String endMattersNum;
    /**
     * A primitive long that defaults to 0 when unset; this class does not fix its unit.
     */
    private long timestamp;

    public String getAcUserId() {
        return acUserId;
    }

    public void setAcUserId(String acUserId) {
        this.acUserId = acUserId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCompanyNum() {
        return companyNum;
    }

    public void setCompanyNum(String companyNum) {
        this.companyNum = companyNum;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getProcessingRuningNum() {
        return processingRuningNum;
    }

    public void setProcessingRuningNum(String processingRuningNum) {
        this.processingRuningNum = processingRuningNum;
    }

    public String getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(String projectNum) {
        this.projectNum = projectNum;
    }

    public String getMonthProcessingRecordNum() {
        return monthProcessingRecordNum;
    }

    public void setMonthProcessingRecordNum(String monthProcessingRecordNum) {
        this.monthProcessingRecordNum = monthProcessingRecordNum;
    }

    public String getMonthLoginNum() {
        return monthLoginNum;
    }

    public void setMonthLoginNum(String monthLoginNum) {
        this.monthLoginNum = monthLoginNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEndMattersNum() {
        return endMattersNum;
    }

    public void setEndMattersNum(String endMattersNum) {
        this.endMattersNum = endMattersNum;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
