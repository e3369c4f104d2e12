/*
 * Serves a contract measurement detail screen with two independent requests through one shared
 * model. getContractMeasureDetail reads the details as a MaterialsBean. doUpdateMoney sends
 * Object-valued parameters and gets back a String result. Each method passes its parameters and
 * context to the model and routes the outcome to a matching pair of view callbacks. This class
 * imposes no order between the two calls.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.MaterialsBean;
import com.dorrezo.project.cooperative.system.contract.ContractMeasureDetailContract;
import com.dorrezo.project.cooperative.system.model.ContractMeasureDetailModel;

import java.util.Map;

public class ContractMeasureDetailPresenter extends BasePresenter<ContractMeasureDetailContract.View> implements ContractMeasureDetailContract.Presenter{
    /**
     * Shared by both requests and created once per presenter.
     */
    ContractMeasureDetailModel measureListModel = new ContractMeasureDetailModel();

    @Override
    public void getContractMeasureDetail(Map<String, Object> params, Context context) {
        measureListModel.getContractMeasureDetail(params, new BaseModelCallBack<MaterialsBean>() {
            @Override
            public void onSuccess(MaterialsBean o) {
                if (getView() != null){
                    getView().getContractMeasureDetailNext(o);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (getView() != null){
                    getView().getContractMeasureDetailError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }

    /**
     * Same shape as the detail request, but the success payload is a plain String. It is passed to
     * the view unchanged, and the detail is not reloaded here afterwards.
     */
    @Override
    public void doUpdateMoney(Map<String, Object> params, Context context) {
        measureListModel.doUpdateMoney(params, new BaseModelCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                if (getView() != null){
                    getView().doUpdateMoneySuccess(o);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (getView() != null){
                    getView().doUpdateMoneyError(errorInfo); }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
