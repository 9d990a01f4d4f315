/*
 * Counts the real images in a grid list, where an entry whose path is "#add" is the placeholder
 * cell and not an image.
 */
package com.dorvorix.ui_image_chooser_card_2.utils;

import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;

import java.util.List;

public class ImageChooserValidateUtils {

    /**
     * Only index 0 is inspected, so [#add, a.jpg] counts as empty, while [a.jpg, #add] does not.
     */
    public static boolean validateEmptyUploadImageList(List<GridImageDO> uploadImageList) {
        return uploadImageList == null
                || uploadImageList.size() <= 0
                || uploadImageList.get(0) == null
                || uploadImageList.get(0).getPath() == null
                || uploadImageList.get(0).getPath().equals("#add");
    }

    /**
     * Example: [a.jpg, null, #add, b.jpg] gives 2, because null entries, null paths and "#add" are
     * all skipped.
     */
    public static int getUploadImageListValidationImageNum(List<GridImageDO> uploadImageList) {
        if (validateEmptyUploadImageList(uploadImageList)) {
            return 0;
        }
        int validImageNum = 0;
        for (GridImageDO image : uploadImageList) {
            if (image != null && image.getPath() != null && !image.getPath().equals("#add")) {
                validImageNum++;
            }
        }
        return validImageNum;
    }
}
