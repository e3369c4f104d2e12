/*
 * Password login contract: the Presenter takes a map of string request fields, the Model takes the
 * same map plus a callback, and the View receives either the logged-in UserInfo or an error
 * message.
 */
package com.dorrezo.project.cooperative.system.contract;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.UserInfo;

import java.util.Map;

public interface LoginCantract {
    interface View extends BaseView {
        void loginPasswordNext(UserInfo user);
        void loginPasswordError(String message);
    }
    interface Model {
        /**
         * The callback has no type argument, so the compiler does not tie its result to the
         * UserInfo that loginPasswordNext expects.
         */
        void loginPassword(Map<String, String> map, BaseModelCallBack result);
    }
    interface Presenter {
        void loginPassword(Map<String, String> map);
    }
}
