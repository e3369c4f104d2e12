/*
 * Loads the full company list through AllCompanyModel and hands the list or the error message to
 * the view, skipping either call when mView is null. Unlike the other presenters, this request
 * takes no options and no Context.
 */
package com.dorrezo.project.cooperative.system.presenter.cooperation;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean;
import com.dorrezo.project.cooperative.system.contract.cooperation.AllCompanyContract;
import com.dorrezo.project.cooperative.system.model.cooperation.AllCompanyModel;

import java.util.List;

@SuppressWarnings(value={"unchecked", "deprecation"})
public class AllCompanyPresenter extends BasePresenter<AllCompanyContract.View> implements AllCompanyContract.Presenter {

    // One model per presenter, used only by getAllCompanyList.
    AllCompanyModel model=new AllCompanyModel();

    @Override
    public void getAllCompanyList() {
        // The model is called with only the callback, so no Context reaches it for this request.
        // The list goes to the view as delivered, even when it is empty.
        model.getAllCompanyList(new BaseModelCallBack<List<CompanyBean>>(){

            @Override
            public void onSuccess(List<CompanyBean> list) {
                if(mView!=null){
                    mView.getAllCompanyListNext(list);
                }
            }

            @Override
            public void onFailure(String msg) {
                if(mView!=null){
                    mView.getAllCompanyListError(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
