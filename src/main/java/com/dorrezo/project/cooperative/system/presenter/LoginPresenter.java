/*
 * Handles password login. The constructor builds the model with a Context. loginPassword then
 * passes the credential map to the model and forwards the returned UserInfo or error text to the
 * view. Unlike the other requests in these presenters, no Context is passed per call, since the
 * model already received one at construction.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.UserInfo;
import com.dorrezo.project.cooperative.system.contract.LoginCantract;
import com.dorrezo.project.cooperative.system.model.LoginModel;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginCantract.View> implements LoginCantract.Presenter{

    /**
     * Assigned only in the constructor, so it is never null once the presenter exists.
     */
    LoginModel model;

    public LoginPresenter(Context context){
        model = new LoginModel(context);
    }

    @Override
    public void loginPassword(Map<String, String> map) {
        model.loginPassword(map, new BaseModelCallBack<UserInfo>() {
            @Override
            public void onSuccess(UserInfo o) {
                if (getView() != null){
                    getView().loginPasswordNext(o);
                }
            }

            @Override
            public void onFailure(String e) {
                if (getView() != null){
                    getView().loginPasswordError(e);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
