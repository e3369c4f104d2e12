/*
 * Collects people for a risk-area roster. Each form entry is checked by addRoster, built into a
 * PeopleRosterDto and added to a list shown by SubmitRosterAdapter; the submit button hands the
 * whole list back to the caller with the address type the screen was opened with. The place of
 * household registration comes from a three-level picker; its data is fetched once through
 * HttpMethod.queryCitiesCodeTree and split into columns by createOptions. One test-report photo is
 * picked through MediaSelectorUtil, stamped with location, user, time and project text, and
 * uploaded. The value the server returns then becomes the photo entry in the grid. Network calls
 * are added to compositeDisposable and show a loading dialog that their callbacks cancel.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.CollectionUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.PhotoAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.ui.activity.disease.adapter.SubmitRosterAdapter;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.CitiesInfo;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request.PeopleRosterDto;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.CitiesResponse;
import com.dorrezo.project.cooperative.system.ui.activity.disease.bean.response.FileUploadResponse;
import com.dorrezo.project.cooperative.system.utils.CameraUtils;
import com.dorrezo.project.cooperative.system.utils.DateUtil;
import com.dorrezo.project.cooperative.system.utils.ImageUtils;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback;
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SubmitRosterActivity extends BaseActivity implements PhotoAdapter.OnItemClick {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_Medias)
    RecyclerView recyclerView_Medias;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_age)
    EditText et_age;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    @BindView(R.id.et_cardno)
    EditText et_cardno;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_health)
    EditText et_health;
    @BindView(R.id.rb_Nucleic_yes)
    RadioButton rb_Nucleic_yes;
    @BindView(R.id.rb_Nucleic_no)
    RadioButton rb_Nucleic_no;
    @BindView(R.id.rb_Observation_yes)
    RadioButton rb_Observation_yes;
    @BindView(R.id.rb_Observation_no)
    RadioButton rb_Observation_no;
    @BindView(R.id.rb_Return_yes)
    RadioButton rb_Return_yes;
    @BindView(R.id.rb_Return_no)
    RadioButton rb_Return_no;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Replaced in initView by the "rosters" extra; new entries are inserted at index 0, so the
     * newest person is listed first.
     */
    List<PeopleRosterDto> dataList = new ArrayList<>();
    SubmitRosterAdapter adapter;
    /**
     * Read from the "adressType" extra and stamped on every new entry and on the result intent; 0
     * selects the first title prefix and any other value the second.
     */
    private int adressType;
    PhotoAdapter photoAdapter;
    List<String> localMedias;
    /**
     * Picker columns filled by createOptions: options1Items holds provinces, options2Items.get(p)
     * the cities of province p, and options3Items.get(p).get(c) the areas of city c in province p,
     * so the three lists share their outer indices.
     */
    private ArrayList<CitiesInfo> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CitiesInfo>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CitiesInfo>>> options3Items = new ArrayList<>();
    /**
     * Raw tree from the server; while it is empty a tap on the place fields fetches it, otherwise
     * the picker that already exists is shown.
     */
    List<CitiesResponse.DataBean> cities = new ArrayList<>();
    /**
     * Last picker choice; addRoster copies ids and names from these three, and they keep their
     * values after the form is cleared.
     */
    private CitiesInfo provinceBean;
    private CitiesInfo cityBean;
    private CitiesInfo areaBean;
    /**
     * Built on first use and then reused, so its column data is set only once.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Text for the location line of the photo watermark, taken from the "location" extra.
     */
    private String mLocation;

    /**
     * Closes without calling setResult, so the caller gets RESULT_CANCELED and no roster.
     */
    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_submit_roster;
    }

    /**
     * No presenter is used; network calls go straight through HttpMethod.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitle("提交名单");
        showBackwardViewIco(R.drawable.back);
        showTitleLine();
        // getInt returns 0 when the key is absent, which selects the first title prefix.
        adressType = getIntent().getExtras().getInt("adressType");
        dataList = getIntent().getParcelableArrayListExtra("rosters");
        mLocation = getIntent().getStringExtra("location");
        tv_title.setText((adressType == 0 ? "高" : "中") + "风险地区-人员名单");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubmitRosterAdapter(this, R.layout.activity_submit_roster_item, dataList);
        recyclerView.setAdapter(adapter);

        // Three-column grid; the empty string added below is the add-photo tile, which stays the
        // last item so onItemClickListener can tell it from real photos by position.
        recyclerView_Medias.setLayoutManager(new GridLayoutManager(mAc, 3));
        photoAdapter = new PhotoAdapter(mAc, R.layout.list_item_show_photo, R.layout.list_item_take_photo, true, this);
        photoAdapter.addData("");
        recyclerView_Medias.setAdapter(photoAdapter);
        localMedias = new ArrayList<>();
    }

    @Override
    public void onItemClickListener(int position, ArrayList<ThumbViewInfo> arrayList) {

    }

    /**
     * Positions before the last open the preview at that index; the last position is the add tile.
     * Example: with items [data, ""] getItemCount is 2, so tapping 0 previews and tapping 1
     * reaches the limit check.
     */
    @Override
    public void onItemClickListener(int position) {
        if (position < photoAdapter.getItemCount() - 1) {
            GPreviewBuilder.from(this)
                    .to(ImageLookActivity.class)
                    .setData(photoAdapter.getPreviewList())
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        } else {
            // The add tile counts as an item, so a size of 2 means one photo is already present;
            // this keeps the entry to a single report image.
            if (photoAdapter.items.size() >= 2) {
                ToastUtils.show("最多只能上传1张照片");
                return;
            }

            // 909 is the request code passed back into onActivityResult and on to
            // MediaSelectorUtil.handleResult.
            MediaSelectorUtil.selectSingleImage(this, 909);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected path is used; it is stamped with four text lines and then
        // uploaded.
        MediaSelectorUtil.handleResult(requestCode, resultCode, data, new MediaSelectCallback() {
            @Override
            public void onSuccess(List<String> paths, List<File> files, List<LocalMedia> localMedias) {
                if (CollectionUtils.isNotEmpty(paths)) {
                    addWatermarkToImg(paths.get(0), "拍照地点：" + mLocation, "拍照人：" + SPUtil.getUserInfo().getUser().getUserName(), "拍照时间：" + DateUtil.getCurrentTime(), "项目名称：" + SPUtil.getUserInfo().getProjectName());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Draws the text lines onto the decoded image, saves the result over the same path, and
     * uploads the file at the path the save callback reports, so the upload starts only after
     * saving finishes.
     */
    private void addWatermarkToImg(String url, String... text) {
        Bitmap operatedImage = ImageUtils.drawTextToRightBottom(this, BitmapFactory.decodeFile(url), 12, Color.WHITE, 7, 10, text);
        ImageUtils.saveimage(this, operatedImage, 100, url, new CameraUtils.GetPhoto() {
            @Override
            public void getPhotoAbsolutePath(String photoAbsolutePath) {
                uploadPic(new File(photoAbsolutePath));
            }
        });
    }

    /**
     * tv_city and img_city share one branch, so either one opens the place picker.
     */
    @OnClick({R.id.btn_add_roster, R.id.img_city, R.id.tv_city, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_roster:
                addRoster();
                break;
            case R.id.img_city:
            case R.id.tv_city:
                //选择户籍地
                if (cities.isEmpty()) {
                    queryCitiesCodeTree();
                } else {
                    initCustomOptionPicker();
                }
                break;
            // Returns every entry from the adapter, together with the original address type, under
            // the same keys the activity was opened with.
            case R.id.btn_submit:
                Intent intent = new Intent();
                intent.putExtra("adressType", adressType);
                intent.putParcelableArrayListExtra("rosters", (ArrayList<? extends Parcelable>) adapter.getDataAll());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Checks the fields in form order and stops at the first empty one with a toast, adding
     * nothing; only when all checks pass is the entry prepended and the form reset.
     */
    private void addRoster() {
        PeopleRosterDto peopleRosterDto = new PeopleRosterDto();
        peopleRosterDto.setAdressType(adressType);
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return;
        }
        peopleRosterDto.setName(name);
        String age = et_age.getText().toString().trim();
        if (TextUtils.isEmpty(age)) {
            ToastUtils.show("请输入年龄");
            return;
        }
        peopleRosterDto.setAge(Integer.parseInt(age));
        // Sex is 1 when the male button is checked and 2 otherwise, so an unchecked pair also
        // counts as 2.
        int sex = rb_male.isChecked() ? 1 : 2;
        peopleRosterDto.setSex(sex);
        String cardNo = et_cardno.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.show("请输入身份证号");
            return;
        }
        peopleRosterDto.setCardNum(cardNo);
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入联系方式");
            return;
        }
        peopleRosterDto.setPhone(phone);
        // The check reads the displayed text, not the beans; because the text is cleared after
        // each add, each person needs a fresh pick even though the beans still hold the last one.
        if (TextUtils.isEmpty(tv_city.getText().toString().trim())) {
            ToastUtils.show("请选择户籍地");
            return;
        }
        peopleRosterDto.setProvinceId(provinceBean.getId());
        peopleRosterDto.setProvinceName(provinceBean.getCityName());
        peopleRosterDto.setCityId(cityBean.getId());
        peopleRosterDto.setCityName(cityBean.getCityName());
        peopleRosterDto.setAreaId(areaBean.getId());
        peopleRosterDto.setAreaName(areaBean.getCityName());

        String address = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show("请输入出发地");
            return;
        }
        peopleRosterDto.setLeaveAdress(address);
        String health = et_health.getText().toString().trim();
        if (TextUtils.isEmpty(health)) {
            ToastUtils.show("请输入健康状况");
            return;
        }
        peopleRosterDto.setHealth(health);
        // Each yes button maps to 1 and anything else to 0.
        peopleRosterDto.setIsNucleic(rb_Nucleic_yes.isChecked() ? 1 : 0);
        peopleRosterDto.setIsObservation(rb_Observation_yes.isChecked() ? 1 : 0);
        peopleRosterDto.setIsReturn(rb_Return_yes.isChecked() ? 1 : 0);
        // A photo is required; the stored value is the adapter's first item, which after an upload
        // is the server value added in uploadPic.
        List<String> imageUrls = photoAdapter.removeEndString();
        if (imageUrls.size() > 0) {
            peopleRosterDto.setNucleicImage(photoAdapter.getItem(0));
        } else {
            ToastUtils.show("请拍照上传核酸检测报告");
            return;
        }
        // Index 0 puts the newest person at the top of the list.
        dataList.add(0, peopleRosterDto);
        adapter.notifyDataSetChanged();
        et_name.setText(null);
        et_age.setText(null);
        et_cardno.setText(null);
        et_phone.setText(null);
        tv_city.setText(null);
        et_address.setText(null);
        et_health.setText(null);
        // The grid goes back to just the add tile, so the next person needs a new photo.
        photoAdapter.items.clear();
        photoAdapter.addData("");
        photoAdapter.notifyDataSetChanged();
        ToastUtils.show("添加成功");

    }


    /**
     * Shows the loading dialog before subscribing; onNext, onError and onComplete each cancel it,
     * so whichever arrives closes it.
     */
    private void queryCitiesCodeTree() {
        DisposableObserver<CitiesResponse> disposableObserver = new DisposableObserver<CitiesResponse>() {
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
            public void onNext(CitiesResponse result) {
                LoadingDialogUtil.cancelProgressDialog();
                if (result.isSuccess()) {
                    // cities becomes non-empty here, which makes onClick skip the fetch from now
                    // on.
                    cities = result.getData();
                    createOptions();
                } else {
                    ToastUtils.show("失败，" + result.getDescription());
                }
            }
        };
        LoadingDialogUtil.showLoadingProgressDialog(this);
        compositeDisposable.add(HttpMethod.getInstance().queryCitiesCodeTree(disposableObserver));
    }

    /**
     * Walks from province to city to area and fills the three lists in step, putting province p's
     * cities and their areas at the same index p, then opens the picker. Example: two provinces
     * with three cities each give options1Items size 2 and options2Items.get(1) size 3, and
     * options3Items.get(1).get(2) holds the areas of the second province's third city.
     */
    private void createOptions() {
        for (CitiesResponse.DataBean childrenBean : cities) {
            List<CitiesResponse.DataBean.ChildrenBeanX> children = childrenBean.getChildren();
            ArrayList<CitiesInfo> citiesInfos = new ArrayList<>();
            ArrayList<ArrayList<CitiesInfo>> citiesOptions3Items = new ArrayList<>();
            for (CitiesResponse.DataBean.ChildrenBeanX child : children) {
                citiesInfos.add(new CitiesInfo(child.getId(), child.getCityName()));
                List<CitiesResponse.DataBean.ChildrenBeanX.ChildrenBean> childrenX = child.getChildren();
                ArrayList<CitiesInfo> childrenBeanXES = new ArrayList<>();
                for (CitiesResponse.DataBean.ChildrenBeanX.ChildrenBean grandChild : childrenX) {
                    childrenBeanXES.add(new CitiesInfo(grandChild.getId(), grandChild.getCityName()));
                }
                citiesOptions3Items.add(childrenBeanXES);
            }
            options1Items.add(new CitiesInfo(childrenBean.getId(), childrenBean.getCityName()));
            options2Items.add(citiesInfos);
            options3Items.add(citiesOptions3Items);
        }
        initCustomOptionPicker();
    }

    /**
     * Sends the file as a multipart part named "file" with type image/png. On success the trailing
     * add tile is removed, the returned data is appended as the photo entry, and a new empty tile
     * is appended so it stays last; example: [""] becomes [data, ""].
     */
    private void uploadPic(File file) {
        LoadingDialogUtil.showLoadingProgressDialog(mAc);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        DisposableObserver<FileUploadResponse> disposableObserver = new DisposableObserver<FileUploadResponse>() {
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
            public void onNext(FileUploadResponse result) {
                LoadingDialogUtil.cancelProgressDialog();
                MyLog.i("fileUpload==>" + result);
                if (result.isSuccess()) {
                    localMedias.clear();
                    photoAdapter.remove(photoAdapter.getItemCount() - 1);
                    photoAdapter.addData(result.getData());
                    photoAdapter.addData("");
                } else {
                    ToastUtils.show("失败，" + result.getDescription());
                }
            }
        };
        compositeDisposable.add(HttpMethod.getInstance().fileUpload(disposableObserver,
                part));
    }

    /**
     * Built once; later calls only show it again.
     */
    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        if (pvCustomOptions != null) {
            pvCustomOptions.show();
            return;
        }
        // Custom layout with its own finish and cancel buttons; taps outside do not cancel, so
        // only those buttons close it.
        pvCustomOptions = new OptionsPickerBuilder(mAc, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The three wheel indices address the nested lists built by createOptions; the
                // label joins the three names with no separator.
                provinceBean = options1Items.get(options1);
                cityBean = options2Items.get(options1).get(option2);
                areaBean = options3Items.get(options1).get(option2).get(options3);
                tv_city.setText(provinceBean.getCityName() + cityBean.getCityName() + areaBean.getCityName());
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel indices to onOptionsSelect
                                // before closing; cancel closes without it, so the previous choice
                                // stays.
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

        // Set only when the picker is built, which relies on createOptions having filled the lists
        // before the first call.
        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);
        pvCustomOptions.show();

    }
}
