/*
 * Immutable holder for the id taken from a collect-package code, as built by
 * BizUtils.parseREGoodsCollectPackageCode.
 */
package com.dorvorix.logistics.server.util.bizutil.qrcode_do;

/**
 * 退换货集包码解析结果：集包 id。
 */
public class REGoodsCollectPackageCodeDO {
    //集包id，二维码中前缀之后的内容
    private final String rawContent;

    public REGoodsCollectPackageCodeDO(String rawContent) {
        this.rawContent = rawContent;
    }

    public String getRawContent() {
        return rawContent;
    }
}
