/*
 * Declares the MVP contract for one leave record's detail, withdrawal and audit. The presenter
 * works from a leaveId string, and the model takes a callback first and a parameter map second.
 * Withdrawal and audit both answer with LeaveAuditResultBean, and the view has a success method
 * and a failure method for each.
 */
package com.dorrezo.project.cooperative.system.contract.hr;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.LeaveAuditResultBean;
import com.dorrezo.project.cooperative.system.bean.LeaveDetailBean;

import java.util.Map;

public interface LeaveDetailContract {

    interface Model {

        void getLeaveDetail(BaseModelCallBack<LeaveDetailBean> callBack, Map<String, Object> map);

        void withdrawalLeave(BaseModelCallBack<LeaveAuditResultBean> callBack, Map<String, Object> map);

        void auditApply(BaseModelCallBack<LeaveAuditResultBean> callBack, Map<String, Object> map);

    }

    interface Presenter {

        void getLeaveDetail(String leaveId);

        void withdrawalLeave(String leaveId);

        /**
         * applyStatus travels as a string next to leaveId. The model's auditApply accepts only a
         * map, so both values have to be put into that map.
         */
        void auditApply(String leaveId, String applyStatus);

    }

    interface View extends BaseView {

        void showLeaveDetail(LeaveDetailBean leaveDetailBean);

        void withdrawalSuccess();

        void withdrawalFailed();

        void showAuditSuccess();

        void showAuditFailed();


    }

}
