/*
 * Request codes that camera and gallery launches and their result handlers compare, plus a
 * ten-photo limit.
 */
package com.dorvorix.ui_image_chooser_card_2;

public class Constant {

    public final static int REQUEST_CODE_ADD_PHOTOS_FROM_CAMERA = 0x112;
    public final static int REQUEST_CODE_ADD_PHOTOS_FROM_CAMERA_FOR_API_N = 0x113;
    public final static int REQUEST_CODE_ADD_PHOTOS_FROM_GALLERY = 0x111;
    public final static int WEB_IMAGE_CHOOSER_PHOTOS_MAX_COUNT = 10;

}
