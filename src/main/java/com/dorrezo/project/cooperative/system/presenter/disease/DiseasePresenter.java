/*
 * Requests a project by id and passes the raw string reply to the view, while a failure is shown
 * as a toast. The model is built with a context in the constructor, so the presenter cannot exist
 * without one.
 */
package com.dorrezo.project.cooperative.system.presenter.disease;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.contract.disease.DiseaseContract;
import com.dorrezo.project.cooperative.system.model.disease.DiseaseModel;

public class DiseasePresenter extends BasePresenter<DiseaseContract.View>
        implements DiseaseContract.Presenter {

    DiseaseModel model;

    public DiseasePresenter(Context mContext) {
        model = new DiseaseModel(mContext);
    }

    @Override
    public void getProject(String projectId) {
        model.getProject(projectId, new BaseModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // getView() is checked for null before each use, so a reply that arrives when no
                // view is set is dropped without error.
                if (getView() != null) {
                    getView().getProject(result);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (getView() != null) {
                    getView().onShowToast(errorInfo);

                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
