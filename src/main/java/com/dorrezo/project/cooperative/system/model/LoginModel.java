/*
 * Sends the password login through HttpMethod with a plain RxJava DisposableObserver rather than
 * MySubscriber, so it judges the reply itself. Only a non-null UserInfo whose code is 200 reaches
 * onSuccess; every other outcome ends in onFailure.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.UserInfo;
import com.dorrezo.project.cooperative.system.contract.LoginCantract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;

import io.reactivex.observers.DisposableObserver;

import java.util.Map;

public class LoginModel implements LoginCantract.Model {

    private Context context;

    public LoginModel(Context context) {
        this.context = context;
    }

    @Override
    public void loginPassword(Map<String, String> paramsMap, final BaseModelCallBack baseModelCallBack) {
        HttpMethod.getInstance().login(new DisposableObserver<UserInfo>() {
            @Override
            public void onNext(UserInfo resourceBeanHttpResult) {
                // A null reply fails with an empty message; any other code fails with the server's
                // message, for example code 500 with msg "x" calls onFailure("x").
                if (resourceBeanHttpResult == null || resourceBeanHttpResult.getCode() != 200) {
                    baseModelCallBack.onFailure(resourceBeanHttpResult == null ? "" :
                            resourceBeanHttpResult.getMsg());
                } else
                    baseModelCallBack.onSuccess(resourceBeanHttpResult);


            }

            @Override
            public void onError(Throwable e) {
                // Any error the stream signals becomes onFailure with an empty string; the
                // Throwable itself is not passed on.
                baseModelCallBack.onFailure("");
            }

            @Override
            public void onComplete() {

            }
        }, paramsMap);
    }
}
