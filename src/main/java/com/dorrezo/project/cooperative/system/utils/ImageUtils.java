/*
 * Draws text watermarks onto photos, writes bitmaps to disk and reports file sizes. Both watermark
 * methods hand their arguments to drawLines with a corner flag; it paints onto a mutable copy, so
 * the caller's bitmap is left as it was. saveimage leaves the writing to CameraUtils.save and
 * always answers through the callback, with the path or an empty string. Sizes are summed
 * recursively by sizeOf before being scaled to a unit.
 */
package com.dorrezo.project.cooperative.system.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Watermarks drawn on photos, saving, and size text.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Text lines (size in dp) drawn from the top left corner, paddings in dp; null bitmap gives null. */
    public static Bitmap drawTextToLeftTop(Context context, Bitmap bitmap, int size, int color,
                                           int paddingLeft, int paddingTop, String... text) {
        return drawLines(context, bitmap, size, color, paddingLeft, paddingTop, false, text);
    }

    /** Text lines right-aligned, the last line at the bottom right corner. */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, int size, int color,
                                               int paddingRight, int paddingBottom, String... text) {
        return drawLines(context, bitmap, size, color, paddingRight, paddingBottom, true, text);
    }

    /** Writes the bitmap as a JPEG over path and hands back path, or "" when it fails. */
    public static void saveimage(Context context, Bitmap bitmap, int quality, String path, CameraUtils.GetPhoto callback) {
        boolean saved = path != null && CameraUtils.save(bitmap, quality, new File(path));
        callback.getPhotoAbsolutePath(saved ? path : "");
    }

    /** Size of a file or a whole folder as text, e.g. "1.25MB". */
    public static String getAutoFileOrFilesSize(String path) {
        long size = sizeOf(new File(path));
        DecimalFormat df = new DecimalFormat("#.00");
        // Units step at powers of 1024; 1310720 bytes falls in the MB branch and prints as 1.25MB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file and also for a missing path, whose length is then
        // 0, so a bad path reports 0B.
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += sizeOf(child);
        }
        return total;
    }

    private static Bitmap drawLines(Context context, Bitmap bitmap, int size, int color, int paddingX,
                                    int paddingY, boolean rightBottom, String... text) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp2px(context, size));
        paint.setShadowLayer(1f, 0f, 1f, 0x80000000);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full height of one text line.
        float lineHeight = metrics.descent - metrics.ascent;
        float x = dp2px(context, paddingX);
        float y = dp2px(context, paddingY);
        String[] lines = text == null ? new String[0] : text;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i] == null ? "" : lines[i];
            if (rightBottom) {
                float baseline = result.getHeight() - y - (lines.length - 1 - i) * lineHeight - metrics.descent;
                canvas.drawText(line, result.getWidth() - x - paint.measureText(line), baseline, paint);
            } else {
                // Subtracting the negative ascent puts the top of the first line at the padding.
                canvas.drawText(line, x, y + i * lineHeight - metrics.ascent, paint);
            }
        }
        return result;
    }
}
