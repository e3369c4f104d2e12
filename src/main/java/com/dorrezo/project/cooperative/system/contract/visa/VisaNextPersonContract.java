/*
 * Declares the MVP contract for looking up candidate users for the next visa step. The model's
 * callback delivers a List of VisaCheckUserBean, and the view receives either that list or an
 * error string.
 */
package com.dorrezo.project.cooperative.system.contract.visa;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.visa.VisaCheckUserBean;

import java.util.List;
import java.util.Map;

public interface VisaNextPersonContract {

    interface View extends BaseView {

        void getVisaPersonError(String e);

        void getVisaPersonNext(List<VisaCheckUserBean> bean);

    }

    interface Model {

        void getVisaPerson(Map<String, Object> map, BaseModelCallBack<List<VisaCheckUserBean>> callback, Context context);

    }

    interface Presenter {

        void getVisaPerson(Map<String, Object> map, Context context);

    }
}
