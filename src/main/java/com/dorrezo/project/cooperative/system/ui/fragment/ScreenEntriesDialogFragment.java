/*
 * Shows a bottom-anchored dialog for a two-level pick: first a top-level EntriesBean.DataBean,
 * then one of its ChildsBeanXX children, each level on its own page of a NoSwipeViewPager with a
 * tab strip above it. newInstance packs the arguments and onCreate reads them back. onViewCreated
 * builds two list adapters and a PagerAdapter, and all three read the shared selectFirstBean and
 * selectSecondBean fields. Each item click updates those fields and then notifies the adapters, so
 * row colors, page count and tab titles follow the choice. The confirm button checks the
 * selection, passes both beans to the OnScreenChooseListener and dismisses.
 */
package com.dorrezo.project.cooperative.system.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cjt2325.cameralibrary.util.ScreenUtils;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.EntriesBean;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.NoSwipeViewPager;
import com.dorrezo.project.cooperative.system.widget.PagerSlidingTabStrips;

import java.util.ArrayList;
import java.util.List;

/**
 * The two selection fields are read by both adapters' convert, by getCount and by getPageTitle, so
 * every handler that changes them must notify the adapters afterwards.
 */
public class ScreenEntriesDialogFragment extends DialogFragment {

    /**
     * Top-level entries read from the "list" argument in onCreate and given to firstAdapter in
     * onViewCreated.
     */
    private List<EntriesBean.DataBean> firstList;
    private String project;

    /**
     * The list is cast to ArrayList because putSerializable needs a Serializable; any other List
     * type fails the cast with ClassCastException. The listener is set on the instance rather than
     * in the Bundle. A fragment that the system re-creates through the default constructor
     * therefore has none, and confirming then only dismisses.
     */
    public static ScreenEntriesDialogFragment newInstance(String project, List<EntriesBean.DataBean> list, OnScreenChooseListener onScreenChooseListener) {
        Bundle args = new Bundle();
        args.putString("project", project);
        args.putSerializable("list", (ArrayList) list);
        ScreenEntriesDialogFragment fragment = new ScreenEntriesDialogFragment();
        fragment.setArguments(args);
        fragment.setOnScreenChooseListener(onScreenChooseListener);
        return fragment;
    }

    public void setOnScreenChooseListener(OnScreenChooseListener onScreenChooseListener) {
        this.onScreenChooseListener = onScreenChooseListener;
    }

    /**
     * The second argument is null when the chosen entry has no children, because onSureClick then
     * skips the second-level check.
     */
    public interface OnScreenChooseListener {
        void onChoose(EntriesBean.DataBean dataBean, EntriesBean.DataBean.ChildsBeanXX childsBeanX);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        // getArguments() is assumed non-null, so the fragment must be made through newInstance.
        firstList = (ArrayList) getArguments().getSerializable("list");
        project = getArguments().getString("project");

    }

    /**
     * A first-level choice is always required. A second-level choice is required only while the
     * pager has two pages. Example: picking an entry whose getChilds() is empty makes getCount()
     * return 1, so confirm passes with selectSecondBean null.
     */
    @OnClick(R.id.tv_sure)
    public void onSureClick(View view) {
        if (selectFirstBean == null) {
            ToastUtil.toast(getContext(), "请先选择条目");
            return;
        }
        if (pagerAdapter.getCount() > 1) {
            if (selectSecondBean == null) {
                ToastUtil.toast(getContext(), "请选择条目");
                return;
            }
        }
        if (null != onScreenChooseListener) {
            onScreenChooseListener.onChoose(selectFirstBean, selectSecondBean);
        }
        // The state-loss variant closes the dialog even if the host's state was already saved,
        // instead of throwing.
        dismissAllowingStateLoss();
    }


    /**
     * The window exists by onStart, so sizing happens here: full width, bottom gravity, 40% of
     * screen height. For a 2000 px screen that is (int)(2000 * 0.4f) = 800 px.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //设置宽、导航栏底部
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.4f);
        layoutParams.gravity = Gravity.BOTTOM;  //设置在底部
        window.setAttributes(layoutParams);

        //去掉那个dialog的白边界
        try {
            // When the platform has no such id or view, the null check skips hiding, and any
            // exception from the lookup is swallowed so onStart still completes.
            int dividerId = getResources().getIdentifier("titleDivider", "id",
                    "android");

            View divider = getDialog().findViewById(dividerId);
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, so it is called while the
        // view is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        getDialog().setCanceledOnTouchOutside(true);//点击空白处关闭弹框
        return inflater.inflate(R.layout.dialog_screen_quality, container, false);
    }

    /**
     * Package-private so the binding class in the same package can assign these fields when
     * ButterKnife.bind runs.
     */
    @BindView(R.id.tab_layout)
    PagerSlidingTabStrips tabLayout;
    @BindView(R.id.vp_viewpager)
    NoSwipeViewPager viewPager;
    @BindView(R.id.tv_sure)
    TextView tvSure;


    /**
     * Selection state shared by the adapters, the click handlers and the pager; selectSecondBean
     * is reset on every first-level pick.
     */
    private BaseQuickAdapter<EntriesBean.DataBean, BaseViewHolder> firstAdapter;

    private EntriesBean.DataBean selectFirstBean;
    private BaseQuickAdapter<EntriesBean.DataBean.ChildsBeanXX, BaseViewHolder> secondAdapter;
    private EntriesBean.DataBean.ChildsBeanXX selectSecondBean;

    private OnScreenChooseListener onScreenChooseListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        viewPager.setNoScroll(true);
        // A row turns blue when its id matches the current selection's id according to
        // TextUtils.equals, which also treats two null ids as equal; otherwise it is black. Colors
        // change only when notifyDataSetChanged rebinds the rows.
        firstAdapter = new BaseQuickAdapter<EntriesBean.DataBean, BaseViewHolder>(R.layout.list_item_text_center) {
            @Override
            protected void convert(BaseViewHolder helper, EntriesBean.DataBean item) {
                TextView tv = helper.getView(android.R.id.text1);
                if (selectFirstBean != null) {
                    if (TextUtils.equals(selectFirstBean.getId(), item.getId())) {
                        tv.setTextColor(getResources().getColor(R.color.baseblue));
                        tv.setTextColor(getResources().getColor(R.color.baseblue));

                    } else {
                        tv.setTextColor(getResources().getColor(R.color.black));

                    }
                } else {
                    tv.setTextColor(getResources().getColor(R.color.black));
                }

                tv.setText(item.getText());

            }
        };
        // Holds the children of the picked first-level entry; its list is replaced on every
        // first-level click.
        secondAdapter = new BaseQuickAdapter<EntriesBean.DataBean.ChildsBeanXX, BaseViewHolder>(R.layout.list_item_text_center) {
            @Override
            protected void convert(BaseViewHolder helper, EntriesBean.DataBean.ChildsBeanXX item) {
                TextView tv = helper.getView(android.R.id.text1);
                if (selectSecondBean != null) {
                    if (TextUtils.equals(selectSecondBean.getId(), item.getId())) {
                        tv.setTextColor(getResources().getColor(R.color.baseblue));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.black));
                    }
                } else {
                    tv.setTextColor(getResources().getColor(R.color.black));
                }

                tv.setText(item.getText());

            }
        };

        firstAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // selectFirstBean must be set before pagerAdapter.notifyDataSetChanged, because
                // getCount reads it. The old child choice is cleared so a child of the previous
                // entry cannot be confirmed.
                selectFirstBean = firstAdapter.getItem(position);
                selectSecondBean = null;
                secondAdapter.setList(selectFirstBean.getChilds());
                tabLayout.setViewPager(viewPager);
                firstAdapter.notifyDataSetChanged();

                pagerAdapter.notifyDataSetChanged();
                // Swiping is disabled, so the dialog moves to page 1 itself, but only when the
                // picked entry has children. With none, getCount is 1 and the dialog stays on page
                // 0.
                if (pagerAdapter.getCount() > 1) {
                    if (!selectFirstBean.getChilds().isEmpty())
                        viewPager.setCurrentItem(1);
                }

            }
        });
        secondAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Only the child choice changes, but the pager is also notified so the page 1
                // title shows the shortened child text.
                selectSecondBean = secondAdapter.getItem(position);
                tabLayout.setViewPager(viewPager);

                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();

                pagerAdapter.notifyDataSetChanged();
            }
        });
        // The list goes in before pagerAdapter is assigned. The click listeners read pagerAdapter,
        // but rows can only be tapped once the pager is showing, and by then pagerAdapter is set.
        firstAdapter.setList(firstList);
        // Before any choice there are two pages, so the second tab shows the placeholder. After a
        // choice there are two pages if the entry has children, otherwise one. Example: 3 children
        // gives 2, none gives 1.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                if (selectFirstBean != null) {
                    if (selectFirstBean.getChilds().isEmpty()) {
                        return 1;
                    }
                    return 2;
                } else {
                    return 2;
                }
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the RecyclerView itself, so an identity comparison matches
                // it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A fresh RecyclerView is built per page, but it reuses the shared adapter, so the
                // selection highlight survives page re-creation. Positions other than 0 and 1 get
                // no adapter.
                RecyclerView rv = new RecyclerView(container.getContext());
                rv.setLayoutManager(new LinearLayoutManager(container.getContext()));
                if (position == 0) {
                    rv.setAdapter(firstAdapter);
                } else if (position == 1) {
                    rv.setAdapter(secondAdapter);
                }
                container.addView(rv);
                return rv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only the page view is removed; the adapters stay in their fields for the next
                // instantiateItem.
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Each tab shows the placeholder until its level is chosen, then the chosen text
                // shortened by handleText.
                if (position == 0) {
                    String text = "请选择";
                    if (selectFirstBean != null)
                        text = handleText(selectFirstBean.getText());
                    return text;
                } else if (position == 1) {
                    String text = "请选择";
                    if (selectSecondBean != null)
                        text = handleText(selectSecondBean.getText());
                    return text;

                }
                return super.getPageTitle(position);
            }
        };

        viewPager.setAdapter(pagerAdapter);


        tabLayout.setTextColor(getResources().getColor(R.color.color_aaaaaa));
        tabLayout.setSelectedTextColor(getResources().getColor(R.color.six_three));
        tabLayout.setTextSize(16, 2);
        tabLayout.setViewPager(viewPager);


    }

    /**
     * Assigned in onViewCreated before any click listener can read it.
     */
    private PagerAdapter pagerAdapter;

    /**
     * Text longer than 3 characters is cut to its first 3 and an ellipsis is appended, so "ABCDE"
     * becomes "ABC…" while "ABC" is unchanged. Null text throws NullPointerException at length().
     */
    private String handleText(String text) {
        if (text.length() > 3) {
            text = text.substring(0, 3);
            text = text.concat("…");
        }
        return text;
    }


}
