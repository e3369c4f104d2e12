/*
 * Loads the companies that can be penalised for a given project through PunishCompanyModel, and
 * passes the list or the error message to the view when mView is non-null. The project id is
 * supplied by the caller rather than read from stored settings.
 */
package com.dorrezo.project.cooperative.system.presenter.cooperation;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.cooperation.CompanyBean;
import com.dorrezo.project.cooperative.system.contract.cooperation.PunishCompanyContract;
import com.dorrezo.project.cooperative.system.model.cooperation.PunishCompanyModel;

import java.util.List;

@SuppressWarnings(value={"unchecked", "deprecation"})
public class PunishCompanyPresenter extends BasePresenter<PunishCompanyContract.View> implements PunishCompanyContract.Presenter {

    // A single model instance is reused for every call.
    PunishCompanyModel model=new PunishCompanyModel();

    @Override
    public void getPunishCompanyList(String projectId, Context context) {
        // The projectId string goes through unchecked, and the resulting list reaches the view as
        // delivered, even when it is empty.
        model.getPunishCompanyList(projectId, new BaseModelCallBack<List<CompanyBean>>(){

            @Override
            public void onSuccess(List<CompanyBean> list) {
                if(mView!=null){
                    mView.getPunishCompanyListNext(list);
                }
            }

            @Override
            public void onFailure(String msg) {
                if(mView!=null){
                    mView.getPunishCompanyListError(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
