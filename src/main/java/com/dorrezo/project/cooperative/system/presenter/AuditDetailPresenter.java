/*
 * Connects an audit detail view to one AuditDetailModel through four request methods of the same
 * shape. Each passes commitMap and mContext to the model with a callback, and that callback routes
 * success and failure to a matching pair of view methods. Every callback checks mView for null
 * before using it. The single model instance is created with the presenter and shared by all
 * requests.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.changemanager.AuditFlowListBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeAuditListBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.contract.AuditDetailContract;
import com.dorrezo.project.cooperative.system.model.AuditDetailModel;

import java.util.Map;

public class AuditDetailPresenter extends BasePresenter<AuditDetailContract.View> implements AuditDetailContract.Presenter {
    /**
     * One model per presenter, made when the presenter is constructed and reused by every request;
     * the field is package-private and not final.
     */
    AuditDetailModel model = new AuditDetailModel();

    @Override
    public void getChangeAuditList(Map<String, Object> commitMap, Context mContext) {
        model.getChangeAuditList(commitMap, new BaseModelCallBack<ChangeAuditListBean>() {
            @Override
            public void onSuccess(ChangeAuditListBean changeAuditListBean) {
                // The null check means a reply arriving while mView is null is skipped instead of
                // throwing a NullPointerException.
                if (mView != null) mView.getChangeAuditListNext(changeAuditListBean);
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null) mView.getChangeAuditListError(errorInfo);

            }

            // onFinish does nothing here, so any finishing work has to go in onSuccess or
            // onFailure.
            @Override
            public void onFinish() {

            }
        }, mContext);
    }

    @Override
    public void doAudit(Map<String, Object> commitMap, Context mContext) {
        model.doAudit(commitMap, new BaseModelCallBack<ChangeResultBean>() {
            @Override
            public void onSuccess(ChangeResultBean changeResultBean) {
                // The ChangeResultBean is passed to the view unchanged, unlike doAuditNext, which
                // drops its result.
                if (mView != null) mView.doAuditSuccess(changeResultBean);
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView !=null) mView.doAuditError(errorInfo);
            }

            @Override
            public void onFinish() {

            }
        }, mContext);
    }

    @Override
    public void getAuditFlow(Map<String, Object> commitMap, Context mContext) {
        model.getAuditFlow(commitMap, new BaseModelCallBack<AuditFlowListBean>() {
            @Override
            public void onSuccess(AuditFlowListBean auditFlowListBean) {
                if (mView != null) mView.getAuditFlowNext(auditFlowListBean);
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView !=null) mView.getAuditFlowError(errorInfo);
            }

            @Override
            public void onFinish() {

            }
        }, mContext);
    }

    @Override
    public void doAuditNext(Map<String, Object> commitMap, Context mContext) {
        model.doAuditNext(commitMap, new BaseModelCallBack<ChangeResultBean>() {
            @Override
            public void onSuccess(ChangeResultBean changeResultBean) {
                // The returned ChangeResultBean is not passed on; the view learns only that the
                // call succeeded.
                if (mView != null) mView.doAuditNextSuccess();
            }

            @Override
            public void onFailure(String errorInfo) {
                // Failures go to doAuditNextError, separate from doAuditError, so the view can
                // tell which of the two submits failed.
                if (mView != null) mView.doAuditNextError(errorInfo);
            }

            @Override
            public void onFinish() {

            }
        }, mContext);
    }

}
