/*
 * Runs an action on the view's next animation frame through View.postOnAnimation, which needs API
 * 16.
 */
package com.dorvorix.ui_image_chooser_card_2.views.image_viewer.gallery;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ImageSelectorSDK16 {

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
