/*
 * Shows quality and safety inspection records in five tabbed list fragments, all driven by one
 * HttpQualityListBean filter that getRequestBean returns. initView builds that filter from the
 * launch intent and the stored user, then builds the tabs. It also stores project types, project
 * users and trouble types through SPUtil in the background and prepares the project picker
 * adapter. Picking, clearing or screening a project, or returning from an add screen, edits or
 * replaces the filter and usually posts a QualityChangedEvent on EventBus. The forward button
 * opens a bottom sheet that leads to the add, key node and drafts screens.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.bean.event.QualityChangedEvent;
import com.dorrezo.project.cooperative.system.bean.httpBean.HttpQualityListBean;
import com.dorrezo.project.cooperative.system.bean.quality.QualityProjectType;
import com.dorrezo.project.cooperative.system.bean.quality.QualityProjectUserBean;
import com.dorrezo.project.cooperative.system.bean.quality.QualityTroubleTypeBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.ui.activity.keynode.KeyNodeListActivity;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.view.PopupUtils;
import com.dorrezo.project.cooperative.system.widget.ClearTextView;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 质量安全巡检列表
 */
public class QualityListActivity extends BaseActivity {
    /**
     * Request code for the screening screen; onActivityResult replaces the filter only for this
     * code, while 1002 is the code both add screens use.
     */
    private static final int REQUESTCODE = 1001;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.tvProjectName)
    ClearTextView tvProjectName;
    @BindView(R.id.tvProjectNameHint)
    TextView tvProjectNameHint;
    @BindView(R.id.textScreen)
    TextView textScreen;
    private List<Fragment> fragments;
    private boolean isShowError = true;
    /**
     * Name of the launching screen from the intent; only "MessageDetailActivity" changes how
     * initView sets the project filter.
     */
    private String mFromActivity;

    /**
     * Filter and paging request returned by getRequestBean; built in initView, edited by
     * initProject, and replaced as a whole by the screening result.
     */
    private HttpQualityListBean qualityListBean;
    /**
     * Current project picker popup, kept so a new list or a picked item can dismiss it.
     */
    private PopupWindow projectPopup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A non-empty key becomes an "ID:" search term; projectId is read only when fromActivity is
     * "MessageDetailActivity", otherwise the stored project is used.
     */
    public static void startActivity(Context context, String key, String fromActivity, String projectId) {
        Intent intent = new Intent(context, QualityListActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("fromActivity", fromActivity);
        intent.putExtra("projectId", projectId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_quality_list;
    }

    /**
     * Returns the field itself, not a copy, so callers share the instance this activity edits;
     * after a screening result it is the new object.
     */
    public HttpQualityListBean getRequestBean() {
        return qualityListBean;
    }

    @Override
    protected void initView() {
        setNeedNetReceiver(true);
        qualityListBean = new HttpQualityListBean();
        // A non-empty key narrows the search to one id; for example, key "57" gives the search
        // "ID:57".
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("key"))) {
            qualityListBean.setSearch("ID:" + getIntent().getStringExtra("key"));
        }
        // An optional serialized filter under "bean" supplies only start time, end time and type,
        // copied below after the rest of the filter is set.
        HttpQualityListBean temp = null;
        if (getIntent().hasExtra("bean")) {
            temp = (HttpQualityListBean) getIntent().getSerializableExtra("bean");
        }

        setTitle("质量安全巡检");
        showBackwardViewIco(R.drawable.back);
        showForwardView("添加记录", getResources().getColor(R.color.baseblue), true);
        // Clearing the name drops the project from the filter, then calls onResume directly on the
        // current page's fragment; the try swallows any exception from that call.
        tvProjectName.setOnClearListener(() -> {
            initProject("", "");
            try {
                fragments.get(viewPager.getCurrentItem()).onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // The change-project icon fetches the user's projects and shows the picker.
        findViewById(R.id.ivChangeProject).setOnClickListener(view -> {
            requestProject();
        });
        mFromActivity = getIntent().getStringExtra("fromActivity");
        // From a message detail, the project id comes only from the intent (empty if absent) and
        // the name views are left untouched; otherwise the stored project id and name preset both
        // the filter and the views.
        if ("MessageDetailActivity".equals(mFromActivity)) {
            if (!TextUtils.isEmpty(
                    getIntent().getStringExtra("projectId"))) {
                qualityListBean.setProjectId(getIntent().getStringExtra("projectId"));
            } else {
                qualityListBean.setProjectId("");
            }
        } else {
            initProject(SPUtil.getProjectId(), SPUtil.getUserInfo().getProjectName());
        }
        // Company id, page 0 and page size 20 are set whatever the project source.
        qualityListBean.setCompanyId(SPUtil.getUserInfo().getCompany().getId());
        qualityListBean.setPageNum(0);
        qualityListBean.setPageSize(20);
        if (temp != null) {
            qualityListBean.setStartTime(temp.getStartTime());
            qualityListBean.setEndTime(temp.getEndTime());
            qualityListBean.setType(temp.getType());
        }
        initTabLayout();

        // Starts the lookup requests without waiting; the tabs are already built at this point.
        getAndSaveLocalData();
        // Picking a project closes the popup, applies the project to the filter and posts a
        // QualityChangedEvent; posting failures are only printed.
        indexMyProjectAdapter = new IndexMyProjectAdapter(R.layout.list_item_index_project, item -> {
            projectPopup.dismiss();
            initProject(item.getId() + "", item.getProjectName());
            try {
                EventBus.getDefault().post(new QualityChangedEvent());
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * An empty id clears the filter's id and name and shows the hint in place of the name view;
     * any other id sets only the filter's id, with the name going to the view, not the filter.
     * Example: ("12", "Site A") sets projectId "12" and shows "Site A".
     */
    private void initProject(String id, String name) {
        if (TextUtils.isEmpty(id)) {
            tvProjectName.setVisibility(View.GONE);
            tvProjectNameHint.setVisibility(View.VISIBLE);
            qualityListBean.setProjectId("");
            qualityListBean.setProjectName("");
        } else {
            qualityListBean.setProjectId(id);
            tvProjectName.setText(name);
            tvProjectName.setVisibility(View.VISIBLE);
            tvProjectNameHint.setVisibility(View.GONE);
        }
    }

    /**
     * Builds five fixed tabs; page i uses QualityListFragment.newInstance(i), so title order and
     * fragment order must match one to one.
     */
    private void initTabLayout() {
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待我处理");
        titles.add("我已处理");
        titles.add("我提交的");
        titles.add("我关注的");
        QualityListFragment f1 = QualityListFragment.newInstance(0);
        QualityListFragment f2 = QualityListFragment.newInstance(1);
        QualityListFragment f3 = QualityListFragment.newInstance(2);
        QualityListFragment f4 = QualityListFragment.newInstance(3);
        QualityListFragment f5 = QualityListFragment.newInstance(4);
        // Fragments are created once and kept in this fixed-size list; createFragment hands back
        // these instances, and the clear listener reaches the current page's fragment through the
        // same list.
        fragments = Arrays.asList(f1, f2, f3, f4, f5);
        fragmentStateAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                // Page count follows the title list, which has the same five entries as the
                // fragment list.
                return titles.size();
            }
        };
        viewPager.setAdapter(fragmentStateAdapter);
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titles.get(position));
            }
        });
        // An offscreen limit equal to the page count lets ViewPager2 keep all five pages created
        // around the current one.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayoutMediator.attach();
        // Selecting a tab moves the pager to that page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private FragmentStateAdapter fragmentStateAdapter;
    private TabLayoutMediator tabLayoutMediator;

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // Closes the screen after the base back handling.
        finish();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        // The forward button set up in initView opens the bottom sheet of add options.
        initDialog();

    }


    /**
     * Opens screening with the current filter; its result comes back to onActivityResult under
     * REQUESTCODE.
     */
    @OnClick({R.id.textScreen})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.textScreen) {
            ScreenQualityActivity.startActivityForResult(this, qualityListBean, REQUESTCODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUESTCODE) {
                // The screening screen returns a new filter object that replaces the field, so
                // getRequestBean returns it from now on; the change event is posted 300 ms later
                // on the decor view's queue rather than at once.
                qualityListBean = (HttpQualityListBean) data.getSerializableExtra("bean");
                getWindow().getDecorView().postDelayed(() -> EventBus.getDefault().post(new QualityChangedEvent()), 300);


            } else if (requestCode == 1002) {
                // After either add screen returns OK with 1002, the fourth tab (index 3) is
                // selected and a change event is posted at once.
                tabLayout.getTabAt(3).select();
                EventBus.getDefault().post(new QualityChangedEvent());
            }
        }
    }

    /**
     * Each option first dismisses the dialog DialogUtil shows, then opens its screen. Only the two
     * add screens use startActivityForResult with 1002, so only they lead to the tab switch in
     * onActivityResult; the key node list and drafts are started without a result.
     */
    private void initDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_zhian, null);
        TextView check = inflate.findViewById(R.id.check);
        TextView qualifiedRecord = inflate.findViewById(R.id.qualifiedRecord);
        TextView hidden = inflate.findViewById(R.id.hidden);
        TextView tv_drafts = inflate.findViewById(R.id.tv_drafts);
        TextView cancel = inflate.findViewById(R.id.cancel);
        DialogUtil.customViewShowBottom(this, inflate);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                startActivity(new Intent(QualityListActivity.this, KeyNodeListActivity.class));
            }
        });
        //  点击添加合格记录
        qualifiedRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                startActivityForResult(new Intent(QualityListActivity.this, AddQualifiedRecordActivity.class), 1002);
            }
        });
        hidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                startActivityForResult(new Intent(QualityListActivity.this, AddHiddenActivity.class), 1002);
            }
        });
        tv_drafts.setOnClickListener(view -> {
            DialogUtil.dismissDialog();
            startActivity(new Intent(mAc, DraftsListActivity.class));
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
    }


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Starts three independent requests whose lists go to SPUtil under "project_type",
     * "project_user" and "trouble_type", each tracked by compositeDisposable. Every handler treats
     * code "200" as success and "401" as a cue for the exit dialog, toasts the message for any
     * other code, and toasts a generic error on a null result.
     */
    private void getAndSaveLocalData() {
        // 项目类型
        compositeDisposable.add(HttpMethod.getInstance().getUserProjectType(new DisposableObserver<HttpResult<List<QualityProjectType>>>() {
            @Override
            public void onError(Throwable e) {
                // On failure this code only toasts and logs and writes nothing to SPUtil.
                ToastUtil.showHttpError(e, mAc);
                MyLog.i(e.getLocalizedMessage() + "错误信息");
            }

            @Override
            public void onNext(HttpResult<List<QualityProjectType>> stringHttpResult) {
                if (stringHttpResult != null && "200".equals(stringHttpResult.getCode())) {
                    SPUtil.putObject("project_type", stringHttpResult.getData());
                } else if (stringHttpResult != null && "401".equals(stringHttpResult.getCode())) {
                    ToastUtil.showExitDialog(mAc);
                } else if (stringHttpResult != null) {
                    ToastUtil.toast(mAc, stringHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }


            }

            @Override
            public void onComplete() {

            }
        }));
        // 人员列表
        compositeDisposable.add(HttpMethod.getInstance().getProjectUserList(new DisposableObserver<HttpResult<List<QualityProjectUserBean>>>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showHttpError(e, mAc);
                MyLog.i(e.getLocalizedMessage() + "错误信息");
            }

            @Override
            public void onNext(HttpResult<List<QualityProjectUserBean>> stringHttpResult) {
                if (stringHttpResult != null && "200".equals(stringHttpResult.getCode())) {
                    SPUtil.putObject("project_user", stringHttpResult.getData());
                } else if (stringHttpResult != null && "401".equals(stringHttpResult.getCode())) {
                    ToastUtil.showExitDialog(mAc);
                } else if (stringHttpResult != null) {
                    ToastUtil.toast(mAc, stringHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }

            }

            @Override
            public void onComplete() {

            }
        }));
        // 隐患信息
        compositeDisposable.add(HttpMethod.getInstance().getQualityTroubleList(new DisposableObserver<HttpResult<List<QualityTroubleTypeBean>>>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showHttpError(e, mAc);
                MyLog.i(e.getLocalizedMessage() + "错误信息");
            }

            @Override
            public void onNext(HttpResult<List<QualityTroubleTypeBean>> stringHttpResult) {
                if (stringHttpResult != null && "200".equals(stringHttpResult.getCode())) {
                    SPUtil.putObject("trouble_type", stringHttpResult.getData());
                } else if (stringHttpResult != null && "401".equals(stringHttpResult.getCode())) {
                    ToastUtil.showExitDialog(mAc);
                } else if (stringHttpResult != null) {
                    ToastUtil.toast(mAc, stringHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Project picker adapter, created in initView, whose item callback applies the chosen project.
     */
    private IndexMyProjectAdapter indexMyProjectAdapter;

    /**
     * Loads the projects of the user id from SPUtil, marks the one matching the filter and shows
     * the picker under the header view. The loading dialog is cancelled in onNext, onError and
     * onComplete.
     */
    private void requestProject() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("companyUserId", SPUtil.getUserId());
        compositeDisposable.add(
                HttpMethod.getInstance().myProjects(new DisposableObserver<MyProjectBean>() {
                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showHttpError(e, mAc);
                                LoadingDialogUtil.cancelProgressDialog();
                            }

                            @Override
                            public void onComplete() {
                                LoadingDialogUtil.cancelProgressDialog();
                            }

                            @Override
                            public void onNext(MyProjectBean Bean) {
                                LoadingDialogUtil.cancelProgressDialog();
                                if (Bean != null && Bean.getCode() == 200) {
                                    List<MyProjectBean.ListBeanX> projectDatas = Bean.getList();
                                    // Only the first project whose id text equals the filter's
                                    // projectId is checked; for example, filter "12" checks the
                                    // project with id 12 and stops there.
                                    for (MyProjectBean.ListBeanX tem : projectDatas) {
                                        if (TextUtils.equals(tem.getId() + "", qualityListBean.getProjectId())) {
                                            tem.setIscheck(true);
                                            break;
                                        }
                                    }
                                    indexMyProjectAdapter._setItemToUpdate(projectDatas);
                                    // Any earlier popup is dismissed before a new one is shown, so
                                    // only one stays open.
                                    if (projectPopup != null) {
                                        projectPopup.dismiss();
                                    }
                                    projectPopup = PopupUtils.INSTANCE.showProjectPopupWindow(mAc, indexMyProjectAdapter, findViewById(R.id.headerView), false);

                                } else if (Bean != null && Bean.getCode() == 401) {
                                    ToastUtil.showExitDialog(mAc);
                                } else if (Bean != null) {
                                    // Other codes toast the code number followed by the message.
                                    ToastUtil.toast(mAc, Bean.getCode() + Bean.getMsg());
                                } else {
                                    ToastUtil.toast(mAc, "数据异常");
                                }
                            }
                        }, map)
        );
    }
}
