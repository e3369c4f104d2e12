/*
 * Asks the model for the candidate users who can handle the next step, then gives the view either
 * that list or the error text. The request parameters come entirely from the caller's map, and the
 * finish callback does nothing.
 */
package com.dorrezo.project.cooperative.system.presenter.visa;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.visa.VisaCheckUserBean;
import com.dorrezo.project.cooperative.system.contract.visa.VisaNextPersonContract;
import com.dorrezo.project.cooperative.system.model.visa.VisaNextPersonModel;

import java.util.List;
import java.util.Map;

public class VisaNextPersonPresenter extends BasePresenter<VisaNextPersonContract.View> implements VisaNextPersonContract.Presenter {
    VisaNextPersonModel model = new VisaNextPersonModel();
    @Override
    public void getVisaPerson(Map<String, Object> map, Context context) {
        model.getVisaPerson(map, new BaseModelCallBack<List<VisaCheckUserBean>>() {
            @Override
            public void onSuccess(List<VisaCheckUserBean> visaCheckUserBeans) {
                // The list is passed on as received, and only while a view is attached.
                if (mView != null){
                    mView.getVisaPersonNext(visaCheckUserBeans);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null){
                    mView.getVisaPersonError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
