/*
 * MVP contract for a file list. The Presenter and Model take an object-valued parameter map and a
 * context. The Model answers through a BaseModelCallBack of FileListBean, and the View receives
 * either that bean or an error message.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.FileListBean;

import java.util.Map;

public interface FJFileListContract {

    interface View extends BaseView {
        void getFJFileListError(String msg);
        void getFJFileListSuccess(FileListBean result);
    }

    interface Model {
        void getFJFileList(Map<String,Object> params, BaseModelCallBack<FileListBean> callBack, Context context);
    }

    interface Presenter {
        void getFJFileList(Map<String,Object> params, Context context);
    }
}
