/*
 * Declares the MVP contract for loading a visa audit log. The map and Context pass from the
 * presenter to the model, whose callback is typed to VisaAuditListBean, and the view receives
 * either that list bean or an error string.
 */
package com.dorrezo.project.cooperative.system.contract.visa;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.visa.VisaAuditListBean;

import java.util.Map;

public interface VisaAuditLogContract {

    interface View extends BaseView {

        void getVisaAuditLogError(String e);

        void getVisaAuditLogNext(VisaAuditListBean result);

    }

    interface Model {

        void getVisaAuditLog(Map<String, Object> map, BaseModelCallBack<VisaAuditListBean> callback, Context context);

    }

    interface Presenter {

        void getVisaAuditLog(Map<String, Object> map, Context context);

    }
}
