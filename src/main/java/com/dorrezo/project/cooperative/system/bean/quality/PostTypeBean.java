/*
 * Mirrors a response with a numeric code, a message and a list of type options, each with an id,
 * dicName and value.
 */
package com.dorrezo.project.cooperative.system.bean.quality;

import java.io.Serializable;
import java.util.List;

/** 合格记录提交类型 */
public class PostTypeBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    /**
     * Only DataBean implements Serializable; the outer response does not, so one option can be
     * serialized on its own but the whole response cannot.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String dicName;
        private String value;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getDicName() { return dicName; }
        public void setDicName(String dicName) { this.dicName = dicName; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}
