/*
 * Menu screen for choosing which kind of document to send. initView configures the title bar,
 * registers this activity with the application object and attaches a three-column grid adapter.
 * initData then fills the grid with six titled tiles. Tapping a tile opens the matching creation
 * screen for a result, and a RESULT_OK coming back closes this menu as well.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.MyFunctionAdapter;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.FunctionBean;

import java.util.ArrayList;
import java.util.List;

public class SelectSendTypeActivity extends BaseActivity implements MyFunctionAdapter.OnItemClick {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initAdatpter, which must run before initData calls setData on it.
     */
    MyFunctionAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_send_type;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("选择发文类型");
        showBackwardViewIco(R.drawable.back);
        showForwardViewIco(R.drawable.gowork);
        // Registered with the application object; the forward icon's exitGoWorkActivity call goes
        // to the same object.
        MyApplication.getInstance().addGoWorkActivity(this);
        showTitleLine();
        initAdatpter();
        initData();
    }

    private void initAdatpter() {
        adapter = new MyFunctionAdapter(this, R.layout.list_item_select_type, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

    }

    private void initData() {
        // Six tiles in a three-column grid make two full rows. The titles double as keys:
        // onItemClickListener switches on these exact strings.
        List<FunctionBean> list = new ArrayList<>();
        list.add(new FunctionBean("工作联系函", R.drawable.gongzuohan));
        list.add(new FunctionBean("监理通知单", R.drawable.jianlitongzhi));
        list.add(new FunctionBean("任务协作", R.drawable.renwuxiezuodan));
        list.add(new FunctionBean("罚款单", R.drawable.fakuandan));
        list.add(new FunctionBean("甲方通知单", R.drawable.jiafangtongzhi));
        list.add(new FunctionBean("其他", R.drawable.other));

        adapter.setData(list);

    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        MyApplication.getInstance().exitGoWorkActivity();
    }

    @Override
    public void onItemClickListener(FunctionBean listBeanX) {
        Intent intent = new Intent();
        // Each case label must match a title from initData character for character for its tile to
        // get a target screen.
        switch (listBeanX.getTitle()) {
            case "工作联系函":
                intent.setClass(this, AddWorkActivity.class);
                break;
            case "监理通知单":
                intent.setClass(this, AddNoticeActivity.class);
                break;
            case "任务协作":
                intent.setClass(this, AddCooperationActivity.class);
                break;
            case "罚款单":
                intent.setClass(this, AddPenaltyActivity.class);
                break;
            case "甲方通知单":
                intent.setClass(this, AddOwnerActivity.class);
                break;
            case "其他":
                intent.setClass(this, AddOtherActivity.class);
                break;
        }
        // Request code 959 is not checked in onActivityResult.
        startActivityForResult(intent, 959);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK, whatever the request code, finishes this menu too. So a creation screen
        // that ends with success also closes the type chooser.
        if (resultCode == RESULT_OK) {
            finish();
        }

    }
}
