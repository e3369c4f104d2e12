/*
 * Holds one epidemic report as a flat set of int counts, String texts and two lists of
 * PeopleRosterDto entries, which ReportRequest carries under its data field. Callers fill an
 * instance through the setters and read it back through the getters. No method computes, checks or
 * converts anything, so each getter returns exactly what its setter last stored. The only nesting
 * is the two roster lists, whose elements are the parcelable PeopleRosterDto type from this
 * package.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is the way to build an instance, and
 * every field starts at its Java default until a setter runs.
 */
public class EpidemicReportDto {

    /**
     * Each int field defaults to 0, so a count that was never set reads the same as one explicitly
     * set to 0. Setters store the argument as given, so negative values are kept as they are.
     */
    private int centerNucleicNum;
    private int projectId;
    /**
     * String fields start as null rather than empty and stay null unless their setter is called,
     * so callers that concatenate or compare the getters' results must allow for null.
     */
    private String setName;
    private String disinfectionSituation;
    private int normalOut;
    /**
     * stockDisinfectant is not derived from readyDisinfectant, inDisinfectant or outDisinfectant.
     * After setInDisinfectant(10) and setOutDisinfectant(3), getStockDisinfectant still returns 0
     * unless it is set itself, and the mask and temperature groups behave the same way.
     */
    private int stockDisinfectant;
    private int readyMask;
    /**
     * highNum and highNucleicNum, lowNum and lowNucleicNum, centerNum and centerNucleicNum, and
     * streetNum and streetNucleicNum are stored as separate fields, and nothing checks that either
     * value in a pair bounds the other.
     */
    private int highNum;
    private String doctorName;
    private int quarantineRoom;
    private int leaveNum;
    private int projectNucleicNum;
    private int weaknessPeople;
    private int hotUp;
    /**
     * sceneNum, scenePeople, sceneAccept and sceneClose are independent ints, and no code relates
     * them, so any combination, such as sceneClose larger than sceneNum, is stored as given.
     */
    private int sceneNum;
    private int streetNum;
    private int scenePeople;
    private int stockTemperature;
    private int inMask;
    private int readyTemperature;
    private int multiplexReport;
    private int organization;
    private int centerNum;
    private String inspectSituation;
    private int normalTemperature;
    private int sceneAccept;
    /**
     * setDate, setDateWork and screeningDate are plain Strings, and no format is parsed or
     * validated, so the text reaches the getters exactly as it was passed.
     */
    private String setDate;
    private int inTemperature;
    private int streetNucleicNum;
    private int dryPeople;
    private String screeningDate;
    /**
     * image is a single String, not a list, and setImage writes its imgTieupUrlList argument into
     * it unchanged.
     */
    private String image;
    private int sceneClose;
    private int outTemperature;
    private int servingSet;
    private int inDisinfectant;
    private int id;
    private String setDateWork;
    private int hotDown;
    private int projectNum;
    private String setPhone;
    private int examine;
    private int lowNucleicNum;
    private int fourteenNum;
    private int quarantineNum;
    private int exceptionOut;
    private int readyDisinfectant;
    private int streetAudit;
    private int lowNum;
    private int outDisinfectant;
    private int stockMask;
    private int supervisionAudit;
    private int highNucleicNum;
    private int otherType;
    private String servingSituation;
    private int outPeople;
    private int exceptionNum;
    private int outMask;
    /**
     * The two roster lists share one element type, PeopleRosterDto, and live in separate fields,
     * so an entry belongs to whichever list the caller puts it in. Both start as null, not as
     * empty lists.
     */
    private List<PeopleRosterDto> peopleRosterCenterDto;
    private List<PeopleRosterDto> peopleRosterHighDto;


    /**
     * Setters assign without copying or checking, so a later call overwrites the earlier value,
     * and the order in which different fields are set makes no difference.
     */
    public void setCenterNucleicNum(int centerNucleicNum) {
        this.centerNucleicNum = centerNucleicNum;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public void setDisinfectionSituation(String disinfectionSituation) {
        this.disinfectionSituation = disinfectionSituation;
    }

    public void setNormalOut(int normalOut) {
        this.normalOut = normalOut;
    }

    public void setStockDisinfectant(int stockDisinfectant) {
        this.stockDisinfectant = stockDisinfectant;
    }

    public void setReadyMask(int readyMask) {
        this.readyMask = readyMask;
    }

    public void setHighNum(int highNum) {
        this.highNum = highNum;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setQuarantineRoom(int quarantineRoom) {
        this.quarantineRoom = quarantineRoom;
    }

    public void setLeaveNum(int leaveNum) {
        this.leaveNum = leaveNum;
    }

    public void setProjectNucleicNum(int projectNucleicNum) {
        this.projectNucleicNum = projectNucleicNum;
    }

    public void setWeaknessPeople(int weaknessPeople) {
        this.weaknessPeople = weaknessPeople;
    }

    public void setHotUp(int hotUp) {
        this.hotUp = hotUp;
    }

    public void setSceneNum(int sceneNum) {
        this.sceneNum = sceneNum;
    }

    public void setStreetNum(int streetNum) {
        this.streetNum = streetNum;
    }

    public void setScenePeople(int scenePeople) {
        this.scenePeople = scenePeople;
    }

    public void setStockTemperature(int stockTemperature) {
        this.stockTemperature = stockTemperature;
    }

    public void setInMask(int inMask) {
        this.inMask = inMask;
    }

    public void setReadyTemperature(int readyTemperature) {
        this.readyTemperature = readyTemperature;
    }

    public void setMultiplexReport(int multiplexReport) {
        this.multiplexReport = multiplexReport;
    }

    public void setOrganization(int organization) {
        this.organization = organization;
    }

    public void setCenterNum(int centerNum) {
        this.centerNum = centerNum;
    }

    /**
     * The parameter is spelled inpectSituation, but its value lands in inspectSituation, which
     * getInspectSituation returns.
     */
    public void setInspectSituation(String inpectSituation) {
        this.inspectSituation = inpectSituation;
    }

    public void setNormalTemperature(int normalTemperature) {
        this.normalTemperature = normalTemperature;
    }

    public void setSceneAccept(int sceneAccept) {
        this.sceneAccept = sceneAccept;
    }

    public void setSetDate(String setDate) {
        this.setDate = setDate;
    }

    public void setInTemperature(int inTemperature) {
        this.inTemperature = inTemperature;
    }

    public void setStreetNucleicNum(int streetNucleicNum) {
        this.streetNucleicNum = streetNucleicNum;
    }

    public void setDryPeople(int dryPeople) {
        this.dryPeople = dryPeople;
    }

    public void setScreeningDate(String screeningDate) {
        this.screeningDate = screeningDate;
    }

    public void setImage(String imgTieupUrlList) {
        this.image = imgTieupUrlList;
    }

    public void setSceneClose(int sceneClose) {
        this.sceneClose = sceneClose;
    }

    public void setOutTemperature(int outTemperature) {
        this.outTemperature = outTemperature;
    }

    public void setServingSet(int servingSet) {
        this.servingSet = servingSet;
    }

    public void setInDisinfectant(int inDisinfectant) {
        this.inDisinfectant = inDisinfectant;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSetDateWork(String setDateWork) {
        this.setDateWork = setDateWork;
    }

    public void setHotDown(int hotDown) {
        this.hotDown = hotDown;
    }

    public void setProjectNum(int projectNum) {
        this.projectNum = projectNum;
    }

    public void setSetPhone(String setPhone) {
        this.setPhone = setPhone;
    }

    public void setExamine(int examine) {
        this.examine = examine;
    }

    public void setLowNucleicNum(int lowNucleicNum) {
        this.lowNucleicNum = lowNucleicNum;
    }

    public void setFourteenNum(int fourteenNum) {
        this.fourteenNum = fourteenNum;
    }

    public void setQuarantineNum(int quarantineNum) {
        this.quarantineNum = quarantineNum;
    }

    public void setExceptionOut(int exceptionOut) {
        this.exceptionOut = exceptionOut;
    }

    public void setReadyDisinfectant(int readyDisinfectant) {
        this.readyDisinfectant = readyDisinfectant;
    }

    public void setStreetAudit(int streetAudit) {
        this.streetAudit = streetAudit;
    }

    public void setLowNum(int lowNum) {
        this.lowNum = lowNum;
    }

    public void setOutDisinfectant(int outDisinfectant) {
        this.outDisinfectant = outDisinfectant;
    }

    public void setStockMask(int stockMask) {
        this.stockMask = stockMask;
    }

    public void setSupervisionAudit(int supervisionAudit) {
        this.supervisionAudit = supervisionAudit;
    }

    public void setHighNucleicNum(int highNucleicNum) {
        this.highNucleicNum = highNucleicNum;
    }

    public void setOtherType(int otherType) {
        this.otherType = otherType;
    }

    public void setServingSituation(String servingSituation) {
        this.servingSituation = servingSituation;
    }

    public void setOutPeople(int outPeople) {
        this.outPeople = outPeople;
    }

    public void setExceptionNum(int exceptionNum) {
        this.exceptionNum = exceptionNum;
    }

    public void setOutMask(int outMask) {
        this.outMask = outMask;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so adding to or clearing that list
     * afterwards changes what getPeopleRosterCenterDto returns. Passing null leaves the field
     * null.
     */
    public void setPeopleRosterCenterDto(List<PeopleRosterDto> peopleRosterCenterDto) {
        this.peopleRosterCenterDto = peopleRosterCenterDto;
    }

    /**
     * Same sharing as the center list: this object and the caller hold one and the same list for
     * the high roster.
     */
    public void setPeopleRosterHighDto(List<PeopleRosterDto> peopleRosterHighDto) {
        this.peopleRosterHighDto = peopleRosterHighDto;
    }

    public int getCenterNucleicNum() {
        return centerNucleicNum;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getSetName() {
        return setName;
    }

    public String getDisinfectionSituation() {
        return disinfectionSituation;
    }

    public int getNormalOut() {
        return normalOut;
    }

    public int getStockDisinfectant() {
        return stockDisinfectant;
    }

    public int getReadyMask() {
        return readyMask;
    }

    public int getHighNum() {
        return highNum;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public int getQuarantineRoom() {
        return quarantineRoom;
    }

    public int getLeaveNum() {
        return leaveNum;
    }

    public int getProjectNucleicNum() {
        return projectNucleicNum;
    }

    public int getWeaknessPeople() {
        return weaknessPeople;
    }

    public int getHotUp() {
        return hotUp;
    }

    public int getSceneNum() {
        return sceneNum;
    }

    public int getStreetNum() {
        return streetNum;
    }

    public int getScenePeople() {
        return scenePeople;
    }

    public int getStockTemperature() {
        return stockTemperature;
    }

    public int getInMask() {
        return inMask;
    }

    public int getReadyTemperature() {
        return readyTemperature;
    }

    public int getMultiplexReport() {
        return multiplexReport;
    }

    public int getOrganization() {
        return organization;
    }

    public int getCenterNum() {
        return centerNum;
    }

    public String getInspectSituation() {
        return inspectSituation;
    }

    public int getNormalTemperature() {
        return normalTemperature;
    }

    public int getSceneAccept() {
        return sceneAccept;
    }

    public String getSetDate() {
        return setDate;
    }

    public int getInTemperature() {
        return inTemperature;
    }

    public int getStreetNucleicNum() {
        return streetNucleicNum;
    }

    public int getDryPeople() {
        return dryPeople;
    }

    public String getScreeningDate() {
        return screeningDate;
    }

    public String getImage() {
        return image;
    }

    public int getSceneClose() {
        return sceneClose;
    }

    public int getOutTemperature() {
        return outTemperature;
    }

    public int getServingSet() {
        return servingSet;
    }

    public int getInDisinfectant() {
        return inDisinfectant;
    }

    public int getId() {
        return id;
    }

    public String getSetDateWork() {
        return setDateWork;
    }

    public int getHotDown() {
        return hotDown;
    }

    public int getProjectNum() {
        return projectNum;
    }

    public String getSetPhone() {
        return setPhone;
    }

    public int getExamine() {
        return examine;
    }

    public int getLowNucleicNum() {
        return lowNucleicNum;
    }

    public int getFourteenNum() {
        return fourteenNum;
    }

    public int getQuarantineNum() {
        return quarantineNum;
    }

    public int getExceptionOut() {
        return exceptionOut;
    }

    public int getReadyDisinfectant() {
        return readyDisinfectant;
    }

    public int getStreetAudit() {
        return streetAudit;
    }

    public int getLowNum() {
        return lowNum;
    }

    public int getOutDisinfectant() {
        return outDisinfectant;
    }

    public int getStockMask() {
        return stockMask;
    }

    public int getSupervisionAudit() {
        return supervisionAudit;
    }

    public int getHighNucleicNum() {
        return highNucleicNum;
    }

    public int getOtherType() {
        return otherType;
    }

    public String getServingSituation() {
        return servingSituation;
    }

    public int getOutPeople() {
        return outPeople;
    }

    public int getExceptionNum() {
        return exceptionNum;
    }

    public int getOutMask() {
        return outMask;
    }

    /**
     * Returns the stored list itself, so a caller that modifies the result changes this report's
     * contents too. It is null if the setter was never called or was given null.
     */
    public List<PeopleRosterDto> getPeopleRosterCenterDto() {
        return peopleRosterCenterDto;
    }

    /**
     * Like the center getter, this hands out the shared list or null.
     */
    public List<PeopleRosterDto> getPeopleRosterHighDto() {
        return peopleRosterHighDto;
    }

}
