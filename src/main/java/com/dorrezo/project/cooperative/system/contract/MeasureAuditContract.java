/*
 * Measure audit contract with two requests, loading the audit list and submitting an audit. Each
 * Presenter method takes an Object-valued map and a Context, and the Model counterpart adds a
 * typed callback. Each request has its own success and error method on the View.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.MeasureAuditBean;

import java.util.Map;

/**
 * 工程量管理
 */

public interface MeasureAuditContract {

    interface View extends BaseView{
        void getAuditListNext(MeasureAuditBean measureAuditBean);
        void getAuditListError(String msg);
        void doAuditSuccess(String msg);
        void doAuditError(String msg);
    }

    interface Model{
        void getAuditList(Map<String,Object> map, BaseModelCallBack<MeasureAuditBean> baseModelCallBack, Context context);
        /**
         * The audit result arrives as a String, matching the message that doAuditSuccess takes.
         */
        void doAudit(Map<String,Object> map, BaseModelCallBack<String> baseModelCallBack, Context context);
    }

    interface Presenter{
        void getAuditList(Map<String,Object> map, Context context);
        void doAudit(Map<String,Object> map, Context context);
    }
}
