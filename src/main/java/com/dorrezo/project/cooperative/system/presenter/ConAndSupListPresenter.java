/*
 * Loads a contract-and-supplier list. getConAndSupList passes the String parameter map and context
 * straight to the presenter's own model. It then forwards the ContractAndSupListBean or the error
 * message to the view through getConAndSupListNext or getConAndSupListError.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ContractAndSupListBean;
import com.dorrezo.project.cooperative.system.contract.ConAndSupListContract;
import com.dorrezo.project.cooperative.system.model.ConAndSupListModel;

import java.util.Map;

public class ConAndSupListPresenter extends BasePresenter<ConAndSupListContract.View> implements ConAndSupListContract.Presenter {

    /**
     * One model per presenter, shared by every list request.
     */
    ConAndSupListModel model = new ConAndSupListModel();

    @Override
    public void getConAndSupList(Map<String, String> params, Context context) {
        model.getConAndSupList(params, new BaseModelCallBack<ContractAndSupListBean>() {
            @Override
            public void onSuccess(ContractAndSupListBean contractAndSupListBean) {
                // The view field is checked at callback time, so a null view drops the result
                // instead of throwing.
                if (mView != null){
                    mView.getConAndSupListNext(contractAndSupListBean);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null){
                    mView.getConAndSupListError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
