/*
 * Fetches pay details through PayDetailModel and passes either the bean or the error message to
 * the view, skipping the call when mView is null. The option map holds String values, so callers
 * must turn numbers into text first.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.PayDetailBean;
import com.dorrezo.project.cooperative.system.contract.PayDetailContract;
import com.dorrezo.project.cooperative.system.model.PayDetailModel;

import java.util.Map;

@SuppressWarnings(value={"unchecked", "deprecation"})
public class PayDetailPresenter extends BasePresenter<PayDetailContract.View> implements PayDetailContract.Presenter {

    // A single model is reused for every getPayDetail call made through this presenter.
    PayDetailModel model = new PayDetailModel();

    @Override
    public void getPayDetail(Map<String, String> options, Context context) {
        model.getPayDetail(options, new BaseModelCallBack<PayDetailBean>() {
            @Override
            public void onSuccess(PayDetailBean payDetailBean) {
                if (mView != null) {
                    mView.getPayDetailNext(payDetailBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.getPayDetailError(msg);
                }
            }

            // onFinish is empty, so success and failure are the only points at which the view
            // hears back.
            @Override
            public void onFinish() {

            }
        }, context);
    }
}
