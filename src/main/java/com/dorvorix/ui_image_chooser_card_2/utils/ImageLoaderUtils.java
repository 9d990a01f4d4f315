/*
 * Thin wrappers around Glide that either load a URL straight into an ImageView or decode it into a
 * Bitmap that is handed to a listener once loading finishes.
 */
package com.dorvorix.ui_image_chooser_card_2.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoaderUtils {
    public interface LoadImageListener {
        void onImageLoadSuccess(Bitmap bitmap);
    }

    /**
     * Does nothing when the url or the view is null; because the request is made with
     * Glide.with(activity), it follows that activity's lifecycle.
     */
    public static void getAndSetBitmap(Activity activity, String url, ImageView imageView) {
        if (url != null && imageView != null) {
            Glide.with(activity)
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * The bitmap arrives later, not as a return value; only onResourceReady is overridden, so a
     * failed load never calls the listener, and a null url gives no callback at all.
     */
    public static void getBitmap(Activity activity, String url, LoadImageListener loadImageListener) {
        if (url != null) {
            SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (loadImageListener != null) {
                        loadImageListener.onImageLoadSuccess(resource);
                    }
                }
            };
            Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .into(simpleTarget);
        }
    }

    public static Bitmap getBitmapFromUrl(Activity activity, String url, LoadImageListener loadImageListener) {
        return null;
    }

    public static Bitmap getBitmapFromPath(Activity activity, String path, LoadImageListener loadImageListener) {
        return null;
    }

}
