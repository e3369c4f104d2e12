/*
 * Cooperation detail contract: the detail load and the mark-as-read call each take a full url and
 * a Context instead of a parameter map. The View gets a CooperationDetailBean or a
 * ChangeResultBean on success, and an error message for either call.
 */
package com.dorrezo.project.cooperative.system.contract.cooperation;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.bean.cooperation.CooperationDetailBean;

/**
 * 劳务协同
 */

public interface CooperationDetailContract {
    interface View extends BaseView {
        void getMessageDetailNext(CooperationDetailBean detailBean);
        void getMessageDetailError(String message);
        void doReadSuccess(ChangeResultBean resultBean);
        void doReadError(String message);
    }

    interface Model {
        /**
         * The url is passed whole, so any identifiers must already be built into it by the caller.
         */
        void getMessageDetail(String url, BaseModelCallBack<CooperationDetailBean> callBack, Context context);
        void doRead(String url, BaseModelCallBack<ChangeResultBean> callBack, Context context);
    }

    interface Presenter {
        void getMessageDetail(String url, Context context);
        void doRead(String url, Context context);
    }
}
