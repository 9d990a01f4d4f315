/*
 * Image loading contract: each display overload loads a URL into an ImageView bound to a different
 * caller's lifetime, loadBitmap fetches synchronously, loadInBackground fills the cache from the
 * application context, and clear releases what a view holds.
 */
package com.dalberel.almin.imagerloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * 图片加载接口：按调用方（Context、Fragment、Activity或View本身）的生命周期加载网络图片
 */
public interface ImageLoader {

    void display(Context context, String url, ImageView view);

    void display(Fragment fragment, String url, ImageView view);

    void display(Activity activity, String url, ImageView view);

    /**
     * No owner is passed here, so only the view itself decides how long the load lives.
     */
    void display(String url, ImageView view);

    /**
     * 同步取得图片，取不到时为null
     */
    Bitmap loadBitmap(String url);

    /**
     * 后台预加载到缓存
     */
    void loadInBackground(Application application, String url);

    void clear(ImageView view);
}
