/*
 * MVP contract for an inventory detail list. The Presenter and Model take an object-valued map and
 * a context. The Model answers through a BaseModelCallBack of a List of InventoryBean, and the
 * View receives either that list or an error message.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.InventoryBean;

import java.util.List;
import java.util.Map;

public interface InventoryDetailListContract {

    interface View extends BaseView{
            void getDetailListSuccess(List<InventoryBean> list);
            void getDetailListError(String msg);
    }

    interface Model {
        void getInventoryDetailList(Map<String,Object> params, BaseModelCallBack<List<InventoryBean>> callBack, Context context);
    }

    interface Presenter {
        void getInventoryDetailList(Map<String,Object> params,Context context);
    }
}
