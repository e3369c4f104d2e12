/*
 * Passes a caller-built parameter map and a Context to the outcome model, then relays either the
 * returned bean or the error text to the view. The presenter keeps no state of its own beyond the
 * model instance, and onFinish does nothing.
 */
package com.dorrezo.project.cooperative.system.presenter.outcome;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ResultManagerBean;
import com.dorrezo.project.cooperative.system.contract.outcome.OutComeListContract;
import com.dorrezo.project.cooperative.system.model.outcome.OutComeListModel;

import java.util.Map;

public class OutComeListPresenter extends BasePresenter<OutComeListContract.View> implements OutComeListContract.Presenter {
    OutComeListModel model = new OutComeListModel();
    @Override
    public void getOutComeList(Map<String, Object> map, Context context) {
        model.getOutComeList(map, new BaseModelCallBack<ResultManagerBean>() {
            @Override
            public void onSuccess(ResultManagerBean resultManagerBean) {
                // mView is null when no view is attached, so nothing is delivered in that case.
                if (mView != null){
                    mView.getOutComeListNext(resultManagerBean);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null){
                    mView.getOutComeListError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
