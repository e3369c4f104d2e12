package com.dorrezo.project.cooperative.system.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves taken or drawn pictures.
 */
public final class CameraUtils {

    /** Gets the saved picture's path, or "" when saving failed. */
    public interface GetPhoto {
        void getPhotoAbsolutePath(String photoAbsolutePath);
    }

    private CameraUtils() {
    }

    /** Saves the bitmap as a JPEG in the app's pictures folder and tells the media scanner. */
    public static void saveImageToGallery(Context context, Bitmap bitmap, GetPhoto callback) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        String path = save(bitmap, 100, file) ? file.getAbsolutePath() : "";
        if (!path.isEmpty()) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        callback.getPhotoAbsolutePath(path);
    }

    /** Writes the bitmap as a JPEG of the given quality; false when it can't be written. */
    static boolean save(Bitmap bitmap, int quality, File file) {
        if (bitmap == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
