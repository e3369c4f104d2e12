/*
 * Fetches a ChangeRequestBean for a list view through ChangeManagerListModel, passing the
 * string-valued commitMap and mContext. Success goes to getChangeManagerListNext and the failure
 * text to getChangeManagerListError, each only when mView is not null.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ChangeRequestBean;
import com.dorrezo.project.cooperative.system.contract.ChangeManagerListContract;
import com.dorrezo.project.cooperative.system.model.ChangeManagerListModel;

import java.util.Map;

public class ChangeManagerListPresenter extends BasePresenter<ChangeManagerListContract.View> implements ChangeManagerListContract.Presenter {
    /**
     * One model per presenter, created along with it.
     */
    ChangeManagerListModel model = new ChangeManagerListModel();

    @Override
    public void getChangeManagerList(Map<String, String> commitMap, Context mContext) {
        model.getChangeManagerList(commitMap, new BaseModelCallBack<ChangeRequestBean>() {
            @Override
            public void onSuccess(ChangeRequestBean changeRequestBean) {
                // The bean is handed to the view unchanged; a null mView means the reply is
                // dropped instead of causing a NullPointerException.
                if (mView != null) mView.getChangeManagerListNext(changeRequestBean);
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null) mView.getChangeManagerListError(errorInfo);
            }

            // Empty, so nothing runs when the request completes beyond the success or failure
            // handling.
            @Override
            public void onFinish() {

            }
        }, mContext);


    }
}
