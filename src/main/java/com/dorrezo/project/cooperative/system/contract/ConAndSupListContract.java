/*
 * MVP contract for the contract-and-supplement list. The Presenter and Model each take a
 * string-to-string parameter map and a context. The Model answers through a BaseModelCallBack of
 * ContractAndSupListBean, and the View receives either that bean or an error message.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.ContractAndSupListBean;

import java.util.Map;

public interface ConAndSupListContract {

    interface View extends BaseView {
        void getConAndSupListNext(ContractAndSupListBean contractAndSupListBean);
        void getConAndSupListError(String msg);
    }

    interface Model{
        void getConAndSupList(Map<String,String> params, BaseModelCallBack<ContractAndSupListBean> callBack, Context context);
    }

    interface Presenter {
        void getConAndSupList(Map<String,String> params,Context context);
    }
}
