/*
 * Adapts Glide to the ImageLoader interface. Each display overload loads a URL into an ImageView
 * through Glide bound to the given context, fragment, activity or view, and shows icon_load_error
 * when the load fails.
 */
package com.dorvorix.logistics.server.mvvm.common.imagerloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dalberel.almin.imagerloader.ImageLoader;
import com.bumptech.glide.Glide;
import com.dorvorix.logistics.server.R;

/**
 * 自定义Glide实现加载图片异常处理
 */

public class GlideImageLoader implements ImageLoader {
    @Override
    public void display(Context context, String url, ImageView view) {
        Glide.with(context).load(url).error(R.mipmap.icon_load_error).into(view);
    }
    @Override
    public void display(Fragment fragment, String url, ImageView view) {
        Glide.with(fragment).load(url).error(R.mipmap.icon_load_error).into(view);
    }
    @Override
    public void display(Activity activity, String url, ImageView view) {
        Glide.with(activity).load(url).error(R.mipmap.icon_load_error).into(view);
    }
    @Override
    public void display(String url, ImageView view) {
        // Binding to the view lets Glide tie the request to the lifecycle of whatever hosts that
        // view.
        Glide.with(view).load(url).error(R.mipmap.icon_load_error).into(view);
    }
    @Override
    public Bitmap loadBitmap(String url) {
        return null;
    }

    @Override
    public void loadInBackground(Application application, String url) {
        // Uses the application context so the preload is tied to no screen's lifecycle; preload()
        // fills Glide's cache without needing a target view.
        Glide.with(application.getApplicationContext()).load(url).error(R.mipmap.icon_load_error).preload();
    }

    @Override
    public void clear(ImageView view) {
        // Cancels any pending load for this view and releases the resources Glide held for it.
        Glide.with(view.getContext()).clear(view);
    }
}
