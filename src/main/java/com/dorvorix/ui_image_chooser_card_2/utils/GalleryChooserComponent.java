/*
 * Opens a multi-select photo picker from the telegramgallery library, capped at a given number of
 * photos, and turns its result back into a list of file paths. The picker returns its paths in the
 * "PHOTOS" extra. onResult only accepts REQUEST_CODE_ADD_PHOTOS_FROM_GALLERY, so callers must
 * launch with that code for their listener to be called.
 */
package com.dorvorix.ui_image_chooser_card_2.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.orhanobut.logger.Logger;
import com.dorvorix.ui_image_chooser_card_2.Constant;
import com.tangxiaolv.telegramgallery.GalleryActivity;
import com.tangxiaolv.telegramgallery.GalleryConfig;

import java.util.List;

public class GalleryChooserComponent {

    public static void openImageChooserGallery(Activity activity,
                                                      Fragment fragment,
                                                      int photosMaxCount,
                                                      int requestCode) {
        // The hint shows the limit rather than the current count, so a limit of 9 always shows
        // "已选中 9 张图片".
        GalleryConfig config = new GalleryConfig.Build()
                .limitPickPhoto(photosMaxCount)
                .singlePhoto(false)
                .hintOfPick("已选中 " + photosMaxCount + " 张图片")
                .filterMimeTypes(new String[]{})
                .build();
        // With a fragment, the result goes to that fragment's onActivityResult; without one it
        // goes to the activity's.
        if (fragment != null) {
            Logger.d("");
            GalleryActivity.openActivity(activity, fragment, requestCode, config);
        } else {
            Logger.d("");
            GalleryActivity.openActivity(activity, requestCode, config);
        }
    }

    public static void openImageChooserGallery(Activity activity, int photoMaxCount, int requestCode) {
        openImageChooserGallery(activity, null, photoMaxCount, requestCode);
    }


    public interface GalleryListener {
        void onChoosePhotos(@NonNull List<String> pathList);
    }

    /**
     * data is read only after the request code and RESULT_OK match; a cancelled pick or an empty
     * list never calls the listener.
     */
    public static void onResult(int requestCode, int resultCode, Intent data, GalleryListener listener) {
        if (Constant.REQUEST_CODE_ADD_PHOTOS_FROM_GALLERY == requestCode && resultCode == Activity.RESULT_OK) {
            List<String> imagesList = (List<String>) data.getSerializableExtra("PHOTOS");
            if (imagesList != null && !imagesList.isEmpty()) {
                if (listener != null) {
                    listener.onChoosePhotos(imagesList);
                }
            }
        }
    }


}
