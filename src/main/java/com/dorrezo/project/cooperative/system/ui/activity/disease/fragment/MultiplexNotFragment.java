/*
 * Loads, edits and submits one project's report form: checklist items chosen from pickers, a
 * work-resume date, head counts and supply counts, up to nine photos, and two person rosters.
 * initView reads the project bean from the arguments, prepares the photo grid and calls
 * findEpidemicReport, whose success result fills the form through setValue. Photos go from the
 * media picker through addWatermarkToImg to uploadPic, which puts the server's returned value into
 * photoAdapter. Rosters are edited in SubmitRosterActivity and return through onActivityResult.
 * submit validates the form into an EpidemicReportDto, showDialogs asks for confirmation, and
 * saveEpidemicReport sends it and closes the host activity on success.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.fragment;

import android.content.Context;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.dorrezo.project.cooperative.system.ui.activity.disease.SubmitRosterActivity;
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
 * Holds the form's shared state across callbacks: the project bean from the arguments, the photo
 * adapter whose last slot is always the add button, the picker option texts, and the medium-risk
 * and high-risk roster lists.
 */
public class MultiplexNotFragment extends BaseFragment implements PhotoAdapter.OnItemClick {


    @BindView(R.id.tv_multiplexReport)
    TextView tv_multiplexReport;
    @BindView(R.id.tv_sceneAccept)
    TextView tv_sceneAccept;
    @BindView(R.id.tv_setDateWork)
    TextView tv_setDateWork;
    @BindView(R.id.tv_streetAudit)
    TextView tv_streetAudit;
    @BindView(R.id.tv_supervisionAudit)
    TextView tv_supervisionAudit;
    @BindView(R.id.tv_organization)
    TextView tv_organization;
    @BindView(R.id.tv_examine)
    TextView tv_examine;
    @BindView(R.id.tv_sceneClose)
    TextView tv_sceneClose;
    @BindView(R.id.tv_quarantineRoom)
    TextView tv_quarantineRoom;
    @BindView(R.id.tv_servingSet)
    TextView tv_servingSet;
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
    @BindView(R.id.et_readyMask)
    EditText et_readyMask;
    @BindView(R.id.et_readyDisinfectant)
    EditText et_readyDisinfectant;
    @BindView(R.id.et_readyTemperature)
    EditText et_readyTemperature;
    @BindView(R.id.recyclerView_Medias)
    RecyclerView recyclerView_Medias;


    /**
     * Its data list ends with an empty string that renders as the add-photo slot; initView,
     * uploadPic and setValue each re-add that entry after changing the list, so the real photos
     * are every item before the last.
     */
    PhotoAdapter photoAdapter;
    /**
     * Read from the arguments in initView; its project id, name and phone identify the report in
     * both the initial query and the final save, so it must be set before findEpidemicReport runs.
     */
    private ProjectResponse.DataBean dataBean;

    /**
     * Stores the bean under the key DataBean, the same key initView reads back.
     */
    public static MultiplexNotFragment newInstance(ProjectResponse.DataBean dataBean) {

        MultiplexNotFragment resetNoFragment = new MultiplexNotFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DataBean", dataBean);
        resetNoFragment.setArguments(bundle);
        return resetNoFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_not_multiplex;
    }

    @Override

    protected void initView(View rootView, Bundle savedInstanceState) {
        // Must run before findEpidemicReport below, which dereferences dataBean.
        dataBean = getArguments().getParcelable("DataBean");
        // Fills the picker choices once from the completion_title array; setValue indexes the same
        // array by the server's integer codes, and submit maps text back to 0 or 1.
        options.addAll(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.completion_title))));
        // Three photo columns per row.
        recyclerView_Medias.setLayoutManager(new GridLayoutManager(mActivity, 3));
        photoAdapter = new PhotoAdapter(mActivity, R.layout.list_item_show_photo, R.layout.list_item_take_photo, true, this);
        // Seeds the grid with just the add-photo slot so an empty form still offers a way to add
        // an image.
        photoAdapter.addData("");
        recyclerView_Medias.setAdapter(photoAdapter);
        //初始化数据 数据请求
        findEpidemicReport();
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; every request goes straight through HttpMethod.
        return null;
    }

    @OnClick({R.id.btn_submit, R.id.tv_multiplexReport, R.id.img_multiplexReport,
            R.id.tv_sceneAccept, R.id.img_sceneAccept, R.id.img_setDateWork,
            R.id.tv_setDateWork, R.id.img_streetAudit, R.id.tv_streetAudit, R.id.img_supervisionAudit,
            R.id.tv_supervisionAudit, R.id.img_organization, R.id.tv_organization
            , R.id.img_examine, R.id.tv_examine, R.id.img_sceneClose, R.id.tv_sceneClose, R.id.img_quarantineRoom,
            R.id.tv_quarantineRoom, R.id.img_servingSet, R.id.tv_servingSet, R.id.tv_write_h, R.id.tv_write_m,
            R.id.v_wreite_h, R.id.v_wreite_m})
    public void onClick(View view) {
        // Each label and its icon open the same control for one field; the two write entries open
        // the roster editor, 0 for the high-risk list and 1 for the medium-risk list.
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_multiplexReport:
            case R.id.img_multiplexReport:
                initCustomOptionPicker(tv_multiplexReport);
                break;
            case R.id.tv_sceneAccept:
            case R.id.img_sceneAccept:
                initCustomOptionPicker(tv_sceneAccept);
                break;
            case R.id.tv_streetAudit:
            case R.id.img_streetAudit:
                initCustomOptionPicker(tv_streetAudit);
                break;
            case R.id.tv_supervisionAudit:
            case R.id.img_supervisionAudit:
                initCustomOptionPicker(tv_supervisionAudit);
                break;
            case R.id.tv_organization:
            case R.id.img_organization:
                initCustomOptionPicker(tv_organization);
                break;
            case R.id.tv_examine:
            case R.id.img_examine:
                initCustomOptionPicker(tv_examine);
                break;
            case R.id.tv_sceneClose:
            case R.id.img_sceneClose:
                initCustomOptionPicker(tv_sceneClose);
                break;
            case R.id.tv_quarantineRoom:
            case R.id.img_quarantineRoom:
                initCustomOptionPicker(tv_quarantineRoom);
                break;
            case R.id.tv_servingSet:
            case R.id.img_servingSet:
                initCustomOptionPicker(tv_servingSet);
                break;
            case R.id.img_setDateWork:
            case R.id.tv_setDateWork:
                showTimeDialog(tv_setDateWork);
                break;
            case R.id.tv_write_h:
            case R.id.v_wreite_h:
                startSubmitRoster(0);
                break;
            case R.id.tv_write_m:
            case R.id.v_wreite_m:
                startSubmitRoster(1);
                break;
        }
    }

    /**
     * adressType 1的时候为中风险人员名单 0的时候为高风险人员名单
     */
    private void startSubmitRoster(int adressType){
        // Request code 1000 is what onActivityResult matches to take back the edited roster.
        Intent intent = new Intent(mActivity, SubmitRosterActivity.class);
        intent.putExtra("adressType", adressType);
        //区分中高风险地址
        intent.putParcelableArrayListExtra("rosters",(ArrayList<PeopleRosterDto>) (adressType==1?centerRosters:highRosters));
        // Requires the host to be DiseaseWriteActivity, which supplies the location.
        intent.putExtra("location",((DiseaseWriteActivity)getActivity()).getLocation());
        startActivityForResult(intent, 1000);
    }

    /**
     * Kept in a field because the custom layout's buttons, built inside the builder, must reach
     * the picker that is being built.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Shared by every option picker; the chosen index is turned back into text through this list.
     */
    private List<String> options = new ArrayList<>();

    /**
     * Medium-risk roster, sent as the center roster on submit; replaced wholesale by an editor
     * result and appended to by setValue.
     */
    List<PeopleRosterDto> centerRosters = new ArrayList<>();
    /**
     * High-risk roster, handled the same way as centerRosters but for adressType 0.
     */
    List<PeopleRosterDto> highRosters = new ArrayList<>();



    //自定义选项选择器
    private void initCustomOptionPicker(TextView textView) {//条件选择器初始化，自定义布局
        // Builds a new picker on every tap; the anonymous listener captures the tapped TextView,
        // so the selected text lands in the field that opened it.
        pvCustomOptions = new OptionsPickerBuilder(mActivity,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the first-column index, e.g. 1 writes the second string of
                        // completion_title into the field.
                        textView.setText(options.get(options1));
                    }
                }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.pickerview_custom_option_definite);
                TextView tvCancel = (TextView) v.findViewById(R.id.pickerview_custom_option_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData makes the picker report the current selection to
                        // onOptionsSelect; dismissing first would skip writing the choice.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });

            }
        })
                .isDialog(false)
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier(2)
                .build();

        // Single-column data, so only options1 carries meaning in the select callback.
        pvCustomOptions.setPicker(options);
        pvCustomOptions.show();
    }

    public static int getScreenWidth(Context mContext){
        // Display width in pixels minus 30, e.g. 1080 gives 1050.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        return width-(30);
    }


    private void showTimeDialog(TextView textView) {
        // The chosen date is written as text, and submit later compares that text with today's
        // date.
        TimePickerView pvCustomTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String txtTime = DateUtil.date2yyyy_MM_dd(date);

                textView.setText(txtTime);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("确认")
                .setCancelText("取消")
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
        // Shown as a fresh picker each time, like the option picker.
        pvCustomTime.show();
    }

    /**
     * The list-based click variant has no behaviour here; photo taps arrive through the
     * position-only method below.
     */
    @Override
    public void onItemClickListener(int position, ArrayList<ThumbViewInfo> list) {

    }

    @Override
    public void onItemClickListener(int position) {
        // Any position before the last is a real photo and opens the preview at that index; the
        // last position is the add slot.
        if (position < photoAdapter.getItemCount() - 1) {
            //点击预览

            GPreviewBuilder.from(this)
                    .to(ImageLookActivity.class)
                    .setData(photoAdapter.getPreviewList())
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        } else {
            //点击添加
            if (photoAdapter.items.size() >= 10) {
                ToastUtils.show("最多只能上传9张照片");
            } else {
                // Request code 909 routes the picked image to the watermark-and-upload branch of
                // onActivityResult.
                MediaSelectorUtil.selectSingleImage(this, 909);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.i("requestCode=========================>" + requestCode);
        MyLog.i("resultCode========================>" + resultCode);
        // Cancelled or failed results are ignored, leaving rosters and photos unchanged.
        if (resultCode == mActivity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // The editor sends back the same adressType it received, which selects the
                    // list to replace: 1 for medium risk, anything else for high risk.
                    int adress = data.getExtras().getInt("adressType");
                    if (adress==1){
                        centerRosters = data.getParcelableArrayListExtra("rosters");
                    }else {
                        highRosters = data.getParcelableArrayListExtra("rosters");
                    }
                    break;
                case 909:
                    MediaSelectorUtil.handleResult(requestCode, resultCode, data, new MediaSelectCallback() {
                        @Override
                        public void onSuccess(List<String> pathList, List<File> fileList, List<LocalMedia> picList) {
                            // Only the first picked path is used, matching the single-image
                            // selection.
                            if (!pathList.isEmpty()) {
                                addWatermarkToImg(pathList.get(0),
                                        new String[]{"拍照地点：" + ((DiseaseWriteActivity) getActivity()).getLocation(),
                                                "拍照人：" + SPUtil.getUserInfo().getUser().getUserName(),
                                                "拍照时间：" + DateUtil.getCurrentTime(), "项目名称：" + SPUtil.getUserInfo().getProjectName()});
                            }
                        }

                        @Override
                        public void onError(String str) {
                            ToastUtils.show(str);
                        }
                    });
                    break;
            }
        }
    }

    private void addWatermarkToImg(String imgPath, String... content) {
        // Decodes the file at full size, draws the text lines at the bottom-right corner, then
        // writes the result back over the same path at quality 100.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        bitmap = ImageUtils.drawTextToRightBottom(getContext(), bitmap, 12, Color.WHITE, 7, 10, content);

        ImageUtils.saveimage(getContext(), bitmap, 100, imgPath, new CameraUtils.GetPhoto() {
            @Override
            public void getPhotoAbsolutePath(String photoAbsolutePath) {
                // Upload starts only after the save callback gives the written path, so the server
                // receives the watermarked image.
                File file = new File(photoAbsolutePath);
                uploadPic(file);
            }
        });
    }

    private void submit() {
        // Fields are checked in on-screen order; the first empty or invalid one shows a toast and
        // returns, so nothing is sent until every check passes.
        EpidemicReportDto epidemicReportDto = new EpidemicReportDto();

        epidemicReportDto.setProjectId(dataBean.getProjectId());
        epidemicReportDto.setSetPhone(dataBean.getPhone());
        epidemicReportDto.setSetName(dataBean.getName());
        // Only the exact text 已完成 becomes 1; anything else, including a field never picked and
        // still blank, becomes 0.
        epidemicReportDto.setMultiplexReport(tv_multiplexReport.getText().toString().trim().equals("已完成") ? 1 : 0);
        //场地验收
        epidemicReportDto.setSceneAccept(tv_sceneAccept.getText().toString().trim().equals("已完成") ? 1 : 0);

        //拟复工时间
        String setDateWork = tv_setDateWork.getText().toString().trim();
        // The resume date is required, unlike the checklist fields, which default to 0.
        if (TextUtils.isEmpty(setDateWork)) {
            ToastUtils.show("请选择拟复工时间");
            return;
        }
        // Compares the picked text with today's date in yyyy-MM-dd form and rejects earlier dates;
        // a date equal to today passes only if IsDateABeforeDateB treats equal dates as not
        // before.
        if (DateUtil.IsDateABeforeDateB(setDateWork, DateUtil.getCurrentTime("yyyy-MM-dd"))){
            ToastUtils.show("拟复工时间不能早于当前时间");
            return;
        }
        epidemicReportDto.setSetDateWork(setDateWork);

        //街道备案
        epidemicReportDto.setStreetAudit(tv_streetAudit.getText().toString().trim().equals("已完成") ? 1 : 0);
        //监管部门备案
        epidemicReportDto.setSupervisionAudit(tv_supervisionAudit.getText().toString().trim().equals("已完成") ? 1 : 0);
        //健全防疫组织机构
        epidemicReportDto.setOrganization(tv_organization.getText().toString().trim().equals("已完成") ? 1 : 0);
        //查验人员信息
        epidemicReportDto.setExamine(tv_examine.getText().toString().trim().equals("已完成") ? 1 : 0);
        //关闭场地
        epidemicReportDto.setSceneClose(tv_sceneClose.getText().toString().trim().equals("已完成") ? 1 : 0);
        //隔离间
        epidemicReportDto.setQuarantineRoom(tv_quarantineRoom.getText().toString().trim().equals("已完成") ? 1 : 0);
        //配餐到位
        epidemicReportDto.setServingSet(tv_servingSet.getText().toString().trim().equals("已完成") ? 1 : 0);
        //项目总人数
        String projectNum = et_projectNum.getText().toString().trim();
        // Every count field is required; a non-empty value is parsed straight to an int.
        if (TextUtils.isEmpty(projectNum)) {
            ToastUtils.show("请输入项目总人数");
            return;
        }
        epidemicReportDto.setProjectNum(Integer.parseInt(projectNum));
        //项目核酸人数
        String projectNucleicNum = et_projectNucleicNum.getText().toString().trim();
        if (TextUtils.isEmpty(projectNucleicNum)) {
            ToastUtils.show("请输入项目核酸人数");
            return;
        }
        epidemicReportDto.setProjectNucleicNum(Integer.parseInt(projectNucleicNum));
        //低风险总人数
        String lowNum = et_lowNum.getText().toString().trim();
        if (TextUtils.isEmpty(lowNum)) {
            ToastUtils.show("请输入低风险地区总人数");
            return;
        }
        epidemicReportDto.setLowNum(Integer.parseInt(lowNum));
        //低风险核酸人数
        String lowNucleicNum = et_lowNucleicNum.getText().toString().trim();
        if (TextUtils.isEmpty(lowNucleicNum)) {
            ToastUtils.show("请输入低风险地区核酸人数");
            return;
        }
        epidemicReportDto.setLowNucleicNum(Integer.parseInt(lowNucleicNum));
        //中风险总人数
        String centerNum = et_centerNum.getText().toString().trim();
        if (TextUtils.isEmpty(centerNum)) {
            ToastUtils.show("请输入中风险地区总人数");
            return;
        }
        epidemicReportDto.setCenterNum(Integer.parseInt(centerNum));
        //中风险核酸人数
        String centerNucleicNum = et_centerNucleicNum.getText().toString().trim();
        if (TextUtils.isEmpty(centerNucleicNum)) {
            ToastUtils.show("请输入中风险地区核酸人数");
            return;
        }
        epidemicReportDto.setCenterNucleicNum(Integer.parseInt(centerNucleicNum));
        //高风险总人数
        String highNum = et_highNum.getText().toString().trim();
        if (TextUtils.isEmpty(highNum)) {
            ToastUtils.show("请输入高风险地区总人数");
            return;
        }
        epidemicReportDto.setHighNum(Integer.parseInt(highNum));
        //高风险核酸人数
        String highNucleicNum = et_highNucleicNum.getText().toString().trim();
        if (TextUtils.isEmpty(highNucleicNum)) {
            ToastUtils.show("请输入高风险地区核酸人数");
            return;
        }
        epidemicReportDto.setHighNucleicNum(Integer.parseInt(highNucleicNum));
        //街道备案总人数
        String streetNum = et_streetNum.getText().toString().trim();
        if (TextUtils.isEmpty(streetNum)) {
            ToastUtils.show("请输入街道备案总人数");
            return;
        }
        epidemicReportDto.setStreetNum(Integer.parseInt(streetNum));
        //街道备案核酸人数
        String streetNucleicNum = et_streetNucleicNum.getText().toString().trim();
        if (TextUtils.isEmpty(streetNucleicNum)) {
            ToastUtils.show("请输入街道备案核酸人数");
            return;
        }
        epidemicReportDto.setStreetNucleicNum(Integer.parseInt(streetNucleicNum));
        //口罩数量
        String readyMask = et_readyMask.getText().toString().trim();
        if (TextUtils.isEmpty(readyMask)) {
            ToastUtils.show("请输入口罩数量");
            return;
        }
        epidemicReportDto.setReadyMask(Integer.parseInt(readyMask));
        //消毒液
        String readyDisinfectant = et_readyDisinfectant.getText().toString().trim();
        if (TextUtils.isEmpty(readyDisinfectant)) {
            ToastUtils.show("请输入消毒液数量");
            return;
        }
        epidemicReportDto.setReadyDisinfectant(Integer.parseInt(readyDisinfectant));
        //测温枪
        String readyTemperature = et_readyTemperature.getText().toString().trim();
        if (TextUtils.isEmpty(readyTemperature)) {
            ToastUtils.show("请输入测温枪数量");
            return;
        }
        epidemicReportDto.setReadyTemperature(Integer.parseInt(readyTemperature));

        // Builds the comma-joined image string from the list the adapter returns, e.g. a and b
        // become "a,b," and then "a,b" after the last comma is removed; with no photos, no image
        // is set.
        List<String> imagePaths = photoAdapter.removeEndString();
        if (!imagePaths.isEmpty()){
            StringBuilder path = new StringBuilder();
            for(String item:imagePaths){
                path.append(item+",");
            }
            path.deleteCharAt(path.length()-1);
            //添加图片路径 多个逗号区分
            epidemicReportDto.setImage(path.toString());
        }

        //中风险人员名单
        if (Integer.parseInt(centerNucleicNum)>0){
            if (centerRosters.isEmpty()){
                ToastUtils.show("请填写中风险地区人员名单");
                return;
            }
        }
        epidemicReportDto.setPeopleRosterCenterDto(centerRosters);
        //高风险人员名单
        if (Integer.parseInt(highNucleicNum)>0){
            if (highRosters.isEmpty()){
                ToastUtils.show("请填写高风险地区人员名单");
                return;
            }
        }
        epidemicReportDto.setPeopleRosterHighDto(highRosters);
        //保存
        showDialogs(epidemicReportDto);

    }


    //确认提交
    private void showDialogs(EpidemicReportDto epidemicReportDto) {
        // The dialog is shown through DialogUtil, which is why both buttons close it with
        // DialogUtil.dismissDialog.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_submit, null);
        TextView tv_yes = (TextView) dialogView.findViewById(R.id.tv_yes);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_content = (TextView) dialogView.findViewById(com.drake.brv.R.id.content);
        tv_content.setText("确定提交？");
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the confirmation before the progress dialog appears, then hands the built
                // DTO to the save request.
                DialogUtil.dismissDialog();
                LoadingDialogUtil.showLoadingProgressDialog(mActivity);
                //提交代码
                saveEpidemicReport(epidemicReportDto);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        // Dialog width is 0.9 in the unit DialogUtil.customViews uses.
        DialogUtil.customViews(getContext(), dialogView, 0.9);
    }


    /**
     * 保存复工填报信息接口
     */
    private void saveEpidemicReport(EpidemicReportDto epidemicReportDto) {
        // Every outcome of the request hides the progress dialog: onError, onComplete or the
        // upload-free onNext path followed by onComplete.
        LoadingDialogUtil.showLoadingProgressDialog(mActivity);
        // The subscription goes into compositeDisposable from the base fragment.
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
            public void onNext(SaveEpidemicReportResponse resetSaveResponse) {
                // On success the host activity closes, taking this fragment with it; on failure
                // the server's description is shown and the form stays open for another try.
                if (resetSaveResponse.isSuccess()) {
                    mActivity.finish();
                    ToastUtils.show("提交成功");
                } else {
                    ToastUtils.show(resetSaveResponse.getDescription());
                }
                Log.e("saveEpidemicReport", "saveEpidemicReport===>onNext==>" + resetSaveResponse.toString());
            }
        }, epidemicReportDto));
    }


    /**
     * 图片上传接口
     */
    private void uploadPic(File file) {
        LoadingDialogUtil.showLoadingProgressDialog(mActivity);
        // Sent as a multipart part named file with the image/png type and the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        //第二个参数服务器接口字段
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        compositeDisposable.add(HttpMethod.getInstance().fileUpload(new DisposableObserver<FileUploadResponse>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e);
                MyLog.i(e.getLocalizedMessage() + "错误");
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(FileUploadResponse fileUploadResponse) {
                // Hides the progress dialog as soon as a response arrives, before the adapter is
                // updated.
                LoadingDialogUtil.cancelProgressDialog();
                MyLog.i("fileUpload==>" + fileUploadResponse);
                // Keeps the add slot last: remove it, append the value the server returned for the
                // upload, then add the slot back. On failure the grid is left as it was.
                if (fileUploadResponse.isSuccess()) {
                    //删除增添按钮
                    photoAdapter.remove(photoAdapter.getItemCount() - 1);
                    //增添上传的照片
                    photoAdapter.addData(fileUploadResponse.getData());
                    //加回增添按钮
                    photoAdapter.addData("");

                } else {
                    ToastUtils.show("失败，" + fileUploadResponse.getDescription());
                }
            }
        }, body));
    }

    /**
     * 查询复工填报信息接口
     */
    private void findEpidemicReport() {
        // Runs once from initView; until it succeeds the form shows only the empty defaults.
        LoadingDialogUtil.showLoadingProgressDialog(mActivity);
        FindEpidemicReportDto.DataBean findEpidemicReportDto = new FindEpidemicReportDto.DataBean();
        findEpidemicReportDto.setProjectId(dataBean.getProjectId());
        findEpidemicReportDto.setSetName(dataBean.getName());
        findEpidemicReportDto.setSetPhone(dataBean.getPhone());
        // The lookup key is the same project id, name and phone that submit later sends.
        compositeDisposable.add(HttpMethod.getInstance().findEpidemicReport(new DisposableObserver<EpidemicReportResponse>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e);
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(EpidemicReportResponse epidemicReportResponse) {
                // A failed lookup only shows the server's description, leaving the form blank for
                // a first entry.
                if (epidemicReportResponse.isSuccess()) {
                    setValue(epidemicReportResponse);
                } else {
                    ToastUtils.show(epidemicReportResponse.getDescription());
                }
            }
        }, findEpidemicReportDto));
    }


    /**
     * 更新页面
     *
     * @param resetResponse
     */
    private void setValue(EpidemicReportResponse resetResponse) {
        // The server's integer codes index this array, so a stored 1 shows entry 1 and submit
        // turns it back into 1 only if that entry is the exact completed text.
        String[] content = getResources().getStringArray(R.array.completion_title);
        EpidemicReportDto epidemicReportDto = resetResponse.getData();
        //是否已完成摸底统计
        tv_multiplexReport.setText(content[epidemicReportDto.getMultiplexReport()]);
        //场区验收
        tv_sceneAccept.setText(content[epidemicReportDto.getSceneAccept()]);
        //拟复工时间
        tv_setDateWork.setText(epidemicReportDto.getSetDateWork());
        //街道备案
        tv_streetAudit.setText(content[epidemicReportDto.getStreetAudit()]);
        //监管部门备案
        tv_supervisionAudit.setText(content[epidemicReportDto.getSupervisionAudit()]);
        //项目总人数
        et_projectNum.setText(String.valueOf(epidemicReportDto.getProjectNum()));
        //项目核酸人数
        et_projectNucleicNum.setText(String.valueOf(epidemicReportDto.getProjectNucleicNum()));
        //低风险总人数
        et_lowNum.setText(String.valueOf(epidemicReportDto.getLowNum()));
        //低风险核酸人数
        et_lowNucleicNum.setText(String.valueOf(epidemicReportDto.getLowNucleicNum()));
        //中风险总人数
        et_centerNum.setText(String.valueOf(epidemicReportDto.getCenterNum()));
        //中风险核酸人数
        et_centerNucleicNum.setText(String.valueOf(epidemicReportDto.getCenterNucleicNum()));
        //高风险总人数
        et_highNum.setText(String.valueOf(epidemicReportDto.getHighNum()));
        //高风险核酸人数
        et_highNucleicNum.setText(String.valueOf(epidemicReportDto.getHighNucleicNum()));
        //街道备案总人数
        et_streetNum.setText(String.valueOf(epidemicReportDto.getStreetNum()));
        //街道备案核酸人数
        et_streetNucleicNum.setText(String.valueOf(epidemicReportDto.getStreetNucleicNum()));
        //口罩数量
        et_readyMask.setText(String.valueOf(epidemicReportDto.getReadyMask()));
        //消毒液
        et_readyDisinfectant.setText(String.valueOf(epidemicReportDto.getReadyDisinfectant()));
        //测温枪
        et_readyTemperature.setText(String.valueOf(epidemicReportDto.getReadyTemperature()));
        //健全组织机构
        tv_organization.setText(content[epidemicReportDto.getOrganization()]);
        //查验人员信息
        tv_examine.setText(content[epidemicReportDto.getExamine()]);
        //关闭场地
        tv_sceneClose.setText(content[epidemicReportDto.getSceneClose()]);
        //隔离间
        tv_quarantineRoom.setText(content[epidemicReportDto.getQuarantineRoom()]);
        //配餐到位
        tv_servingSet.setText(content[epidemicReportDto.getServingSet()]);
        //第二次添加，所以先清空
        if (!TextUtils.isEmpty(epidemicReportDto.getImage())) {
            // Clears the adapter's own list before refilling so earlier entries, such as the
            // initial add slot, are not kept twice.
            photoAdapter.getDataAll().clear();
            photoAdapter.addDataAll(new ArrayList<String>(Arrays.asList(epidemicReportDto.getImage().split(","))));
            photoAdapter.addData("");
            photoAdapter.notifyDataSetChanged();
        }

        //中高风险人员名单
        centerRosters.addAll(epidemicReportDto.getPeopleRosterCenterDto());
        highRosters.addAll(epidemicReportDto.getPeopleRosterHighDto());
    }

}
