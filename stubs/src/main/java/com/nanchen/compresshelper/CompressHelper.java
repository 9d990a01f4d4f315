package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Stand-in for CompressHelper (com.nanchen.compresshelper, not served): decodes an image file
 * scaled down to fit a maximum width and height, with BitmapFactory's sampling and Bitmap scaling.
 * Only the calls the app makes are here.
 */
public class CompressHelper {

    /** Bounds used when the caller gives none, as the library's defaults. */
    private static final int DEFAULT_MAX_WIDTH = 720;
    private static final int DEFAULT_MAX_HEIGHT = 960;

    private static volatile CompressHelper INSTANCE;

    private CompressHelper() {
    }

    public static CompressHelper getDefault(Context context) {
        if (INSTANCE == null) {
            synchronized (CompressHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CompressHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The image at the path within the default bounds, or null when it can't be read.
     */
    public Bitmap compressToBitmap(String path) {
        return path == null ? null : compressToBitmap(new File(path), DEFAULT_MAX_WIDTH, DEFAULT_MAX_HEIGHT);
    }

    /**
     * The image within maxWidth x maxHeight, keeping its aspect ratio (never scaled up), or null
     * when the file is missing or is no image.
     */
    public Bitmap compressToBitmap(File file, int maxWidth, int maxHeight) {
        if (file == null || !file.isFile() || maxWidth <= 0 || maxHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Power-of-two sampling first, so a large photo is never decoded at full size.
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
