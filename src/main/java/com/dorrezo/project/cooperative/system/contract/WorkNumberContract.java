/*
 * Work quantity contract: the Presenter passes a string map and a Context, the matching Model call
 * adds a callback, and the View receives a NumberBean or an error message. The callback has no
 * type argument.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.NumberBean;

import java.util.Map;

/**
 * 劳务数量统计
 */

public interface WorkNumberContract {
    interface View extends BaseView {
        void getMeasureNumberNext(NumberBean numberBean);
        void getMeasureNumberError(String message);
    }

    interface Model {
        void getMeasureNumber(Map<String, String> map, BaseModelCallBack result, Context context);
    }

    interface Presenter {
        void getMeasureNumber(Map<String, String> map, Context context);
    }
}
