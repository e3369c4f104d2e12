/*
 * Measure list contract: a Presenter request carries a string map and a Context, and the matching
 * Model call adds a callback for the result. The View then receives either the list of MeasureBean
 * items or an error message.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.MeasureBean;

import java.util.List;
import java.util.Map;

public interface MeaesureListContract {
    interface View extends BaseView {
        void getMeasureListNext(List<MeasureBean> list);
        void getMeasureListError(String message);
    }

    interface Model {
        /**
         * The callback has no type argument, so it does not fix the list element type at compile
         * time.
         */
        void getMeasureList(Map<String, String> map, BaseModelCallBack result, Context context);
    }

    interface Presenter {
        void getMeasureList(Map<String, String> map, Context context);
    }
}
