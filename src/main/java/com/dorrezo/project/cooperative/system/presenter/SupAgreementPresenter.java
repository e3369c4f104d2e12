/*
 * Handles two independent requests for supplementary agreements through SupAgreementModel.
 * getSupAgreement loads a MeasureSupportBean using a String-valued map. doUpdateMoney submits an
 * Object-valued map and receives a Boolean. Each result goes to a matching view method only while
 * mView is non-null, and the two calls share nothing but the model, so no call order is imposed
 * here.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.MeasureSupportBean;
import com.dorrezo.project.cooperative.system.contract.SupAgreementContract;
import com.dorrezo.project.cooperative.system.model.SupAgreementModel;

import java.util.Map;

@SuppressWarnings(value={"unchecked", "deprecation"})
public class SupAgreementPresenter extends BasePresenter<SupAgreementContract.View> implements SupAgreementContract.Presenter{

    // The model is shared by both requests, which can run at the same time because neither stores
    // results on the presenter.
    SupAgreementModel model=new SupAgreementModel();

    @Override
    public void getSupAgreement(Map<String, String> options,  Context context) {
        // The options map here must hold String values, unlike the Object map taken by
        // doUpdateMoney.
        model.getSupAgreement(options, new BaseModelCallBack<MeasureSupportBean>() {

            @Override
            public void onSuccess(MeasureSupportBean bean) {
                if(mView!=null){
                    mView.getSupAgreementNext(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if(mView!=null){
                    mView.getSupAgreementError(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }

    @Override
    public void doUpdateMoney(Map<String, Object> options, Context context) {
        // The Boolean payload goes through as is: a false result still arrives at doUpdateSuccess,
        // not doUpdateError. The view must therefore check the value itself.
        model.doUpdateMoney(options, new BaseModelCallBack<Boolean>() {

            @Override
            public void onSuccess(Boolean bean) {
                if(mView!=null){
                    mView.doUpdateSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if(mView!=null){
                    mView.doUpdateError(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
