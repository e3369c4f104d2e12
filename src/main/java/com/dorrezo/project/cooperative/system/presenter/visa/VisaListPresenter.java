/*
 * Loads a list from the model using the caller's parameter map and Context, then passes the bean
 * or the error text on to the view. Any paging or filtering lives in the map the caller builds,
 * and onFinish has no body.
 */
package com.dorrezo.project.cooperative.system.presenter.visa;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.visa.VisaListBean;
import com.dorrezo.project.cooperative.system.contract.visa.VisaListContract;
import com.dorrezo.project.cooperative.system.model.visa.VisaListModel;

import java.util.Map;

public class VisaListPresenter extends BasePresenter<VisaListContract.View> implements VisaListContract.Presenter{
    VisaListModel model = new VisaListModel();
    @Override
    public void getVisaList(Map<String, Object> map, Context context) {
        model.getVisaList(map, new BaseModelCallBack<VisaListBean>() {
            @Override
            public void onSuccess(VisaListBean visaListBean) {
                // Delivery happens only while a view is attached; a null mView drops the result.
                if (mView != null){
                    mView.getVisaListNext(visaListBean);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null){
                    mView.getVisaListError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
