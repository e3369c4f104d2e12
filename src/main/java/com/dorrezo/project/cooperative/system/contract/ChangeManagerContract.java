/*
 * MVP contract for loading change-manager data. The Presenter and Model each take a
 * string-to-string parameter map and a context. The Model answers through a BaseModelCallBack of
 * ChangeManagerBean, and the View receives either that bean or an error message.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.ChangeManagerBean;

import java.util.Map;

public interface ChangeManagerContract {

    interface View extends BaseView {
        void getChangeManagerNext(ChangeManagerBean changeManagerBean);
        void getChangeManagerError(String msg);
    }

    interface Model {
        void getChangeManager(Map<String,String> params, BaseModelCallBack<ChangeManagerBean> callBack, Context context);
    }

    interface Presenter {
        void getChangeManager(Map<String,String> params,Context context);
    }
}
