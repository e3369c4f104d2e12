/*
 * Revised records contract: the Presenter passes an Object-valued map and a Context, the Model
 * adds a callback typed to RevisedRecordsBean, and the View receives that bean or an error string.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.changemanager.RevisedRecordsBean;

import java.util.Map;

public interface RevisedRecordsContract {
    interface View extends BaseView {
        void getRevisedRecordsSuccess(RevisedRecordsBean recordsBean);
        void getRevisedRecordsError(String error);
    }

    interface Model {
        void getRevisedRecords(Map<String, Object> map, BaseModelCallBack<RevisedRecordsBean> baseModelCallBack, Context context);
    }

    interface Presenter {
        void getRevisedRecords(Map<String, Object> map, Context context);
    }
}
