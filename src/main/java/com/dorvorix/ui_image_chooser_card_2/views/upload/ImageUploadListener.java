/*
 * Callbacks for an image upload: subclasses must handle both the whole-list and the per-item
 * successes, while the start and error hooks default to no-ops.
 */
package com.dorvorix.ui_image_chooser_card_2.views.upload;

import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;

import java.util.ArrayList;
import java.util.List;

public abstract class ImageUploadListener {
    public void onStart() {
    }

    public abstract void onAllImagesUploadSuccess(List<? extends GridImageDO> imageDOList);

    /**
     * Selected over the list overload only when the argument is an ArrayList<String>.
     */
    @Deprecated
    public void onAllImagesUploadSuccess(ArrayList<String> remoteURLs) {

    }

    public void onError(String error) {

    }


    public abstract void onSingleImageUploadSuccess(GridImageDO gridImageDO);
}
