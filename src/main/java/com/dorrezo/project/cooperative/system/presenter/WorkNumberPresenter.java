/*
 * Loads a measurement number through WorkNumberModel and reports the NumberBean or the error
 * message to the view. The view is read through getView() instead of the mView field used by the
 * other presenters, and each call is skipped when it returns null.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.NumberBean;
import com.dorrezo.project.cooperative.system.contract.WorkNumberContract;
import com.dorrezo.project.cooperative.system.model.WorkNumberModel;

import java.util.Map;

@SuppressWarnings(value={"unchecked", "deprecation"})
public class WorkNumberPresenter extends BasePresenter<WorkNumberContract.View> implements WorkNumberContract.Presenter {

    // This single model instance serves every getMeasureNumber call.
    WorkNumberModel model=new WorkNumberModel();

    @Override
    public void getMeasureNumber(Map<String, String> options, Context context) {
        model.getMeasureNumber(options, new BaseModelCallBack<NumberBean>() {

            @Override
            public void onSuccess(NumberBean data) {
                // getView() is called once for the check and again for the call, so the view is
                // read twice.
                if (getView() != null) {
                    getView().getMeasureNumberNext(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    getView().getMeasureNumberError(msg);
                }
            }

            // Completion is ignored; only success or failure reaches the view.
            @Override
            public void onFinish() {

            }
        },context);
    }
}
