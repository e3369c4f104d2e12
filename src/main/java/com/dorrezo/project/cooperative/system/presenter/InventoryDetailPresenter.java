/*
 * Backs an inventory detail screen with two requests on one shared model. getInventoryDetail loads
 * an InventoryDetailBean, and doUpdateDetail sends Object-valued parameters and receives a String
 * result. Both pass their parameters and context straight to the model. Each forwards the outcome
 * to a matching success or error method on the view, skipping delivery when the view is null.
 * Nothing links the two calls, so refreshing after an update is left to the caller.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.InventoryDetailBean;
import com.dorrezo.project.cooperative.system.contract.InventoryDetailContract;
import com.dorrezo.project.cooperative.system.model.InventoryDetailModel;

import java.util.Map;

public class InventoryDetailPresenter extends BasePresenter<InventoryDetailContract.View> implements InventoryDetailContract.Presenter {

    InventoryDetailModel detailModel = new InventoryDetailModel();

    @Override
    public void getInventoryDetail(Map<String, Object> params, Context context) {
        detailModel.getInventoryDetail(params, new BaseModelCallBack<InventoryDetailBean>() {
            @Override
            public void onSuccess(InventoryDetailBean o) {
                if (getView() != null){
                    getView().getInventoryDetailSuccess(o);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (getView() != null){
                    getView().getInventoryDetailError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }

    /**
     * The String from the model goes to doUpdateDetailSuccess as it is; this presenter does not
     * reload the detail afterwards.
     */
    @Override
    public void doUpdateDetail(Map<String, Object> params, Context context) {
        detailModel.doUpdateDetail(params, new BaseModelCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                if (getView() != null){
                    getView().doUpdateDetailSuccess(o);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (getView() != null){
                    getView().doUpdateDetailError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
