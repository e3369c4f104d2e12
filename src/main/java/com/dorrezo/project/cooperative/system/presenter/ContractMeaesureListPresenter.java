/*
 * Loads a list of contract measurements. getContractList passes the parameters and context to the
 * model and forwards the resulting ContractMeasurementBean or error text to the view. The view is
 * fetched through getView() inside each callback rather than being captured when the request
 * starts.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ContractMeasurementBean;
import com.dorrezo.project.cooperative.system.contract.ContractMeaesureListContract;
import com.dorrezo.project.cooperative.system.model.ContractMeaesureListModel;

import java.util.Map;

public class ContractMeaesureListPresenter extends BasePresenter<ContractMeaesureListContract.View> implements ContractMeaesureListContract.Presenter
{
    /**
     * Created once with the presenter and reused by every getContractList call; the presenter
     * keeps no other state.
     */
    ContractMeaesureListModel meaesureListModel = new ContractMeaesureListModel();

    @Override
    public void getContractList(Map<String, String> params, Context context) {
        meaesureListModel.getContractList(params, new BaseModelCallBack<ContractMeasurementBean>() {
            @Override
            public void onSuccess(ContractMeasurementBean o) {
                // If getView() returns null when the model answers, the outcome is dropped
                // silently.
                if (getView() != null){
                    getView().getContractNext(o);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (getView() != null){
                    getView().getContractError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
