/*
 * Validates upload image lists in which a "#add" path marks a placeholder entry rather than a real
 * image.
 */
package com.dorvorix.ui_image_chooser_card_2.utils;

import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;

import java.util.List;

public class ValidateUtils {
    public static boolean validateEmptyUploadImageList(List<GridImageDO> list){
        // Only the first entry is examined: a null, pathless or "#add" first entry makes the whole
        // list count as empty.
        return (list == null) || (list.size() <= 0) || (list.get(0) == null) || (list.get(0).getPath() == null) || list.get(0).getPath().equals("#add");
    }

    public static int getUploadImageListValidationImageNum(List<GridImageDO> list){
        int validationNum = 0;
        // A placeholder first entry yields 0 even if later entries are real, e.g. [#add, a.jpg]
        // gives 0, while [a.jpg, #add] gives 1.
        if (!validateEmptyUploadImageList(list)){
            for (GridImageDO entry : list) {
                if (entry != null && entry.getPath() != null && !entry.getPath().equals("#add")) {
                    validationNum++;
                }
            }
        }
        return validationNum;
    }
}
