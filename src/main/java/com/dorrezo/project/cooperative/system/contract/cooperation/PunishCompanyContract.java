/*
 * Contract for the companies under rectification: a single request is identified by a url string
 * and a Context. The Model reports a CompanyBean list through its callback, and the View receives
 * the list or an error message.
 */
package com.dorrezo.project.cooperative.system.contract.cooperation;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean;

import java.util.List;

/**
 * 被整改单位
 */

public interface PunishCompanyContract {
    interface View extends BaseView {
        void getPunishCompanyListNext(List<CompanyBean> companyList);
        void getPunishCompanyListError(String message);
    }

    interface Model {
        void getPunishCompanyList(String url, BaseModelCallBack<List<CompanyBean>> result, Context context);
    }

    interface Presenter {
        void getPunishCompanyList(String url, Context context);
    }
}
