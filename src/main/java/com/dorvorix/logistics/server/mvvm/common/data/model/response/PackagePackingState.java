/*
 * Holds one package's number, supplier, an untyped packageNos value and an integer state, and
 * turns that state into a display label through getStateString.
 */
package com.dorvorix.logistics.server.mvvm.common.data.model.response;

public class PackagePackingState {

    private String number;
    private Object packageNos;
    private int state;
    private String supplierName;

    /**
     * Maps 0, 10 and 20 to their own labels; any other value, for example 5 or -1, falls to
     * default and gets the same label as 0, so an unset state and an unknown one look alike.
     */
    public String getStateString() {
        switch (state) {
            case 0:
                return "待装车";
            case 10:
                return "已装车";
            case 20:
                return "已到达";
            default:
                return "待装车";
        }
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Object getPackageNos() {
        return packageNos;
    }

    public void setPackageNos(Object packageNos) {
        this.packageNos = packageNos;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
