/*
 * Base class for the app's MVP fragments, following BaseActivity. onAttach keeps the host as a
 * BaseActivity. onCreateView inflates getLayoutId, binds views, creates and attaches the
 * presenter, then calls initView. onDestroyView clears subscriptions and detaches the presenter.
 * Loading, toasts and errors implement BaseView: showLoading goes through LoadingDialogUtil, while
 * showDialog uses a separate ProgressDialog.
 */
package com.dorrezo.project.cooperative.system.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.NetWorksUtils;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends BaseBaseFragment implements BaseView {

    public BaseActivity mActivity;
    protected LayoutInflater layoutInflater;
    protected int pageNum = 1;
    protected int pageSize = 20;

    private ProgressDialog dialog;
    public T presenter;
    public View view;
    public CompositeDisposable compositeDisposable;
    /**
     * Sampled once in onCreateView; later connectivity changes do not update it.
     */
    public boolean isConnected = false;

    public BaseFragment() {
        // Gives every instance a non-null arguments Bundle; the constructor runs before
        // attachment, which is when setArguments is still allowed.
        setArguments(new Bundle());
    }

    /**
     * 获取Activity
     *
     * @return 容器Activity
     */
    protected BaseActivity getHoldingActivity() {
        return mActivity;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 订阅
        compositeDisposable = new CompositeDisposable();

        // Read before inflation, so initView can already check isConnected.
        isConnected = NetWorksUtils.isConnected(getActivity());

        view = inflater.inflate(getLayoutId(), container, false);

        //绑定框架(Butter Knife)
        ButterKnife.bind(this, view);

        // The presenter is created after binding and before initView, in the same order as the
        // activity uses.
        presenter = initPresenter();

        layoutInflater = LayoutInflater.from(getContext());

        if (presenter != null) {
            presenter.attach((V) this);
        }
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        mActivity = (BaseActivity) context;
    }

    /**
     * 返回布局的id
     *
     * @return 布局id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    public abstract T initPresenter();

    /**
     * 初始化view
     *
     * @param view view
     */
    protected abstract void initView(View view, @Nullable Bundle savedInstanceState);

    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions belong to the view, not the fragment; a fragment that rebuilds its view
        // gets a new CompositeDisposable in the next onCreateView.
        compositeDisposable.clear();
        if (presenter != null) {
            presenter.dettach();
        }
    }

    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.attach((V) this);
        }
    }

    public void onPause() {
        super.onPause();
    }


    @Override
    public void showToast(String msg) {
        ToastUtil.toast(getActivity(), msg);
    }

    /**
     * One ProgressDialog per fragment, created on the first call; it is separate from the dialog
     * that showLoading uses.
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new ProgressDialog(getActivity());
            dialog.show();
        }
    }

    public void dimissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onShowToast(int toast) {
        ToastUtil.toast(mActivity,getResources().getString(toast));
    }

    @Override
    public void showLoading() {
        // Uses LoadingDialogUtil with the host activity, so the cancelProgressDialog call in
        // BaseActivity.onDestroy also closes it.
        LoadingDialogUtil.showLoadingProgressDialog(mActivity);
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtil.cancelProgressDialog();
    }

    @Override
    public void onShowToast(String toast) {
        ToastUtil.toast(mActivity,toast);
    }

    public void hideTheSoftKeyboard() {
        try {
            // The keyboard is hidden only when a view in the host has focus; exceptions, such as
            // mActivity still being null before onAttach, are printed and ignored.
            View view = mActivity.getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) mActivity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onError(Throwable t) {
        View view = getView();
        // getView is null before onCreateView and after onDestroyView, so an error arriving then
        // is dropped without a toast.
        if (view == null) {
            return;
        }
        ToastUtil.showHttpError(t,view.getContext());
        View v = view.findViewById(R.id.refresh_layout);
        // instanceof also fails for a null result, so screens without a refresh layout just skip
        // this.
        if (v instanceof SmartRefreshLayout) {
            SmartRefreshLayout srlh = (SmartRefreshLayout) v;
            srlh.finishRefresh();
            srlh.finishLoadmore();
        }
    }
}
