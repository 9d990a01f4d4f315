/*
 * Base image source whose two start methods do nothing unless overridden.
 */
package com.dorvorix.ui_image_chooser_card_2.views.upload;

public abstract class ImageDataSource {
    public void start(ImageUploadListener imageUploadListener) {
    }

    public void start() {
    }


}
