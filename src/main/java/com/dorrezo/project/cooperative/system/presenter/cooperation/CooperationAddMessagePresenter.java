/*
 * Submits a new cooperation message through CooperationAddMessageModel, sending the form options
 * and a list of multipart file parts together. It then reports the ChangeResultBean or the error
 * message to the view whenever mView is non-null.
 */
package com.dorrezo.project.cooperative.system.presenter.cooperation;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;
import com.dorrezo.project.cooperative.system.contract.cooperation.CooperationAddMessageContract;
import com.dorrezo.project.cooperative.system.model.cooperation.CooperationAddMessageModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

@SuppressWarnings(value={"unchecked", "deprecation"})
public class CooperationAddMessagePresenter extends BasePresenter<CooperationAddMessageContract.View> implements CooperationAddMessageContract.Presenter {

    // One model instance handles every addMessage call from this presenter.
    CooperationAddMessageModel model = new CooperationAddMessageModel();

    @Override
    public void addMessage(Map<String, Object> options, List<MultipartBody.Part> files, Context context) {
        // Options and file parts go to the model unchanged and in the same call, so the files must
        // already be built as MultipartBody.Part before this point. An empty list is passed on as
        // is.
        model.addMessage(options, files, new BaseModelCallBack<ChangeResultBean>() {
            @Override
            public void onSuccess(ChangeResultBean bean) {
                if (mView != null) {
                    mView.addMessageNext(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.addMessageError(msg);
                }
            }

            // Nothing runs on completion; the view learns the outcome only through addMessageNext
            // or addMessageError.
            @Override
            public void onFinish() {

            }
        }, context);
    }
}
