/*
 * Lists the users of the project stored in SPUtil and lets the user dial them. With no presenter,
 * loadData calls HttpMethod.listProjectUser directly, and the observer handles the reply by code.
 * 200 fills CooperationAdapter and sets Success or Empty, 401 shows the exit dialog, and any other
 * code shows Error with a toast. A tap on a row arrives through onItemClickListener.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.CooperationAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.CooperationPersonnelBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The people working on the current project, with their company and role. Tapping a person opens
 * the dialer with their number.
 */
public class CollaborativePersonnelActivity extends BaseActivity implements CooperationAdapter.OnItemClick {
    private LoadingLayout loading;
    private CooperationAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_collaborative_personnel;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter, because the request goes straight through HttpMethod.
        return null;
    }

    @Override
    protected void initView() {
        setTitle("项目协作人员");
        showBackwardViewIco(R.drawable.back);
        showTitleLine();
        loading = findViewById(R.id.loading);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CooperationAdapter(this, R.layout.list_item_cooperation_person, this);
        recyclerView.setAdapter(adapter);
        // The list is shown, and elv_user is hidden only when the layout contains it.
        recyclerView.setVisibility(View.VISIBLE);
        View elvUser = findViewById(R.id.elv_user);
        if (elvUser != null) elvUser.setVisibility(View.GONE);
        // The dialog is closed in onNext, onError and onComplete, so whichever callback comes
        // first closes it.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("projectId", SPUtil.getProjectId());
        // The observer is added to the base class's compositeDisposable.
        compositeDisposable.add(HttpMethod.getInstance().listProjectUser(new DisposableObserver<CooperationPersonnelBean>() {
            @Override
            public void onNext(CooperationPersonnelBean result) {
                LoadingDialogUtil.cancelProgressDialog();
                if (result != null && result.getCode() == 200) {
                    adapter.setData(result.getData());
                    // Success only when the list is non-null and has at least one entry; otherwise
                    // Empty.
                    loading.setStatus(result.getData() != null && result.getData().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                } else if (result != null && result.getCode() == 401) {
                    // A 401 shows the exit dialog and leaves the loading status as it was.
                    ToastUtil.showExitDialog(mAc);
                } else if (result != null) {
                    loading.setStatus(LoadingLayout.Error);
                    // The code and message are joined with no separator: code 500 with message "x"
                    // shows "500x".
                    ToastUtil.toast(mAc, result.getCode() + result.getMsg());
                } else {
                    // A null reply only shows a toast; the loading status is unchanged.
                    ToastUtil.toast(mAc, "数据异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                loading.setStatus(LoadingLayout.Error);
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }
        }, params));
    }

    @Override
    public void onItemClickListener(CooperationPersonnelBean.DataBean item) {
        if (TextUtils.isEmpty(item.getTel())) {
            ToastUtil.toast(this, "暂无联系电话");
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getTel())));
    }

    @Override
    protected void onBackward(View backwardView) {
        finish();
    }
}
