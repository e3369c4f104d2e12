/*
 * Contract with two requests: loading a MeasureSupportBean and updating a money value. The load
 * uses a string map, while the update uses an Object-valued map. Each request has a Next/Success
 * and an Error method on the View.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.MeasureSupportBean;

import java.util.Map;

/**
 * 第三方协议页面
 */

public interface SupAgreementContract {
    interface View extends BaseView {
        void getSupAgreementNext(MeasureSupportBean measureSupportBean);
        void getSupAgreementError(String message);
        void doUpdateSuccess(Boolean success);
        void doUpdateError(String message);
    }

    interface Model {
        void getSupAgreement(Map<String, String> map, BaseModelCallBack<MeasureSupportBean> result, Context context);
        /**
         * The update result arrives as a Boolean and is handed to doUpdateSuccess.
         */
        void doUpdateMoney(Map<String, Object> map, BaseModelCallBack<Boolean> result, Context context);
    }

    interface Presenter {
        void getSupAgreement(Map<String, String> map, Context context);
        void doUpdateMoney(Map<String, Object> map, Context context);
    }
}
