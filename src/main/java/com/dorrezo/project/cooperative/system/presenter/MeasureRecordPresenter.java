/*
 * Fetches a MeasureRecordBean. getMeasureRecord forwards its parameters and context to the
 * presenter's model. When the model reports back, it passes the bean to getRecordSuccess or the
 * error text to getRecordError.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.MeasureRecordBean;
import com.dorrezo.project.cooperative.system.contract.MeasureRecordContract;
import com.dorrezo.project.cooperative.system.model.MeasureRecordModel;

import java.util.Map;

public class MeasureRecordPresenter extends BasePresenter<MeasureRecordContract.View> implements MeasureRecordContract.Presenter {

    /**
     * Created with the presenter and reused for every getMeasureRecord call.
     */
    MeasureRecordModel recordModel = new MeasureRecordModel();

    @Override
    public void getMeasureRecord(Map<String, Object> params, Context context) {
        recordModel.getMeasureRecord(params, new BaseModelCallBack<MeasureRecordBean>() {
            @Override
            public void onSuccess(MeasureRecordBean o) {
                if (getView() != null){
                    getView().getRecordSuccess(o);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (getView() != null){
                    getView().getRecordError(errorInfo);
                }
            }

            // Empty, so the view gets no separate completion signal beyond success or failure.
            @Override
            public void onFinish() {

            }
        },context);
    }
}
