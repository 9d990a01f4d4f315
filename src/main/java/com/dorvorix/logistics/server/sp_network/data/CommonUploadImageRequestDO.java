/*
 * Image upload body: the encoded image text plus bizId and bizType, which tie it to a business
 * record; each setter stores its value without checks.
 */
package com.dorvorix.logistics.server.sp_network.data;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

/**
 * 上传图片请求：file为Base64编码的图片
 */
public class CommonUploadImageRequestDO extends BaseRequestDO {
    private String file;
    /**
     * A long, so ids beyond int range fit; 0 when unset.
     */
    private long bizId;
    private int bizType;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public long getBizId() {
        return bizId;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
