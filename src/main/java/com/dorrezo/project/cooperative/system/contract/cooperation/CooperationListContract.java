/*
 * Cooperation list contract: the Presenter passes an Object-valued map and a Context, the Model
 * adds a callback typed to CooperationListBean, and the View receives the list bean or an error
 * message.
 */
package com.dorrezo.project.cooperative.system.contract.cooperation;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.cooperation.CooperationListBean;

import java.util.Map;

/**
 * 协同列表
 */

public interface CooperationListContract {
    interface View extends BaseView {
        void getCooperationListNext(CooperationListBean listBean);
        void getCooperationListError(String message);
    }

    interface Model {
        void getCooperationList(Map<String, Object> map, BaseModelCallBack<CooperationListBean> result, Context context);
    }

    interface Presenter {
        void getCooperationList(Map<String, Object> map, Context context);
    }
}
