/*
 * Feeds the zoomable image preview through Glide: displayImage and displayGifImage load a path
 * into the preview's ImageView, tied to the fragment's lifecycle, and a Reporter relays the
 * outcome to the preview's MySimpleTarget. onStop and clearMemory forward the preview's lifecycle
 * and memory requests to Glide.
 */
package com.dorrezo.project.cooperative.system.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * The image preview's loader, through Glide.
 */
public class ImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget) {
        // The listener is attached before into, so it sees this request's success or failure.
        Glide.with(context).load(path).listener(new Reporter<Drawable>(simpleTarget)).into(imageView);
    }

    @Override
    public void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget) {
        // The diamond infers the GIF resource type that asGif produces.
        Glide.with(context).asGif().load(path).listener(new Reporter<>(simpleTarget)).into(imageView);
    }

    @Override
    public void onStop(Fragment context) {
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        Glide.get(c).clearMemory();
    }

    /** Tells the preview when its image has loaded or failed. */
    private static final class Reporter<R> implements RequestListener<R> {
        private final MySimpleTarget target;

        Reporter(MySimpleTarget target) {
            this.target = target;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> t, boolean isFirstResource) {
            // With a null target the outcome is silently dropped; on failure no drawable is passed
            // on.
            if (target != null) {
                target.onLoadFailed(null);
            }
            // Returning false lets Glide go on and set the result or error on the ImageView
            // itself.
            return false;
        }

        @Override
        public boolean onResourceReady(R resource, Object model, Target<R> t, DataSource dataSource, boolean isFirstResource) {
            if (target != null) {
                target.onResourceReady();
            }
            return false;
        }
    }
}
