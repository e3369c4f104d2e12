/*
 * Pay slip detail contract: the Presenter passes a string map and a Context, the Model takes the
 * same plus a callback typed to PayDetailBean, and the View receives the detail bean or an error
 * message.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.PayDetailBean;

import java.util.Map;

/**
 * 工资单列表
 */

public interface PayDetailContract {
    interface View extends BaseView {
        void getPayDetailNext(PayDetailBean detailBean);
        void getPayDetailError(String message);
    }

    interface Model {
        void getPayDetail(Map<String, String> map, BaseModelCallBack<PayDetailBean> result, Context context);
    }

    interface Presenter {
        void getPayDetail(Map<String, String> map, Context context);
    }
}
