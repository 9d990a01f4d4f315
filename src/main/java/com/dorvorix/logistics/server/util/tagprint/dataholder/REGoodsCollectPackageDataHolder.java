package com.dorvorix.logistics.server.util.tagprint.dataholder;

import java.util.ArrayList;
import java.util.List;

/**
 * 退换货集包码标签数据
 * <p>
 * codeContent is what the QR code encodes and collectNo is the number printed as text; the two
 * are independent. partDetailList starts as an empty list, so callers add rows through
 * getPartDetailList().
 */
public class REGoodsCollectPackageDataHolder {
    //二维码内容
    private String codeContent;
    //集包单号
    private String collectNo;
    //集包明细
    private List<PartDetail> partDetailList = new ArrayList<>();

    public String getCodeContent() {
        return codeContent;
    }

    public void setCodeContent(String codeContent) {
        this.codeContent = codeContent;
    }

    public String getCollectNo() {
        return collectNo;
    }

    public void setCollectNo(String collectNo) {
        this.collectNo = collectNo;
    }

    /**
     * Returns the held list itself, so details added through it land in this holder.
     */
    public List<PartDetail> getPartDetailList() {
        return partDetailList;
    }

    public void setPartDetailList(List<PartDetail> partDetailList) {
        this.partDetailList = partDetailList;
    }

    /**
     * 集包明细行：订单号、退换货单号、数量
     */
    public static class PartDetail {
        //订单号
        private String orderNo;
        //退换货单号
        private String returnNo;
        //数量
        private int num;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getReturnNo() {
            return returnNo;
        }

        public void setReturnNo(String returnNo) {
            this.returnNo = returnNo;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
