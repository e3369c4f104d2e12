/*
 * MVP contract for inventory edit records. The Presenter and Model take an object-valued map and a
 * context. The Model answers through a BaseModelCallBack of EditRecordBean, and the View receives
 * either that bean or an error message.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.EditRecordBean;

import java.util.Map;

public interface InventoryEditRecordContract {

    interface View extends BaseView {
         void getEditRecordSuccess(EditRecordBean result);
         void getEditRecordError(String msg);
    }

    interface Model {
        void getEditRecord(Map<String,Object> params, BaseModelCallBack<EditRecordBean> callBack,Context context);
    }

    interface Presenter {
        void getEditRecord(Map<String,Object> params,Context context);
    }

}
