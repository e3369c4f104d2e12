/*
 * Drives a leave application screen. It loads the project's posts, and choosing a post pulls that
 * post's leave base info and then its approver list; the approver request passes the used-leave
 * percentage from the base info as the proportion. Entered dates are turned into a day count, then
 * into an eligibility check for the selected post. Submitting first uploads any photos, gathers
 * the returned file ids on the main thread, and sends the request once every upload has been
 * accounted for. The project id is read from SPUtil on each request, and postBean and postList
 * keep the chosen post and the cached post list between calls.
 */
package com.dorrezo.project.cooperative.system.presenter.hr;

import android.text.TextUtils;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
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
import com.dorrezo.project.cooperative.system.model.hr.ApplyLeaveModel;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApplyLeavePresenter extends BasePresenter<ApplyLeaveContract.View> implements ApplyLeaveContract.Presenter {
    ApplyLeaveModel model = new ApplyLeaveModel();
    /**
     * The post last accepted by selectPost. getLeaveBaseInfo() and getLeaveDays read it, and it
     * stays null until a post has been chosen.
     */
    PostBean postBean;
    /**
     * The post list cached from the latest post reply, so getPostInfo can show the options without
     * asking the server again.
     */
    List<PostBean> postList;

    /**
     * Starts the post request as soon as the presenter is built. If no view is set when the reply
     * arrives, the list is still cached in postList, but nothing is shown and no post is selected.
     */
    public ApplyLeavePresenter() {
        getPostReq(new BaseModelCallBack<List<PostBean>>() {
            @Override
            public void onSuccess(List<PostBean> list) {
                postList = list;
                if(mView != null){
                    if(postList != null && !postList.isEmpty()){
                        // Selecting the first post shows that post alone and starts the base-info
                        // and audit requests. The view then receives the full list on the next
                        // line.
                        selectPost(postList.get(0));
                    }
                    mView.showPost(postList);
                }

            }

            @Override
            public void onFailure(String errorInfo) {
                if(mView!=null){
                    mView.onShowToast(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    public void getLeaveType() {
        model.getLeaveType(new BaseModelCallBack<List<LeaveTypeBean>>() {
            @Override
            public void onSuccess(List<LeaveTypeBean> leaveTypeBeans) {
                if (mView != null) {
                    mView.showLeaveTypeOptions(leaveTypeBeans);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null) {
                    mView.onShowToast(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void selectPost(PostBean bean) {
        if (bean == null || mView == null) {
            return;
        }
        postBean = bean;
        List<PostBean> list = new ArrayList<>();
        list.add(postBean);
        mView.showPost(list);
        getLeaveBaseInfo(bean.getPostId());

    }

    @Override
    public void getPostInfo() {
        if(postList != null && !postList.isEmpty()){
            if(mView != null){
                mView.showPostOptions(postList);
            }
            return;
        }
        getPostReq(new BaseModelCallBack<List<PostBean>>() {
            @Override
            public void onSuccess(List<PostBean> list) {
                postList = list;
                if(mView != null && postList != null && !postList.isEmpty()){
                    mView.showPostOptions(list);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if(mView!=null){
                    mView.onShowToast(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Reloads the base info for the post already selected, and does nothing until selectPost has
     * stored one.
     */
    public void getLeaveBaseInfo() {
        if(postBean == null){
            return;
        }
        getLeaveBaseInfo(postBean.getPostId());

    }

    @Override
    public void getLeaveBaseInfo(final long postId) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        map.put("postId", postId);
        model.getLeaveBaseInfo(map, new BaseModelCallBack<LeaveBaseInfoBean>() {
            @Override
            public void onSuccess(LeaveBaseInfoBean leaveBaseInfoBean) {
                if (mView != null && leaveBaseInfoBean!=null) {
                    mView.showLeaveBaseInfo(leaveBaseInfoBean);
                    getLeaveAudit(SPUtil.getProjectId(),postId, leaveBaseInfoBean.getUsedLeaveDayPercent());
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null) {
                    mView.onShowToast(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getLeaveAudit(String projectId,long postId,String proportion) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("postId", postId);
        map.put("proportion", proportion);
        model.getLeaveAudit(map, new BaseModelCallBack<List<LeaveAuditBean>>() {
            @Override
            public void onSuccess(List<LeaveAuditBean> leaveAuditBeans) {
                if (mView != null) {
                    mView.showAuditList(leaveAuditBeans);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null) {
                    mView.onShowToast(errorInfo);
                    // The view gets an empty list along with the toast, so every audit request
                    // with a view set ends in a showAuditList call.
                    mView.showAuditList(new ArrayList<LeaveAuditBean>());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void submitApply(List<String> photoLists, final ApplyLeaveRequest request) {

        if (photoLists == null || photoLists.isEmpty()) {
            submit(request);
            return;
        }
        // count starts at the number of photos and drops on each upload reply and on an error. For
        // example, with 3 photos it goes 3 → 2 → 1 → 0, and the submit happens on the reply that
        // brings it to 0. A failed upload is skipped, and the submit then happens on completion.
        final AtomicInteger count = new AtomicInteger(photoLists.size());
        final Map<String, Object> params = new HashMap<>();
        // These are shared form fields sent with every photo upload; type=leave matches the tag
        // given to each FileBean below.
        params.put("type", "leave");
        final List<ApplyLeaveRequest.FileBean> lists = new ArrayList<>();
        // The uploads run on the io scheduler, while all three callbacks run on the main thread,
        // so count and lists are only changed on that thread.
        Observable.fromIterable(photoLists)
                .map(new Function<String, File>() {

                    @Override
                    public File apply(String path) throws Exception {
                        return new File(path);
                    }
                })
                .flatMap(new Function<File, ObservableSource<HttpResult<UploadFileEntity>>>() {
                    @Override
                    public ObservableSource<HttpResult<UploadFileEntity>> apply(File file) throws Exception {
                        // Each file is sent as a multipart part named file and declared as
                        // image/png.
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        // This calls the service directly instead of going through the model. A
                        // failed upload turns into an empty stream, so it emits no reply and does
                        // not lower count. flatMap can run the uploads at once and they can finish
                        // out of order, so lists need not follow the order of photoLists.
                        return HttpMethod.getInstance().getAppService().uploadFile2(body, params)
                                .onErrorResumeNext(Observable.<HttpResult<UploadFileEntity>>empty());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<UploadFileEntity>>() {
                    @Override
                    public void accept(HttpResult<UploadFileEntity> entityHttpResult) throws Exception {
                        count.decrementAndGet();
                        // Only successful replies add a FileBean, but any reply still counts as
                        // one photo handled.
                        if (entityHttpResult != null && entityHttpResult.isSuccess()) {
                            UploadFileEntity result = entityHttpResult.getData();
                            lists.add(new ApplyLeaveRequest.FileBean(result.getId(), "leave"));
                        }
                        if(count.get() == 0){
                            request.setFileLists(lists);
                            submit(request);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        count.decrementAndGet();
                        if(count.get() == 0){
                            request.setFileLists(lists);
                            submit(request);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion submits only while count is still above 0, which happens when
                        // some uploads produced no reply. When the last reply has already
                        // submitted, count is 0 and this check prevents a second submit. For
                        // example, 3 photos with one failed upload leave count at 1, so completion
                        // sets it to 0 and sends the request with two ids.
                        if(count.get() != 0){
                            count.set(0);
                            request.setFileLists(lists);
                            submit(request);
                        }
                    }
                });
    }

    /**
     * Sends the application. The loading dialog is closed on both outcomes, even when no view is
     * set, and the view hears only of success or of the error text.
     */
    void submit(final ApplyLeaveRequest request) {
        model.applyLeaveInstance(request, new BaseModelCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoadingDialogUtil.cancelProgressDialog();
                if (mView != null) {
                    mView.applySuccess();
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null) {
                    mView.onShowToast(errorInfo);
                }
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getLeaveDays(final String startTime,final String startTimeState, final String endTime, final String endTimeState) {
        if(TextUtils.isEmpty(startTime) || TextUtils.isEmpty(startTimeState) ||
                TextUtils.isEmpty(endTime) || TextUtils.isEmpty(endTimeState)){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("startTimeState",startTimeState);
        map.put("endTime",endTime);
        map.put("endTimeState",endTimeState);
        model.getLeaveDays(map, new BaseModelCallBack<LeaveDayBean>() {
            @Override
            public void onSuccess(LeaveDayBean s) {
                if(mView==null){
                    return;
                }
                mView.showLeaveDays(s.getDay());
                // The eligibility check runs only after a post has been chosen, and it passes the
                // server's day count as leaveDays.
                if(postBean != null){
                    checkCanLeave(startTime,startTimeState,endTime,endTimeState, postBean.getPostId(),s.getDay());
                }


            }

            @Override
            public void onFailure(String errorInfo) {
                if(mView != null){
                    mView.onShowToast(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void checkCanLeave(String startLeaveTime, String startLeaveTimeState, String endLeaveTime, String endLeaveTimeState, long postId, String leaveDays) {

        if(TextUtils.isEmpty(startLeaveTime) || TextUtils.isEmpty(startLeaveTimeState) ||
                TextUtils.isEmpty(endLeaveTime) || TextUtils.isEmpty(endLeaveTimeState) || postId == 0){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("postId",postId);
        map.put("projectId",SPUtil.getProjectId());
        map.put("startLeaveTime",startLeaveTime);
        map.put("startLeaveTimeState",startLeaveTimeState);
        map.put("endLeaveTime",endLeaveTime);
        map.put("endLeaveTimeState",endLeaveTimeState);
        map.put("leaveDays",leaveDays);
        model.checkCanLeave(map, new BaseModelCallBack<CanLeaveBean>() {
            @Override
            public void onSuccess(CanLeaveBean canLeaveBean) {
                if(mView != null){
                    mView.updateLeaveButton(canLeaveBean);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if(mView != null){
                    mView.onShowToast(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void uploadFile(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        model.uploadFile(body, new BaseModelCallBack<UploadFileEntity>() {
            @Override
            public void onSuccess(UploadFileEntity uploadFileEntity) {
                if (mView != null) {
                    mView.showAddPhoto(uploadFileEntity);
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                if (mView != null) {
                    mView.onShowToast(errorInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Shared by the constructor and getPostInfo so that both ask for the current project's posts
     * with the same parameters; the caller's callback decides what happens with the reply.
     */
    void getPostReq(BaseModelCallBack<List<PostBean>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        model.getPostInfo(map, callBack);
    }
}
