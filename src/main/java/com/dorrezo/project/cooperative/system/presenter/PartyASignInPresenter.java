/*
 * Passes sign-in requests from the view to a PartyASignInModel and reports each result back to the
 * view. It also asks HttpMethod directly for the project's allowed check-in area. Four methods
 * forward a caller-built option map and a Context to the model, and each callback maps success to
 * one view method and failure to another; onFinish does nothing. getSignRange instead builds its
 * own map from the stored project id and the given coordinates, then parses a loosely typed
 * projectInfo payload. Every view call is skipped when mView is null, so a result that arrives
 * with no view is dropped.
 */
package com.dorrezo.project.cooperative.system.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.model.LatLng;
import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.KaoqinStatusBean;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInBean;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInDateBean;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInMonthBean;
import com.dorrezo.project.cooperative.system.contract.PartyASignInContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.model.PartyASignInModel;
import com.dorrezo.project.cooperative.system.model.ProjectInfo;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings(value={"unchecked", "deprecation"})
public class PartyASignInPresenter extends BasePresenter<PartyASignInContract.View> implements PartyASignInContract.Presenter {

    // One model instance is created per presenter and shared by all four model-backed requests;
    // the presenter keeps no other state of its own.
    PartyASignInModel model = new PartyASignInModel();

    @Override
    public void getProjectSignIn(Map<String, Object> options, Context context) {
        // The options map goes to the model unchanged. Because onFinish is empty, any
        // end-of-request work in the view has to happen in showProjectSignIn or
        // getProjectSignInFailed.
        model.getProjectSignIn(options, new BaseModelCallBack<ProjectSignInBean>() {
            @Override
            public void onSuccess(ProjectSignInBean projectSignInBean) {
                if (mView != null) {

                    mView.showProjectSignIn(projectSignInBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.getProjectSignInFailed(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        }, context);
    }

    // Same pass-through pattern as getProjectSignIn, with a date-specific bean routed to
    // changeProjectSignInByDate.
    @Override
    public void getSignInByDate(Map<String, Object> options, Context context) {
        model.getSignInByDate(options, new BaseModelCallBack<ProjectSignInDateBean>() {

            @Override
            public void onSuccess(ProjectSignInDateBean bean) {
                if (mView != null) {
                    mView.changeProjectSignInByDate(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.getProjectSignInByDateFailed(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        }, context);
    }

    @Override
    public void getSignInRecords(Map<String, Object> options, Context context) {
        // The model delivers a list, which reaches the view as is; an empty list still counts as
        // success.
        model.getSignInRecords(options, new BaseModelCallBack<List<ProjectSignInMonthBean>>() {
            @Override
            public void onSuccess(List<ProjectSignInMonthBean> beans) {
                if (mView != null) {
                    mView.showProjectSignInRecords(beans);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.getProjectSignInRecordsFailed(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        }, context);
    }

    // The caller chooses the endpoint through url, so one method can post to any sign-in address.
    // The response body is ignored, and success tells the view nothing beyond the fact itself.
    @Override
    public void addSignInRecord(String url, Map<String, Object> options, final Context context) {
        model.addSignInRecord(url, options, new BaseModelCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (mView != null) {
                    mView.showSignInSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.showSignInFailed(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        }, context);
    }

    @Override
    public void getSignRange(String latitude, String longitude, Context context) {
        // The request sends projectId from SPUtil plus the latitude and longitude strings exactly
        // as given; they are not parsed or checked here.
        Map<String, Object> options = new HashMap<>();
        options.put("projectId", SPUtil.getProjectId());
        options.put("longitude", longitude);
        options.put("latitude", latitude);
        // This request skips the model and subscribes directly, so no failure here ever reaches
        // the view.
        HttpMethod.getInstance().getCurrentCheckType(new DisposableObserver<KaoqinStatusBean>() {
            @Override
            public void onNext(KaoqinStatusBean bean) {
                if (null != bean) {
                    // Only a code of 200 with non-null data goes on. A null bean, any other code
                    // or null data ends with no view call.
                    if (bean.getCode() == 200) {
                        if (null != bean.getData()) {
                            Object oj = bean.getData().getProjectInfo();
                            ProjectInfo projectInfo = null;
                            // Any parse failure, including a payload that fastjson can read
                            // neither as an object nor as an array, is caught and ignored, and the
                            // view hears nothing.
                            try {
                                // projectInfo may arrive as a single object or as an array
                                String daojuJson = JSON.toJSONString(oj);
                                // When projectInfo is a single object, fastjson has already read
                                // it as a Map and it is parsed directly. Anything else is
                                // re-serialised and read as an array, keeping only the first
                                // element: for example [{A},{B}] yields A.
                                if (oj instanceof Map) {
                                    projectInfo = JSON.parseObject(daojuJson, ProjectInfo.class);
                                } else {
                                    List<ProjectInfo> list = JSON.parseArray(daojuJson, ProjectInfo.class);
                                    // An empty array leaves projectInfo null, so no range is
                                    // shown.
                                    if (!list.isEmpty()) {

                                        projectInfo = list.get(0);
                                    }
                                }
                                // A range of zero or below is treated as no range, and the map is
                                // left as it is. For example, checkRang 300 with the stored
                                // coordinates leads to showMapRange(300, that LatLng).
                                if (projectInfo != null && projectInfo.getCheckRang() > 0) {

                                    // LatLng takes latitude first and longitude second, matching
                                    // the getters used here.
                                    LatLng latlng = new LatLng(projectInfo.getLatitude(), projectInfo.getLongitude());
                                    if (mView != null) {
                                        mView.showMapRange(projectInfo.getCheckRang(), latlng);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                    }
                }
            }

            // The loading dialog is closed only on error; the success path in onNext does not
            // touch it.
            @Override
            public void onError(Throwable e) {
                // 关闭加载框
                LoadingDialogUtil.cancelProgressDialog();
            }


            @Override
            public void onComplete() {
            }
        }, options);
    }
}
