/*
 * Loads a ChangeManagerBean through ChangeManagerModel using a string-valued commitMap and
 * mContext. The callback passes the bean to getChangeManagerNext or the error text to
 * getChangeManagerError, each guarded by a null check on mView.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ChangeManagerBean;
import com.dorrezo.project.cooperative.system.contract.ChangeManagerContract;
import com.dorrezo.project.cooperative.system.model.ChangeManagerModel;

import java.util.Map;

public class ChangeManagerPresenter extends BasePresenter<ChangeManagerContract.View> implements ChangeManagerContract.Presenter{
    /**
     * Created with the presenter and used for every call to getChangeManager.
     */
    ChangeManagerModel model = new ChangeManagerModel();



    @Override
    public void getChangeManager(Map<String, String> commitMap, Context mContext) {
        model.getChangeManager(commitMap, new BaseModelCallBack<ChangeManagerBean>() {
            @Override
            public void onSuccess(ChangeManagerBean changeManagerBeans) {
                // The result is passed through untouched; when mView is null the reply is dropped
                // rather than causing a NullPointerException.
                if (mView != null) mView.getChangeManagerNext(changeManagerBeans);
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null) mView.getChangeManagerError(errorInfo);

            }

            // Empty, so completion triggers no extra work.
            @Override
            public void onFinish() {

            }
        }, mContext);
    }
}
