/*
 * MVP contract for an inventory detail. It covers loading an InventoryDetailBean and updating the
 * detail, each with an object-valued map and a context. Each Model method reports through a typed
 * BaseModelCallBack, and the View has a success and an error callback for each.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.InventoryDetailBean;

import java.util.Map;

public interface InventoryDetailContract {

    interface View extends BaseView{
        void getInventoryDetailSuccess(InventoryDetailBean result);
        void getInventoryDetailError(String msg);
        void doUpdateDetailSuccess(String context);
        void doUpdateDetailError(String msg);
    }

    interface Model {
        void getInventoryDetail(Map<String,Object> params, BaseModelCallBack<InventoryDetailBean> callBack, Context context);
        /**
         * The update yields a plain String, which matches the String parameter of
         * doUpdateDetailSuccess.
         */
        void doUpdateDetail(Map<String,Object> params, BaseModelCallBack<String> callBack, Context context);
    }

    interface Presenter {
        void getInventoryDetail(Map<String,Object> params, Context context);
        void doUpdateDetail(Map<String,Object> params,Context context);
    }


}
