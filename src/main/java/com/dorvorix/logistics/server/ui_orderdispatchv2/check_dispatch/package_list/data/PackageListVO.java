/*
 * Holds one order's display data for the package list: its order number and its packages. The
 * presenter fills it from the response, and the adapter and presenter keep shared selection and
 * dispatch state on each nested PackageVO.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list.data;

import java.util.ArrayList;
import java.util.List;

public class PackageListVO {
    private String orderNo;

    /**
     * Starts as an empty list so the presenter can add packages without creating a list first.
     */
    private List<PackageVO> packageList = new ArrayList<>();

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Both flags start false. The adapter toggles `selected` on taps, and a successful confirm
     * sets `dispatched` and clears `selected`.
     */
    public static class PackageVO{

        private boolean isSelected = false;

        private boolean isDispatched = false;

        private String packageNo;
        /**
         * Filled from the response map's value, and sent as the identifier when dispatch is
         * confirmed.
         */
        private long checkId;

        public String getPackageNo() {
            return packageNo;
        }

        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        public long getCheckId() {
            return checkId;
        }

        public void setCheckId(long checkId) {
            this.checkId = checkId;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isDispatched() {
            return isDispatched;
        }

        public void setDispatched(boolean dispatched) {
            isDispatched = dispatched;
        }
    }

    public List<PackageVO> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<PackageVO> packageList) {
        this.packageList = packageList;
    }
}
