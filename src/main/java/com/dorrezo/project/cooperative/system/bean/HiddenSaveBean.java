/*
 * Holds the fields of a new hazard form, from project and category to deadline, remind names,
 * punishment suggestion and child entries, so they can be kept as a Serializable object and put
 * back into the form. Every field has a matching getter and setter with no checks, so any value,
 * including null, is accepted.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 新增隐患页面状态（旋转/回收时保存） */
public class HiddenSaveBean implements Serializable {
    private String projectId;
    private String projectName;
    private String category;
    private String level;
    private String responsibleUser;
    private String timeLimit;
    private String record;
    private String remindName;
    private String punishmentSuggestion;
    /**
     * A primitive long, so an unset responsible user reads as 0, not null; callers cannot tell
     * unset from a real id of 0.
     */
    private long responsibleUserId;
    /**
     * Ids are boxed Long values, so the list may hold null elements as well as being null itself.
     */
    private List<Long> attentions;
    private List<String> image;
    /**
     * Each list setter stores the given list by reference without copying, so the caller and this
     * object share one list; editing it after saving changes the saved state too.
     */
    private List<ChildsBean> entrys;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getResponsibleUser() {
        return responsibleUser;
    }

    public void setResponsibleUser(String responsibleUser) {
        this.responsibleUser = responsibleUser;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getRemindName() {
        return remindName;
    }

    public void setRemindName(String remindName) {
        this.remindName = remindName;
    }

    public String getPunishmentSuggestion() {
        return punishmentSuggestion;
    }

    public void setPunishmentSuggestion(String punishmentSuggestion) {
        this.punishmentSuggestion = punishmentSuggestion;
    }

    public long getResponsibleUserId() {
        return responsibleUserId;
    }

    public void setResponsibleUserId(long responsibleUserId) {
        this.responsibleUserId = responsibleUserId;
    }

    public List<Long> getAttentions() {
        return attentions;
    }

    public void setAttentions(List<Long> attentions) {
        this.attentions = attentions;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public List<ChildsBean> getEntrys() {
        return entrys;
    }

    public void setEntrys(List<ChildsBean> entrys) {
        this.entrys = entrys;
    }
}
