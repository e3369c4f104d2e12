/*
 * Plays one video in a VideoView with a standard media controller, titled by the "plantype" extra.
 * startActivity packs the "path" and "plantype" extras. onCreate parses the path, shows a loading
 * dialog and starts playback only once the player is prepared, closing the dialog on preparation
 * or on error.
 */
package com.dorrezo.project.cooperative.system.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;

import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.base.BaseActivity;
import com.dorrezo.project.cooperative.system.base.BasePresenter;
import com.dorrezo.project.cooperative.system.utils.LoadingDialogUtil;
import com.dorrezo.project.cooperative.system.widget.MyVideoView;

public class VideoPlayActivity extends BaseActivity {


    private String plantype;

    /**
     * 打开视频播放页 imageUrl  视频路径 plantype  页面标题
     *
     * @param context
     * @param imageUrl
     * @param plantype
     */
    public static void startActivity(Context context, String imageUrl, String plantype) {
        // Callers pass the video location as imageUrl; it is stored under "path", the key onCreate
        // reads.
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("path", imageUrl);
        intent.putExtra("plantype", plantype);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        initTitle();
        Uri uri = Uri.parse(getIntent().getStringExtra("path"));
        //1.实例化VideoView
        final MyVideoView videoView = findViewById(R.id.vi);
        //2.设置VideoView的播放控制器
        videoView.setMediaController(new MediaController(this));
        //3.设置要播放的视频的uri
        videoView.setVideoURI(uri);
        //4.让VideoView获取焦点
        videoView.requestFocus();
        // Shown before preparation finishes, and closed by onPrepared or onError.
        LoadingDialogUtil.showLoadingProgressDialog(this, "视频加载中，请稍候");
        //5.开始播放
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LoadingDialogUtil.cancelProgressDialog();
                // Playback begins only after preparation, once the dialog has closed.
                videoView.start();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // 出错时关闭加载框
                LoadingDialogUtil.cancelProgressDialog();
                // Returning false leaves the error to VideoView's default handling, which shows
                // its own error message.
                return false;
            }
        });

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private void initTitle() {
        plantype = getIntent().getStringExtra("plantype");
        // A null or empty plantype keeps the default title.
        if (!TextUtils.isEmpty(plantype)) {
            setTitle(plantype);
        }
        showBackwardViewIco(R.drawable.back);
        // Shows the back control with no text beside the icon.
        showBackwardView("", true);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onBackward(View backwardView) {
        super.onBackward(backwardView);
        // The back control closes the screen.
        finish();
    }
}
