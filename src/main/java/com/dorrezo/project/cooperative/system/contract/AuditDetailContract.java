/*
 * MVP contract for the change-audit detail screen. Each Presenter method takes a parameter map and
 * a context. The Model has a matching method that reports through a typed BaseModelCallBack, and
 * the View has a success and an error callback for each operation. The View also declares
 * doPassProcess and doSaveProcess, which have no Model or Presenter counterpart.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.changemanager.AuditFlowListBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeAuditListBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;

import java.util.Map;

public interface AuditDetailContract {

    interface View extends BaseView{
        void getChangeAuditListNext(ChangeAuditListBean changeAuditListBean);
        void getChangeAuditListError(String msg);
        void getAuditFlowNext(AuditFlowListBean auditFlowListBean);
        void getAuditFlowError(String msg);
        void doAuditSuccess(ChangeResultBean changeResultBean);
        void doAuditError(String msg);
        void doAuditNextSuccess();
        void doAuditNextError(String msg);
        void doPassProcess();
        void doSaveProcess();
    }

    interface Model{
        void getChangeAuditList(Map<String,Object> params, BaseModelCallBack<ChangeAuditListBean> callBack,Context context);
        void getAuditFlow(Map<String,Object> params, BaseModelCallBack<AuditFlowListBean> callBack,Context context);
        void doAudit(Map<String,Object> params, BaseModelCallBack<ChangeResultBean> callBack,Context context);
        /**
         * doAudit and doAuditNext both yield a ChangeResultBean, but the View's doAuditNextSuccess
         * has no parameter, so it cannot receive that result.
         */
        void doAuditNext(Map<String,Object> params, BaseModelCallBack<ChangeResultBean> callBack,Context context);
    }

    interface Presenter{
        void getChangeAuditList(Map<String,Object> params,Context context);
        void getAuditFlow(Map<String,Object> params,Context context);
        void doAudit(Map<String,Object> params,Context context);
        void doAuditNext(Map<String,Object> params,Context context);
    }
}
