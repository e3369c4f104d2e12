/*
 * Pairs a type string with a list of EntriesBean.DataBean; serializing it succeeds only if that
 * element type and the list implementation are Serializable as well.
 */
package com.dorrezo.project.cooperative.system.bean.quality;

import com.dorrezo.project.cooperative.system.bean.EntriesBean;
import java.io.Serializable;
import java.util.List;

/** 按项目类型的隐患条目 (cached under "trouble_type") */
public class QualityTroubleTypeBean implements Serializable {
    private String type;
    private List<EntriesBean.DataBean> value;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public List<EntriesBean.DataBean> getValue() { return value; }
    public void setValue(List<EntriesBean.DataBean> value) { this.value = value; }
}
