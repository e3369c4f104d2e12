/*
 * Backs a leave detail screen with three requests keyed by the leave id: loading the details,
 * sending an approval decision and withdrawing the application. Each reply closes the loading
 * dialog first, whether or not a view is set, and only then reports to the view. For the two
 * actions, the reply's isSuccess flag picks the success or the failed view callback, while a
 * request failure is shown as a toast.
 */
package com.dorrezo.project.cooperative.system.presenter.hr;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.LeaveAuditResultBean;
import com.dorrezo.project.cooperative.system.bean.LeaveDetailBean;
import com.dorrezo.project.cooperative.system.contract.hr.LeaveDetailContract;
import com.dorrezo.project.cooperative.system.model.hr.LeaveDetailModel;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;

import java.util.HashMap;
import java.util.Map;

public class LeaveDetailPresenter extends BasePresenter<LeaveDetailContract.View> implements LeaveDetailContract.Presenter {
    LeaveDetailModel model = new LeaveDetailModel();

    @Override
    public void getLeaveDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        model.getLeaveDetail(new BaseModelCallBack<LeaveDetailBean>() {
            @Override
            public void onSuccess(LeaveDetailBean leaveDetailBean) {
                LoadingDialogUtil.cancelProgressDialog();
                if (mView != null && leaveDetailBean != null) {
                    mView.showLeaveDetail(leaveDetailBean);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                LoadingDialogUtil.cancelProgressDialog();
                if (mView != null) {
                    mView.onShowToast(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        }, map);
    }


    @Override
    public void auditApply(String id, String opinion) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("state", opinion);
        model.auditApply(new BaseModelCallBack<LeaveAuditResultBean>() {
            @Override
            public void onSuccess(LeaveAuditResultBean leaveDetailBean) {
                LoadingDialogUtil.cancelProgressDialog();
                if (mView != null) {
                    // A reply whose flag is false reaches the view as showAuditFailed, without any
                    // message text.
                    if (leaveDetailBean.isSuccess()) {
                        mView.showAuditSuccess();
                    } else {
                        mView.showAuditFailed();
                    }
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                LoadingDialogUtil.cancelProgressDialog();
                if (mView != null) {
                    mView.onShowToast(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        }, map);
    }

    @Override
    public void withdrawalLeave(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        model.withdrawalLeave(new BaseModelCallBack<LeaveAuditResultBean>() {
            @Override
            public void onSuccess(LeaveAuditResultBean leaveDetailBean) {
                LoadingDialogUtil.cancelProgressDialog();
                if (mView != null) {
                    if (leaveDetailBean.isSuccess()) {
                        mView.withdrawalSuccess();
                    } else {
                        mView.withdrawalFailed();
                    }
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                LoadingDialogUtil.cancelProgressDialog();
                if (mView != null) {
                    mView.withdrawalFailed();
                    mView.onShowToast(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        }, map);
    }
}
