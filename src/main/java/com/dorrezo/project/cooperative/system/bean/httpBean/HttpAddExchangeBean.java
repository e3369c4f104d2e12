/*
 * Serializable data holder for a new disclosure (交底) record. It has plain private fields with
 * matching getters and setters and no checks, so any value stays null until it is set. Most values
 * are strings, including the time and the count of people briefed, and the two image fields are
 * lists of strings.
 */
package com.dorrezo.project.cooperative.system.bean.httpBean;

import java.io.Serializable;
import java.util.List;

/**
 * Desc:新增交底记录实体类
 */
public class HttpAddExchangeBean implements Serializable{

	private String disclosureClass;		//交底类别id
	private String disclosureName;		//交底人
	private String disclosurePostion;		//交底人身份id
	private String disclosureTime;		//交底时间
	/**
	 * Kept as a string even though it holds a count, so no number parsing or range check happens
	 * here.
	 */
	private String disclosuredCount;		//被交底人次
	/**
	 * The image setters store the caller's list object itself, and the getters return that same
	 * object; no copy is made, so later changes to the list show through.
	 */
	private List<String> recordImage;		//交底记录照片

	private String remarks;		//交底内容
	private String projectId;		//工程id
	private String projectName;		//工程名称
	private String subProjects;		//分部工程和子分部工程
	/**
	 * One string chooses among quality, technical and safety disclosure, per the comment beside
	 * it; no set of allowed values is enforced in this class.
	 */
	private String type;		//质量/技术/安全交底

	private List<String> sceneImage;		//现场照片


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

	public String getDisclosureTime() {
		return disclosureTime;
	}

	public void setDisclosureTime(String disclosureTime) {
		this.disclosureTime = disclosureTime;
	}

	public String getSubProjects() {
		return subProjects;
	}

	public void setSubProjects(String subProjects) {
		this.subProjects = subProjects;
	}

	public String getDisclosureName() {
		return disclosureName;
	}

	public void setDisclosureName(String disclosureName) {
		this.disclosureName = disclosureName;
	}

	public String getDisclosurePostion() {
		return disclosurePostion;
	}

	public void setDisclosurePostion(String disclosurePostion) {
		this.disclosurePostion = disclosurePostion;
	}

	public String getDisclosureClass() {
		return disclosureClass;
	}

	public void setDisclosureClass(String disclosureClass) {
		this.disclosureClass = disclosureClass;
	}

	public String getDisclosuredCount() {
		return disclosuredCount;
	}

	public void setDisclosuredCount(String disclosuredCount) {
		this.disclosuredCount = disclosuredCount;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public List<String> getRecordImage() {
		return recordImage;
	}

	public void setRecordImage(List<String> recordImage) {
		this.recordImage = recordImage;
	}

	public List<String> getSceneImage() {
		return sceneImage;
	}

	public void setSceneImage(List<String> sceneImage) {
		this.sceneImage = sceneImage;
	}



	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
