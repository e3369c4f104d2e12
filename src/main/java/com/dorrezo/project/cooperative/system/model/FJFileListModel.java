/*
 * Requests a file list through HttpMethod.getFileList and relays the FileListBean reply, or only
 * the error message, to the caller's callback via a MySubscriber built with the given Context.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.FileListBean;
import com.dorrezo.project.cooperative.system.contract.FJFileListContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.util.Map;

public class FJFileListModel implements FJFileListContract.Model {
    @Override
    public void getFJFileList(Map<String, Object> paramsMap, BaseModelCallBack<FileListBean> callBack,Context context) {
        // The Object-valued map is passed unchanged after the subscriber.
        HttpMethod.getInstance().getFileList(new MySubscriber<>(new SubscriberOnNextListener<FileListBean>() {
            @Override
            public void onNext(FileListBean o) {
                callBack.onSuccess(o);
            }

            @Override
            public void onError(String Code, String Msg) {
                // The code is discarded; onFailure gets the message alone.
                callBack.onFailure(Msg);
            }
        },context),paramsMap);
    }
}
