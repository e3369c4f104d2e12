/*
 * Fetches one contract-and-supplier detail record. getConAndSupDetail hands the caller's String
 * parameters and context to the model this presenter owns. It then relays the ContractAndSupBean
 * or the error text to the view, whichever the model reports. No other state is kept, so calls do
 * not share results within this class.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ContractAndSupBean;
import com.dorrezo.project.cooperative.system.contract.ConAndSupDetailContract;
import com.dorrezo.project.cooperative.system.model.ConAndSupDetailModel;

import java.util.Map;

public class ConAndSupDetailPresenter extends BasePresenter<ConAndSupDetailContract.View> implements ConAndSupDetailContract.Presenter {

    /**
     * Created along with the presenter and reused for every request it makes.
     */
    ConAndSupDetailModel model = new ConAndSupDetailModel();

    @Override
    public void getConAndSupDetail(Map<String, String> params, Context context) {
        model.getConAndSupDetail(params, new BaseModelCallBack<ContractAndSupBean>() {
            @Override
            public void onSuccess(ContractAndSupBean contractAndSupBean) {
                // mView is read when the model answers, so if it is null at that moment the result
                // is discarded rather than delivered.
                if (mView != null){
                    mView.getConAndSupDetailNext(contractAndSupBean);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null){
                    mView.getConAndSupDetailError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
