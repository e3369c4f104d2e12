/*
 * Holds four message lists as ViewPager pages under a tab strip and picks the opening page from
 * Type. onCreate reads Type from the "Type" argument. initView builds the pager adapter on the
 * child fragment manager and calls intData, which adds the pages and titles, links the tab strip,
 * and selects the page matching Type. Type is read only in intData, so setType affects the
 * selection only if it runs before that.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.MyFragmentPagerAdapter;
import com.dorrezo.project.cooperative.system.base.BaseFragment;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.widget.PagerSlidingTabStrips;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.psts_indicator)
    PagerSlidingTabStrips pstsIndicator;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * The title order matches the page order in intData and the indexes chosen in the switch
     * there.
     */
    private String[] mTitle = {"待办", "待阅", "已阅", "已办"};
    private MyFragmentPagerAdapter adapter;

    private FragmentManager manager;

    /**
     * Empty by default. An empty or unmatched value leaves the first page selected.
     */
    private String Type = "";

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setType(String type) {
        this.Type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.Type = getArguments().getString("Type");
            MyLog.i(Type);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        manager = getChildFragmentManager();
        adapter = new MyFragmentPagerAdapter(manager);
        intData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes any loading dialog that is still open when the fragment is paused.
        LoadingDialogUtil.cancelProgressDialog();
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null because this fragment makes no requests of its own.
        return null;
    }

    public static MessageFragment newInstance(String Type) {
        MessageFragment messageFragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Type", Type);
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    private void intData() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Each page receives its own tab title as its argument.
        fragmentList.add(MessageListFragmentV2.Companion.newInstance("待办"));
        fragmentList.add(MessageListFragmentV2.Companion.newInstance("待阅"));
        fragmentList.add(MessageListFragmentV2.Companion.newInstance("已阅"));
        fragmentList.add(MessageListFragmentV2.Companion.newInstance("已办"));

        adapter.addFragment(fragmentList);
        adapter.addTitle(Arrays.asList(mTitle));
        vpContent.setAdapter(adapter);

        pstsIndicator.setTextColor(getResources().getColor(R.color.color_B8BEC5));
        pstsIndicator.setSelectedTextColor(getResources().getColor(R.color.color_28343C));
        pstsIndicator.setTextSize(18, 2);
        pstsIndicator.setViewPager(vpContent);

        MyLog.i(Type + "选中的type");
        // A null Type keeps the first tab. The tab strip is still expanded before returning.
        if (Type == null) {
            pstsIndicator.setShouldExpand(true);
            return;
        }
        // A value that matches no case selects nothing and leaves page 0. For example, "已办"
        // selects index 3.
        switch (Type) {
            case "待阅":
                vpContent.setCurrentItem(1);
                break;
            case "已办":
                vpContent.setCurrentItem(3);
                break;
            case "待办":
                vpContent.setCurrentItem(0);
                break;
            case "已阅":
                vpContent.setCurrentItem(2);
                break;
        }
        // Both paths set expansion after the pager is linked, so the tab strip looks the same
        // whichever way Type resolves.
        pstsIndicator.setShouldExpand(true);
    }
}
