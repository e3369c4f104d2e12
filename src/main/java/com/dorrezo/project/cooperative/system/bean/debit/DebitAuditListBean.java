/*
 * Holds a deduction's title, its state and its audit log. Each log entry reuses VisaAuditLogBean
 * from the visa package, so changing that class also changes the shape of this log.
 */
package com.dorrezo.project.cooperative.system.bean.debit;

import com.dorrezo.project.cooperative.system.bean.visa.VisaAuditLogBean;
import java.util.List;

/** 扣款审核记录 */
public class DebitAuditListBean {
    private String title;
    private String state;
    private List<VisaAuditLogBean> list;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public List<VisaAuditLogBean> getList() { return list; }
    public void setList(List<VisaAuditLogBean> list) { this.list = list; }
}
