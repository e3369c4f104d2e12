/*
 * Declares the MVP contract for a leave application screen. The presenter takes plain arguments
 * such as ids, dates, a post and a File, while the model takes parameter maps, a multipart part or
 * an ApplyLeaveRequest together with typed callbacks. The view receives the resulting beans to
 * display. Leave types, base info, posts, day counts, eligibility and audit lists are fetched
 * through separate calls, and applySuccess marks a finished submission.
 */
package com.dorrezo.project.cooperative.system.contract.hr;

import com.dorrezo.project.cooperative.system.base.BaseModelCallBack;
import com.dorrezo.project.cooperative.system.base.BaseView;
import com.dorrezo.project.cooperative.system.bean.ApplyLeaveRequest;
import com.dorrezo.project.cooperative.system.bean.CanLeaveBean;
import com.dorrezo.project.cooperative.system.bean.LeaveAuditBean;
import com.dorrezo.project.cooperative.system.bean.LeaveBaseInfoBean;
import com.dorrezo.project.cooperative.system.bean.LeaveDayBean;
import com.dorrezo.project.cooperative.system.bean.LeaveTypeBean;
import com.dorrezo.project.cooperative.system.bean.PostBean;
import com.dorrezo.project.cooperative.system.bean.monitor.UploadFileEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface ApplyLeaveContract {
    interface Model {
        void getLeaveType(BaseModelCallBack<List<LeaveTypeBean>> callBack);

        void getLeaveBaseInfo(Map<String, Object> map, BaseModelCallBack<LeaveBaseInfoBean> callback);

        void getPostInfo(Map<String, Object> map,BaseModelCallBack<List<PostBean>> callback);

        /**
         * The presenter's uploadFile takes a File, but this method takes an OkHttp
         * MultipartBody.Part, so the file has to be wrapped as a part before it gets here. The
         * UploadFileEntity result has the same type that showAddPhoto accepts.
         */
        void uploadFile(MultipartBody.Part file, BaseModelCallBack<UploadFileEntity> callback);

        /**
         * The callback has no type argument, so the result of the submit request is not tied to a
         * bean type at this level.
         */
        void applyLeaveInstance(ApplyLeaveRequest params, BaseModelCallBack callback);

        void getLeaveDays(Map<String, Object> map, BaseModelCallBack<LeaveDayBean> callback);

        void checkCanLeave(Map<String, Object> map, BaseModelCallBack<CanLeaveBean> callBack);

        void getLeaveAudit(Map<String, Object> map, BaseModelCallBack<List<LeaveAuditBean>> callBack);


    }

    interface Presenter {
        void getLeaveType();

        void getLeaveBaseInfo(long leaveId);

        void getPostInfo();

        void uploadFile(File file);

        /**
         * The chosen leave dates arrive as a list next to the request. The model's
         * applyLeaveInstance accepts only the ApplyLeaveRequest, so any dates it needs must be
         * placed inside that request first.
         */
        void submitApply(List<String> leaveDate, ApplyLeaveRequest applyLeaveRequest);

        void selectPost(PostBean postBean);

        void getLeaveDays(String projectId, String leaveFrom, String leaveTo, String leaveType);

        void checkCanLeave(String projectId, String leaveFrom, String leaveTo, String leaveType, long leaveId, String postId);

        /**
         * leaveTo is a long here, while getLeaveDays and checkCanLeave take leaveTo as a String,
         * so callers have to convert between the two forms.
         */
        void getLeaveAudit(String leaveType, long leaveTo, String postId);


    }

    interface View extends BaseView {

        void showLeaveBaseInfo(LeaveBaseInfoBean data);

        void showLeaveDays(String remainSickLeaveDays);

        void showAddPhoto(UploadFileEntity upload);

        void applySuccess();

        void showPost(List<PostBean> postBecan);

        void updateLeaveButton(CanLeaveBean canLeaveBean);

        void showPostOptions(List<PostBean> postBecan);

        void showAuditList(List<LeaveAuditBean> leaveAuditBean);

        void showLeaveTypeOptions(List<LeaveTypeBean> leaveTypeBeans);






    }

}
