/*
 * Measure record contract: one request, keyed by an Object-valued map plus a Context. The View
 * receives the loaded MeasureRecordBean or an error message.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.MeasureRecordBean;

import java.util.Map;

/**
 * 工程量管理
 */

public interface MeasureRecordContract {
    interface View extends BaseView{
        void getRecordSuccess(MeasureRecordBean recordBean);
        void getRecordError(String msg);
    }

    interface Model{
        /**
         * The callback is typed to MeasureRecordBean, the same type getRecordSuccess takes.
         */
        void getMeasureRecord(Map<String,Object> map, BaseModelCallBack<MeasureRecordBean> baseModelCallBack, Context context);
    }

    interface Presenter{
        void getMeasureRecord(Map<String,Object> map, Context context);

    }
}
