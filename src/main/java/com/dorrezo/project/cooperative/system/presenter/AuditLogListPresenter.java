/*
 * Loads audit log entries for a view from either of two AuditLogListModel requests, both returning
 * List<AuditBean>. Both report to the same view methods, getAuditLogListNext on success and
 * getAuditLogListError on failure. The view therefore cannot tell which request a result came
 * from. If both run at once, their results reach the view in whatever order they complete. Each
 * callback skips the view when mView is null.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.AuditBean;
import com.dorrezo.project.cooperative.system.contract.AuditLogListContract;
import com.dorrezo.project.cooperative.system.model.AuditLogListModel;

import java.util.List;
import java.util.Map;

public class AuditLogListPresenter extends BasePresenter<AuditLogListContract.View> implements AuditLogListContract.Presenter {
    /**
     * A single model per presenter instance, shared by both requests.
     */
    AuditLogListModel model =  new AuditLogListModel();

    @Override
    public void getAuditLogList(Map<String, Object> commitMap, Context mContext) {
        model.getAuditLogList(commitMap, new BaseModelCallBack<List<AuditBean>>() {
            @Override
            public void onSuccess(List<AuditBean> auditBeans) {
                // Skips delivery when mView is null rather than throwing.
                if (mView != null) mView.getAuditLogListNext(auditBeans);
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView !=null) mView.getAuditLogListError(errorInfo);
            }

            @Override
            public void onFinish() {

            }
        },mContext);

    }

    @Override
    public void getChangeAuditLog(Map<String, Object> commitMap, Context mContext) {
        // Calls the model's getChangeAuditLogList. The callback body is identical to the one in
        // getAuditLogList.
        model.getChangeAuditLogList(commitMap, new BaseModelCallBack<List<AuditBean>>() {
            @Override
            public void onSuccess(List<AuditBean> auditBeans) {
                // Same view method as getAuditLogList, so both kinds of log arrive at the view
                // through one entry point.
                if (mView != null) mView.getAuditLogListNext(auditBeans);
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView !=null) mView.getAuditLogListError(errorInfo);
            }

            @Override
            public void onFinish() {

            }
        },mContext);
    }
}
