package com.dorvorix.ui_image_chooser_card_2.bean;

import java.io.Serializable;

/**
 * 图片格中的一张图片：本地路径或网络地址，是否已上传，上传后服务端给的 id 与地址。
 * 经 Intent 传给看图页，故实现 Serializable。
 */
public class GridImageDO implements Serializable {

    private String path;
    private boolean hasUpload;
    private String uploadId;
    private String uploadUrl;
    private String desc;

    public GridImageDO(String path, boolean hasUpload) {
        this.path = path;
        this.hasUpload = hasUpload;
    }

    public String getPath() {
        return path;
    }

    public boolean isHasUpload() {
        return hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    /**
     * 服务端图片 id，以文本形式交给提交接口的图片 id 列表
     */
    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(long uploadId) {
        this.uploadId = String.valueOf(uploadId);
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    /**
     * 图片说明，例如差错图片的拍摄位置
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }
}
