/*
 * Fetches inventory detail rows as a List of InventoryBean. getInventoryDetailList hands the
 * parameters and context to the model and passes the list, or the error text, on to the view. The
 * list goes to the view exactly as received, with no copying, filtering or check on the list
 * itself.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.InventoryBean;
import com.dorrezo.project.cooperative.system.contract.InventoryDetailListContract;
import com.dorrezo.project.cooperative.system.model.InventoryDetailListModel;

import java.util.List;
import java.util.Map;

public class InventoryDetailListPresenter extends BasePresenter<InventoryDetailListContract.View> implements InventoryDetailListContract.Presenter {

    /**
     * One model instance per presenter, reused across calls.
     */
    InventoryDetailListModel detailListModel = new InventoryDetailListModel();

    @Override
    public void getInventoryDetailList(Map<String, Object> params, Context context) {
        detailListModel.getInventoryDetailList(params, new BaseModelCallBack<List<InventoryBean>>() {
            @Override
            public void onSuccess(List<InventoryBean> o) {
                if (getView() != null){
                    getView().getDetailListSuccess(o);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (getView() != null){
                    getView().getDetailListError(errorInfo);
                }
            }

            // Nothing runs on finish; success and failure are the only signals the view receives.
            @Override
            public void onFinish() {

            }
        },context);
    }
}
