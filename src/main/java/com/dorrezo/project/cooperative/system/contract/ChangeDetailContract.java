/*
 * MVP contract for change detail. It covers loading a detail with a string-valued map, and two
 * updates, money and prop, with object-valued maps. Each Model method reports through a typed
 * BaseModelCallBack, and the View has a matching success callback and an error callback for each.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.ChangeDetailBean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResult2Bean;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;

import java.util.Map;

public interface ChangeDetailContract {

    interface View extends BaseView {

        void getChangeDetailNext(ChangeDetailBean detailBean);
        /**
         * Errors from loading the detail arrive through getChangeManagerError, not through a
         * method named after the detail.
         */
        void getChangeManagerError(String msg);
        void doUpdateMoneySuccess(ChangeResultBean changeBean);
        void doUpdateMoneyError(String msg);
        void doUpdatePropSuccess(ChangeResult2Bean changeBean);
        void doUpdatePropError(String msg);
    }

    interface Model {
        void getChangeDetail(Map<String,String> params, BaseModelCallBack<ChangeDetailBean> callBack, Context context);
        void doUpdateMoney(Map<String,Object> params, BaseModelCallBack<ChangeResultBean> callBack, Context context);
        /**
         * The prop update yields ChangeResult2Bean, while the money update yields
         * ChangeResultBean.
         */
        void doUpdateProp(Map<String,Object> params, BaseModelCallBack<ChangeResult2Bean> callBack, Context context);
    }

    interface Presenter {
        void getChangeDetail(Map<String,String> params,Context context);
        void doUpdateMoney(Map<String,Object> params,Context context);
        void doUpdateProp(Map<String,Object> params,Context context);
    }
}
