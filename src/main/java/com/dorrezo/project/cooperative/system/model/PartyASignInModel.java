/*
 * Serves the party A attendance screens with four network calls: a project sign-in summary, the
 * detail for one date, the monthly history, and the sign-in itself. The three queries pass the
 * caller's map straight to HttpMethod. The sign-in call instead builds a multipart request from a
 * photo path plus the map's fields. Every call relays either the result or the error message to
 * its typed callback. The only thing the calls share is the DATA_TYPE constant used for the form
 * parts.
 */
package com.dorrezo.project.cooperative.system.model;

import android.content.Context;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInBean;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInDateBean;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInMonthBean;
import com.dorrezo.project.cooperative.system.contract.PartyASignInContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.RxPartMapUtils;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 甲方考勤的Model
 */
public class PartyASignInModel implements PartyASignInContract.Model {

    /**
     * Media type set on every text field of the sign-in form; the queries do not use it.
     */
    private static final String DATA_TYPE = "multipart/form-data";

    @Override
    public void getProjectSignIn(Map<String, Object> map, BaseModelCallBack<ProjectSignInBean> callBack, Context context) {
        HttpMethod.getInstance().getProjectSignIn(new MySubscriber<>(new SubscriberOnNextListener<ProjectSignInBean>() {
            @Override
            public void onNext(ProjectSignInBean result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context), map);
    }

    /**
     * 根据日期获取考勤详情
     * @param map
     * @param callBack
     * @param context
     */
    @Override
    public void getSignInByDate(Map<String, Object> map, BaseModelCallBack<ProjectSignInDateBean> callBack, Context context) {
        // Same pattern as getProjectSignIn. Any date parameter has to be put in the map by the
        // caller, because nothing is added here.
        HttpMethod.getInstance().getProjectSignInByDate(new MySubscriber<>(new SubscriberOnNextListener<ProjectSignInDateBean>() {
            @Override
            public void onNext(ProjectSignInDateBean result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context), map);
    }

    /**
     * 获取考勤历史信息
     * @param map
     * @param callBack
     * @param context
     */
    @Override
    public void getSignInRecords(Map<String, Object> map, BaseModelCallBack<List<ProjectSignInMonthBean>> callBack, Context context) {
        // The reply is a list of month entries and is handed to the callback as is, so an empty
        // list counts as success.
        HttpMethod.getInstance().getProjectSignInRecords(new MySubscriber<>(new SubscriberOnNextListener<List<ProjectSignInMonthBean>>() {
            @Override
            public void onNext(List<ProjectSignInMonthBean> result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }, context), map);
    }

    /**
     * 签到
     * @param file
     * @param map
     * @param callBack
     * @param context
     */
    @Override
    public void addSignInRecord(String file, Map<String, Object> map, BaseModelCallBack<Object> callBack, Context context) {
        // The path string is wrapped in a File and sent under the form name file. The path is not
        // checked here before the request is built.
        MultipartBody.Part files = RxPartMapUtils.filesToMultipartBodyParts(new File(file), "file");
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // Each map value becomes text through toString. A null value therefore throws a
        // NullPointerException before any request is made. For example, {projectId=12} becomes a
        // part named projectId that holds "12".
        for (String key : map.keySet()) {
            requestBodyMap.put(key, RequestBody.create(MediaType.parse(DATA_TYPE), map.get(key).toString()));
        }
        // The listener is raw, so the result reaches the Object callback without a cast.
        HttpMethod.getInstance().projectSignIn(new MySubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(String Code, String Msg) {
                // As in the queries, only Msg reaches the caller and Code is dropped.
                callBack.onFailure(Msg);
            }
        }, context), files, requestBodyMap);
    }
}
