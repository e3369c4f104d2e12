/*
 * Fetches a page or filtered set of cooperation entries through CooperationListModel, driven by
 * the caller's Object-valued options. The CooperationListBean or the error message goes to the
 * view, and either is skipped when mView is null.
 */
package com.dorrezo.project.cooperative.system.presenter.cooperation;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.cooperation.CooperationListBean;
import com.dorrezo.project.cooperative.system.contract.cooperation.CooperationListContract;
import com.dorrezo.project.cooperative.system.model.cooperation.CooperationListModel;

import java.util.Map;

@SuppressWarnings(value={"unchecked", "deprecation"})
public class CooperationListPresenter extends BasePresenter<CooperationListContract.View> implements CooperationListContract.Presenter {

    // One model instance serves every getCooperationList call.
    CooperationListModel model=new CooperationListModel();

    @Override
    public void getCooperationList(Map<String, Object> options, Context context) {
        // The options map is forwarded untouched, so all paging or filter keys come from the
        // caller. The presenter adds nothing.
        model.getCooperationList(options, new BaseModelCallBack<CooperationListBean>(){

            @Override
            public void onSuccess(CooperationListBean listBean) {
                if(mView!=null){
                    mView.getCooperationListNext(listBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if(mView!=null){
                    mView.getCooperationListError(msg);
                }
            }

            // onFinish is empty, so the view must treat getCooperationListNext or
            // getCooperationListError as the end of the request.
            @Override
            public void onFinish() {

            }
        },context);

    }
}
