package com.dorvorix.logistics.server.util.uploadimage;

import com.dorvorix.logistics.server.sp_network.data.CommonUploadImageResultDO;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;

import java.util.List;

/**
 * 逐张上传图片的结果回调
 */
public interface IUploadImageResultListener {

    /**
     * 一张图片上传成功，data 为服务端返回的图片 id 与地址（可能为 null）
     */
    void onSingleImageUploadSuccess(GridImageDO gridImageDO, CommonUploadImageResultDO.Data data);

    /**
     * 一张图片上传失败，上传链就此停止
     */
    void onSingleImageUploadFail(String errorMsg);

    /**
     * 列表中的图片都已上传
     */
    void onAllImageUploadSuccess(List<GridImageDO> uploadList);
}
