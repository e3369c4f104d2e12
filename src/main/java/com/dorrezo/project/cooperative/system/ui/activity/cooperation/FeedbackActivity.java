/*
 * Screen for entering a feedback result with up to nine attached photos. initView sets up the
 * title bar and the two buttons, then initData builds a three-column photo grid. The grid's
 * adapter always ends with one empty-string placeholder item that acts as the add-photo tile.
 * Tapping a real photo opens a full-screen preview at that index; tapping the placeholder opens a
 * multi-image picker, and onActivityResult inserts the chosen paths before the placeholder. Both
 * buttons close the screen.
 */
package com.dorrezo.project.cooperative.system.ui.activity.cooperation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.adapter.PhotoAdapter;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity;
import com.dorrezo.project.cooperative.system.utils.MediaSelectCallback;
import com.dorrezo.project.cooperative.system.utils.MediaSelectorUtil;
import com.dorrezo.project.cooperative.system.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements PhotoAdapter.OnItemClick {
    @BindView(R.id.result)
    EditText result;
    @BindView(R.id.photoHint)
    TextView photoHint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.reject)
    TextView reject;
    @BindView(R.id.pass)
    TextView pass;
    /**
     * Picked image paths, accumulated across picker rounds alongside the adapter's own list.
     */
    private List<String> localMedias;
    private PhotoAdapter photoAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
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
        setTitle("反馈结果");

        showBackwardViewIco(R.drawable.back);

        showTitleLine();

        showBackwardViewIco(R.drawable.back);

        showForwardViewIco(R.drawable.gowork);
        showTitleLine();

        reject.setText("取消");
        pass.setText("提交反馈");
        initData();
    }

    private void initData() {
        // The adapter gets one layout for shown photos, another for the take-photo tile, and this
        // activity as its click callback.
        photoAdapter = new PhotoAdapter(this, R.layout.list_item_show_photo, R.layout.list_item_take_photo, true, this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The empty string is the placeholder. Both the click handler and the result handler rely
        // on it sitting at index getItemCount() - 1.
        photoAdapter.addData("");
        recyclerView.setAdapter(photoAdapter);
        localMedias = new ArrayList<>();
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        finish();
    }

    @Override
    protected void onForward(View forwardView) {
        super.onForward(forwardView);
        // The forward icon asks the application object to close its tracked activities, rather
        // than finishing only this screen.
        MyApplication.getInstance().exitGoWorkActivity();
    }


    @OnClick({R.id.reject, R.id.pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reject:
                finish();
                break;
            case R.id.pass:
                finish();
                break;
        }
    }

    @Override
    public void onItemClickListener(int position) {
        // Every index below the last is a real photo. For example, with 2 photos plus the
        // placeholder, positions 0 and 1 open the preview and position 2 opens the picker.
        if (position <photoAdapter.getItemCount() - 1) {
            // The preview starts at the tapped index and shows a numeric indicator.
            GPreviewBuilder.from(this)
                    .to(ImageLookActivity.class)
                    .setData(photoAdapter.getPreviewList())
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        } else {
            // the trailing "add photo" placeholder counts as one item
            if (photoAdapter.items.size() >= 10) {
                ToastUtil.toast(this, "最多只能上传9张照片");
                return;
            }
            System.gc();
            // The picker limit is what remains of the nine: items includes the placeholder, so
            // with 3 photos (4 items) up to 10 - 4 = 6 more can be chosen. 909 is the request code
            // passed to the picker.
            MediaSelectorUtil.selectMultipleImages(this, 10 - photoAdapter.items.size(), true, 909);
        }
    }

    @Override
    public void onItemClickListener(int position, ArrayList<ThumbViewInfo> dataList) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // handleResult reports picked paths through onSuccess, or a message through onError, which
        // is shown as a toast.
        MediaSelectorUtil.handleResult(requestCode, resultCode, data, new MediaSelectCallback() {
            @Override
            public void onSuccess(List<String> list, List<File> files, List<LocalMedia> mediaList) {
                localMedias.addAll(list);
                // Remove the placeholder, append the new paths, then add a fresh placeholder. This
                // keeps the placeholder last, so the index rule in onItemClickListener still
                // holds.
                photoAdapter.remove(photoAdapter.getItemCount() - 1);
                photoAdapter.addDataAll(list);
                photoAdapter.addData("");
            }

            @Override
            public void onError(String e) {
                ToastUtil.toast(FeedbackActivity.this, e);
            }
        });
    }
}
