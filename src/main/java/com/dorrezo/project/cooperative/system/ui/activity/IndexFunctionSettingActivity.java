/*
 * Lets the user choose which home-screen function entries are shown, using two lists: one of shown
 * entries and one of hidden ones. initView builds both adapters, and initData then splits the
 * saved user info's FunctionShowBean list between them by each bean's isShow flag. Each item click
 * moves one bean to the other list, flips its flag and writes the whole list back to shared
 * preferences. The saved order is therefore shown entries first, then hidden ones.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ShowChartAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.FunctionShowBean;
import com.dorrezo.project.cooperative.system.bean.UserInfo;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class IndexFunctionSettingActivity extends BaseActivity implements ShowChartAdapter.OnItemClick {

    @BindView(R.id.showFuntionRecyclerView)
    RecyclerView showFuntionRecyclerView;
    @BindView(R.id.unShowFuntionRecyclerView)
    RecyclerView unShowFuntionRecyclerView;

    /**
     * Loaded in initData and reused on every click, where its bean list is replaced and saved
     * again.
     */
    private UserInfo userInfo;
    private ShowChartAdapter showChartAdapter, unShowChartAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_index_function_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("首页组件");
        showBackwardViewIco(R.drawable.back);
        showFuntionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        unShowFuntionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters share the row layout and report clicks to this activity; only the final
        // flag differs between them.
        showChartAdapter = new ShowChartAdapter(this, R.layout.list_item_screen_entries, this, false);
        unShowChartAdapter = new ShowChartAdapter(this, R.layout.list_item_screen_entries, this, true);
        unShowFuntionRecyclerView.setAdapter(unShowChartAdapter);
        showFuntionRecyclerView.setAdapter(showChartAdapter);
        // Runs after both adapters are set, since initData fills them.
        initData();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * If there is no saved user info or no bean list, both lists stay empty.
     */
    private void initData() {
        userInfo = SPUtil.getUserInfo();
        if (userInfo != null) {
            if (userInfo.getFunctionShowBeans() != null) {
                for (FunctionShowBean functionShowBeans : userInfo.getFunctionShowBeans()) {
                    MyLog.i(functionShowBeans.getTitle() + functionShowBeans.isShow());
                    if (functionShowBeans.isShow()) {
                        showChartAdapter.addData(functionShowBeans);
                    } else {
                        unShowChartAdapter.addData(functionShowBeans);
                    }
                }
            }

        }

    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    public void onItemClickListener(boolean isadd, FunctionShowBean listBeanX) {
        // Example: shown [A, B], hidden [C]; a click with isadd true on C gives shown [A, B, C]
        // and hidden [], and saves [A, B, C] with C now marked shown.
        if (isadd) {
            showChartAdapter.addData(listBeanX);
            unShowChartAdapter.getDataAll().remove(listBeanX);
            listBeanX.setShow(true);
        } else {
            unShowChartAdapter.addData(listBeanX);
            showChartAdapter.getDataAll().remove(listBeanX);
            listBeanX.setShow(false);
        }
        // Both lists are refreshed so the move shows in each of them.
        unShowChartAdapter.notifyDataSetChanged();
        showChartAdapter.notifyDataSetChanged();
        // Rebuilt from both adapters so the saved list matches what is on screen, shown entries
        // first.
        List<FunctionShowBean> list = new ArrayList<>();
        list.addAll(showChartAdapter.getDataAll());
        list.addAll(unShowChartAdapter.getDataAll());
        userInfo.setFunctionShowBeans(list);
        SPUtil.putObject("userinfo", userInfo);
    }
}
