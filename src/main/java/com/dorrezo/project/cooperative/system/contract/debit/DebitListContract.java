/*
 * Declares the MVP contract for fetching a debit list. The presenter's map and Context match the
 * model's arguments apart from the callback, and the callback's DebitListBean result or error text
 * ends in the view's two methods.
 */
package com.dorrezo.project.cooperative.system.contract.debit;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.debit.DebitListBean;

import java.util.Map;

public interface DebitListContract {

    interface View extends BaseView {

        void getDebitListError(String e);

        void getDebitListNext(DebitListBean result);

    }

    interface Model {

        void getDebitList(Map<String, Object> map, BaseModelCallBack<DebitListBean> callback, Context context);

    }

    interface Presenter {

        void getDebitList(Map<String, Object> map, Context context);

    }
}
