/*
 * MVP contract for a contract-and-supplement detail. The Presenter and Model each take a
 * string-to-string parameter map and a context. The Model answers through a BaseModelCallBack of
 * ContractAndSupBean, and the View receives either that bean or an error message.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.ContractAndSupBean;

import java.util.Map;

public interface ConAndSupDetailContract {

    interface View extends BaseView{
        void getConAndSupDetailNext(ContractAndSupBean contractAndSupBean);
        void getConAndSupDetailError(String msg);
    }

    interface Model{
        void getConAndSupDetail(Map<String,String> params, BaseModelCallBack<ContractAndSupBean> callBack, Context context);
    }

    interface Presenter{
        void getConAndSupDetail(Map<String,String> params,Context context);
    }
}
