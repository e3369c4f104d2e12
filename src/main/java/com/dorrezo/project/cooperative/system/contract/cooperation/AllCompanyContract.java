/*
 * Company picker contract: the request takes no parameters and no Context. The Model reports a
 * CompanyBean list through its callback, and the View gets the list or an error message.
 */
package com.dorrezo.project.cooperative.system.contract.cooperation;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean;

import java.util.List;

/**
 * 选择公司
 */

public interface AllCompanyContract {
    interface View extends BaseView {
        void getAllCompanyListNext(List<CompanyBean> companyList);
        void getAllCompanyListError(String message);
    }

    interface Model {
        void getAllCompanyList(BaseModelCallBack<List<CompanyBean>> result);
    }

    interface Presenter {
        void getAllCompanyList();
    }
}
