/*
 * Runs the home screen as a bottom tab bar: the checked RadioButton decides which fragment fills
 * the one FrameLayout container. The home tab's fragment follows stored user info: tenant state 1
 * plus a leader gives ProjectNoFragmentV2, a one-project user gets ProjectFragment, and anyone
 * else gets ProjectNoFragment. Each switch begins a new transaction in the shared fragmentManager
 * and transaction fields and commits it allowing state loss, while isIndex records whether home is
 * showing. Each start may ask for location permission and re-checks verification with the server.
 * A broadcast receiver and public methods let other code switch to the home, message or work tab.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.PermissionUtils;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.UserInfo;
import com.dorrezo.project.cooperative.system.bean.certification.CertificationInfoBean;
import com.dorrezo.project.cooperative.system.broadcast.MyMeetReceiver;
import com.dorrezo.project.cooperative.system.broadcast.UpdateUIListenner;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.HttpResult;
import com.dorrezo.project.cooperative.system.tools.Tools;
import com.dorrezo.project.cooperative.system.ui.activity.certification.CertificationAddActivity;
import com.dorrezo.project.cooperative.system.ui.activity.kaoqin.KaoqinActivity;
import com.dorrezo.project.cooperative.system.ui.fragment.LeaderWorkBenchFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.MessageFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.MineFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.ProjectFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.ProjectNoFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.ProjectNoFragmentV2;
import com.dorrezo.project.cooperative.system.ui.fragment.StatisticFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.WorkBenchFragment;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.Permission;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.StatusBarUtils;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.utils.ZZPermissionUtil;

import io.reactivex.observers.DisposableObserver;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.activity_main_fragment)
    FrameLayout activityMainFragment;
    @BindView(R.id.activity_main_radio_button_index)
    RadioButton activityMainRadioButtonIndex;
    @BindView(R.id.activity_main_radio_button_mine)
    RadioButton activityMainRadioButtonMine;
    @BindView(R.id.activity_main_radio_button_service)
    RadioButton activityMainRadioButtonService;
    @BindView(R.id.activity_main_radio_button_statistics)
    RadioButton activityMainRadioButtonStatistics;
    @BindView(R.id.activity_main_radio_button_message)
    RadioButton activity_main_radio_button_message;
    /**
     * activityMainBtn is the RadioGroup whose checked id drives onCheckedChanged once
     * setDefaultFragment has attached this activity as its listener.
     */
    @BindView(R.id.activity_main)
    RadioGroup activityMainBtn;

    /**
     * Reassigned by every tab-switch method, and each call begins its own fresh transaction on it.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    /**
     * Cached tab fragments. onCheckedChanged reuses an instance when it is non-null, but
     * setDefaultFragment, changeIndexFragment, changeMessageFragment and changeWorkFragment
     * overwrite these fields with new instances.
     */
    private ProjectFragment projectFragment;
    private MineFragment mineFragment;
    private WorkBenchFragment workBenchFragment;
    private StatisticFragment statisticsFragment;
    private ProjectNoFragment projectNoFragment;
    private MessageFragment messageFragment;

    /**
     * Registered in initView for the "clickProjectToHome" action and unregistered in onDestroy.
     */
    private MyMeetReceiver myReceiver;
    private LeaderWorkBenchFragment leaderWorkBenchFragment;
    private ProjectNoFragmentV2 leaderFragment;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.makeStatusBarTransparent(MainActivity.this);
        MyApplication.getInstance().addActivity(this);
        //进入首页后极光消息数字角标恢复为0
        JPushInterface.setBadgeNumber(MainActivity.this,0);
        // A non-empty "linkUrl" extra opens KaoqinActivity on top of the home screen; only its
        // presence matters, and the value is not forwarded. TextUtils.isEmpty treats a missing
        // extra (null) as empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("linkUrl"))) {
            Intent intent = new Intent(this, KaoqinActivity.class);
            startActivity(intent);
        }
        setNeedNetReceiver(true);
    }

    /**
     * Uploads the location at once when the location permissions are already granted. Otherwise it
     * shows an explanation dialog whose confirm button requests the location permission and starts
     * the upload only once that permission is granted.
     */
    private void requestPermission(){
        //先判断有没有定位权限
        if (PermissionUtils.isGranted(android.Manifest.permission.ACCESS_COARSE_LOCATION,android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            //有权限直接上传位置
            Tools.INSTANCE.initUploadLocation();
        } else {
            //没有就弹窗申请定位权限，授权后上传位置
            String title = "定位权限申请";
            String msg = "拉取工作任务及验收提交工作需要获取当前位置，是否立即打开定位权限";
            DialogUtil.alertDialog(this, "打开", "取消", title, msg, false, (dialog, which) -> {
                ZZPermissionUtil.requestPermission(Permission.定位权限, new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtil.dismissDialog();
                        Tools.INSTANCE.initUploadLocation();
                    }
                    @Override
                    public void onDenied() {
                    }
                });
            }, null);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

        //首页未申请过权限时申请定位权限
        if (!SPUtil.homeHasRequestPermission(this)) {
            // onStart runs each time the screen becomes visible. The permission prompt therefore
            // repeats until SPUtil reports it has been requested, and checkHasVerified makes a new
            // server call on every start.
            requestPermission();
        }
        checkHasVerified();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume so the statistics tab shows only while the stored tenant state
        // is 1. It is hidden for any other value, including when returning from another screen.
        if (SPUtil.getTenantState(mAc) == 1) {
            activityMainRadioButtonStatistics.setVisibility(View.VISIBLE);

        } else {
            activityMainRadioButtonStatistics.setVisibility(View.GONE);
        }
    }


    /**
     * True while the home tab is shown. setDefaultFragment and the home case of onCheckedChanged
     * set it, the other tabs clear it, and changeIndexFragment sets it to its argument.
     */
    public boolean isIndex = false;

    @Override
    protected void initView() {
        // The default fragment is placed before any checked-change listener exists, so the first
        // screen appears without going through onCheckedChanged.
        setDefaultFragment();
        /**
         * 点击首页时刷新首页
         */
        activityMainRadioButtonIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCheckedChanged does not fire when home is already checked. This click is what
                // rebuilds the home fragment in that case, because setDefaultFragment creates a
                // new instance each time.
                setDefaultFragment();

            }
        });
        // 注册广播接收器
        myReceiver = new MyMeetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("clickProjectToHome");
        MainActivity.this.registerReceiver(myReceiver, intentFilter);
        // Any broadcast with that action ignores its status string and returns to the home tab
        // with isIndex left false.
        myReceiver.SetOnUpdateUIListenner(new UpdateUIListenner() {

            @Override
            public void UpdateUI(String status) {
                changeIndexFragment(false);
            }
        });

    }

    //首页
    public void setDefaultFragment() {
        isIndex = true;
        StatusBarUtils.makeStatusBarTransparent(MainActivity.this);
        // With no stored user info the method returns after setting isIndex. No fragment is shown,
        // and the checked-change listener is not attached on this path.
        if (SPUtil.getUserInfo() == null) {
            return;
        }
        // Branch order matters: a leader under tenant state 1 gets ProjectNoFragmentV2 even if
        // isOneProject is also true.
        if (SPUtil.getTenantState(mAc) == 1&&SPUtil.getUserInfo().isLeader()){
            leaderFragment = new ProjectNoFragmentV2();
            fragmentManager = getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_main_fragment, leaderFragment);
        } else if (SPUtil.getUserInfo().isOneProject()) {
            projectFragment = new ProjectFragment();
            fragmentManager = getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_main_fragment, projectFragment);
        } else {
            projectNoFragment = new ProjectNoFragment();
            MyLog.i("首页");
            fragmentManager = getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.activity_main_fragment, projectNoFragment);
        }
        // All three branches leave a begun transaction in the field, and it is committed once
        // here. Allowing state loss means a call after onSaveInstanceState does not throw.
        transaction.commitAllowingStateLoss();
        // The home button is checked before the listener is attached, so the first call does not
        // dispatch onCheckedChanged for this check.
        activityMainBtn.check(R.id.activity_main_radio_button_index);
        activityMainBtn.setOnCheckedChangeListener(this);
    }

    //首页
    public void changeIndexFragment(boolean isIndex) {
        // With the listener attached, this check can first run onCheckedChanged, which commits its
        // own replace. The transaction committed below comes later, so its new fragment is the one
        // that remains.
        activityMainBtn.check(R.id.activity_main_radio_button_index);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        if (SPUtil.getTenantState(mAc) == 1&&SPUtil.getUserInfo().isLeader()){
            leaderFragment = new ProjectNoFragmentV2();
            transaction.replace(R.id.activity_main_fragment, leaderFragment);
        }else {
            // Unlike setDefaultFragment, every user who is not a leader under tenant state 1 gets
            // ProjectFragment here, whatever isOneProject returns.
            projectFragment = new ProjectFragment();
            transaction.replace(R.id.activity_main_fragment, projectFragment);
        }
        transaction.commitAllowingStateLoss();
        // The flag is taken from the argument after the commit; the broadcast path passes false.
        this.isIndex = isIndex;
    }


    //消息
    public void changeMessageFragment(String  flag) {
        isIndex = false;
        activityMainBtn.check(R.id.activity_main_radio_button_message);
        StatusBarUtils.setStatusBar(MainActivity.this, getResources().getColor(R.color.baseTitleBarColor));
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // A fresh MessageFragment carrying flag replaces the cached one, so a later tap on the
        // message tab reuses this flagged instance.
        messageFragment =   MessageFragment.newInstance(flag);
        transaction.replace(R.id.activity_main_fragment, messageFragment);
        transaction.commitAllowingStateLoss();
    }

    //切换服务fragment
    public void changeWorkFragment() {
        isIndex = false;
        activityMainBtn.check(R.id.activity_main_radio_button_service);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        StatusBarUtils.makeStatusBarTransparent(MainActivity.this);
        // Always a new instance; it replaces the one that onCheckedChanged would otherwise reuse.
        leaderWorkBenchFragment = new LeaderWorkBenchFragment();
        transaction.replace(R.id.activity_main_fragment, leaderWorkBenchFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragmentManager = getSupportFragmentManager();
        // A transaction is begun before the switch. Cases that return early leave it uncommitted,
        // and an id that matches no case commits an empty one.
        transaction = fragmentManager.beginTransaction();
        switch (checkedId) {
            case R.id.activity_main_radio_button_index:// 项目
                isIndex = true;
                // Each case first checks its own button and replaces nothing if that button is not
                // checked.
                if (!activityMainRadioButtonIndex.isChecked()) {
                    return;
                }
                StatusBarUtils.makeStatusBarTransparent(MainActivity.this);

                // The leader and one-project home fragments are cached and reused, but the last
                // branch builds a new ProjectNoFragment each time.
                if (SPUtil.getTenantState(mAc) == 1&&SPUtil.getUserInfo().isLeader()){
                    //私有+领导  首页
                    if (leaderFragment==null){
                        leaderFragment = new ProjectNoFragmentV2();
                    }
                    transaction.replace(R.id.activity_main_fragment, leaderFragment);
                } else if (SPUtil.getUserInfo().isOneProject()) {
                    if (projectFragment == null) {
                        projectFragment = new ProjectFragment();
                    }
                    transaction.replace(R.id.activity_main_fragment, projectFragment);
                } else {
                    projectNoFragment = new ProjectNoFragment();
                    // Clears the stored project name and saves the user info back under the
                    // "userinfo" key before showing the no-project home.
                    UserInfo userInfo = SPUtil.getUserInfo();
                    userInfo.setProjectName("");
                    SPUtil.putObject("userinfo", userInfo);
                    transaction.replace(R.id.activity_main_fragment, projectNoFragment);
                }
                break;
            case R.id.activity_main_radio_button_message://消息
                isIndex = false;
                if (!activity_main_radio_button_message.isChecked()) {
                    return;
                }
                MyLog.i("进消息");
                // The message and statistics tabs set a coloured status bar. The home, service and
                // mine tabs make it transparent.
                StatusBarUtils.setStatusBar(MainActivity.this, getResources().getColor(R.color.baseTitleBarColor));
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                }
                transaction.replace(R.id.activity_main_fragment, messageFragment);
                break;
            case R.id.activity_main_radio_button_statistics:// 统计
                isIndex = false;
                if (!activityMainRadioButtonStatistics.isChecked()) {
                    return;
                }
                StatusBarUtils.setStatusBar(MainActivity.this, getResources().getColor(R.color.baseTitleBarColor));
                // Built only once. At first creation the argument is 1 for a leader and 2
                // otherwise, and a later role change does not rebuild it.
                if (statisticsFragment == null) {
                    if (SPUtil.getUserInfo().isLeader()) {
                        statisticsFragment = StatisticFragment.newInstance(1);
                    } else {
                        statisticsFragment = StatisticFragment.newInstance(2);
                    }
                }
                transaction.replace(R.id.activity_main_fragment, statisticsFragment);
                break;
            case R.id.activity_main_radio_button_service:// 服务
                isIndex = false;
                if (!activityMainRadioButtonService.isChecked()) {
                    return;
                }
                StatusBarUtils.makeStatusBarTransparent(MainActivity.this);
                if (leaderWorkBenchFragment == null) {
                    leaderWorkBenchFragment = new LeaderWorkBenchFragment();
                }
                transaction.replace(R.id.activity_main_fragment, leaderWorkBenchFragment);
                break;
            case R.id.activity_main_radio_button_mine:// 我的
                isIndex = false;
                if (!activityMainRadioButtonMine.isChecked()) {
                    return;
                }
                StatusBarUtils.makeStatusBarTransparent(MainActivity.this);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                transaction.replace(R.id.activity_main_fragment, mineFragment);
                break;

        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it is 0 until the
     * first press.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms with mExitTime 0 gives 10000 > 2000, so it only toasts
            // and stores 10000. A press at 11500 gives 1500, so the app exits, and a gap of
            // exactly 2000 also exits.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {// 如果两次按键时间间隔大于2秒，则不退出
                ToastUtil.toast(this, "再次点击退出APP");
                mExitTime = System.currentTimeMillis();// 更新mExitTime
            } else {
                MyApplication.getInstance().exitActivity();
                finish();
            }
            // Back is consumed in both branches, so the default back handling never runs for this
            // key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void checkHasVerified() {
        compositeDisposable.add(HttpMethod.getInstance().checkHasVerified(new DisposableObserver<HttpResult<CertificationInfoBean>>() {
            @Override
            public void onNext(HttpResult<CertificationInfoBean> resourceBeanHttpResult) {
                // The stored verified value is refreshed on every successful reply. The dialog
                // opens only when that value is 3 and the stored user is marked new.
                if (resourceBeanHttpResult.isSuccess() && SPUtil.getUserInfo() != null) {
                    int verified = resourceBeanHttpResult.getData().getVerified();
                    SPUtil.putVerify(mAc,verified);
                    Boolean newUser = SPUtil.getUserInfo().getNewUser();
                    if (verified == 3&&newUser) {
                        showDialogs();
                    }
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Cancels any loading dialog on error, as onComplete does, before reporting the
                // error.
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }
        }));
    }

    private void showDialogs() {
        View view = LayoutInflater.from(mAc).inflate(R.layout.dialog_submit, null);
        TextView confString = view.findViewById(R.id.confString);
        TextView closeView = view.findViewById(R.id.close);
        // This view is looked up through com.drake.brv.R rather than this app's R class.
        TextView content = view.findViewById(com.drake.brv.R.id.content);
        content.setText("请完善新用户实名认证");

        confString.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //补充认证资料
                startActivity(new Intent(mAc, CertificationAddActivity.class));
                DialogUtil.dismissDialog();
            }
        });
        // With the close view hidden, the confirm button is the dialog's only action: it opens
        // CertificationAddActivity and dismisses the dialog.
        closeView.setVisibility(View.GONE);
        DialogUtil.customViews(mAc, view, 0.9, false);
    }


    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initView and runs before super.onDestroy.
        unregisterReceiver(myReceiver);
        super.onDestroy();

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same linkUrl handling as onCreate, for when the existing activity receives a new intent
        // instead of being recreated.
        if (!TextUtils.isEmpty(intent.getStringExtra("linkUrl"))) {
            Intent intent1 = new Intent(this, KaoqinActivity.class);
            startActivity(intent1);
        }
    }
}
