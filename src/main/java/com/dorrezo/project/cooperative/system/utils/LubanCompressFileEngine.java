/*
 * Plugs Luban into PictureSelector's compression step: the selected URIs go to Luban in one batch
 * with the size threshold, and each finished item is reported back through the listener keyed by
 * its source.
 */
package com.dorrezo.project.cooperative.system.utils;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * PictureSelector's compression through Luban; images below ignoreByKb are kept as they are.
 */
public class LubanCompressFileEngine implements CompressFileEngine {
    /**
     * Threshold in kilobytes, passed to Luban's ignoreBy.
     */
    private final int ignoreByKb;

    public LubanCompressFileEngine(int ignoreByKb) {
        this.ignoreByKb = ignoreByKb;
    }

    /** Each source gets its compressed path, or null when compressing it failed. */
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
        Luban.with(context).load(source).ignoreBy(ignoreByKb).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String src, File compressFile) {
                // With no listener the results are discarded; the compressed file's absolute path
                // is what PictureSelector receives.
                if (call != null) {
                    call.onCallback(src, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String src, Throwable e) {
                if (call != null) {
                    // A null value marks this source as failed rather than leaving it unreported.
                    call.onCallback(src, null);
                }
            }
        }).launch();
    }
}
