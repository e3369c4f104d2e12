/*
 * Shows the processing records for one inspection id, which startActivity passes in as an intent
 * extra. initView sets up the title, the list and its adapter, then shows a loading dialog and
 * sends one request. The response observer closes the dialog and then either fills the adapter,
 * shows an exit dialog on 401, or shows a toast. Tapping a photo inside a record opens an image
 * previewer at that photo.
 */
package com.dorrezo.project.cooperative.system.ui.activity.quality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.R;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.adapter.DealRecordeAdapter;
import com.dorrezo.project.cooperative.system.adapter.ShowPhotoAdapter;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.bean.DealRecordBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;
import com.dorrezo.project.cooperative.system.widget.LoadingLayout;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DealRocordActivity extends BaseActivity implements DealRecordeAdapter.OnItemClick, ShowPhotoAdapter.OnItemClick {
    /**
     * R.id.loading resolves against the imported picture-library R class, while the other ids here
     * are qualified with the app's own R.
     */
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(com.dorrezo.project.cooperative.system.R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView before the request is sent, so it exists when onNext fills it.
     */
    DealRecordeAdapter dealRecordeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The id is stored under the key "projectsInspectionId", which loadingData reads back from the
     * intent.
     */
    public static void startActivity(Activity mAc, String projectsInspectionId) {
        Intent intent = new Intent(mAc, DealRocordActivity.class);
        intent.putExtra("projectsInspectionId", projectsInspectionId);
        mAc.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return com.dorrezo.project.cooperative.system.R.layout.activity_deal_rocord;
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter: the activity makes the network call itself.
        return null;
    }

    @Override
    protected void initView() {
        setTitle("隐患处理记录");
        showBackwardViewIco(com.dorrezo.project.cooperative.system.R.drawable.back);
        showTitleLine();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed twice because it serves as both the record-click callback and the
        // photo-click callback.
        dealRecordeAdapter = new DealRecordeAdapter(this, com.dorrezo.project.cooperative.system.R.layout.list_item_deal_record, this, this);
        recyclerView.setAdapter(dealRecordeAdapter);
        // The dialog is shown before the request; onNext, onError and onComplete each cancel it.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        loadingData();
    }

    private void loadingData() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectsInspectionId", getIntent().getStringExtra("projectsInspectionId"));
        // The map carries only the inspection id. Adding the subscription to compositeDisposable
        // ties it to the activity's other subscriptions.
        compositeDisposable.add(HttpMethod.getInstance().listProcessingRecord(new DisposableObserver<DealRecordBean>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.showHttpError(e, mAc);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.cancelProgressDialog();
            }

            @Override
            public void onNext(DealRecordBean response) {
                LoadingDialogUtil.cancelProgressDialog();
                // A code of 200 fills the list and sets the loading view to Success, or to Empty
                // if there are no items. Any other code shows a toast of the code and message
                // joined together, so 500 with "err" shows "500err". A null response shows a
                // generic data-error toast.
                if (response != null && response.getCode() == 200) {
                    dealRecordeAdapter.setData(response.getData());
                    loading.setStatus(dealRecordeAdapter.items.size() > 0 ? LoadingLayout.Success : LoadingLayout.Empty);
                } else if (response != null && response.getCode() == 401) {
                    ToastUtil.showExitDialog(mAc);
                } else if (response != null) {
                    ToastUtil.toast(mAc, response.getCode() + response.getMsg());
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

    /**
     * Clicking a whole record does nothing.
     */
    @Override
    public void onItemClickListener(DealRecordBean.DataBean dataBean) {

    }

    @Override
    public void onItemClickListener(int position, ArrayList<ThumbViewInfo> thumbInfos) {
        // Opens ImageLookActivity on the tapped photo's index, with a numeric page indicator and
        // single-fling paging.
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)
                .setData(thumbInfos)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    /**
     * A click that carries only a position does nothing.
     */
    @Override
    public void onItemClickListener(int position) {

    }
}
