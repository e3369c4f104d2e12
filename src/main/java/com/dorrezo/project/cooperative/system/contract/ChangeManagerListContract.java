/*
 * MVP contract for the change-manager list. The Presenter and Model each take a string-to-string
 * parameter map and a context. The Model answers through a BaseModelCallBack of ChangeRequestBean,
 * and the View receives either that bean or an error message.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.ChangeRequestBean;

import java.util.Map;

public interface ChangeManagerListContract {

    interface View extends BaseView {

        void getChangeManagerListNext(ChangeRequestBean attendanceSiteBean);
        void getChangeManagerListError(String msg);
    }

    interface Model {
        void getChangeManagerList(Map<String,String> params, BaseModelCallBack<ChangeRequestBean> callBack, Context context);
    }

    interface Presenter {
        void getChangeManagerList(Map<String,String> params,Context context);
    }
}
