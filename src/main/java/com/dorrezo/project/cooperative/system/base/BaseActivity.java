/*
 * Base class for the app's MVP activities. onCreate sets the layout from getContentViewId, colors
 * the status bar, binds views, creates and attaches the presenter, and registers the activity with
 * MyApplication. It then calls initView and, if asked, registers a connectivity receiver. onResume
 * reattaches the presenter; onDestroy detaches it, unregisters the receiver, removes the activity
 * from MyApplication and clears subscriptions. The BaseView methods show a lazily created loading
 * dialog, show toasts and, on error, stop the refresh layout.
 */
package com.dorrezo.project.cooperative.system.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.broadcast.NetBroadcastReceiver;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.StatusBarUtils;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.LinkedList;
import java.util.List;

/**
 * onCreate and onResume hand this activity to the presenter as V, so a subclass must implement V
 * for the presenter to call it.
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends TitleActivity implements BaseView {

    InputMethodManager imm = null;
    public Activity mAc;
    public T presenter;
    /**
     * Created by the first showDialog call and reused for the rest of the activity's life.
     */
    volatile Dialog dialog;
    /**
     * Static, shared by all activities and separate from MyApplication's list; only the static
     * addActivity adds entries, and onCreate does not call it.
     */
    static List<FragmentActivity> mList = new LinkedList<>();
    protected LayoutInflater layoutInflater;
    protected int pageNum = 1;
    protected int pageSize = 20;
    public NetBroadcastReceiver netBroadcastReceiver;
    /**
     * Read in onCreate only after initView returns, so a subclass calls setNeedNetReceiver(true)
     * in initView, or before super.onCreate, to get the receiver registered.
     */
    boolean isNeedNetReceiver = false;

    TextView tv_LoadingFail;
    ImageView iv_emptyIcon;
    TextView tv_button;
    public CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAc = this;
        //隐藏软键盘
        imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        //获取布局ID
        setContentView(getContentViewId());

        //设置状态栏颜色
        StatusBarUtils.setStatusBar(this, getResources().getColor(R.color.baseTitleBarColor));

        // Must come after setContentView so the annotated views exist when they are bound.
        ButterKnife.bind(this);//视图注解
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach((V) this);
        }

        layoutInflater = LayoutInflater.from(this);
        // Pairs with removeActivity in onDestroy, so MyApplication.exitActivity can finish every
        // live activity.
        MyApplication.getInstance().addActivity(mAc);

        // 订阅
        compositeDisposable = new CompositeDisposable();


        // Runs after view binding and presenter attach, and after compositeDisposable exists, so
        // initView can use all three.
        initView();

        if(isNeedNetReceiver){
            netBroadcastReceiver = new NetBroadcastReceiver();//注册广播接收
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netBroadcastReceiver, filter);
        }
    }

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * @return 布局id
     */
    protected abstract int getContentViewId();

    protected void onResume() {
        super.onResume();
        // attach replaces the presenter's references each time, so calling it again after onCreate
        // just rebinds the same view.
        if (presenter != null) {
            presenter.attach((V) this);
        }
    }

    /**
     * Does nothing here; a subclass overrides it to supply its own reload action.
     */
    public void clickReLoading() {

    }

    public void setNeedNetReceiver(boolean needNetReceiver) {
        isNeedNetReceiver = needNetReceiver;
    }

    protected void onDestroy() {
        if (presenter != null) {
            presenter.dettach();
        }
        // Null unless onCreate registered the receiver; calling unregisterReceiver for a receiver
        // that was never registered throws IllegalArgumentException.
        if(netBroadcastReceiver!=null){
            unregisterReceiver(netBroadcastReceiver);
        }
        MyApplication.getInstance().removeActivity(mAc);
        super.onDestroy();
        // Disposes every subscription added during the activity's life, so their callbacks stop.
        compositeDisposable.clear();
        // Cancels whatever LoadingDialogUtil is showing; the dialog field used by showDialog is
        // not dismissed here.
        LoadingDialogUtil.cancelProgressDialog();
    }

    public void setEmptyIcon(int resourcesId) {
        if (iv_emptyIcon != null)
            iv_emptyIcon.setImageResource(resourcesId);
    }


    public void hideKeyBoard() {
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }



    /**
     * A null or empty name falls back to the default reload label "重新加载".
     */
    public void setEmptyButton(boolean isShow, String name) {
        if (tv_button != null) {
            tv_button.setVisibility(isShow ? View.VISIBLE : View.GONE);
            tv_button.setText(TextUtils.isEmpty(name) ? "重新加载" : name);
        }
    }

//------findViewById----------------------------------------------------------------------------------
    /**
     * 根据id查找View，出错时返回null
     * @param resid
     * @param <T>   泛型
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(@IdRes int resid) {
        try {
            // The cast is unchecked, so the caller's assignment decides the view type; an
            // exception thrown by findViewById is logged and becomes null.
            return (T) findViewById(resid);
        } catch (Exception e) {
            Log.e("BaseActivity", e.getLocalizedMessage());
            return null;
        }
    }

    public <T extends View> T getViewById(@IdRes int resid, boolean isAddOnClick) {
        try {
            return getViewById(resid);
        } catch (Exception e) {
            Log.e("BaseActivity", e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * 通过上下文,和 dp 单位获取 屏幕像素
     *
     * @param context 上下文
     * @param dpVal   单位
     */
    public static int pxFromDp(final Context context, final float dpVal) {
        // Truncates toward zero: 16dp at density 2.75 gives 44.0, so 44, while 3dp at 2.75 gives
        // 8.25 and returns 8.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density);
    }

//--------退出当前应用------------------------------------------------------------------------------------
    /**
     * 添加Activity到容器中
     *
     * @param activity 要添加的Activity
     */
    public static void addActivity(FragmentActivity activity) {
        mList.add(activity);
    }

    public static void exit() {
        try {
            for (FragmentActivity activity : mList) {
                if (null != activity)
                    activity.finish();
            }
            // mList is set to null only after every listed activity is finished; the finally block
            // ends the process with status 0 even if finishing throws.
            mList = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

//-------显示加载的dialog------------------------------------------------------------------------------------
    public void showDialog() {
        if (dialog == null) {
            dialog = LoadingDialogUtil.createLoadingDialog(this, getString(R.string.loading));
        }
        // The animation is loaded fresh and restarted on the hint view on each call, so it runs
        // from the start every time. The dialog's layout must contain R.id.hint, because v is used
        // without a null check.
        Animation sharkAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        View v = dialog.findViewById(R.id.hint);
        v.startAnimation(sharkAnimation);

        // show is skipped for a dialog already on screen, but the animation above was still
        // restarted.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dimissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            View v = dialog.findViewById(R.id.hint);
            v.clearAnimation();
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dimissDialog();
    }

    @Override
    public void onShowToast(int toast) {
        ToastUtil.toast(this, getResources().getString(toast));
    }

    @Override
    public void onShowToast(String toast) {
        ToastUtil.toast(this, toast);
    }

    @Override
    public void onError(Throwable t) {
        // The toast and dialog dismissal happen before the layout lookup, so they also run on
        // screens without a refresh_layout.
        ToastUtil.showHttpError(t, this);
        hideLoading();
        SmartRefreshLayout srlh = findViewById(R.id.refresh_layout);
        if (srlh == null) {
            return;
        }
        // Ends both the pull-to-refresh and load-more indicators so neither keeps spinning after a
        // failed request.
        srlh.finishLoadmore();
        srlh.finishRefresh();
    }

//------初始化presenter--------------------------------------------------------------------------------------
    public abstract T initPresenter();

}
