/*
 * Read-only name and count; no setters exist, so only reflection fills them, otherwise name is
 * null and num is 0.
 */
package com.dorvorix.logistics.server.mvvm.common.data.model.response;

/**
 * 装车单打印明细：配件名称与数量
 */
public class EnturckingPrintDetailDTOSBean {

    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
