/*
 * Holds one supplemental agreement record: status, the people and time involved, its name, filing
 * number, an overtime flag, materials and gist, all strings except the flag. The single
 * constructor fills every field, and setters allow each to be replaced later.
 */
package com.dorrezo.project.cooperative.system.bean;

public class SupplementalBean {
    private String status;

    //申报人
    private String person;

    //申报时间
    private String time;

    //每个补充协议的名称
    private String supplement;

    //备案编号
    private String number;

    //是否超期
    private boolean isOvertime;
    //材料
    private String materials;
    //申报人
    private String declarant;
    //宗旨
    private String gist;

    /**
     * Eight of the nine parameters are Strings, so swapping two of them still compiles; keep the
     * declared order, e.g. person second and declarant eighth, since they fill separate fields.
     */
    public SupplementalBean(String status, String person, String time, String supplement, String number, boolean isOvertime, String materials, String declarant, String gist) {
        this.status = status;
        this.person = person;
        this.time = time;
        this.supplement = supplement;
        this.number = number;
        this.isOvertime = isOvertime;
        this.materials = materials;
        this.declarant = declarant;
        this.gist = gist;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSupplement() {
        return supplement;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Reads the flag given to the constructor or to the last setIsOvertime call; nothing here
     * works it out from time.
     */
    public boolean getIsOvertime() {
        return isOvertime;
    }

    public void setIsOvertime(boolean overtime) {
        isOvertime = overtime;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public String getDeclarant() {
        return declarant;
    }

    public void setDeclarant(String declarant) {
        this.declarant = declarant;
    }

    public String getGist() {
        return gist;
    }

    public void setGist(String gist) {
        this.gist = gist;
    }
}
