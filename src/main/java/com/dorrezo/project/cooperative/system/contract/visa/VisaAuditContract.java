/*
 * Declares the MVP contract for submitting a visa audit. The presenter's map and Context match the
 * model's arguments, the result uses ChangeResultBean just as the debit audit contract does, and
 * the view gets either an error text or that bean.
 */
package com.dorrezo.project.cooperative.system.contract.visa;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;

import java.util.Map;

public interface VisaAuditContract {

    interface View extends BaseView {

        void doVisaAuditError(String e);

        void doVisaAuditNext(ChangeResultBean changeResultBean);

    }

    interface Model {

        void doVisaAudit(Map<String, Object> map, BaseModelCallBack<ChangeResultBean> callback, Context context);

    }

    interface Presenter {

        void doVisaAudit(Map<String, Object> map, Context context);

    }
}
