/*
 * Shows a data-entry screen for one project. It reads the project name from the launching intent,
 * then starts a single high-accuracy location fix and an HTTP project request side by side. When
 * the request succeeds, the two header text views are filled in. One of two fragments is then
 * picked by the project's isMultiplex flag and placed in layout_main_fragment. A successful fix
 * stores its address in mLocation, which getLocation returns, and onDestroy stops and releases the
 * location client.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease;

import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.toast.ToastUtils;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.contract.disease.DiseaseContract;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.presenter.disease.DiseasePresenter;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.ProjectResponse;
import com.dorrezo.project.cooperative.system.ui.activity.disease.fragment.MultiplexFragment;
import com.dorrezo.project.cooperative.system.ui.activity.disease.fragment.MultiplexNotFragment;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * 疫情填报
 */
public class DiseaseWriteActivity extends BaseActivity<DiseaseContract.View, DiseasePresenter> implements DiseaseContract.View {
    @BindView(R.id.tv_multiplex)
    TextView tv_multiplex;
    @BindView(R.id.tv_groupname)
    TextView tv_groupname;

    @BindView(R.id.layout_main_fragment)
    LinearLayout layout_main_fragment;

    /**
     * Taken from the "projectName" intent extra in initView and passed as the argument of the
     * project request.
     */
    private String projectName;

    /**
     * These four fields stay null until initFragment runs after a successful response, so
     * showFragment must not be called earlier.
     */
    FragmentManager fragmentManager;
    Fragment multiplexFragment;
    Fragment multiplexNotFragment;
    Fragment currentFragment;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener;
    /**
     * Starts as a single space, so getLocation never returns null before a fix arrives. Only a
     * successful fix replaces it; a failed fix leaves the old value.
     */
    public String mLocation = " ";

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // Closes the screen once the base class has handled the back press.
        this.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public DiseasePresenter initPresenter() {
        return new DiseasePresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_disease_write;
    }

    @Override
    protected void initView() {
        setTitle("疫情数据填报");
        showBackwardViewIco(R.drawable.back);
        showTitleLine();
        // The launching intent must carry extras with a "projectName" string, since getExtras
        // returns null when there are none.
        projectName = getIntent().getExtras().getString("projectName");
        // Location and the request both run asynchronously, so the fragments may appear before or
        // after the address is known.
        initLocation();
        getProject();
    }

    public String getLocation() {
        return mLocation;
    }

    @Override
    protected void onDestroy() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            // The listener is removed before the client is destroyed so no late callback reaches a
            // finished activity; setting the field to null makes a repeat pass skip the block.
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void getProject(String result) {

    }

    private void initLocation() {
        // 定位回调监听器
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    // Error code 0 means a usable fix; any other code shows a toast and logs the
                    // code, info and address.
                    if (aMapLocation.getErrorCode() == 0) {
                        MyLog.i("AmapError", "address:" + aMapLocation.getAddress() + "Long:" + aMapLocation.getLongitude()
                                + "Lat:" + aMapLocation.getLatitude());
                        // The request is stopped after the first answer, success or failure, so at
                        // most one address is stored per start.
                        mLocationClient.stopLocation();
                        mLocation = aMapLocation.getAddress();
                    } else {
                        ToastUtil.toast(mAc, "定位失败,请打开手机位置信息功能");
                        MyLog.i("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo() + "address:" + aMapLocation.getAddress());
                        mLocationClient.stopLocation();
                    }
                }
            }
        };
        //声明AMapLocationClient对象
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位场景为签到场景(SignIn)
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // Asks for one high-accuracy fix, the freshest one available, with a street address
        // resolved so that getAddress is filled.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //先停止再启动定位
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    private void getProject() {
        // The observer is added to compositeDisposable, which the base class holds, so the pending
        // request is tracked there.
        compositeDisposable.add(HttpMethod.getInstance().getProject(new DisposableObserver<ProjectResponse>() {
            @Override
            public void onError(Throwable e) {
                // The progress dialog is dismissed on both the error and the completion path.
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(ProjectResponse result) {
                if (result.isSuccess()) {
                    // isMultiplex 1 shows "已复工" and any other value shows "未复工"; initFragment uses
                    // the same test to pick the fragment.
                    tv_multiplex.setText(result.getData().getIsMultiplex() == 1 ? "已复工" : "未复工");
                    tv_groupname.setText(result.getData().getGroupName());
                    initFragment(result.getData());
                } else {
                    ToastUtils.show(result.getDescription());
                }
            }
        }, projectName));
    }

    private void initFragment(ProjectResponse.DataBean dataBean) {
        fragmentManager = getSupportFragmentManager();
        // Both fragments are built from the same data, but only the chosen one is ever added to
        // the container.
        multiplexFragment = MultiplexFragment.newInstance(dataBean);
        multiplexNotFragment = MultiplexNotFragment.newInstance(dataBean);
        showFragment(dataBean.getIsMultiplex() == 1 ? multiplexFragment : multiplexNotFragment);
    }

    private void showFragment(Fragment fragment) {
        // The check compares references, so asking again for the fragment already on screen does
        // nothing.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (currentFragment != null)
                transaction.hide(currentFragment);
            currentFragment = fragment;
            // A fragment not yet added is added and shown; one already added is only shown again,
            // so it is never added twice.
            if (!fragment.isAdded()) {
                transaction.add(R.id.layout_main_fragment, fragment).show(fragment).commit();
            } else
                transaction.show(fragment).commit();
        }
    }
}
