/*
 * Serves the cooperation detail screen with two requests that share a post id and the
 * CooperationDetailModel. getMessageDetail loads a CooperationDetailBean, and doRead sends a read
 * action that returns a ChangeResultBean. Each request reports to its own pair of view methods,
 * and both skip the view when mView is null. The presenter does not order the two calls or link
 * them; the caller decides when to make each.
 */
package com.dorrezo.project.cooperative.system.presenter.cooperation;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.bean.cooperation.CooperationDetailBean;
import com.dorrezo.project.cooperative.system.contract.cooperation.CooperationDetailContract;
import com.dorrezo.project.cooperative.system.model.cooperation.CooperationDetailModel;

@SuppressWarnings(value={"unchecked", "deprecation"})
public class CooperationDetailPresenter extends BasePresenter<CooperationDetailContract.View> implements CooperationDetailContract.Presenter {

    // Both requests share this model, and the presenter stores none of their results.
    CooperationDetailModel model=new CooperationDetailModel();

    @Override
    public void getMessageDetail(String postId, Context context) {
        // The postId string is passed through unchanged. An error here does not stop the caller
        // from also calling doRead.
        model.getMessageDetail(postId, new BaseModelCallBack<CooperationDetailBean>(){

            @Override
            public void onSuccess(CooperationDetailBean bean) {
                if(mView!=null){
                    mView.getMessageDetailNext(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if(mView!=null){
                    mView.getMessageDetailError(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }

    @Override
    public void doRead(String postId, Context context) {
        // The read action has its own success and error callbacks, so its result never mixes with
        // the detail load.
        model.doRead(postId, new BaseModelCallBack<ChangeResultBean>(){

            @Override
            public void onSuccess(ChangeResultBean bean) {
                if(mView!=null){
                    mView.doReadSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if(mView!=null){
                    mView.doReadError(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
