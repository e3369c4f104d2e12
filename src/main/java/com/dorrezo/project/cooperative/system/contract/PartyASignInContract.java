/*
 * Attendance contract for project sign-in. It covers records for a date, the project's sign-in
 * settings, monthly record lists, adding a record and the map range. Presenter methods mirror the
 * Model methods minus the callback, except getSignRange, which has no Model counterpart. The View
 * has a show method and a failure method for each request. Sign-in success carries no data.
 */
package com.dorrezo.project.cooperative.system.contract;

import android.content.Context;

import com.amap.api.maps2d.model.LatLng;
import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInBean;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInDateBean;
import com.dorrezo.project.cooperative.system.bean.ProjectSignInMonthBean;

import java.util.List;
import java.util.Map;

/**
 * 甲方考勤相关
 */

public interface PartyASignInContract {

    interface View extends BaseView{
        void getProjectSignInByDateFailed(String msg);
        void changeProjectSignInByDate(ProjectSignInDateBean partyASignInDateBean);
        /**
         * LatLng is the coordinate type of the AMap 2D map SDK, and type selects how the range is
         * shown.
         */
        void showMapRange(int type,LatLng latLng);
        void showProjectSignIn(ProjectSignInBean projectSignInBean);
        void getProjectSignInFailed(String msg);
        void showSignInSuccess();
        void showSignInFailed(String msg);
        void getProjectSignInRecordsFailed(String msg);
        void showProjectSignInRecords(List<ProjectSignInMonthBean> list);


    }

    interface Model{
        void getSignInByDate(Map<String, Object> map, BaseModelCallBack<ProjectSignInDateBean> baseModelCallBack, Context context);
        /**
         * The caller passes the endpoint url, and the callback is typed to Object, so the result
         * is not read as a particular bean.
         */
        void addSignInRecord(String url,Map<String, Object> map, BaseModelCallBack<Object> baseModelCallBack,Context context);
        void getProjectSignIn(Map<String, Object> map, BaseModelCallBack<ProjectSignInBean> baseModelCallBack, Context context);
        void getSignInRecords(Map<String, Object> map, BaseModelCallBack<List<ProjectSignInMonthBean>> baseModelCallBack,Context context);
    }

    interface Presenter{
        void getSignInByDate(Map<String, Object> map, Context context);
        /**
         * Takes two urls and a Context but no map, so any request values must come from the urls
         * or elsewhere.
         */
        void getSignRange(String url,String rangeUrl,Context context);
        void addSignInRecord(String url,Map<String, Object> map,Context context);
        void getProjectSignIn(Map<String, Object> map, Context context);
        void getSignInRecords(Map<String, Object> map, Context context);
    }
}
