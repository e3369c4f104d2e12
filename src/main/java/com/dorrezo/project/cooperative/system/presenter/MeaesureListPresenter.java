/*
 * Loads measurement entries as a List of MeasureBean. getMeasureList sends the String-valued
 * parameter map and context to the model. It hands the list or error text to the view through
 * getMeasureListNext or getMeasureListError.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;
import com.dorrezo.project.cooperative.system.contract.MeaesureListContract;
import com.dorrezo.project.cooperative.system.model.MeaesureListModel;

import java.util.List;
import java.util.Map;

public class MeaesureListPresenter extends BasePresenter<MeaesureListContract.View> implements MeaesureListContract.Presenter
{
    MeaesureListModel meaesureListModel = new MeaesureListModel();

    @Override
    public void getMeasureList(Map<String, String> params, Context context) {
        // The view is looked up when the model answers, not when the request starts; if getView()
        // is null by then, the result is dropped.
        meaesureListModel.getMeasureList(params, new BaseModelCallBack<List<MeasureBean>>() {
            @Override
            public void onSuccess(List<MeasureBean> o) {
                if (getView() != null){
                    getView().getMeasureListNext(o);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (getView() != null){
                    getView().getMeasureListError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
