/*
 * Declares the MVP contract for fetching a visa list. The presenter and the model share the map
 * and Context arguments, the model's callback yields a VisaListBean, and the view gets either that
 * bean or an error text.
 */
package com.dorrezo.project.cooperative.system.contract.visa;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.visa.VisaListBean;

import java.util.Map;

public interface VisaListContract {

    interface View extends BaseView {

        void getVisaListError(String e);

        void getVisaListNext(VisaListBean result);

    }

    interface Model {

        void getVisaList(Map<String, Object> map, BaseModelCallBack<VisaListBean> callback, Context context);

    }

    interface Presenter {

        void getVisaList(Map<String, Object> map, Context context);

    }
}
