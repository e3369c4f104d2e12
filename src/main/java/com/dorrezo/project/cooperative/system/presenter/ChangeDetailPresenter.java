/*
 * Routes three requests from a change detail view to ChangeDetailModel and sends each reply back
 * to the view. A detail fetch takes a Map<String, String>. Two submits take a Map<String, Object>,
 * and their replies are a ChangeResultBean and a ChangeResult2Bean. Each callback checks mView for
 * null before calling it, and one model instance, created with the presenter, serves every call.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ChangeDetailBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResult2Bean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.contract.ChangeDetailContract;
import com.dorrezo.project.cooperative.system.model.ChangeDetailModel;

import java.util.Map;

public class ChangeDetailPresenter extends BasePresenter<ChangeDetailContract.View> implements ChangeDetailContract.Presenter {
    /**
     * Created once with the presenter and reused by all three requests.
     */
    ChangeDetailModel model = new ChangeDetailModel();
    /**
     * Takes Map<String, String>, unlike the two update methods, so callers must put their values
     * in as strings here.
     */
    @Override
    public void getChangeDetail(Map<String, String> commitMap, Context mContext) {
        model.getChangeDetail(commitMap, new BaseModelCallBack<ChangeDetailBean>() {
            @Override
            public void onSuccess(ChangeDetailBean changeDetailBean) {
                if (mView != null) mView.getChangeDetailNext(changeDetailBean);

            }

            @Override
            public void onFailure(String errorInfo) {
                // A failed detail fetch is reported through getChangeManagerError rather than a
                // method named after the fetch, so the view's handling for it lives there.
                if (mView != null) mView.getChangeManagerError(errorInfo);

            }

            @Override
            public void onFinish() {

            }
        }, mContext);
    }

    @Override
    public void doUpdateMoney(Map<String, Object> commitMap, Context mContext) {
        model.doUpdateMoney(commitMap, new BaseModelCallBack<ChangeResultBean>() {
            @Override
            public void onSuccess(ChangeResultBean changeResultBean) {
                // The ChangeResultBean goes to the view unchanged, and only when mView is not
                // null.
                if (mView != null)mView.doUpdateMoneySuccess(changeResultBean);
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null) mView.doUpdateMoneyError(errorInfo);
            }

            @Override
            public void onFinish() {

            }
        }, mContext);
    }

    @Override
    public void doUpdateProp(Map<String, Object> commitMap, Context mContext) {
        // This request returns ChangeResult2Bean rather than ChangeResultBean, so its success
        // method takes a different type from doUpdateMoney's.
        model.doUpdateProp(commitMap, new BaseModelCallBack<ChangeResult2Bean>() {
            @Override
            public void onSuccess(ChangeResult2Bean changeResult2Bean) {
                if (mView != null) mView.doUpdatePropSuccess(changeResult2Bean);
            }

            @Override
            public void onFailure(String errorInfo) {

                if (mView != null) mView.doUpdatePropError(errorInfo);
            }

            // Empty; all handling happens in onSuccess and onFailure.
            @Override
            public void onFinish() {

            }
        }, mContext);
    }


}
