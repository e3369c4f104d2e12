/*
 * Fetches an EditRecordBean. getEditRecord passes the caller's parameters and context to the
 * presenter's own model. It then relays the bean to getEditRecordSuccess or the error text to
 * getEditRecordError. The presenter holds no state besides that model, so repeated calls share
 * nothing within this class.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.EditRecordBean;
import com.dorrezo.project.cooperative.system.contract.InventoryEditRecordContract;
import com.dorrezo.project.cooperative.system.model.InventoryEditRecordModel;

import java.util.Map;

public class InventoryEditRecordPresenter extends BasePresenter<InventoryEditRecordContract.View> implements InventoryEditRecordContract.Presenter {

    InventoryEditRecordModel recordModel = new InventoryEditRecordModel();

    @Override
    public void getEditRecord(Map<String, Object> params, Context context) {
        recordModel.getEditRecord(params, new BaseModelCallBack<EditRecordBean>() {
            @Override
            public void onSuccess(EditRecordBean o) {
                // A null view at callback time means the outcome is silently dropped.
                if (getView() != null){
                    getView().getEditRecordSuccess(o);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (getView() != null){
                    getView().getEditRecordError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
