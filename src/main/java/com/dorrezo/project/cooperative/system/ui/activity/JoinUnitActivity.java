/*
 * Shows the participating units of the current project in a list. initView sets up the adapter,
 * shows a loading dialog and starts one request with the project id read from shared preferences.
 * The observer is added to compositeDisposable from BaseActivity. Each callback closes the dialog.
 * onNext branches on the response code to fill the list, open the exit dialog or show a message.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.JoinUnitAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.JoinUnitBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class JoinUnitActivity extends BaseActivity implements JoinUnitAdapter.OnItemClick {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl)
    RelativeLayout rl;

    private JoinUnitAdapter joinUnitAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_join_unit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("参建单位");
        showBackwardViewIco(R.drawable.back);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        joinUnitAdapter = new JoinUnitAdapter(this, R.layout.list_item_join, this);
        recyclerView.setAdapter(joinUnitAdapter);
        // Shown before the request starts so that the first callback to arrive can cancel it.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        loadingJoinUnit();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    private void loadingJoinUnit() {
        Map<String, String> map = new HashMap<>();
        // The only request parameter; its value comes straight from SPUtil.
        map.put("projectId", SPUtil.getProjectId());
        compositeDisposable.add(
                HttpMethod.getInstance().listProjectParticipate(new DisposableObserver<JoinUnitBean>() {

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is also closed here, because an error ends the stream without
                        // onComplete.
                        LoadingDialogUtil.cancelProgressDialog();
                        ToastUtil.showHttpError(e, mAc);
                    }

                    @Override
                    public void onComplete() {
                        // Closes the dialog when the stream ends without an error; onNext may
                        // already have closed it.
                        LoadingDialogUtil.cancelProgressDialog();
                    }

                    @Override
                    public void onNext(JoinUnitBean o) {
                        LoadingDialogUtil.cancelProgressDialog();
                        // Code 200 with data fills the list, and 200 with null data leaves the
                        // list as it was. Code 401 opens the exit dialog, any other code shows the
                        // server message, and a null response shows a fixed notice.
                        if (o != null) {
                            if (o.getCode() == 200) {
                                if (o.getData() != null) {
                                    joinUnitAdapter.setData(o.getData());
                                }
                            } else if (o.getCode() == 401) {
                                ToastUtil.showExitDialog(mAc);
                            } else {
                                ToastUtil.toast(mAc, o.getMsg());
                            }
                        } else {
                            ToastUtil.toast(mAc, "数据异常");
                        }
                    }
                }, map));
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    public void onItemClickListener(JoinUnitBean.DataBean listBeanX) {

    }

}
