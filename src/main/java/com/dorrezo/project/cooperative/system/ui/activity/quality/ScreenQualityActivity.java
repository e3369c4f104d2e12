/*
 * Filter screen for the quality list. It receives an HttpQualityListBean through the "bean" extra,
 * shows the bean's current values as preselected grid options and as start and end date texts, and
 * hands the edited bean back as the activity result. initView runs initData before
 * initRecyclerView because the preselection loops read the bean that initData loads. Option taps
 * arrive in onItemClickListener(ScreenBean), which writes the tapped id into the bean field named
 * by the option's type tag. Date taps open a picker that only fills a TextView, and those texts
 * reach the bean on submit.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.ScreenAdapter;
import com.dorrezo.project.cooperative.system.adapter.ScreenProjectAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.MyProjectBean;
import com.dorrezo.project.cooperative.system.bean.ScreenBean;
import com.dorrezo.project.cooperative.system.bean.httpBean.HttpQualityListBean;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements both adapter click interfaces: ScreenAdapter clicks drive the filter, while the
 * ScreenProjectAdapter callback only dismisses a dialog.
 */
public class ScreenQualityActivity extends BaseActivity implements ScreenAdapter.OnItemClick, ScreenProjectAdapter.OnItemClick {

    @BindView(R.id.typeHint)
    TextView typeHint;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
    @BindView(R.id.typeTextHint)
    TextView typeTextHint;
    @BindView(R.id.typeTextRecyclerView)
    RecyclerView typeTextRecyclerView;
    @BindView(R.id.statusHint)
    TextView statusHint;
    @BindView(R.id.statusRecyclerView)
    RecyclerView statusRecyclerView;
    @BindView(R.id.categorySubTypeRecyclerView)
    RecyclerView categorySubTypeRecyclerView;
    @BindView(R.id.conditionRecyclerView)
    RecyclerView conditionRecyclerView;
    @BindView(R.id.mineHint)
    TextView mineHint;
    @BindView(R.id.resultRecyclerView)
    RecyclerView resultRecyclerView;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.endTime)
    TextView endTime;
    /**
     * One adapter per option group, each built with this activity as its click listener and the
     * same item layout. resultAdapter holds the category options, typeAdapter the type options and
     * conditionAdapter the timeOut options.
     */
    ScreenAdapter resultAdapter;
    ScreenAdapter typeAdapter;
    ScreenAdapter statusAdapter;
    ScreenAdapter mineAdapter;
    ScreenAdapter categorySubTypeAdapter;
    ScreenAdapter conditionAdapter;
    /**
     * Filter state being edited; loaded from the launching intent in initData and sent back whole
     * on submit.
     */
    HttpQualityListBean httpQualityListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_quality_screen;
    }

    @Override
    protected void initView() {
        setTitle("筛选");
        showBackwardViewIco(R.drawable.back);
        showTitleLine();
        initData();
        initRecyclerView();
    }

    private void initData() {
        // Requires the "bean" extra that startActivityForResult puts in. If it is absent,
        // getSerializableExtra returns null and the next line throws.
        httpQualityListBean = (HttpQualityListBean) getIntent().getSerializableExtra("bean");
        // Paging is reset to page 0 with size 20 on every open, so the returned bean carries those
        // values rather than the caller's previous page.
        httpQualityListBean.setPageNum(0);
        httpQualityListBean.setPageSize(20);
        // The TextView named type holds the start date, not a type. Null or empty start and end
        // times show as blank.
        type.setText(TextUtils.isEmpty(httpQualityListBean.getStartTime()) ? "" : httpQualityListBean.getStartTime());
        endTime.setText(TextUtils.isEmpty(httpQualityListBean.getEndTime()) ? "" : httpQualityListBean.getEndTime());
    }

    /**
     * Launch helper for the caller's onActivityResult: the same requestCode comes back with
     * RESULT_OK and the edited bean under "bean" when submit is pressed.
     */
    public static void startActivityForResult(Activity activity, HttpQualityListBean bean, int requestCode) {
        Intent intent = new Intent(activity, ScreenQualityActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initRecyclerView() {
        resultAdapter = new ScreenAdapter(this, R.layout.list_item_quality_screen, this);
        typeAdapter = new ScreenAdapter(this, R.layout.list_item_quality_screen, this);
        statusAdapter = new ScreenAdapter(this, R.layout.list_item_quality_screen, this);
        mineAdapter = new ScreenAdapter(this, R.layout.list_item_quality_screen, this);
        categorySubTypeAdapter = new ScreenAdapter(this, R.layout.list_item_quality_screen, this);
        conditionAdapter = new ScreenAdapter(this, R.layout.list_item_quality_screen, this);

        // Every grid is three columns wide; for example, five options lay out as a row of 3 and a
        // row of 2.
        typeTextRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        statusRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        resultRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        categorySubTypeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        conditionRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        typeTextRecyclerView.setAdapter(typeAdapter);
        statusRecyclerView.setAdapter(statusAdapter);
        resultRecyclerView.setAdapter(resultAdapter);
        categorySubTypeRecyclerView.setAdapter(categorySubTypeAdapter);
        conditionRecyclerView.setAdapter(conditionAdapter);


        // Each ScreenBean carries a type tag, a label, and the id written into the bean.
        // onItemClickListener switches on the tag, so the tag strings here must match its case
        // labels exactly.
        List<ScreenBean> list = new ArrayList<>();
        list.add(new ScreenBean("inMy", "全部", 0));
        list.add(new ScreenBean("inMy", "待我处理", 1));
        list.add(new ScreenBean("inMy", "我已处理", 2));
        list.add(new ScreenBean("inMy", "我提交的", 3));
        list.add(new ScreenBean("inMy", "我关注的", 4));

        // Marks the option whose id equals the bean's current value. If the bean holds an id that
        // is not in the list, no option starts checked.
        for (int i = 0; i < list.size(); i++) {
            if (httpQualityListBean.getInMy() == list.get(i).getId()) {
                list.get(i).setIscheck(true);
            }
        }
        mineAdapter.setData(list);

        List<ScreenBean> list1 = new ArrayList<>();
        list1.add(new ScreenBean("type", "全部", 0));
        list1.add(new ScreenBean("type", "施工自检", 1));
        list1.add(new ScreenBean("type", "监理巡检", 2));
        list1.add(new ScreenBean("type", "业主巡查", 3));
        list1.add(new ScreenBean("type", "其他", 4));

        for (int i = 0; i < list1.size(); i++) {
            if (httpQualityListBean.getType() == list1.get(i).getId()) {
                list1.get(i).setIscheck(true);
            }
        }
        typeAdapter.setData(list1);

        List<ScreenBean> list2 = new ArrayList<>();
        list2.add(new ScreenBean("state", "全部", 0));
        list2.add(new ScreenBean("state", "已处理", 1));
        list2.add(new ScreenBean("state", "未处理", 2));

        for (int i = 0; i < list2.size(); i++) {
            if (httpQualityListBean.getState() == list2.get(i).getId()) {
                list2.get(i).setIscheck(true);
            }
        }
        statusAdapter.setData(list2);

        List<ScreenBean> list3 = new ArrayList<>();
        list3.add(new ScreenBean("category", "全部", 0));
        list3.add(new ScreenBean("category", "质量", 1));
        list3.add(new ScreenBean("category", "安全", 2));
        list3.add(new ScreenBean("category", "合格", 3));

        for (int i = 0; i < list3.size(); i++) {
            if (httpQualityListBean.getCategory() == list3.get(i).getId()) {
                list3.get(i).setIscheck(true);
            }
        }
        // The category options go into resultAdapter, which is attached to resultRecyclerView.
        resultAdapter.setData(list3);

        List<ScreenBean> list4 = new ArrayList<>();
        list4.add(new ScreenBean("categorySubType", "全部", 0));
        list4.add(new ScreenBean("categorySubType", "日常排查", 1));
        list4.add(new ScreenBean("categorySubType", "综合性排查", 2));
        list4.add(new ScreenBean("categorySubType", "专项排查", 3));
        list4.add(new ScreenBean("categorySubType", "危大工程巡检", 4));

        for (int i = 0; i < list4.size(); i++) {
            if (httpQualityListBean.getCategorySubType() == list4.get(i).getId()) {
                list4.get(i).setIscheck(true);
            }
        }
        categorySubTypeAdapter.setData(list4);

        // Ids are not in display order: the second item sends 2 and the third sends 1, so a bean
        // with timeOut 1 preselects the third entry.
        List<ScreenBean> list5 = new ArrayList<>();
        list5.add(new ScreenBean("timeOut", "全部", 0));
        list5.add(new ScreenBean("timeOut", "未超时", 2));
        list5.add(new ScreenBean("timeOut", "已超时", 1));
        list5.add(new ScreenBean("timeOut", "超时未验证", 3));
        for (int i = 0; i < list5.size(); i++) {
            if (httpQualityListBean.getTimeOut() == list5.get(i).getId()) {
                list5.get(i).setIscheck(true);
            }
        }
        conditionAdapter.setData(list5);

        // setHasFixedSize(true) tells each grid that adapter changes do not alter its own size,
        // and nested scrolling is turned off on every grid.
        typeTextRecyclerView.setHasFixedSize(true);
        typeTextRecyclerView.setNestedScrollingEnabled(false);
        statusRecyclerView.setHasFixedSize(true);
        statusRecyclerView.setNestedScrollingEnabled(false);
        resultRecyclerView.setHasFixedSize(true);
        resultRecyclerView.setNestedScrollingEnabled(false);
        categorySubTypeRecyclerView.setHasFixedSize(true);
        categorySubTypeRecyclerView.setNestedScrollingEnabled(false);
        conditionRecyclerView.setHasFixedSize(true);
        conditionRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.rlType, R.id.submit, 2131298281})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlType:
                showTimeDialog(type);
                break;
            case R.id.submit:
                // Copies the trimmed texts into the bean only at submit time; a blank field
                // becomes an empty string, not null.
                httpQualityListBean.setStartTime(type.getText().toString().trim());
                httpQualityListBean.setEndTime(endTime.getText().toString().trim());
                MyLog.i(httpQualityListBean.getStartTime() + "....." + httpQualityListBean.getEndTime());
                Intent intent = new Intent();
                // The bean is sent back under the same "bean" key used to receive it.
                intent.putExtra("bean", httpQualityListBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case 2131298281:
                showTimeDialog(endTime);
                break;
        }

    }

    @Override
    public void onItemClickListener(ScreenBean listBeanX) {
        switch (listBeanX.getType()) {
            case "inMy":
                httpQualityListBean.setInMy(listBeanX.getId());
                break;
            case "type":
                httpQualityListBean.setType(listBeanX.getId());
                break;
            case "category":
                httpQualityListBean.setCategory(listBeanX.getId());
                break;
            case "state":
                httpQualityListBean.setState(listBeanX.getId());
                break;
            case "categorySubType":
                httpQualityListBean.setCategorySubType(listBeanX.getId());
                break;
            case "timeOut":
                // A timeOut option whose title equals 已消除 sets state to 1 and leaves timeOut
                // unchanged; any other timeOut option stores its id in timeOut.
                if (listBeanX.getTitle().equals("已消除")) {
                    httpQualityListBean.setState(1);

                }else {
                    httpQualityListBean.setTimeOut(listBeanX.getId());
                }
                break;

        }

    }

    /**
     * Opens a date-only picker with year, month and day wheels (hour, minute and second hidden)
     * and writes the chosen date into the given TextView. The bean is not touched until submit.
     * Taps outside the picker don't cancel it, and the wheels wrap around.
     */
    private void showTimeDialog(TextView textView) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {


                textView.setText(DateUtil.date2yyyy_MM_dd(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("完成")
                .setCancelText("取消")
                .setTitleText("日期")
                .setTitleColor(getResources().getColor(R.color.color_313131))
                .setSubCalSize(17)
                .setSubmitColor(getResources().getColor(R.color.baseblue))
                .setCancelColor(getResources().getColor(R.color.color_717B81))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setContentTextSize(18)
                .setBgColor(getResources().getColor(R.color.white))
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        pvTime.show();
    }

    @Override
    public void onItemClickListener(MyProjectBean.ListBeanX listBeanX) {
        DialogUtil.dismissDialog();
    }
}
