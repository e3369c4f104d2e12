/*
 * Lets a user view and resubmit one project's epidemic report. On start it fetches the saved
 * report for the project passed in through newInstance and copies every value into the form; the
 * user then edits counts, adds screening times, attaches photos and fills the medium- and
 * high-risk rosters in SubmitRosterActivity. Each photo is picked, stamped with a text watermark
 * and uploaded, and the returned value is kept in the photo grid, whose last cell is an
 * empty-string placeholder that opens the picker. Submitting validates the fields in form order,
 * joins the lists into comma-separated strings, asks for confirmation and posts the report. On
 * success the host activity is closed.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.PhotoAdapter;
import com.dorrezo.project.cooperative.system.base.BaseFragment;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.ui.activity.disease.DiseaseWriteActivity;
import com.dorrezo.project.cooperative.system.ui.activity.disease.SpaceItemDecoration;
import com.dorrezo.project.cooperative.system.ui.activity.disease.SubmitRosterActivity;
import com.dorrezo.project.cooperative.system.ui.activity.disease.adapter.ScreeningTimeAdapter;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request.EpidemicReportDto;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request.FindEpidemicReportDto;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request.PeopleRosterDto;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.EpidemicReportResponse;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.FileUploadResponse;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.ProjectResponse;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.SaveEpidemicReportResponse;
import com.dorrezo.project.cooperative.system.utils.CameraUtils;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.DialogUtil;
import com.dorrezo.project.cooperative.system.utils.ImageUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback;
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements PhotoAdapter.OnItemClick so taps in the photo grid come back to onItemClickListener.
 * It expects arguments from newInstance and a DiseaseWriteActivity host, whose location is read by
 * cast.
 */
public class MultiplexFragment extends BaseFragment implements PhotoAdapter.OnItemClick {
    /**
     * Each EditText below maps to the EpidemicReportDto field of the same name. setValue fills
     * them from the saved report, and submit reads them back in the same order as required input.
     */
    @BindView(R.id.et_projectNum)
    EditText et_projectNum;
    @BindView(R.id.et_projectNucleicNum)
    EditText et_projectNucleicNum;
    @BindView(R.id.et_lowNum)
    EditText et_lowNum;
    @BindView(R.id.et_lowNucleicNum)
    EditText et_lowNucleicNum;
    @BindView(R.id.et_centerNum)
    EditText et_centerNum;
    @BindView(R.id.et_centerNucleicNum)
    EditText et_centerNucleicNum;
    @BindView(R.id.et_highNum)
    EditText et_highNum;
    @BindView(R.id.et_highNucleicNum)
    EditText et_highNucleicNum;
    @BindView(R.id.et_streetNum)
    EditText et_streetNum;
    @BindView(R.id.et_streetNucleicNum)
    EditText et_streetNucleicNum;
    @BindView(R.id.et_sceneNum)
    EditText et_sceneNum;
    @BindView(R.id.et_leaveNum)
    EditText et_leaveNum;
    @BindView(R.id.et_inMask)
    EditText et_inMask;
    @BindView(R.id.et_outMask)
    EditText et_outMask;
    @BindView(R.id.et_stockMask)
    EditText et_stockMask;
    @BindView(R.id.et_inDisinfectant)
    EditText et_inDisinfectant;
    @BindView(R.id.et_outDisinfectant)
    EditText et_outDisinfectant;
    @BindView(R.id.et_stockDisinfectant)
    EditText et_stockDisinfectant;
    @BindView(R.id.et_inTemperature)
    EditText et_inTemperature;
    @BindView(R.id.et_outTemperature)
    EditText et_outTemperature;
    @BindView(R.id.et_stockTemperature)
    EditText et_stockTemperature;
    @BindView(R.id.et_quarantineNum)
    EditText et_quarantineNum;
    @BindView(R.id.et_doctorName)
    EditText et_doctorName;
    @BindView(R.id.et_fourteenNum)
    EditText et_fourteenNum;
    @BindView(R.id.et_exceptionNum)
    EditText et_exceptionNum;
    @BindView(R.id.et_scenePeople)
    EditText et_scenePeople;
    @BindView(R.id.et_normalTemperature)
    EditText et_normalTemperature;
    @BindView(R.id.et_hotDown)
    EditText et_hotDown;
    @BindView(R.id.et_hotUp)
    EditText et_hotUp;
    @BindView(R.id.et_dryPeople)
    EditText et_dryPeople;
    @BindView(R.id.et_weaknessPeople)
    EditText et_weaknessPeople;
    @BindView(R.id.et_otherType)
    EditText et_otherType;
    @BindView(R.id.et_outPeople)
    EditText et_outPeople;
    @BindView(R.id.et_normalOut)
    EditText et_normalOut;
    @BindView(R.id.et_exceptionOut)
    EditText et_exceptionOut;
    @BindView(R.id.et_disinfectionSituation)
    EditText et_disinfectionSituation;
    @BindView(R.id.et_servingSituation)
    EditText et_servingSituation;
    @BindView(R.id.et_inspectSituation)
    EditText et_inspectSituation;
    /**
     * Holds the last time chosen in the picker until addScreeningDate moves it into the list.
     */
    @BindView(R.id.tv_screeningDate)
    TextView tv_screeningDate;

    /**
     * Grid of the screening times added so far.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Photo grid whose taps come back to onItemClickListener.
     */
    @BindView(R.id.recyclerView_Medias)
    RecyclerView recyclerView_Medias;
    /**
     * Holds the uploaded photo values followed by one empty string, which is the add-photo cell.
     * The number of real photos is therefore getItemCount() minus one. initView, uploadPic and
     * setValue each put the empty string back last after changing the list.
     */
    PhotoAdapter photoAdapter;

    ScreeningTimeAdapter screeningTimeAdapter;
    /**
     * Backing list given to the screening-time adapter. setValue appends to it directly and then
     * notifies the adapter, while submit reads the times back through getDataAll().
     */
    List<String> screeningTimes = new ArrayList<>();

    /**
     * Roster for the medium-risk area (adressType 1). It is replaced by the list
     * SubmitRosterActivity returns and sent as the center roster on submit.
     */
    List<PeopleRosterDto> centerRosters = new ArrayList<>();
    /**
     * Roster for the high-risk area (adressType 0). It is handled the same way as centerRosters
     * and sent as the high roster.
     */
    List<PeopleRosterDto> highRosters = new ArrayList<>();

    /**
     * Project identity read from the arguments. Its project id, name and phone key both the fetch
     * and the save.
     */
    private ProjectResponse.DataBean dataBean;

    /**
     * Stores the DataBean under the "DataBean" key, which initView reads back. The two key strings
     * must stay equal.
     */
    public static MultiplexFragment newInstance(ProjectResponse.DataBean dataBean) {
        MultiplexFragment fragment = new MultiplexFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DataBean", dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取对应的布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multiplex;
    }

    /**
     * 初始化布局
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must come before findEpidemicReport below, which reads dataBean to build its request.
        dataBean = getArguments().getParcelable("DataBean");

        // Screening times are laid out in a three-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20, 3));
        screeningTimeAdapter = new ScreeningTimeAdapter(mActivity, R.layout.layout_screening_time_item, screeningTimes);
        // The adapter is built on the screeningTimes field, which setValue later appends to.
        recyclerView.setAdapter(screeningTimeAdapter);

        recyclerView_Medias.setLayoutManager(new GridLayoutManager(mActivity, 3));
        photoAdapter = new PhotoAdapter(mActivity, R.layout.list_item_show_photo, R.layout.list_item_take_photo, true, this);
        // Seeds the add-photo placeholder so an empty grid still shows one tappable cell.
        // onItemClickListener treats the last position as that cell.
        photoAdapter.addData("");
        recyclerView_Medias.setAdapter(photoAdapter);

        // Runs after both adapters exist, since a successful response reaches setValue, which
        // writes into them.
        findEpidemicReport();
    }

    /**
     * 初始化Presenter
     *
     * @return
     */
    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the network calls below go straight through HttpMethod.
        return null;
    }

    /**
     * For each risk level, both the text and the view open the same roster screen. adressType 0 is
     * the high-risk list and 1 the medium-risk list, matching how onActivityResult stores the
     * result.
     */
    @OnClick({R.id.tv_write_h, R.id.tv_write_m, R.id.tv_seltime, R.id.v_wreite_h, R.id.v_wreite_m, R.id.tv_screeningDate, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_write_h:
            case R.id.v_wreite_h://高风险
                startSubmitRoster(0);
                break;
            case R.id.tv_write_m:
            case R.id.v_wreite_m://中风险
                startSubmitRoster(1);
                break;
            case R.id.tv_screeningDate:
                hideTheSoftKeyboard();
                showTimeDialog(tv_screeningDate);
                break;
            case R.id.tv_seltime:
                addScreeningDate();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * Moves the time shown in tv_screeningDate into the list and clears the label, so every entry
     * needs a fresh pick. With no time picked it only shows a toast. Duplicates are not checked,
     * so picking 09:30 twice adds it twice.
     */
    private void addScreeningDate() {
        String screeningDate = tv_screeningDate.getText().toString();
        if (TextUtils.isEmpty(screeningDate)) {
            ToastUtils.show("请选择筛查时间");
            return;
        }
        screeningTimeAdapter.addData(screeningDate);
        tv_screeningDate.setText(null);
    }

    /**
     * Passes the current roster for the chosen level, so the roster screen starts from what was
     * already entered, plus the host's location. The result returns under request code 1000.
     */
    private void startSubmitRoster(int adressType) {
        Intent intent = new Intent(mActivity, SubmitRosterActivity.class);
        intent.putExtra("adressType", adressType);
        // adressType 1 selects centerRosters and any other value selects highRosters, the same
        // split onActivityResult applies.
        intent.putParcelableArrayListExtra("rosters", (ArrayList) (adressType == 1 ? centerRosters : highRosters));
        // getActivity() is cast to DiseaseWriteActivity, so this needs that activity as host.
        intent.putExtra("location", ((DiseaseWriteActivity) getActivity()).getLocation());
        startActivityForResult(intent, 1000);
    }

    /**
     * Opens an hour-and-minute wheel. The chosen Date is formatted by DateUtil.date2HHmm into the
     * given TextView, which addScreeningDate reads later.
     */
    private void showTimeDialog(final TextView textView) {
        TimePickerView pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textView.setText(DateUtil.date2HHmm(date));
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})//只显示时和分
                .setSubmitText("确认")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleColor(getResources().getColor(R.color.color_313131))//标题文字颜色
                .setSubCalSize(17)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.baseblue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_717B81))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvTime.show();
    }

    /**
     * Builds the report from the form in field order and stops at the first empty field, with a
     * toast naming it. Later fields are not checked until that one is filled. Text is trimmed
     * first, so a field of only spaces counts as empty. Numeric fields go through
     * Integer.parseInt; the doctor's name and the three situation texts are stored as strings.
     * Nothing is sent here: a fully built DTO goes to showDialogs for confirmation.
     */
    private void submit() {
        EpidemicReportDto epidemicReportDto = new EpidemicReportDto();
        // Identity comes from the arguments, not the form, so the same project id, name and phone
        // used by findEpidemicReport are written back.
        epidemicReportDto.setProjectId(dataBean.getProjectId());
        epidemicReportDto.setSetPhone(dataBean.getPhone());
        epidemicReportDto.setSetName(dataBean.getName());

        String projectNum = et_projectNum.getText().toString().trim();
        if (TextUtils.isEmpty(projectNum)) {
            ToastUtils.show("请输入项目总人数");
            return;
        }
        epidemicReportDto.setProjectNum(Integer.parseInt(projectNum));

        String projectNucleicNum = et_projectNucleicNum.getText().toString().trim();
        if (TextUtils.isEmpty(projectNucleicNum)) {
            ToastUtils.show("请输入项目核酸人数");
            return;
        }
        epidemicReportDto.setProjectNucleicNum(Integer.parseInt(projectNucleicNum));

        String lowNum = et_lowNum.getText().toString().trim();
        if (TextUtils.isEmpty(lowNum)) {
            ToastUtils.show("请输入低风险地区总人数");
            return;
        }
        epidemicReportDto.setLowNum(Integer.parseInt(lowNum));

        String lowNucleicNum = et_lowNucleicNum.getText().toString().trim();
        if (TextUtils.isEmpty(lowNucleicNum)) {
            ToastUtils.show("请输入低风险地区核酸人数");
            return;
        }
        epidemicReportDto.setLowNucleicNum(Integer.parseInt(lowNucleicNum));

        String centerNum = et_centerNum.getText().toString().trim();
        if (TextUtils.isEmpty(centerNum)) {
            ToastUtils.show("请输入中风险地区总人数");
            return;
        }
        epidemicReportDto.setCenterNum(Integer.parseInt(centerNum));

        String centerNucleicNum = et_centerNucleicNum.getText().toString().trim();
        if (TextUtils.isEmpty(centerNucleicNum)) {
            ToastUtils.show("请输入中风险地区核酸人数");
            return;
        }
        epidemicReportDto.setCenterNucleicNum(Integer.parseInt(centerNucleicNum));

        String highNum = et_highNum.getText().toString().trim();
        if (TextUtils.isEmpty(highNum)) {
            ToastUtils.show("请输入高风险地区总人数");
            return;
        }
        epidemicReportDto.setHighNum(Integer.parseInt(highNum));

        String highNucleicNum = et_highNucleicNum.getText().toString().trim();
        if (TextUtils.isEmpty(highNucleicNum)) {
            ToastUtils.show("请输入高风险地区核酸人数");
            return;
        }
        epidemicReportDto.setHighNucleicNum(Integer.parseInt(highNucleicNum));

        String streetNum = et_streetNum.getText().toString().trim();
        if (TextUtils.isEmpty(streetNum)) {
            ToastUtils.show("请输入街道备案总人数");
            return;
        }
        epidemicReportDto.setStreetNum(Integer.parseInt(streetNum));

        String streetNucleicNum = et_streetNucleicNum.getText().toString().trim();
        if (TextUtils.isEmpty(streetNucleicNum)) {
            ToastUtils.show("请输入街道备案核酸人数");
            return;
        }
        epidemicReportDto.setStreetNucleicNum(Integer.parseInt(streetNucleicNum));

        String sceneNum = et_sceneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sceneNum)) {
            ToastUtils.show("请输入居住现场总人数");
            return;
        }
        epidemicReportDto.setSceneNum(Integer.parseInt(sceneNum));

        String leaveNum = et_leaveNum.getText().toString().trim();
        if (TextUtils.isEmpty(leaveNum)) {
            ToastUtils.show("请输入离开现场总人数");
            return;
        }
        epidemicReportDto.setLeaveNum(Integer.parseInt(leaveNum));

        String inMask = et_inMask.getText().toString().trim();
        if (TextUtils.isEmpty(inMask)) {
            ToastUtils.show("请输入口罩进货数量");
            return;
        }
        epidemicReportDto.setInMask(Integer.parseInt(inMask));


        String outMask = et_outMask.getText().toString().trim();
        if (TextUtils.isEmpty(outMask)) {
            ToastUtils.show("请输入口罩发货数量");
            return;
        }
        epidemicReportDto.setOutMask(Integer.parseInt(outMask));


        String stockMask = et_stockMask.getText().toString().trim();
        if (TextUtils.isEmpty(stockMask)) {
            ToastUtils.show("请输入口罩库存数量");
            return;
        }
        epidemicReportDto.setStockMask(Integer.parseInt(stockMask));


        String inDisinfectant = et_inDisinfectant.getText().toString().trim();
        if (TextUtils.isEmpty(inDisinfectant)) {
            ToastUtils.show("请输入消毒液进货数量");
            return;
        }
        epidemicReportDto.setInDisinfectant(Integer.parseInt(inDisinfectant));


        String outDisinfectant = et_outDisinfectant.getText().toString().trim();
        if (TextUtils.isEmpty(outDisinfectant)) {
            ToastUtils.show("请输入消毒液发货数量");
            return;
        }
        epidemicReportDto.setOutDisinfectant(Integer.parseInt(outDisinfectant));


        String stockDisinfectant = et_stockDisinfectant.getText().toString().trim();
        if (TextUtils.isEmpty(stockDisinfectant)) {
            ToastUtils.show("请输入消毒液库存数量");
            return;
        }
        epidemicReportDto.setStockDisinfectant(Integer.parseInt(stockDisinfectant));


        String inTemperature = et_inTemperature.getText().toString().trim();
        if (TextUtils.isEmpty(inTemperature)) {
            ToastUtils.show("请输入测温枪进货数量");
            return;
        }
        epidemicReportDto.setInTemperature(Integer.parseInt(inTemperature));


        String outTemperature = et_outTemperature.getText().toString().trim();
        if (TextUtils.isEmpty(outTemperature)) {
            ToastUtils.show("请输入测温枪发货数量");
            return;
        }
        epidemicReportDto.setOutTemperature(Integer.parseInt(outTemperature));


        String stockTemperature = et_stockTemperature.getText().toString().trim();
        if (TextUtils.isEmpty(stockTemperature)) {
            ToastUtils.show("请输入测温枪库存数量");
            return;
        }
        epidemicReportDto.setStockTemperature(Integer.parseInt(stockTemperature));


        String quarantineNum = et_quarantineNum.getText().toString().trim();
        if (TextUtils.isEmpty(quarantineNum)) {
            ToastUtils.show("请输入隔离室数量");
            return;
        }
        epidemicReportDto.setQuarantineNum(Integer.parseInt(quarantineNum));


        // The doctor's name is the only text field between the numeric counts and is kept as the
        // trimmed string.
        String doctorName = et_doctorName.getText().toString().trim();
        if (TextUtils.isEmpty(doctorName)) {
            ToastUtils.show("请输入防疫医生姓名");
            return;
        }
        epidemicReportDto.setDoctorName(doctorName);


        String fourteenNum = et_fourteenNum.getText().toString().trim();
        if (TextUtils.isEmpty(fourteenNum)) {
            ToastUtils.show("请输入14天隔离人数");
            return;
        }
        epidemicReportDto.setFourteenNum(Integer.parseInt(fourteenNum));


        String exceptionNum = et_exceptionNum.getText().toString().trim();
        if (TextUtils.isEmpty(exceptionNum)) {
            ToastUtils.show("请输入异常隔离人数");
            return;
        }
        epidemicReportDto.setExceptionNum(Integer.parseInt(exceptionNum));


        String scenePeople = et_scenePeople.getText().toString().trim();
        if (TextUtils.isEmpty(scenePeople)) {
            ToastUtils.show("请输入现场人数");
            return;
        }
        epidemicReportDto.setScenePeople(Integer.parseInt(scenePeople));


        String normalTemperature = et_normalTemperature.getText().toString().trim();
        if (TextUtils.isEmpty(normalTemperature)) {
            ToastUtils.show("请输入体温正常人数");
            return;
        }
        epidemicReportDto.setNormalTemperature(Integer.parseInt(normalTemperature));


        String hotDown = et_hotDown.getText().toString().trim();
        if (TextUtils.isEmpty(hotDown)) {
            ToastUtils.show("请输入37.3°以下人数");
            return;
        }
        epidemicReportDto.setHotDown(Integer.parseInt(hotDown));


        String hotUp = et_hotUp.getText().toString().trim();
        if (TextUtils.isEmpty(hotUp)) {
            ToastUtils.show("请输入37.3°以上人数");
            return;
        }
        epidemicReportDto.setHotUp(Integer.parseInt(hotUp));


        String dryPeople = et_dryPeople.getText().toString().trim();
        if (TextUtils.isEmpty(dryPeople)) {
            ToastUtils.show("请输入干咳人数");
            return;
        }
        epidemicReportDto.setDryPeople(Integer.parseInt(dryPeople));


        String weaknessPeople = et_weaknessPeople.getText().toString().trim();
        if (TextUtils.isEmpty(weaknessPeople)) {
            ToastUtils.show("请输入乏力人数");
            return;
        }
        epidemicReportDto.setWeaknessPeople(Integer.parseInt(weaknessPeople));


        String otherType = et_otherType.getText().toString().trim();
        if (TextUtils.isEmpty(otherType)) {
            ToastUtils.show("请输入其他症状人数");
            return;
        }
        epidemicReportDto.setOtherType(Integer.parseInt(otherType));


        String outPeople = et_outPeople.getText().toString().trim();
        if (TextUtils.isEmpty(outPeople)) {
            ToastUtils.show("请输入外来人员人数");
            return;
        }
        epidemicReportDto.setOutPeople(Integer.parseInt(outPeople));


        String normalOut = et_normalOut.getText().toString().trim();
        if (TextUtils.isEmpty(normalOut)) {
            ToastUtils.show("请输入外来人员体温正常人数");
            return;
        }
        epidemicReportDto.setNormalOut(Integer.parseInt(normalOut));


        String exceptionOut = et_exceptionOut.getText().toString().trim();
        if (TextUtils.isEmpty(exceptionOut)) {
            ToastUtils.show("请输入外来人员体温异常人数");
            return;
        }
        epidemicReportDto.setExceptionOut(Integer.parseInt(exceptionOut));


        String disinfectionSituation = et_disinfectionSituation.getText().toString().trim();
        if (TextUtils.isEmpty(disinfectionSituation)) {
            ToastUtils.show("请输入消毒情况");
            return;
        }
        epidemicReportDto.setDisinfectionSituation(disinfectionSituation);


        String servingSituation = et_servingSituation.getText().toString().trim();
        if (TextUtils.isEmpty(servingSituation)) {
            ToastUtils.show("请输入分餐制情况");
            return;
        }
        epidemicReportDto.setServingSituation(servingSituation);


        String inspectSituation = et_inspectSituation.getText().toString().trim();
        if (TextUtils.isEmpty(inspectSituation)) {
            ToastUtils.show("请输入防疫小组检查情况");
            return;
        }
        epidemicReportDto.setInspectSituation(inspectSituation);

        // This local shadows the field of the same name; the adapter's data is what gets sent. An
        // empty list blocks submission.
        List<String> screeningTimes = screeningTimeAdapter.getDataAll();
        if (screeningTimes.isEmpty()) {
            ToastUtils.show("请选择健康筛查时间");
            return;
        }
        // Appends each time with a trailing comma, then deletes the last character. For example,
        // ["08:00", "14:30"] gives "08:00,14:30". The list is non-empty here, so there is always a
        // comma to delete.
        StringBuilder stringBuilder = new StringBuilder();
        for (String time : screeningTimes) {
            stringBuilder.append(time + ",");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        epidemicReportDto.setScreeningDate(stringBuilder.toString());

        // Photos are optional. With no entries the image field stays unset; otherwise they are
        // joined the same way as the times, e.g. [u1, u2] gives "u1,u2".
        List<String> pictures = photoAdapter.removeEndString();
        if (!pictures.isEmpty()) {
            StringBuilder stringBuilderPictures = new StringBuilder();
            for (String picture : pictures) {
                stringBuilderPictures.append(picture + ",");
            }
            stringBuilderPictures.deleteCharAt(stringBuilderPictures.length() - 1);
            epidemicReportDto.setImage(stringBuilderPictures.toString());
        }

        // A roster is required only when that level reports a positive nucleic count. For example,
        // centerNucleicNum "3" with an empty centerRosters stops here, while "0" lets an empty
        // roster through. The string parsed here was already checked as non-empty above.
        if (Integer.parseInt(centerNucleicNum) > 0 && centerRosters.isEmpty()) {
            ToastUtils.show("请填写中风险地区人员名单");
            return;
        }
        epidemicReportDto.setPeopleRosterCenterDto(centerRosters);

        // Same rule for the high-risk level, checked after the medium-risk one, so the medium-risk
        // message shows first when both are missing.
        if (Integer.parseInt(highNucleicNum) > 0 && highRosters.isEmpty()) {
            ToastUtils.show("请填写高风险地区人员名单");
            return;
        }
        epidemicReportDto.setPeopleRosterHighDto(highRosters);

        showDialogs(epidemicReportDto);
    }

    /**
     * Shows a confirmation dialog. Only the confirm button dismisses it, shows the loading dialog
     * and calls saveEpidemicReport; cancel just dismisses and leaves the form as it was.
     */
    private void showDialogs(EpidemicReportDto epidemicReportDto) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_submit, null, false);
        TextView sure = view.findViewById(R.id.sure);
        TextView cancel = view.findViewById(R.id.cancel);
        // The message view id is resolved from the com.drake.brv R class, not the app's own R.
        TextView content = view.findViewById(com.drake.brv.R.id.content);
        content.setText("确定提交？");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                LoadingDialogUtil.showLoadingProgressDialog(mActivity);
                saveEpidemicReport(epidemicReportDto);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        DialogUtil.customViews(getContext(), view, 0.9);
    }

    @Override
    public void onItemClickListener(int position, ArrayList<ThumbViewInfo> thumbViewInfoList) {

    }

    /**
     * Any position before the last is a real photo and opens the preview at that index. The last
     * position is the placeholder and opens the picker.
     */
    @Override
    public void onItemClickListener(int position) {
        //预览
        if (position < photoAdapter.getItemCount() - 1) {
            GPreviewBuilder.from(this)
                    .to(ImageLookActivity.class)
                    .setData(photoAdapter.getPreviewList())
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();

        } else {//进入相册
            // Refuses a new pick at ten or more items. The message caps uploads at nine photos,
            // which leaves room for the trailing placeholder.
            if (photoAdapter.items.size() >= 10) {
                ToastUtils.show("最多只能上传9张照片");
                return;
            }
            // Request code 909 comes back to onActivityResult, which passes it to
            // MediaSelectorUtil.handleResult.
            MediaSelectorUtil.selectSingleImage(this, 909);
        }
    }

    /**
     * Acts only on RESULT_OK, so a cancelled picker or roster screen leaves state unchanged. 909
     * is the single-image pick from onItemClickListener, and 1000 is the roster screen from
     * startSubmitRoster.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.i("requestCode=========================>" + requestCode);
        MyLog.i("resultCode========================>" + resultCode);
        if (resultCode == mActivity.RESULT_OK) {
            switch (requestCode) {
                case 909:
                    // 图片选择结果回调
                    MediaSelectorUtil.handleResult(requestCode, resultCode, data, new MediaSelectCallback() {
                        @Override
                        public void onSuccess(List<String> pictures, List<File> files, List<LocalMedia> localMedia) {
                            // Only the first path is used, matching the single-image selector. It
                            // is stamped with location, user name, current time and project name
                            // before upload.
                            if (!pictures.isEmpty()) {
                                addWatermarkToImg(pictures.get(0), "拍照地点：" + ((DiseaseWriteActivity) getActivity()).getLocation()
                                        , "拍照人：" + SPUtil.getUserInfo().getUser().getUserName(),
                                        "拍照时间：" + DateUtil.getCurrentTime(), "项目名称：" + SPUtil.getUserInfo().getProjectName());
                            }
                        }

                        @Override
                        public void onError(String message) {
                            ToastUtils.show(message);
                        }
                    });
                    break;
                case 1000:
                    // The roster screen echoes adressType back, and that returned value decides
                    // which list is replaced: 1 replaces centerRosters, anything else replaces
                    // highRosters. The returned list replaces the field rather than being merged
                    // into it.
                    if (data.getExtras().getInt("adressType") == 1)
                        centerRosters = data.getParcelableArrayListExtra("rosters");
                    else highRosters = data.getParcelableArrayListExtra("rosters");
            }
        }
    }

    /**
     * Decodes the image at path, draws the given lines at its bottom-right and saves the result
     * through ImageUtils.saveimage. It then uploads the file at whatever path that save reports
     * back, so the upload starts only from the save callback.
     */
    private void addWatermarkToImg(String path, String... str) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Bitmap newBitmap = ImageUtils.drawTextToRightBottom(getContext(), bitmap, 12, Color.WHITE, 7, 10, str);
        ImageUtils.saveimage(getContext(), newBitmap, 100, path, new CameraUtils.GetPhoto() {
            @Override
            public void getPhotoAbsolutePath(String photoAbsolutePath) {
                uploadPic(new File(photoAbsolutePath));
            }
        });
    }

    /**
     * Sends one file as a multipart part named "file" with type image/png, showing a loading
     * dialog that each callback cancels. On failure, or when the server reports no success, the
     * grid is left unchanged.
     */
    private void uploadPic(File file) {
        LoadingDialogUtil.showLoadingProgressDialog(mActivity);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        //用MultipartBody.Part代表请求实体 封装文件信息 一般用于文件上传
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        // The observer is added to compositeDisposable from BaseFragment, alongside the fragment's
        // other requests.
        compositeDisposable.add(HttpMethod.getInstance().fileUpload(new DisposableObserver<FileUploadResponse>() {
            @Override
            public void onError(Throwable e) {
                MyLog.i(e.getLocalizedMessage() + "错误");
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(FileUploadResponse result) {
                LoadingDialogUtil.cancelProgressDialog();
                MyLog.i("fileUpload==>" + result);
                if (result.isSuccess()) {
                    // Removes the placeholder, appends the returned value and re-adds the
                    // placeholder so it stays last. For example, [u1, ""] becomes [u1, u2, ""].
                    photoAdapter.remove(photoAdapter.getItemCount() - 1);
                    photoAdapter.addData(result.getData());
                    photoAdapter.addData("");
                } else {
                    ToastUtils.show("失败，" + result.getDescription());
                }
            }
        }, part));
    }

    /**
     * Posts the confirmed report. On success the host activity is finished and a toast shown. When
     * the server reports failure, its description is shown and the form stays open for correction.
     * The response is logged in both cases.
     */
    private void saveEpidemicReport(EpidemicReportDto epidemicReportDto) {
        LoadingDialogUtil.showLoadingProgressDialog(mActivity);
        compositeDisposable.add(HttpMethod.getInstance().saveEpidemicReport(new DisposableObserver<SaveEpidemicReportResponse>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(SaveEpidemicReportResponse response) {
                if (response.isSuccess()) {
                    mActivity.finish();
                    ToastUtils.show("提交成功");
                } else {
                    ToastUtils.show(response.getDescription());
                }
                Log.e("saveEpidemicReport", "saveEpidemicReport===>onNext==>" + response.toString());
            }
        }, epidemicReportDto));
    }

    /**
     * Fetches the saved report keyed by the same project id, name and phone that submit sends. A
     * successful response fills the form through setValue; a failed one only shows the server's
     * description and leaves the form as initView set it.
     */
    private void findEpidemicReport() {
        LoadingDialogUtil.showLoadingProgressDialog(mActivity);
        FindEpidemicReportDto.DataBean epidemicReportDto = new FindEpidemicReportDto.DataBean();
        epidemicReportDto.setProjectId(dataBean.getProjectId());
        epidemicReportDto.setSetName(dataBean.getName());
        epidemicReportDto.setSetPhone(dataBean.getPhone());
        compositeDisposable.add(HttpMethod.getInstance().findEpidemicReport(new DisposableObserver<EpidemicReportResponse>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, getContext());
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(EpidemicReportResponse response) {
                if (response.isSuccess()) {
                    setValue(response);
                } else {
                    ToastUtils.show(response.getDescription());
                }
            }
        }, epidemicReportDto));
    }

    /**
     * Copies every report field into its EditText, converting numbers with String.valueOf. It then
     * rebuilds the photo grid, screening times and both rosters from the response. The lists are
     * split on commas, the inverse of the joining in submit, so a saved report loads back into the
     * same entries.
     */
    private void setValue(EpidemicReportResponse response) {
        EpidemicReportDto epidemicReportDto = response.getData();
        et_projectNum.setText(String.valueOf(epidemicReportDto.getProjectNum()));
        et_projectNucleicNum.setText(String.valueOf(epidemicReportDto.getProjectNucleicNum()));
        et_lowNum.setText(String.valueOf(epidemicReportDto.getLowNum()));
        et_lowNucleicNum.setText(String.valueOf(epidemicReportDto.getLowNucleicNum()));
        et_centerNum.setText(String.valueOf(epidemicReportDto.getCenterNum()));
        et_centerNucleicNum.setText(String.valueOf(epidemicReportDto.getCenterNucleicNum()));
        et_highNum.setText(String.valueOf(epidemicReportDto.getHighNum()));
        et_highNucleicNum.setText(String.valueOf(epidemicReportDto.getHighNucleicNum()));
        et_streetNum.setText(String.valueOf(epidemicReportDto.getStreetNum()));
        et_streetNucleicNum.setText(String.valueOf(epidemicReportDto.getStreetNucleicNum()));
        et_sceneNum.setText(String.valueOf(epidemicReportDto.getSceneNum()));
        et_leaveNum.setText(String.valueOf(epidemicReportDto.getLeaveNum()));
        et_inMask.setText(String.valueOf(epidemicReportDto.getInMask()));
        et_outMask.setText(String.valueOf(epidemicReportDto.getOutMask()));
        et_stockMask.setText(String.valueOf(epidemicReportDto.getStockMask()));
        et_inDisinfectant.setText(String.valueOf(epidemicReportDto.getInDisinfectant()));
        et_outDisinfectant.setText(String.valueOf(epidemicReportDto.getOutDisinfectant()));
        et_stockDisinfectant.setText(String.valueOf(epidemicReportDto.getStockDisinfectant()));
        et_inTemperature.setText(String.valueOf(epidemicReportDto.getInTemperature()));
        et_outTemperature.setText(String.valueOf(epidemicReportDto.getOutTemperature()));
        et_stockTemperature.setText(String.valueOf(epidemicReportDto.getStockTemperature()));
        et_quarantineNum.setText(String.valueOf(epidemicReportDto.getQuarantineNum()));
        et_doctorName.setText(String.valueOf(epidemicReportDto.getDoctorName()));
        et_fourteenNum.setText(String.valueOf(epidemicReportDto.getFourteenNum()));
        et_exceptionNum.setText(String.valueOf(epidemicReportDto.getExceptionNum()));
        et_scenePeople.setText(String.valueOf(epidemicReportDto.getScenePeople()));
        et_normalTemperature.setText(String.valueOf(epidemicReportDto.getNormalTemperature()));
        et_hotDown.setText(String.valueOf(epidemicReportDto.getHotDown()));
        et_hotUp.setText(String.valueOf(epidemicReportDto.getHotUp()));
        et_dryPeople.setText(String.valueOf(epidemicReportDto.getDryPeople()));
        et_weaknessPeople.setText(String.valueOf(epidemicReportDto.getWeaknessPeople()));
        et_otherType.setText(String.valueOf(epidemicReportDto.getOtherType()));
        et_outPeople.setText(String.valueOf(epidemicReportDto.getOutPeople()));
        et_normalOut.setText(String.valueOf(epidemicReportDto.getNormalOut()));
        et_exceptionOut.setText(String.valueOf(epidemicReportDto.getExceptionOut()));
        et_disinfectionSituation.setText(epidemicReportDto.getDisinfectionSituation());
        et_servingSituation.setText(epidemicReportDto.getServingSituation());
        et_inspectSituation.setText(epidemicReportDto.getInspectSituation());

        // Only a non-empty image string replaces the grid. Existing entries are cleared, the
        // values added and the placeholder re-appended; e.g. "a.jpg,b.jpg" becomes ["a.jpg",
        // "b.jpg", ""]. With no images, the placeholder from initView stays alone.
        if (!TextUtils.isEmpty(epidemicReportDto.getImage())) {
            photoAdapter.getDataAll().clear();
            photoAdapter.addDataAll(new ArrayList<>(Arrays.asList(epidemicReportDto.getImage().split(","))));
            photoAdapter.addData("");
            photoAdapter.notifyDataSetChanged();
        }
        // Appends to the field without clearing it first, so times added before the response
        // arrives stay ahead of the saved ones. For example, "08:00,14:30" adds two entries.
        if (!TextUtils.isEmpty(epidemicReportDto.getScreeningDate())) {
            screeningTimes.addAll(new ArrayList<String>(Arrays.asList(epidemicReportDto.getScreeningDate().split(","))));
            screeningTimeAdapter.notifyDataSetChanged();
        }
        // Rosters are appended to the existing lists, so entries already present stay.
        centerRosters.addAll(epidemicReportDto.getPeopleRosterCenterDto());
        highRosters.addAll(epidemicReportDto.getPeopleRosterHighDto());
    }
}
