/*
 * MVP contract for a contract measurement detail. It covers loading a MaterialsBean and a money
 * update, each with an object-valued map and a context. Each Model method reports through a typed
 * BaseModelCallBack, and the View has a success and an error callback for each operation.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.MaterialsBean;

import java.util.Map;

public interface ContractMeasureDetailContract {

    interface View extends BaseView{
            void getContractMeasureDetailNext(MaterialsBean materialsBean);
            void getContractMeasureDetailError(String msg);
            void doUpdateMoneySuccess(String result);
            void doUpdateMoneyError(String msg);
    }

    interface Model {
        void getContractMeasureDetail(Map<String,Object> params, BaseModelCallBack<MaterialsBean> callBack,Context context);
        /**
         * The money update yields a plain String, which matches the String parameter of the View's
         * doUpdateMoneySuccess.
         */
        void doUpdateMoney(Map<String,Object> params, BaseModelCallBack<String> callBack,Context context);
    }

    interface Presenter {
        void getContractMeasureDetail(Map<String,Object> params,Context context);
        void doUpdateMoney(Map<String,Object> params,Context context);
    }
}
