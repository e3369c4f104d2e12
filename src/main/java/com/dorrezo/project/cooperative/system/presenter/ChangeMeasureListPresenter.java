/*
 * Loads a ChangeMeasureBean through ChangeMeasureListModel with a string-valued commitMap and
 * mContext. The callback sends the bean to getChangeMeasureListNext or the failure text to
 * getChangeMeasureListError, only when mView is set.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ChangeMeasureBean;
import com.dorrezo.project.cooperative.system.contract.ChangeMeasureContract;
import com.dorrezo.project.cooperative.system.model.ChangeMeasureListModel;

import java.util.Map;

public class ChangeMeasureListPresenter extends BasePresenter<ChangeMeasureContract.View> implements ChangeMeasureContract.Presenter {
    /**
     * Named changeMeasureListModel rather than model as in the other presenters; one instance per
     * presenter, made at construction.
     */
    ChangeMeasureListModel changeMeasureListModel = new ChangeMeasureListModel();


    @Override
    public void getChangeMeasureList(Map<String, String> commitMap, Context mContext) {
        changeMeasureListModel.getChangeMeasureList(commitMap, new BaseModelCallBack<ChangeMeasureBean>() {
            @Override
            public void onSuccess(ChangeMeasureBean changeMeasureBeans) {
                // Delivered unchanged; skipped without error if mView is null.
                if (mView != null) mView.getChangeMeasureListNext(changeMeasureBeans);

            }

            @Override
            public void onFailure(String errorInfo) {
                // Only the error text reaches the view.
                if (mView != null) mView.getChangeMeasureListError(errorInfo);
            }

            @Override
            public void onFinish() {

            }
        }, mContext);
    }
}
