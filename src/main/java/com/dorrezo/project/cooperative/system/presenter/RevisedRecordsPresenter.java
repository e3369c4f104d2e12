/*
 * Requests revised records through RevisedRecordsModel and reports the bean or the error message
 * to the view, doing nothing for either when mView is null. The caller's options and Context pass
 * through untouched.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.changemanager.RevisedRecordsBean;
import com.dorrezo.project.cooperative.system.contract.RevisedRecordsContract;
import com.dorrezo.project.cooperative.system.model.RevisedRecordsModel;

import java.util.Map;

@SuppressWarnings(value={"unchecked", "deprecation"})
public class RevisedRecordsPresenter extends BasePresenter<RevisedRecordsContract.View> implements RevisedRecordsContract.Presenter {

    // One model per presenter, used by its only request method.
    RevisedRecordsModel model=new RevisedRecordsModel();

    @Override
    public void getRevisedRecords(Map<String, Object> options, Context context) {
        // The callback maps success and failure one-to-one onto the view; the presenter does no
        // filtering or transformation.
        model.getRevisedRecords(options, new BaseModelCallBack<RevisedRecordsBean>(){

            @Override
            public void onSuccess(RevisedRecordsBean bean) {
                if(mView!=null){
                    mView.getRevisedRecordsSuccess(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if(mView!=null){
                    mView.getRevisedRecordsError(msg);
                }
            }

            // Nothing runs on completion, so the view gets no signal beyond success or failure.
            @Override
            public void onFinish() {

            }
        },context);
    }
}
