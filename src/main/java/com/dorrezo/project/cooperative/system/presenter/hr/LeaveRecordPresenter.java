/*
 * Requests leave records one page at a time and hands each result to the attached view. The
 * zero-based page counter is shared state: a refresh resets it, a load-more advances it, and a
 * failed load-more steps it back. The type filter is kept between calls and sent with each
 * request, together with a fixed page size of 10 and the project id taken from SPUtil.
 */
package com.dorrezo.project.cooperative.system.presenter.hr;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.LeaveRecordListBean;
import com.dorrezo.project.cooperative.system.contract.hr.LeaveRecordContract;
import com.dorrezo.project.cooperative.system.model.hr.LeaveRecordModel;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 请假记录
 */
public class LeaveRecordPresenter extends BasePresenter<LeaveRecordContract.View> implements LeaveRecordContract.Presenter {

    LeaveRecordModel model = new LeaveRecordModel();
    int pageNo = 0;
    static final int pageSize = 10;
    int type = MY_SUBMIT;//1:我提交的  2：待我审批的
    public static final int MY_SUBMIT = 1;
    public static final int MY_AUDIT = 2;

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void getRecordList(boolean isRefresh) {
        // A refresh always asks for page 0; otherwise the counter moves on one, so after a refresh
        // and two load-mores the request carries pageNum 2.
        if (isRefresh)
            pageNo = 0;
        else
            pageNo = pageNo + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        map.put("type", type);
        map.put("pageNum", pageNo);
        map.put("pageSize", pageSize);
        model.getRecordList(map, new BaseModelCallBack<LeaveRecordListBean>() {

            @Override
            public void onSuccess(LeaveRecordListBean listBean) {
                // mView is null when no view is attached, so the result is dropped rather than
                // delivered.
                if (mView != null) {
                    mView.getRecordNext(isRefresh, listBean);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                // A failed load-more rewinds the counter so the same page is asked for next time:
                // page 3 fails, the counter drops to 2, and the next load-more requests 3 again. A
                // failed refresh stays at 0.
                if (!isRefresh && pageNo > 0)
                    pageNo = pageNo - 1;
                if (mView != null) {
                    mView.getRecordError(errorInfo);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
