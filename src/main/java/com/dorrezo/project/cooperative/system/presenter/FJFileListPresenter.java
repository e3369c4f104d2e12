/*
 * Requests a file list. getFJFileList forwards its Object-valued parameter map and context to the
 * presenter's model. It then delivers the FileListBean or the error message to the view through
 * getFJFileListSuccess or getFJFileListError.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.FileListBean;
import com.dorrezo.project.cooperative.system.contract.FJFileListContract;
import com.dorrezo.project.cooperative.system.model.FJFileListModel;

import java.util.Map;

public class FJFileListPresenter extends BasePresenter<FJFileListContract.View> implements FJFileListContract.Presenter {

    FJFileListModel fileListModel = new FJFileListModel();

    @Override
    public void getFJFileList(Map<String, Object> params, Context context) {
        // Each callback re-reads the view, so if it is null when the model answers, the outcome is
        // lost and nothing else records it.
        fileListModel.getFJFileList(params, new BaseModelCallBack<FileListBean>() {
            @Override
            public void onSuccess(FileListBean o) {
                if (getView() != null){
                    getView().getFJFileListSuccess(o);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (getView() != null){
                    getView().getFJFileListError(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        },context);
    }
}
