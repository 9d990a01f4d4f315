/*
 * Immutable result of parsing a check code: the id text after the first '*' and the signed type
 * parsed from the characters before it.
 */
package com.dorvorix.logistics.server.util.bizutil.qrcode_do;

/**
 * 退换货检测码（退换货标签上的二维码）解析结果：退换货明细 id 与单据类型
 * （1 RG 退货，2 E 换货，-1 RE）。
 */
public class ServerREGoodsCheckCodeDO {
    //退换货明细id，二维码中前缀之后的内容
    private final String rawContent;
    //单据类型
    private final int codeType;

    public ServerREGoodsCheckCodeDO(String rawContent, int codeType) {
        this.rawContent = rawContent;
        this.codeType = codeType;
    }

    public String getRawContent() {
        return rawContent;
    }

    public int getCodeType() {
        return codeType;
    }
}
