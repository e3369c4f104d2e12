/*
 * MVP contract for the change-measure list. The Presenter and Model each take a string-to-string
 * parameter map and a context. The Model answers through a BaseModelCallBack of ChangeMeasureBean,
 * and the View receives either that bean or an error message.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.ChangeMeasureBean;

import java.util.Map;

public interface ChangeMeasureContract {

    interface View extends BaseView {

        void getChangeMeasureListNext(ChangeMeasureBean changeMeasureBean);
        void getChangeMeasureListError(String msg);
    }

    interface Model {
        void getChangeMeasureList(Map<String,String> params, BaseModelCallBack<ChangeMeasureBean> callBack, Context context);
    }

    interface Presenter {
        void getChangeMeasureList(Map<String,String> params,Context context);
    }
}
