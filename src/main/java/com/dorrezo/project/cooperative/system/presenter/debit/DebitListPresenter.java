/*
 * Loads the debit list for a query map and sends the reply to the view. The map and the context
 * pass unchanged to the model. The list bean goes to getDebitListNext and the error text to
 * getDebitListError, and with no view set either reply is ignored.
 */
package com.dorrezo.project.cooperative.system.presenter.debit;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.debit.DebitListBean;
import com.dorrezo.project.cooperative.system.contract.debit.DebitListContract;
import com.dorrezo.project.cooperative.system.model.debit.DebitListModel;

import java.util.Map;

public class DebitListPresenter extends BasePresenter<DebitListContract.View> implements DebitListContract.Presenter{
    DebitListModel model = new DebitListModel();

    @Override
    public void getDebitList(Map<String, Object> map, Context context) {
        // The presenter adds no paging or filter keys, so the caller's map is the whole request.
        model.getDebitList(map, new BaseModelCallBack<DebitListBean>() {
            @Override
            public void onSuccess(DebitListBean visaListBean) {
                if (mView != null) {
                    mView.getDebitListNext(visaListBean);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null) {
                    mView.getDebitListError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        }, context);
    }
}
