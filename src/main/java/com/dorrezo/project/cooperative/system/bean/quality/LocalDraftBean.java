/*
 * Keeps an unsent form draft as a Serializable holder of plain fields, from project and type
 * through record text, attention lists and commit user to local file paths. Each getter and setter
 * reads or writes one field directly with no checks, so nothing here validates values or links one
 * field to another. No serialVersionUID is declared, so Java derives one from the class's shape,
 * and adding, removing or retyping a field can make drafts serialized earlier fail to read back.
 */
package com.dorrezo.project.cooperative.system.bean.quality;

import com.dorrezo.project.cooperative.system.bean.ChildsBean;
import java.io.Serializable;
import java.util.List;

/** 离线保存的隐患/合格记录草稿 (stored Java-serialized under "draft" / "qualified_record") */
public class LocalDraftBean implements Serializable {
    /**
     * uuid is just a string here; nothing in this class creates it or checks that it is unique.
     */
    private String uuid;
    private String saveTime;
    private String projectsId;
    private String projectName;
    private String type;
    private String category;
    private String level;
    private String timeLimit;
    /**
     * A primitive long, so a draft that never had it set reads back 0 rather than null, unlike
     * responsibleUserName.
     */
    private long responsibleUserId;
    private String responsibleUserName;
    private String record;
    private String attentions;
    private String attentionNames;
    private String punishmentSuggestion;
    /**
     * entry and entryParam are stored separately; setting one never updates the other, so callers
     * must keep them consistent.
     */
    private List<ChildsBean> entry;
    private String entryParam;
    private String commitId;
    private String commitName;
    /**
     * Serializing the draft also needs the list implementations here and in entry, and ChildsBean,
     * to be serializable.
     */
    private List<String> filePath;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getSaveTime() { return saveTime; }
    public void setSaveTime(String saveTime) { this.saveTime = saveTime; }
    public String getProjectsId() { return projectsId; }
    public void setProjectsId(String projectsId) { this.projectsId = projectsId; }
    public String getProjectName() { return projectName; }
    public void setProjectName(String projectName) { this.projectName = projectName; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getTimeLimit() { return timeLimit; }
    public void setTimeLimit(String timeLimit) { this.timeLimit = timeLimit; }
    public long getResponsibleUserId() { return responsibleUserId; }
    public void setResponsibleUserId(long responsibleUserId) { this.responsibleUserId = responsibleUserId; }
    public String getResponsibleUserName() { return responsibleUserName; }
    public void setResponsibleUserName(String responsibleUserName) { this.responsibleUserName = responsibleUserName; }
    public String getRecord() { return record; }
    public void setRecord(String record) { this.record = record; }
    public String getAttentions() { return attentions; }
    public void setAttentions(String attentions) { this.attentions = attentions; }
    public String getAttentionNames() { return attentionNames; }
    public void setAttentionNames(String attentionNames) { this.attentionNames = attentionNames; }
    public String getPunishmentSuggestion() { return punishmentSuggestion; }
    public void setPunishmentSuggestion(String punishmentSuggestion) { this.punishmentSuggestion = punishmentSuggestion; }
    /**
     * Returns the stored list itself, so changes made through it alter this draft.
     */
    public List<ChildsBean> getEntry() { return entry; }
    public void setEntry(List<ChildsBean> entry) { this.entry = entry; }
    public String getEntryParam() { return entryParam; }
    public void setEntryParam(String entryParam) { this.entryParam = entryParam; }
    public String getCommitId() { return commitId; }
    public void setCommitId(String commitId) { this.commitId = commitId; }
    public String getCommitName() { return commitName; }
    public void setCommitName(String commitName) { this.commitName = commitName; }
    public List<String> getFilePath() { return filePath; }
    /**
     * Keeps the caller's list, so later edits to that list also change the draft.
     */
    public void setFilePath(List<String> filePath) { this.filePath = filePath; }
}
