/*
 * Declares the MVP contract for loading an outcome list. A parameter map and a Context go from the
 * presenter to the model, whose callback is typed to ResultManagerBean, and the view receives
 * either that bean or an error string.
 */
package com.dorrezo.project.cooperative.system.contract.outcome;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.ResultManagerBean;

import java.util.Map;

public interface OutComeListContract {

    interface View extends BaseView {

        void getOutComeListError(String e);

        void getOutComeListNext(ResultManagerBean result);

    }

    interface Model {

        void getOutComeList(Map<String, Object> map, BaseModelCallBack<ResultManagerBean> callback, Context context);

    }

    interface Presenter {

        void getOutComeList(Map<String, Object> map, Context context);

    }
}
