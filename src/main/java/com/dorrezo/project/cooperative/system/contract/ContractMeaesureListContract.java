/*
 * MVP contract for the contract measurement list. The Presenter and Model take a string-to-string
 * map and a context, and the View receives a ContractMeasurementBean or an error message.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.ContractMeasurementBean;

import java.util.Map;

public interface ContractMeaesureListContract {

    interface View extends BaseView{
            void getContractNext(ContractMeasurementBean contractMeasurementBean);
            void getContractError(String msg);
    }

    interface Model{
        /**
         * The callback here is a raw BaseModelCallBack, so the compiler does not tie its result to
         * the ContractMeasurementBean the View expects.
         */
        void getContractList(Map<String,String> params, BaseModelCallBack callBack, Context context);
    }

    interface Presenter {
        void getContractList(Map<String,String> params,Context context);
    }

}
