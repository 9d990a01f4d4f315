/*
 * View data for one dispatched batch, shaped as a three-level tree. The top object holds the
 * delivery number, dispatcher name, dispatch time and receiver name. It owns a list of PackageVO,
 * and each PackageVO owns a list of PartVO rows. None of these classes extends a result base class
 * or implements Serializable. Both lists start out empty, so a builder can append packages and
 * parts straight away.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.detail.data;

import java.util.ArrayList;
import java.util.List;

/**
 * View object for one dispatched batch: its header fields and its packages, each with its parts.
 */
public class AlreadyDispatchedPackageDetailVO {
    private String deliveryNo;
    private String dispatcherName;
    /**
     * A primitive long, 0 when unset. Its unit is not defined in this class.
     */
    private long dispatchTime;
    private String receiverName;

    /**
     * Starts empty so the converter can add to it without a null check.
     */
    private List<PackageVO> packageVOList = new ArrayList<>();

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getDispatcherName() {
        return dispatcherName;
    }

    public void setDispatcherName(String dispatcherName) {
        this.dispatcherName = dispatcherName;
    }

    public long getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(long dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public List<PackageVO> getPackageVOList() {
        return packageVOList;
    }

    /**
     * Replaces the list instance itself. Passing null undoes the empty-list default that callers
     * may rely on.
     */
    public void setPackageVOList(List<PackageVO> packageVOList) {
        this.packageVOList = packageVOList;
    }

    /**
     * One package number with its parts. The part list starts empty.
     */
    public static class PackageVO {
        private String packageNo;
        /**
         * Initialized the same way as packageVOList, so each new PackageVO starts with zero parts
         * rather than null.
         */
        private List<PartVO> partVOList = new ArrayList<>();

        public String getPackageNo() {
            return packageNo;
        }

        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        public List<PartVO> getPartVOList() {
            return partVOList;
        }

        public void setPartVOList(List<PartVO> partVOList) {
            this.partVOList = partVOList;
        }
    }

    /**
     * One part row of a package.
     */
    public static class PartVO {
        private String partName;
        private String partCode;
        /**
         * Primitive int, so a part row without a quantity reads as 0.
         */
        private int num;

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public String getPartCode() {
            return partCode;
        }

        public void setPartCode(String partCode) {
            this.partCode = partCode;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
