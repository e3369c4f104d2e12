/*
 * Wraps the requests behind the leave-application screen: leave types, post info, base leave info,
 * audit entries, leave days, eligibility, submission and attachment upload. Seven methods hand a
 * MySubscriber, built without a Context, to a matching HttpMethod call; onNext data goes to
 * onSuccess and only the message goes to onFailure. uploadFile instead subscribes to the app
 * service's upload stream itself, picking threads and judging success by hand. No fields are kept,
 * so the methods can be called in any order.
 */
package com.dorrezo.project.cooperative.system.model.hr;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.bean.ApplyLeaveRequest;
import com.dorrezo.project.cooperative.system.bean.CanLeaveBean;
import com.dorrezo.project.cooperative.system.bean.LeaveAuditBean;
import com.dorrezo.project.cooperative.system.bean.LeaveBaseInfoBean;
import com.dorrezo.project.cooperative.system.bean.LeaveDayBean;
import com.dorrezo.project.cooperative.system.bean.LeaveTypeBean;
import com.dorrezo.project.cooperative.system.bean.PostBean;
import com.dorrezo.project.cooperative.system.bean.monitor.UploadFileEntity;
import com.dorrezo.project.cooperative.system.contract.hr.ApplyLeaveContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class ApplyLeaveModel implements ApplyLeaveContract.Model {
    @Override
    public void getLeaveType(final BaseModelCallBack<List<LeaveTypeBean>> callback) {
        // getLeaveType sends no parameters, and it spells out the subscriber's full type; the
        // other methods let the diamond infer it from the listener.
        HttpMethod.getInstance().getLeaveType(new MySubscriber<HttpResult<List<LeaveTypeBean>>>(new SubscriberOnNextListener<List<LeaveTypeBean>>() {
            @Override
            public void onNext(List<LeaveTypeBean> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onError(String Code, String Msg) {
                callback.onFailure(Msg);
            }
        }));

    }

    @Override
    public void getPostInfo(Map<String, Object> params, final BaseModelCallBack<List<PostBean>> callback) {
        // The subscriber's type is inferred from the listener, so the listener's generic type must
        // match what getPostInfo expects.
        HttpMethod.getInstance().getPostInfo(new MySubscriber<>(new SubscriberOnNextListener<List<PostBean>>() {
            @Override
            public void onNext(List<PostBean> postBeans) {
                callback.onSuccess(postBeans);
            }

            @Override
            public void onError(String Code, String Msg) {
                callback.onFailure(Msg);

            }
        }), params);
    }

    @Override
    public void getLeaveBaseInfo(Map<String, Object> params, final BaseModelCallBack<LeaveBaseInfoBean> callback) {
        // Like the other map-based calls here, params is passed unchanged after the subscriber,
        // and the error code is discarded.
        HttpMethod.getInstance().getLeaveBaseInfo(new MySubscriber<>(new SubscriberOnNextListener<LeaveBaseInfoBean>() {
            @Override
            public void onNext(LeaveBaseInfoBean leaveBaseInfoBean) {
                callback.onSuccess(leaveBaseInfoBean);
            }

            @Override
            public void onError(String Code, String Msg) {
                callback.onFailure(Msg);

            }
        }), params);

    }

    @Override
    public void getLeaveAudit(Map<String, Object> params, final BaseModelCallBack<List<LeaveAuditBean>> callBack) {
        // The audit data comes back as a list and is forwarded as is, without further checks.
        HttpMethod.getInstance().getLeaveAudit(new MySubscriber<>(new SubscriberOnNextListener<List<LeaveAuditBean>>() {
            @Override
            public void onNext(List<LeaveAuditBean> list) {
                callBack.onSuccess(list);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);
            }
        }), params);
    }

    @Override
    public void applyLeaveInstance(ApplyLeaveRequest params, final BaseModelCallBack callBack) {
        // The listener and the callback are raw types, so onNext receives a plain Object and
        // forwards it to onSuccess unchecked. The request body is an ApplyLeaveRequest object, not
        // a params map.
        HttpMethod.getInstance().addLeaveInstance(new MySubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);

            }
        }), params);
    }

    @Override
    public void getLeaveDays(Map<String, Object> params, final BaseModelCallBack<LeaveDayBean> callBack) {
        // The LeaveDayBean is passed through unchanged; any day count is whatever the server
        // computed from params.
        HttpMethod.getInstance().getLeaveDays(new MySubscriber<>(new SubscriberOnNextListener<LeaveDayBean>() {
            @Override
            public void onNext(LeaveDayBean bean) {

                callBack.onSuccess(bean);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);

            }
        }), params);
    }

    @Override
    public void uploadFile(MultipartBody.Part body, final BaseModelCallBack<UploadFileEntity> callBack) {
        // Every upload from this model carries type "leave", so callers only supply the file part.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "leave");
        // The request runs on the io scheduler and is observed on the Android main thread, so both
        // consumers run on the UI thread. Success is decided here from the HttpResult itself
        // rather than through MySubscriber.
        HttpMethod.getInstance().getAppService()
                .uploadFile2(body, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<UploadFileEntity>>() {
                    @Override
                    public void accept(HttpResult<UploadFileEntity> uploadFileEntityHttpResult) throws Exception {
                        // If the response carries no data, onFailure gets the server's message
                        // instead.
                        if (uploadFileEntityHttpResult.getData() != null) {
                            callBack.onSuccess(uploadFileEntityHttpResult.getData());
                        } else {
                            callBack.onFailure(uploadFileEntityHttpResult.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network or parsing errors land here. onFailure gets the throwable's message,
                    // which can be null for some exceptions.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable.getMessage());
                    }
                });
    }

    @Override
    public void checkCanLeave(Map<String, Object> params, final BaseModelCallBack<CanLeaveBean> callBack) {
        // The CanLeaveBean is forwarded whatever it says; deciding whether the leave may go ahead
        // is left to the callback.
        HttpMethod.getInstance().checkCanLeave(new MySubscriber<>(new SubscriberOnNextListener<CanLeaveBean>() {
            @Override
            public void onNext(CanLeaveBean canLeaveBean) {
                callBack.onSuccess(canLeaveBean);
            }

            @Override
            public void onError(String Code, String Msg) {
                callBack.onFailure(Msg);

            }
        }), params);
    }
}
