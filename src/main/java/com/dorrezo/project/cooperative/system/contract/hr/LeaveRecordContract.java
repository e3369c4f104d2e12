/*
 * Declares the MVP contract for a paged leave record list. Presenter.getRecordList takes no map,
 * so the map the model needs comes from presenter state, such as the type stored through setType.
 */
package com.dorrezo.project.cooperative.system.contract.hr;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.LeaveRecordListBean;

import java.util.Map;

public interface LeaveRecordContract {

    interface Model {

        void getRecordList(Map<String, Object> map, BaseModelCallBack<LeaveRecordListBean> callBack);

    }

    interface Presenter {

        void getRecordList(boolean isLoadMore);

        void setType(int type);

        int getType();

    }

    interface View extends BaseView {

        /**
         * isLoadMore is handed back together with the result, so the view can tell whether the
         * result answers a first load or a further page.
         */
        void getRecordNext(boolean isLoadMore, LeaveRecordListBean result);

        void getRecordError(String err);

    }

}
