/*
 * Declares the MVP contract for submitting a debit audit. The presenter passes a parameter map and
 * a Context to the model, whose callback is typed to ChangeResultBean, and the view receives
 * either an error message or that result bean.
 */
package com.dorrezo.project.cooperative.system.contract.debit;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;

import java.util.Map;

public interface DebitAuditContract {

    interface View extends BaseView {

        void doDebitAuditError(String e);

        void doDebitAuditNext(ChangeResultBean changeResultBean);

    }

    interface Model {

        void doDebitAudit(Map<String, Object> map, BaseModelCallBack<ChangeResultBean> callback, Context context);

    }

    interface Presenter {

        void doDebitAudit(Map<String, Object> map, Context context);

    }
}
