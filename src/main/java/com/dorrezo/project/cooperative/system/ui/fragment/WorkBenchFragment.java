/*
 * Builds a work bench from the app functions stored through SPUtil, lets the user pick the current
 * project from a popup list fetched from the server, and routes each function tap to a screen
 * chosen by its router string. Stored user info is the shared state: choosing a project writes its
 * id and name there, and the guards, requests and labels elsewhere read them back. Badge counts
 * are requested in getNumberData after onResume and after each project change, and they arrive in
 * getMeasureNumberNext. Many routes clear the function adapter's click listener before launching,
 * and onResume or a failed access check restores it.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.hjq.toast.ToastUtils;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter;
import com.dorrezo.project.cooperative.system.adapter.MyFunctionAdapter2;
import com.dorrezo.project.cooperative.system.adapter.MyWorkFunctionAdapter;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseFragment;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.bean.NumberBean;
import com.dorrezo.project.cooperative.system.bean.UserInfo;
import com.dorrezo.project.cooperative.system.contract.WorkNumberContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.http.MySubscriber;
import com.dorrezo.project.cooperative.system.http.SubscriberOnNextListener;
import com.dorrezo.project.cooperative.system.http.site.SiteResult;
import com.dorrezo.project.cooperative.system.http.site.SiteRetrofit;
import com.dorrezo.project.cooperative.system.model.site.SiteLoginModel;
import com.dorrezo.project.cooperative.system.presenter.WorkNumberPresenter;
import com.dorrezo.project.cooperative.system.ui.activity.WebViewActivity;
import com.dorrezo.project.cooperative.system.ui.activity.certification.CertificationListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.changeManager.ChangeManagerListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.environmental.EnvironmentalActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.LaborerActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.meeting.MeetingActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.specialdevice.SpecialDeviceActivity;
import com.dorrezo.project.cooperative.system.ui.activity.constructionsite.video.VideoActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.drill.DrillListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.material.MaterialListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.plan.PlanListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.contractAndSupplement.ContractAndSupplermentListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.cooperation.CooperationListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.dangerbig.DangerBigWorkActivity;
import com.dorrezo.project.cooperative.system.ui.activity.debit.DebitListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.disease.DiseaseWriteActivity;
import com.dorrezo.project.cooperative.system.ui.activity.disease.VirusReportActivity;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.ProjectResponse;
import com.dorrezo.project.cooperative.system.ui.activity.education.EducationListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.exchange.ExchangeActivity;
import com.dorrezo.project.cooperative.system.ui.activity.hr.LeaveRecordActivity;
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.DutyAttendanceActivity;
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.KaoqinActivity;
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.PartyASignInActivity;
import com.dorrezo.project.cooperative.system.ui.activity.keynode.KeyNodeListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.log.LogManagerActivity;
import com.dorrezo.project.cooperative.system.ui.activity.measure.MeasureListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.meet.MeetWorkActivity;
import com.dorrezo.project.cooperative.system.ui.activity.mine.QualificationApproveListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monitor.MonitorHomeActivity;
import com.dorrezo.project.cooperative.system.ui.activity.monthlyOverView.MonthlyOverviewActivity;
import com.dorrezo.project.cooperative.system.ui.activity.outcome.OutComeListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.personmanager.PersonManagerListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.plan.ProjectPlanActivity;
import com.dorrezo.project.cooperative.system.ui.activity.plan.ProjectProgressActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pm.ce.CheckEvaluationActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pm.dm.DataManagementActivity;
import com.dorrezo.project.cooperative.system.ui.activity.pricing.PricingManageActivity;
import com.dorrezo.project.cooperative.system.ui.activity.quality.QualityListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.RepairActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.ResumptionActivity;
import com.dorrezo.project.cooperative.system.ui.activity.resumption.addition.AdditionListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.PersonArchivesListActivity;
import com.dorrezo.project.cooperative.system.ui.activity.safetyeducation.SafetyEducationWorkActivity;
import com.dorrezo.project.cooperative.system.ui.activity.siteDynamics.SiteDynamicsWorkActivity;
import com.dorrezo.project.cooperative.system.ui.activity.statistics.FrequencyGraphActivity;
import com.dorrezo.project.cooperative.system.ui.activity.statistics.StatementActivity;
import com.dorrezo.project.cooperative.system.ui.activity.visa.VisaListActivity;
import com.dorrezo.project.cooperative.system.utils.ActivityUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.LocationTools;
import com.dorrezo.project.cooperative.system.utils.Permission;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil;
import com.dorrezo.project.cooperative.system.widget.MessageDialog;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The two onItemClickListener overloads serve the two implemented callback interfaces: one
 * receives a project picked in the popup list, the other a function tapped in the main list.
 */
@Deprecated
public class WorkBenchFragment extends BaseFragment<WorkNumberContract.View, WorkNumberPresenter> implements WorkNumberContract.View, IndexMyProjectAdapter.OnItemClick, MyFunctionAdapter2.OnItemClick {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.layout_title_bar_line)
    TextView layoutTitleBarLine;


    @BindView(R.id.projectName)
    TextView projectName;
    @BindView(R.id.rl_project)
    RelativeLayout rlProject;
    /**
     * Holds the user's projects. loadingProject fills it, showPopuwindow attaches it to each new
     * popup list, and the search box filters it. It is created once in initView and reused by
     * every popup.
     */
    private IndexMyProjectAdapter indexMyProjectAdapter;

    /**
     * Feeds the main list. initFunctionData sets its data, getMeasureNumberNext writes badge
     * counts into that data, and its click listener is cleared and restored around screen
     * launches.
     */
    private MyWorkFunctionAdapter myWorkFunctionAdapter;
    /**
     * Replaced by a new window on every showPopuwindow call; onItemClickListener for a project
     * dismisses whichever one was shown last.
     */
    PopupWindow pop_micro;

    @BindView(R.id.checkVerifyOk)
    RelativeLayout checkVerifyOk;
    @BindView(R.id.checkVerifyNo)
    TextView checkVerifyNo;

    /**
     * Filled by initLocationPer with five runtime permissions, ordered according to the Android
     * version.
     */
    String[] locationPer;

    /**
     * Closes the loading dialog when the fragment leaves the foreground, so a request still in
     * flight does not leave it covering the next screen; the request's own callback cancels it
     * again when it ends.
     */
    @Override
    public void onPause() {
        super.onPause();
        LoadingDialogUtil.cancelProgressDialog();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The stored verification flag defaults to -1 when absent. Any value other than 1 becomes
        // 0, so -1 and 2 both count as unverified.
        int verify = SPUtil.getVerify(mActivity, -1);
        verify = verify == 1 ? 1 : 0;

        Boolean newUser = SPUtil.getUserInfo().getNewUser();
        // The unverified banner shows only for a user who is both new and unverified; a verified
        // user, or one not marked new, gets the verified layout.
        if (verify == 0 && newUser) {
            checkVerifyOk.setVisibility(View.GONE);
            checkVerifyNo.setVisibility(View.VISIBLE);
        } else {
            checkVerifyOk.setVisibility(View.VISIBLE);
            checkVerifyNo.setVisibility(View.GONE);
        }


        // Falls back to a prompt asking the user to choose a project when no project name is
        // stored; the same emptiness test gates getNumberData and function taps.
        projectName.setText(TextUtils.isEmpty(SPUtil.getUserInfo().getProjectName()) ? "请选择项目" : SPUtil.getUserInfo().getProjectName());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both adapters take this fragment as their click callback. The project adapter is not
        // attached here; it only appears inside the popup built by showPopuwindow.
        indexMyProjectAdapter = new IndexMyProjectAdapter(R.layout.list_item_index_project, this);
        myWorkFunctionAdapter = new MyWorkFunctionAdapter(getContext(), R.layout.list_item_work_function, this);
        // Must follow the adapter construction above, because initFunctionData hands its result to
        // myWorkFunctionAdapter.
        initFunctionData();
        recyclerView.setAdapter(myWorkFunctionAdapter);
        initLocationPer();
    }

    private void initLocationPer() {
        // Both branches list the same five permissions; only the order of the two location
        // permissions differs between Android Q and later and earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            locationPer = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
        } else {
            locationPer = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
        }
    }

    /**
     * 初始化功能
     */
    private void initFunctionData() {
        // Prunes the stored function tree to two levels. A top-level entry whose isShow is not 1
        // is dropped together with all its children, and each kept entry keeps only children with
        // isShow 1. Deeper levels are not examined. Example: a shown group with children flagged
        // 1, 0, 1 keeps the first and third.
        List<UserInfo.AppFunctions2> appFunctionsAll = SPUtil.getAppFunctions();
        // A missing list becomes empty, so the adapter is cleared and the empty label below is
        // shown.
        if (appFunctionsAll == null) {
            appFunctionsAll = new ArrayList<>();
        }
        if (appFunctionsAll != null) {
            // Removal goes through the iterators because removing from a list while a for-each
            // loop walks it throws ConcurrentModificationException. The pruning edits the list
            // object returned by SPUtil.getAppFunctions in place.
            Iterator<UserInfo.AppFunctions2> it = appFunctionsAll.iterator();
            while (it.hasNext()) {
                UserInfo.AppFunctions2 x = it.next();
                if (x.getIsShow() != 1) {
                    it.remove();
                } else {
                    Iterator<UserInfo.AppFunctions2> it2 = x.getChildren().iterator();
                    while (it2.hasNext()) {
                        UserInfo.AppFunctions2 x2 = it2.next();
                        if (x2.getIsShow() != 1) {
                            it2.remove();
                        }
                    }
                }
            }
        }
        myWorkFunctionAdapter.setData(appFunctionsAll);
        // The empty label is visible exactly when the adapter reports no items after pruning.
        tvEmpty.setVisibility(myWorkFunctionAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    public void getNumberData() {
        // Badge counts are fetched only when a project name is stored; without one, neither a
        // request nor a loading dialog starts. When the presenter answers, getMeasureNumberNext or
        // getMeasureNumberError closes the dialog.
        if (!TextUtils.isEmpty(SPUtil.getUserInfo().getProjectName())) {
            LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
            Map<String, String> map = new HashMap<>();
            // The project id comes from SPUtil; onItemClickListener for a project updates the
            // stored user info before calling this method.
            map.put("projectId", SPUtil.getProjectId());
            presenter.getMeasureNumber(map, getHoldingActivity());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    /**
     * Supplies the presenter that getNumberData calls; its answers return through the
     * WorkNumberContract.View methods getMeasureNumberNext and getMeasureNumberError.
     */
    @Override
    public WorkNumberPresenter initPresenter() {
        return new WorkNumberPresenter();
    }


    /**
     * Fetches the projects of the stored company user and opens the selection popup on success.
     * Codes other than 200 never open it: 401 shows the exit dialog, any other code shows the
     * server message as a toast, and a null body shows a generic error toast. A 200 reply with a
     * null list closes the dialog and does nothing else.
     */
    private void loadingProject() {
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        Map<String, String> map = new HashMap<>();
        map.put("companyUserId", SPUtil.getUserId());
        compositeDisposable.add(
                HttpMethod.getInstance().myProjects(new DisposableObserver<MyProjectBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.showHttpError(e, WorkBenchFragment.this.getContext());
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialogUtil.cancelProgressDialog();
                    }

                    @Override
                    public void onNext(MyProjectBean t) {
                        // Each of the three callbacks closes the loading dialog, so it goes away
                        // whether the call ends with a value, an error or completion.
                        LoadingDialogUtil.cancelProgressDialog();
                        if (t != null && t.getCode() == 200) {
                            if (t.getList() != null) {
                                for (int i = 0; i < t.getList().size(); i++) {
                                    // Marks the project that is currently stored as checked. Ids
                                    // are compared as strings, so a stored id "12" matches an item
                                    // whose numeric id is 12, because "" + 12 gives "12".
                                    if (SPUtil.getProjectId().equals("" + t.getList().get(i).getId())) {
                                        t.getList().get(i).setIscheck(true);
                                    }
                                }
                                // The adapter receives the marked list before the popup is built,
                                // so the list is already filled when showPopuwindow attaches it.
                                indexMyProjectAdapter._setItemToUpdate(t.getList());
                                showPopuwindow();
                            }
                        } else if (t != null && t.getCode() == 401) {
                            ToastUtil.showExitDialog(WorkBenchFragment.this.getContext());
                        } else if (t != null) {
                            ToastUtil.toast(getHoldingActivity(), t.getMsg());
                        } else {
                            ToastUtil.toast(getHoldingActivity(), "数据异常");
                        }
                    }
                }, map));
    }


    private void showPopuwindow() {
        // A new content view and a new window are built on every call, so the listeners below are
        // attached afresh each time while the adapter itself is shared.
        View contentView = getLayoutInflater().inflate(R.layout.dialog_project, null);
        // The last argument makes the window focusable, which lets the search EditText receive
        // keyboard input.
        pop_micro = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.transparent5));
        pop_micro.setBackgroundDrawable(dw);
        pop_micro.setFocusable(true);
        pop_micro.setAnimationStyle(R.style.AnimationPreview);

        // Anchors the popup directly below the project name whose tap led here.
        pop_micro.showAsDropDown(projectName);
        RecyclerView projectRecyclerView = contentView.findViewById(R.id.projectRecyclerView);
        projectRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Attaches the shared project adapter that loadingProject has just filled.
        projectRecyclerView.setAdapter(indexMyProjectAdapter);
        //搜索


        final ViewGroup searchView = (ViewGroup) contentView.findViewById(R.id.layout_search);
        final EditText editText = (EditText) contentView.findViewById(R.id.edit_search);

//监听输入框是否获取焦点
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Swaps the search box border between the focused and unfocused drawables as the
            // EditText gains or loses focus.
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    searchView.setBackgroundResource(R.drawable.circular_4_blue_border);
                } else {
                    searchView.setBackgroundResource(R.drawable.circular_4_gray_1);
                }

            }
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the project list on every keystroke, so clearing the box passes an empty
                // sequence to the filter.
                indexMyProjectAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // The search button runs the same filter again with the box's current text, so it gives
        // the result the watcher already produced for that text.
        contentView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable editable = editText.getText();
                String s = editable.toString();
                indexMyProjectAdapter.getFilter().filter(s);
            }
        });

    }


    /**
     * Tapping the project name starts the project fetch; the popup opens only when that fetch
     * succeeds.
     */
    @OnClick({R.id.projectName})
    public void onViewClicked() {
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        loadingProject();
    }


    /**
     * Reports a tapped function's id to the server without waiting for it: onItemClickListener
     * navigates right after calling this, and the reply only closes the loading dialog or shows an
     * error toast.
     */
    private void sendButtonClick(String id) {
        compositeDisposable.add(
                HttpMethod.getInstance().sendButtonClick(new DisposableObserver<HttpResult<Object>>() {
                    @Override
                    public void onNext(HttpResult<Object> t) {
                        LoadingDialogUtil.cancelProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.showHttpError(e, WorkBenchFragment.this.getContext());
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialogUtil.cancelProgressDialog();
                    }
                }, id));
    }


    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX context) {
        // Writes the picked project's id and name into the stored user info under the key
        // "userinfo"; the project-name checks in this class read it back through
        // SPUtil.getUserInfo.
        UserInfo userInfo = SPUtil.getUserInfo();
        userInfo.setProjectId(context.getId());
        userInfo.setProjectName(context.getProjectName());
        SPUtil.putObject("userinfo", userInfo);
        projectName.setText(context.getProjectName());
        // Dismisses the popup that showed the list this callback came from.
        pop_micro.dismiss();
        // Restores function taps and refreshes the badge counts for the newly chosen project.
        myWorkFunctionAdapter.setClick(this);
        getNumberData();
    }


    @Override
    public void onItemClickListener(UserInfo.AppFunctions2 context) {
        // Every function needs a chosen project and a permission flag of 1. If either check fails,
        // a toast is shown and the method returns before the click is reported or any screen
        // opens.
        if (TextUtils.isEmpty(SPUtil.getUserInfo().getProjectName())) {
            ToastUtil.toast(getContext(), "请先选择项目");
            return;
        }
        if (context.getIsPermission() != 1) {
            ToastUtil.toast(getContext(), "您暂无权限，请联系管理员");
            return;
        }
        // The click is reported before the router is examined, so routers without a case are
        // reported too before they fall through to the default toast.
        sendButtonClick(context.getId() + "");
        String router = context.getRouter();
        // The router string picks the destination. Cases that call setClick(null) stop further
        // function taps until onResume registers this fragment again, which happens when the user
        // returns from the launched screen.
        switch (router) {
            case "YQFK-YQSJTB":
                myWorkFunctionAdapter.setClick(null);
                Intent intent1 = new Intent(mActivity, DiseaseWriteActivity.class);
                intent1.putExtra("projectName", SPUtil.getUserInfo().getProjectName());
                startActivity(intent1);
                break;
            case "SGXZ-HJGL":
                myWorkFunctionAdapter.setClick(null);
                startActivity(new Intent(getContext(), DebitListActivity.class));
                break;
            case "SGXZ-JLZF":
                myWorkFunctionAdapter.setClick(null);
                startActivity(new Intent(getContext(), MeasureListActivity.class));
                break;
            case "SGXZ-ZXHJ":
                // Some destinations are opened through their own static start helpers instead of
                // an Intent built here; these cases leave the function listener registered.
                PricingManageActivity.start(getContext());
                break;
            case "JHJD-JHGL":
                ProjectPlanActivity.start(getContext());
                break;
            case "JHJD-JDGL":
                ProjectProgressActivity.start(getContext());
                break;
            case "TYGN-GJJD":
                startActivity(new Intent(getContext(), KeyNodeListActivity.class));
                break;
            case "TYGN-RZGL":
                startActivity(new Intent(getContext(), LogManagerActivity.class));
                break;
            case "TYGN-XZGL":
                myWorkFunctionAdapter.setClick(null);
                startActivity(new Intent(getContext(), CooperationListActivity.class));
                break;
            case "TYGN-JCKP":
                CheckEvaluationActivity.start(requireActivity());
                break;
            case "RYGL-CJDWRYGL":
                startActivity(new Intent(getContext(), PersonManagerListActivity.class));
                break;
            case "TYGN-HYGL":
                startActivity(new Intent(getContext(), MeetWorkActivity.class));
                break;
            case "TYGN-WZGL":
                // Opens the same list screen as the "YJGL-YJWZ" case; the two differ only in the
                // type extra, 0 here and 1 there.
                startActivity(new Intent(getContext(), MaterialListActivity.class).putExtra("type", 0));
                break;
            case "RYGL-WDKQ":
                myWorkFunctionAdapter.setClick(null);
                startActivity(new Intent(getContext(), KaoqinActivity.class));
                break;
            case "TYGN-XCDT":
                myWorkFunctionAdapter.setClick(null);
                startActivity(new Intent(getContext(), SiteDynamicsWorkActivity.class));
                break;
            case "TYGN-ZLGL":
                DataManagementActivity.start(requireActivity());
                break;
            case "TYGN-SFQZ":
                myWorkFunctionAdapter.setClick(null);
                ActivityUtils.startActivity(getContext(), VisaListActivity.class);
                break;
            case "TYGN-HTGL":
                myWorkFunctionAdapter.setClick(null);
                ActivityUtils.startActivity(getContext(), ContractAndSupplermentListActivity.class);
                break;
            case "TYGN-CGZL":
                myWorkFunctionAdapter.setClick(null);
                ActivityUtils.startActivity(getContext(), OutComeListActivity.class);
                break;

            // Two router strings lead to the same screen.
            case "WDGC":
            case "ZAGL-WDGC":
                startActivity(new Intent(getContext(), DangerBigWorkActivity.class));
                break;
            case "ZAGL-ZAXJ":
                myWorkFunctionAdapter.setClick(null);
                startActivity(new Intent(getContext(), QualityListActivity.class));
                break;
            case "ZAGL-SJJY":
                startActivity(new Intent(getContext(), SafetyEducationWorkActivity.class));
                break;
            case "ZAGL-GQJY":
                myWorkFunctionAdapter.setClick(null);
                startActivity(new Intent(getContext(), EducationListActivity.class));
                break;
            case "ZAGL-ZAJSJD":
                myWorkFunctionAdapter.setClick(null);
                startActivity(new Intent(getContext(), ExchangeActivity.class));
                break;
            case "SJFX-XMYHHZB":
                myWorkFunctionAdapter.setClick(null);
                startActivity(new Intent(getContext(), StatementActivity.class));
                break;
            case "SJFX-YHTMPCT":
                myWorkFunctionAdapter.setClick(null);
                startActivity(new Intent(getContext(), FrequencyGraphActivity.class));
                break;
            case "SJFX-YDGL":
                myWorkFunctionAdapter.setClick(null);
                // No screen opens here directly: requestPermissions asks the server first and
                // restores taps itself when access is refused, because onResume would not run in
                // that case.
                requestPermissions();
                break;
            case "JCGL-YCLBY":
                // Location-gated entry. Once the permission is granted, the monitor home screen
                // opens with index 0 if location services are on; otherwise openLocation asks the
                // user to turn them on and nothing opens. Denial shows a toast and opens the app's
                // system settings page.
                ZZPermissionUtil.requestPermission(Permission.定位权限, new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        if (LocationTools.isLocationEnabled(requireContext())) {
                            startActivity(new Intent(WorkBenchFragment.this.getActivity(), MonitorHomeActivity.class).putExtra("index", 0));
                        } else {
                            openLocation();
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.toast(WorkBenchFragment.this.getActivity(), "请打开定位权限再使用该功能，否则无法使用");
                        PermissionUtils.launchAppDetailsSettings();
                    }
                });
                break;
            case "JCGL-CLJC":
                // Same flow as the case above, with index 1.
                ZZPermissionUtil.requestPermission(Permission.定位权限, new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        if (LocationTools.isLocationEnabled(requireContext())) {
                            startActivity(new Intent(WorkBenchFragment.this.getActivity(), MonitorHomeActivity.class).putExtra("index", 1));
                        } else {
                            openLocation();
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.toast(WorkBenchFragment.this.getActivity(), "请打开定位权限再使用该功能，否则无法使用");
                        PermissionUtils.launchAppDetailsSettings();
                    }
                });
                break;
            case "JCGL-XCSY":
                // Same flow with index 2; the three monitor cases differ only in the index extra
                // passed to MonitorHomeActivity.
                ZZPermissionUtil.requestPermission(Permission.定位权限, new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        if (LocationTools.isLocationEnabled(requireContext())) {
                            startActivity(new Intent(WorkBenchFragment.this.getActivity(), MonitorHomeActivity.class).putExtra("index", 2));
                        } else {
                            openLocation();
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.toast(WorkBenchFragment.this.getActivity(), "请打开定位权限再使用该功能，否则无法使用");
                        PermissionUtils.launchAppDetailsSettings();
                    }
                });
                break;
            case "RYGL-YRYD":
                // Stores this function's id on the application instance before opening the archive
                // list.
                MyApplication.getInstance().setPersonArchId(context.getId());
                startActivity(new Intent(getContext(), PersonArchivesListActivity.class));
                break;
            case "RYGL-ZBDK":
                myWorkFunctionAdapter.setClick(null);
                startActivity(new Intent(getContext(), DutyAttendanceActivity.class));
                break;
            case "SGXZ-BGGL":
                myWorkFunctionAdapter.setClick(null);
                startActivity(new Intent(getContext(), ChangeManagerListActivity.class));
                break;
            case "RYGL-ZZSP":
                startActivity(new Intent(getContext(), QualificationApproveListActivity.class));
                break;
            case "RYGL-SMRZ":
                startActivity(new Intent(getContext(), CertificationListActivity.class));
                break;
            case "RYGL-RYLZ":
                myWorkFunctionAdapter.setClick(null);
                startActivity(new Intent(getContext(), ResumptionActivity.class));
                break;
            case "RYGL-BJ":
                startActivity(new Intent(getContext(), AdditionListActivity.class));
                break;
            case "RYGL-QQGL":
                startActivity(new Intent(getContext(), RepairActivity.class));
                break;
            case "RYGL-QJD":
                startActivity(new Intent(getContext(), LeaveRecordActivity.class));
                myWorkFunctionAdapter.setClick(null);
                break;
            case "RYGL-JFQD":
                myWorkFunctionAdapter.setClick(null);
                startActivity(new Intent(getContext(), PartyASignInActivity.class));
                break;
            // Site routes go through siteLogin with a type code; the matching screen opens only
            // after that login succeeds.
            case "ZHGD-LWSMZ":
                siteLogin("LWRYSMZ");
                break;
            case "ZHGD-SBJK":
                siteLogin("SBJK");
                break;
            case "ZHGD-SPJK":
                siteLogin("SPJK");
                break;
            case "ZHGD-HJJC":
                siteLogin("HJJC");
                break;
            case "ZHGD-SPHY":
                siteLogin("SPHY");
                break;
            case "YJGL-YJFA":
                startActivity(new Intent(getContext(), PlanListActivity.class));
                break;
            case "YJGL-YJWZ":
                startActivity(new Intent(getContext(), MaterialListActivity.class).putExtra("type", 1));
                break;
            case "YJGL-YJYL":
                startActivity(new Intent(getContext(), DrillListActivity.class));
                break;
            case "WEB"://测试使用
                WebViewActivity.startActivity(getContext(), "http://basicplatform.example/contractmanage/contractReview", "测试");
                break;
            case "YQJK-FYXXTB":
                startActivity(new Intent(mActivity, VirusReportActivity.class));
                break;
            default:
                // Routers without a case land here with a toast; the click was still reported
                // above.
                ToastUtil.toast(getContext(), "该功能开发中，敬请期待");
                break;
        }

    }

    /**
     * Prompts the user to enable device location. Confirming opens the system location settings,
     * and cancelling only closes the dialog; neither button opens the monitor screen, so the user
     * must tap the function again afterwards.
     */
    private void openLocation() {
        new MessageDialog(requireContext())
                .setMessage("你尚未开启定位功能，去开启?")
                .setOnViewClickListener(new MessageDialog.OnViewClickListener() {
                    @Override
                    public void onOkButtonClick(MessageDialog dialog) {
                        dialog.dismiss();
                        LocationTools.startLocationSettings(requireContext());
                    }

                    @Override
                    public void onCancelButtonClick(MessageDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Fetches the record for a project name. DiseaseWriteActivity opens only when the stored
     * user's name and phone and the passed project name all equal the response's name, phone and
     * project name. Any mismatch shows a no-permission toast, and an unsuccessful response shows
     * its description.
     */
    private void getProject(String projectName) {
        LoadingDialogUtil.showLoadingProgressDialog(getActivity());
        compositeDisposable.add(HttpMethod.getInstance().getProject(new DisposableObserver<ProjectResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.showHttpError(e, getContext());
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialogUtil.cancelProgressDialog();
                    }

                    @Override
                    public void onNext(ProjectResponse result) {
                        LoadingDialogUtil.cancelProgressDialog();
                        if (result.isSuccess()) {
                            if (SPUtil.getUserInfo().getUser().getUserName().equals(result.getData().getName())
                                    && SPUtil.getUserInfo().getUser().getTel().equals(result.getData().getPhone())
                                    && projectName.equals(result.getData().getProjectName())) {
                                Intent intent = new Intent(mActivity, DiseaseWriteActivity.class);
                                intent.putExtra("projectName", SPUtil.getUserInfo().getProjectName());
                                startActivity(intent);
                            } else {
                                ToastUtil.toast(getContext(), "您暂无填报项目疫情防控数据权限，请联系管理员");
                            }
                        } else {
                            ToastUtils.show(result.getDescription());
                        }
                    }
                },
                projectName));
    }

    /**
     * Asks the server whether the current user may use this function; the Boolean reply decides
     * between opening the monthly overview and a refusal toast.
     */
    private void requestPermissions() {
        LoadingDialogUtil.showLoadingProgressDialog(getHoldingActivity());
        compositeDisposable.add(HttpMethod.getInstance().isGetFunction(new MySubscriber<>(new SubscriberOnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean b) {
                LoadingDialogUtil.cancelProgressDialog();
                if (b) {
                    startActivity(new Intent(getContext(), MonthlyOverviewActivity.class));
                } else {
                    // Refusal and error both restore function taps, because the listener was
                    // cleared before this call and no screen opens that would lead to onResume.
                    myWorkFunctionAdapter.setClick(WorkBenchFragment.this::onItemClickListener);
                    ToastUtil.toast(WorkBenchFragment.this.getContext(), "暂无使用该功能的权限！");
                }
            }

            @Override
            public void onError(String Code, String Msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(WorkBenchFragment.this.getContext(), Msg);
                myWorkFunctionAdapter.setClick(WorkBenchFragment.this::onItemClickListener);
            }
        }, getHoldingActivity())));
    }


    /**
     * Runs whenever the fragment returns to the foreground, including after any screen launched
     * from it, so it undoes every setClick(null) and refreshes the badge counts.
     */
    @Override
    public void onResume() {
        super.onResume();
        myWorkFunctionAdapter.setClick(this);
        getNumberData();
    }

    @Override
    public void getMeasureNumberNext(NumberBean t) {


        // The dialog is closed before the emptiness check, so the early return below does not
        // leave it showing.
        LoadingDialogUtil.cancelProgressDialog();
        List<UserInfo.AppFunctions2> dataAll = myWorkFunctionAdapter.getDataAll();
        if (dataAll == null || dataAll.isEmpty()) return;
        // Counts are written only onto second-level functions, matched by router; top-level
        // entries and routers not listed keep their numbers. Example: a child with router
        // "RYGL-QJD" gets t.getLeaveNum().
        for (UserInfo.AppFunctions2 item : dataAll) {
            for (UserInfo.AppFunctions2 x : item.getChildren()) {
                switch (x.getRouter()) {
                    case "SGXZ-JLZF":
                        x.setNumber(t.getNum());
                        break;
                    case "SGXZ-HJGL":
                        x.setNumber(t.getPriceNum());
                        break;
                    case "RYGL-QQGL":
                        x.setNumber(t.getAbsenceNum());
                        break;

                    case "RYGL-QJD":
                        x.setNumber(t.getLeaveNum());
                        break;
                    case "JCGL-YCLBY":
                        x.setNumber(t.getReportNum());
                        break;
                    case "JCGL-CLJC":
                        x.setNumber(t.getCheckNum());
                        break;
                    case "JCGL-XCSY":
                        x.setNumber(t.getTrialNum());
                        break;
                    case "SGXZ-BGGL":
                        x.setNumber(t.getChangeNum());
                        break;
                    case "TYGN-XZGL":
                        x.setNumber(t.getPostNum());
                        break;
                    case "TYGN-SFQZ":
                        x.setNumber(t.getVisaNum());
                        break;
                }
            }
        }
        // Redraws the whole list because the counts were changed on the adapter's own items rather
        // than passed in as a new data set.
        myWorkFunctionAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMeasureNumberError(String Msg) {
        // Closes the dialog opened by getNumberData and shows the presenter's message.
        LoadingDialogUtil.cancelProgressDialog();
        ToastUtil.toast(WorkBenchFragment.this.getContext(), Msg);
    }

    private void siteLogin(String type) {
        // Without a configured site service the function cannot proceed: a toast is shown and no
        // request starts.
        if (SiteRetrofit.INSTANCE.getSiteService() == null) {
            ToastUtil.toast(requireActivity(), "该项目暂时无法使用此功能，请联系系统管理员！");
            LoadingDialogUtil.cancelProgressDialog();
            return;
        }
        compositeDisposable.add(
                HttpMethod.getInstance().siteLogin(
                        new DisposableObserver<SiteResult<SiteLoginModel>>() {
                            @Override
                            public void onError(Throwable e) {
                                LoadingDialogUtil.cancelProgressDialog();
                                ToastUtil.showHttpError(e, mActivity);
                            }

                            @Override
                            public void onComplete() {
                                LoadingDialogUtil.cancelProgressDialog();
                            }

                            @Override
                            protected void onStart() {
                                // The loading dialog is shown in onStart, which DisposableObserver
                                // calls on subscription, so it appears only once the request
                                // actually begins.
                                LoadingDialogUtil.showLoadingProgressDialog(mActivity);
                            }

                            @Override
                            public void onNext(SiteResult<SiteLoginModel> result) {
                                LoadingDialogUtil.cancelProgressDialog();
                                // Codes arrive as strings. On "200", the site token and the
                                // project's id, phone and name are stored before any screen opens,
                                // so they are in place when the opened screen starts.
                                if (result != null && result.getCode().equals("200")) {
                                    SPUtil.putSiteToken(mActivity, result.getData().getSmartSiteToken());
                                    SPUtil.putSiteId(mActivity, result.getData().getProjectInfo().getProjectId());
                                    SPUtil.putSitePhone(mActivity, result.getData().getProjectInfo().getPhone());
                                    SPUtil.putSiteName(mActivity, result.getData().getProjectInfo().getName());
                                    // The type passed to siteLogin picks the screen; an unlisted
                                    // type stores the site data and opens nothing.
                                    switch (type) {
                                        case "SBJK":
                                            //设备监控
                                            startActivity(new Intent(getContext(), SpecialDeviceActivity.class));
                                            break;
                                        case "SPJK":
                                            //视频监控
                                            startActivity(new Intent(getContext(), VideoActivity.class));
                                            break;
                                        case "SPHY":
                                            //视频会议
                                            startActivity(new Intent(getContext(), MeetingActivity.class));
                                            break;
                                        case "HJJC":
                                            //环境检测
                                            startActivity(new Intent(getContext(), EnvironmentalActivity.class));
                                            break;
                                        case "LWRYSMZ":
                                            startActivity(new Intent(getContext(), LaborerActivity.class));
                                            break;

                                    }
                                } else if (result != null && result.getCode().equals("401")) {
                                    // A "401" code shows the exit dialog and a "500" code shows
                                    // the description; any other code only closes the dialog.
                                    ToastUtil.showExitDialog(mActivity);
                                } else if ("500".equals(result.getCode())) {
                                    ToastUtils.show(result.getDescription());
                                }
                            }
                        }));
    }

}
