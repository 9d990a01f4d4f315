/*
 * Pairs a bank id and name; the id is a boxed Long that may be null and has no getter.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

/**
 * 开户银行：id与银行名称，用于开户行下拉列表
 */
public class BankDO {

    private Long id;
    private String name;

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
