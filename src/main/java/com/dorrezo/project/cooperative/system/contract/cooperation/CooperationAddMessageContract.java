/*
 * Message submission contract: the request carries form values in an Object-valued map plus a list
 * of OkHttp multipart parts. The View receives a ChangeResultBean or an error message.
 */
package com.dorrezo.project.cooperative.system.contract.cooperation;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.changemanager.ChangeResultBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 编辑内容
 */

public interface CooperationAddMessageContract {
    interface View extends BaseView {
        void addMessageNext(ChangeResultBean changeResultBean);
        void addMessageError(String message);
    }

    interface Model {
        /**
         * The parts are passed alongside the map, so the map and the parts list together make up
         * the form being submitted.
         */
        void addMessage(Map<String, Object> map, List<MultipartBody.Part> parts, BaseModelCallBack<ChangeResultBean> result, Context context);
    }

    interface Presenter {
        void addMessage(Map<String, Object> map, List<MultipartBody.Part> parts, Context context);
    }
}
