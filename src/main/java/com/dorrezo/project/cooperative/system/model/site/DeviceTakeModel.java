/*
 * Holds one device record read from JSON by fastjson. Each field carries a @JSONField name equal
 * to its own name, and the accessors store and return values unchanged, except getOperCount, which
 * turns its stored Integer into text. Some fields are Integer, which stays null when the key is
 * absent. Others are Object, which keeps whatever value type fastjson produced. The class is
 * Serializable, so an instance can go through Java serialization as a whole.
 */
package com.dorrezo.project.cooperative.system.model.site;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DeviceTakeModel implements Serializable {
     /**
      * These annotations fix the JSON key, so renaming a Java field keeps the same key only as
      * long as its annotation stays unchanged.
      */
     @JSONField(name = "name")
     private String name;
     @JSONField(name = "deviceSn")
     private String deviceSn;
     @JSONField(name = "deviceName")
     private String deviceName;
     @JSONField(name = "deviceFactory")
     private String deviceFactory;
     /**
      * Integer rather than int, so a missing or null workStatus stays null and any code that
      * unboxes it must check for null first.
      */
     @JSONField(name = "workStatus")
     private Integer workStatus;
     @JSONField(name = "operCount")
     private Integer operCount;
     /**
      * Typed as Object, so fastjson stores whatever the JSON holds, for example an Integer, a
      * BigDecimal or a String. Readers must check the runtime type before doing arithmetic. The
      * same holds for the other Object fields below.
      */
     @JSONField(name = "ratedWeight")
     private Object ratedWeight;
     @JSONField(name = "ratedHeight")
     private Object ratedHeight;
     @JSONField(name = "ratedUpSpeed")
     private Object ratedUpSpeed;


     /**
      * Kept as the raw JSON text; this class does no date or time parsing.
      */
     @JSONField(name = "actionTime")
     private String actionTime;
     /**
      * Integer, so the value is null when the JSON has no projectId.
      */
     @JSONField(name = "projectId")
     private Integer projectId;
     @JSONField(name = "deviceNo")
     private String deviceNo;

     @JSONField(name = "realtimeHeight")
     private Object realtimeHeight;

     /**
      * Object, unlike the String operaterNo, so it may hold a number or text depending on what the
      * JSON carries.
      */
     @JSONField(name = "idNo")
     private Object idNo;
     @JSONField(name = "operaterNo")
     private String operaterNo;
     @JSONField(name = "realtimeSpeed")
     private Object realtimeSpeed;
     @JSONField(name = "realtimeWeight")
     private Object realtimeWeight;

     /**
      * The accessors assign and return the stored reference as is, with no validation or
      * conversion; getOperCount is the one exception.
      */
     public Integer getProjectId() {
          return projectId;
     }

     public void setProjectId(Integer projectId) {
          this.projectId = projectId;
     }

     public String getDeviceFactory() {
          return deviceFactory;
     }

     public void setDeviceFactory(String deviceFactory) {
          this.deviceFactory = deviceFactory;
     }

     public String getDeviceSn() {
          return deviceSn;
     }

     public void setDeviceSn(String deviceSn) {
          this.deviceSn = deviceSn;
     }

     public String getDeviceName() {
          return deviceName;
     }

     public void setDeviceName(String deviceName) {
          this.deviceName = deviceName;
     }

     public String getDeviceNo() {
          return deviceNo;
     }

     public void setDeviceNo(String deviceNo) {
          this.deviceNo = deviceNo;
     }

     public String getActionTime() {
          return actionTime;
     }

     public void setActionTime(String actionTime) {
          this.actionTime = actionTime;
     }

     public String getOperaterNo() {
          return operaterNo;
     }

     public void setOperaterNo(String operaterNo) {
          this.operaterNo = operaterNo;
     }

     public String getName() {
          return name;
     }

     public void setName(String name) {
          this.name = name;
     }

     public Object getIdNo() {
          return idNo;
     }

     public void setIdNo(Object idNo) {
          this.idNo = idNo;
     }

     public Object getRealtimeSpeed() {
          return realtimeSpeed;
     }

     public void setRealtimeSpeed(Object realtimeSpeed) {
          this.realtimeSpeed = realtimeSpeed;
     }

     public Object getRealtimeHeight() {
          return realtimeHeight;
     }

     public void setRealtimeHeight(Object realtimeHeight) {
          this.realtimeHeight = realtimeHeight;
     }

     public Object getRatedWeight() {
          return ratedWeight;
     }

     public void setRatedWeight(Object ratedWeight) {
          this.ratedWeight = ratedWeight;
     }

     public Object getRatedHeight() {
          return ratedHeight;
     }

     public void setRatedHeight(Object ratedHeight) {
          this.ratedHeight = ratedHeight;
     }

     public Object getRatedUpSpeed() {
          return ratedUpSpeed;
     }

     public void setRatedUpSpeed(Object ratedUpSpeed) {
          this.ratedUpSpeed = ratedUpSpeed;
     }

     public Integer getWorkStatus() {
          return workStatus;
     }

     public void setWorkStatus(Integer workStatus) {
          this.workStatus = workStatus;
     }

     /**
      * Unlike the other getters, this returns text rather than the Integer the setter takes.
      * Returns null when operCount is null.
      */
     public String getOperCount() {
          // For example, an operCount of 12 comes back as "12"; callers never get the Integer
          // itself.
          return operCount == null ? null : operCount.toString();
     }

     /**
      * Takes an Integer, so code filling this object must supply a number even though getOperCount
      * hands back text.
      */
     public void setOperCount(Integer operCount) {
          this.operCount = operCount;
     }

     public Object getRealtimeWeight() {
          return realtimeWeight;
     }

     public void setRealtimeWeight(Object realtimeWeight) {
          this.realtimeWeight = realtimeWeight;
     }
}
