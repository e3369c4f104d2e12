/*
 * Declares the MVP contract for loading a debit audit log. The presenter and the model take the
 * same parameter map and Context, the model reports through a callback typed to
 * DebitAuditListBean, and the view receives either an error text or that list bean.
 */
package com.dorrezo.project.cooperative.system.contract.debit;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.debit.DebitAuditListBean;

import java.util.Map;

public interface DebitAuditLogContract {

    interface View extends BaseView {

        void getDebitAuditLogError(String e);

        void getDebitAuditLogNext(DebitAuditListBean result);

    }

    interface Model {

        void getDebitAuditLog(Map<String, Object> map, BaseModelCallBack<DebitAuditListBean> callback, Context context);

    }

    interface Presenter {

        void getDebitAuditLog(Map<String, Object> map, Context context);

    }
}
