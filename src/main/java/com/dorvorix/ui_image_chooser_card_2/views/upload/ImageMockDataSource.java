/*
 * Reports success immediately without uploading: start with a listener marks every item as
 * uploaded and passes the same list back in one call.
 */
package com.dorvorix.ui_image_chooser_card_2.views.upload;

import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;

import java.util.List;

public class ImageMockDataSource extends ImageDataSource {
    private List<GridImageDO> mGridImageDOs;

    public ImageMockDataSource(List<GridImageDO> imageDOs) {
        this.mGridImageDOs = imageDOs;
    }

    @Override
    public void start(ImageUploadListener imageUploadListener) {
        // 设置 hasUpload 为 true 模拟上传成功
        for (GridImageDO gridImageDO : mGridImageDOs) {
            gridImageDO.setHasUpload(true);
        }
        // Called synchronously on the caller's thread; onStart and onSingleImageUploadSuccess are
        // never called.
        imageUploadListener.onAllImagesUploadSuccess(mGridImageDOs);
    }

    @Override
    public void start() {
    }
}
