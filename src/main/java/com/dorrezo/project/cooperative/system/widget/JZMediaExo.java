/*
 * Drives playback for a Jzvd player with a platform MediaPlayer that lives on its own
 * HandlerThread. prepare builds that thread, a handler for it and a handler for the calling
 * thread, then creates and configures the player on the worker. start, pause, seek and volume are
 * posted to the same worker queue, behind the setup task. Each of the seven MediaPlayer listener
 * callbacks is reposted through the calling-thread handler to the matching jzvd method. The first
 * surface texture kept in SAVED_SURFACE starts preparation, later ones are swapped for it, and
 * release hands the old player and thread to the worker for teardown.
 */
package com.dorrezo.project.cooperative.system.widget;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * Media engine for the Jzvd player (camera live streams and recordings), built on
 * android.media.MediaPlayer. Player calls run on a worker thread; the results are posted back to
 * the player on the main thread.
 */
public class JZMediaExo extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private MediaPlayer mediaPlayer;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Tears down any previous player and thread first, so a repeated prepare does not leave an
        // old worker running.
        release();
        mMediaHandlerThread = new HandlerThread("JZMediaExo");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // Bound to the thread that calls prepare; every result is posted back through it to jzvd.
        handler = new Handler();
        mMediaHandler.post(() -> {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setLooping(jzvd.jzDataSource.looping);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.setOnSeekCompleteListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnInfoListener(this);
                mediaPlayer.setOnVideoSizeChangedListener(this);
                Uri uri = Uri.parse(String.valueOf(jzvd.jzDataSource.getCurrentUrl()));
                mediaPlayer.setDataSource(jzvd.getContext(), uri, jzvd.jzDataSource.headerMap);
                if (SAVED_SURFACE != null) mediaPlayer.setSurface(new Surface(SAVED_SURFACE));
                // Preparation runs asynchronously and onPrepared reports when it is done.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                // Any failure during setup, such as a data source that cannot be set, reaches jzvd
                // as an unknown error with an I/O extra.
                handler.post(() -> jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
            }
        });
    }

    @Override
    public void start() {
        // The null check covers a release that ran between posting and running.
        if (mMediaHandler != null) mMediaHandler.post(() -> { if (mediaPlayer != null) mediaPlayer.start(); });
    }

    @Override
    public void pause() {
        if (mMediaHandler != null) mMediaHandler.post(() -> { if (mediaPlayer != null) mediaPlayer.pause(); });
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        // Narrowed to int milliseconds because MediaPlayer.seekTo takes an int.
        if (mMediaHandler != null) mMediaHandler.post(() -> { if (mediaPlayer != null) mediaPlayer.seekTo((int) time); });
    }

    @Override
    public void release() {
        // Copies the references and clears the fields at once, so later calls on this object see
        // no player while the old one is torn down on the worker.
        final MediaPlayer player = mediaPlayer;
        final HandlerThread thread = mMediaHandlerThread;
        mediaPlayer = null;
        mMediaHandlerThread = null;
        if (mMediaHandler != null && thread != null && player != null) {
            // The saved texture is dropped when a player is being released, so the next texture
            // that arrives starts a fresh prepare.
            SAVED_SURFACE = null;
            mMediaHandler.post(() -> {
                player.setSurface(null);
                player.release();
                // Quitting is the last step of the queued task, after the player is released.
                thread.quit();
            });
        } else if (thread != null) {
            thread.quit();
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaHandler != null) mMediaHandler.post(() -> { if (mediaPlayer != null) mediaPlayer.setVolume(leftVolume, rightVolume); });
    }

    @Override
    public void setSpeed(float speed) {
        if (mediaPlayer != null) mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        handler.post(() -> jzvd.onPrepared());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.post(() -> jzvd.onStateAutoComplete());
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        handler.post(() -> jzvd.setBufferProgress(percent));
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        handler.post(() -> jzvd.onSeekComplete());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.post(() -> jzvd.onError(what, extra));
        // Returning true marks the error handled, so MediaPlayer does not follow it with
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        handler.post(() -> jzvd.onInfo(what, extra));
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        handler.post(() -> jzvd.onVideoSizeChanged(width, height));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // First texture: keep it and begin preparing, which attaches it to the new player.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            // A later texture, for instance after the view is reattached, is replaced by the saved
            // one so the view shows the surface the player was given.
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the texture, so SAVED_SURFACE stays
        // usable.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
