/*
 * MVP contract for an audit log list. The Model has two loaders, one for audit logs and one for
 * change audit logs, and both yield a List of AuditBean. The View has one success and one error
 * callback, which either loader can feed.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.AuditBean;

import java.util.List;
import java.util.Map;

public interface AuditLogListContract {

    interface View extends BaseView {
        void getAuditLogListError(String msg);
        void getAuditLogListNext(List<AuditBean> list);
    }

    interface Model {
        void getAuditLogList(Map<String,Object> params, BaseModelCallBack<List<AuditBean>> callBack, Context context);
        void getChangeAuditLogList(Map<String,Object> params, BaseModelCallBack<List<AuditBean>> callBack, Context context);
    }

    interface Presenter {
        void getAuditLogList(Map<String,Object> params,Context context);
        void getChangeAuditLog(Map<String,Object> params,Context context);
    }
}
