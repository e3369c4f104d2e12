/*
 * Shows a pull-to-refresh list of technical disclosure records for the project id held by SPUtil,
 * optionally filtered by a keyword typed into a search bar. A search action, pull-to-refresh, the
 * cancel button and a successful return from the add or detail screen each empty the adapter and
 * call loadingData. loadingData posts the projectId and the current key to HttpMethod and fills
 * the adapter from the reply. The key field is the shared state: search sets it from the EditText,
 * while refresh and cancel reset it and the text box to empty.
 */
package com.dorrezo.project.cooperative.system.ui.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ExchangeListAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.ExchangeListBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyUtils;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class ExchangeActivity extends BaseActivity implements ExchangeListAdapter.OnItemClick {
    /**
     * One request code serves both the add screen and the detail screen, so a RESULT_OK from
     * either one triggers a reload in onActivityResult.
     */
    private static final int REQUESTCODE = 1001;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    ExchangeListAdapter exchangeAdapter;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.textScreen)
    TextView textScreen;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Current search keyword, sent as keywords on every load; empty means no filter, so the first
     * load is unfiltered.
     */
    private String key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Sets up the title bar, a vertical list and the listeners, then starts the first load.
        // The forward action opens the add screen.
        setTitle("技术交底");
        showBackwardViewIco(R.drawable.back);
        showForwardView("新增记录", getResources().getColor(R.color.baseblue), true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        exchangeAdapter = new ExchangeListAdapter(this, R.layout.list_item_exchange, this);
        recyclerView.setAdapter(exchangeAdapter);
        initListener();
        loadingData();
    }

    /**
     * Shows a progress dialog and requests the list for SPUtil's projectId and the current key.
     * The observer is added to compositeDisposable so it can be disposed together with the
     * activity's other subscriptions.
     */
    private void loadingData() {
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", SPUtil.getProjectId());
        map.put("keywords", key);
        compositeDisposable.add(HttpMethod.getInstance().safetyTechDisclosureIndex(new DisposableObserver<ExchangeListBean>() {
            @Override
            public void onError(Throwable e) {
                // finishRefresh also runs on error so the pull-to-refresh header does not keep
                // spinning.
                smart.finishRefresh();
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                smart.finishRefresh();
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(ExchangeListBean resourceBeanHttpResult) {
                LoadingDialogUtil.cancelProgressDialog();
                // Code 200 replaces the adapter data and sets the loading layout to Success or
                // Empty by list size. Code 401 opens the exit dialog. Any other code is shown as
                // the code joined directly to the message, e.g. code 500 with msg "fail" gives
                // "500fail".
                if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 200) {
                    exchangeAdapter.setData(resourceBeanHttpResult.getList());
                    loading.setStatus(resourceBeanHttpResult.getList().size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                } else if (resourceBeanHttpResult != null && resourceBeanHttpResult.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (resourceBeanHttpResult != null) {
                    ToastUtil.toast(mAc, resourceBeanHttpResult.getCode() + resourceBeanHttpResult.getMsg());
                } else {
                    ToastUtil.toast(mAc, "数据异常");
                }
            }
        }, map));
    }

    private void initListener() {
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is consumed; returning false leaves other editor
                // actions to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    MyUtils.hideKeyboard(search);
                    key = search.getText().toString().trim();
                    loadingData();
                    // Clears the adapter's list in place through getDataAll, and
                    // notifyDataSetChanged redraws it empty.
                    exchangeAdapter.getDataAll().clear();
                    exchangeAdapter.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh always drops the current filter, so the reload is unfiltered.
                key = "";
                search.setText("");
                loadingData();
                exchangeAdapter.getDataAll().clear();
                exchangeAdapter.notifyDataSetChanged();
            }
        });
        // Load-more is turned off; no page parameter is ever sent, so pull-to-refresh is the only
        // reload gesture.
        smart.setEnableLoadmore(false);
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        Intent intent = new Intent(this, AddExchangeActivity.class);
        startActivityForResult(intent, REQUESTCODE);
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass, so a cancelled add or detail screen leaves the list untouched.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE) {
            smart.finishRefresh();
            exchangeAdapter.getDataAll().clear();
            exchangeAdapter.notifyDataSetChanged();
            loadingData();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_exchange;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this screen calls HttpMethod directly.
        return null;
    }

    @Override
    public void onItemClickListener(ExchangeListBean.ListBean listBeanX) {
        // Passes the project id as a string, converted by the +"" concatenation, plus the project
        // name, and starts the detail screen with the shared request code.
        ExchangeDetailActivity.startActivityForResult(this, listBeanX.getProjectId()+"", listBeanX.getProjectName(), REQUESTCODE);
    }

    @OnClick({R.id.cancel, R.id.textScreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel clears the keyword, reloads the full list and swaps the search bar back for
            // the textScreen button. INVISIBLE keeps each view's space in the layout.
            case R.id.cancel:
                key = "";
                search.setText("");
                loadingData();
                exchangeAdapter.getDataAll().clear();
                exchangeAdapter.notifyDataSetChanged();
                rlSearch.setVisibility(View.INVISIBLE);
                textScreen.setVisibility(View.VISIBLE);
                break;
            // Only reveals the search bar; nothing reloads until a search action or cancel.
            case R.id.textScreen:
                rlSearch.setVisibility(View.VISIBLE);
                textScreen.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
