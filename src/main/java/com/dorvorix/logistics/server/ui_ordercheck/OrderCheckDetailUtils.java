/*
 * Converts the order-check list response into an OrderCheck model. It copies status, message and
 * paging from the response. Then it maps each package, with its line items, to an OrderCheck.Data
 * entry. The public entry creates the result list and paging object first, and the private mapper
 * then appends to that list.
 */
package com.dorvorix.logistics.server.ui_ordercheck;

import com.dorvorix.logistics.server.model.BaseModleForServer;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheck;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderDetailByOrderIdResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderListToCheckDO;

import java.util.ArrayList;
import java.util.List;

public class OrderCheckDetailUtils {

    public static OrderCheck fixPageOrderToCheckListDO(OrderListToCheckDO oo) {
        OrderCheck rr = new OrderCheck();
        // A null response returns a fresh OrderCheck with none of these fields copied.
        if (oo != null) {
            rr.status = oo.getStatus();
            rr.message = oo.getMessage();
            rr.data = new ArrayList<>();
            rr.incrementPageParams = new BaseModleForServer.IncrementPageParams();
            // Without a query, pageIdx and pageSize keep whatever values the newly constructed
            // paging object has.
            if (oo.getQuery() != null) {
                rr.incrementPageParams.pageIdx = oo.getQuery().getPageIndex();
                // The page size is narrowed to short. A size above 32767 wraps, so 40000 becomes
                // -25536.
                rr.incrementPageParams.pageSize = (short) oo.getQuery().getPageSize();
            }
            // This must run after rr.data is created above, because the mapper appends to it and
            // returns the same object.
            rr = fixOrderCheckModels(rr, oo.getModels());
        }
        return rr;
    }

    private static OrderCheck fixOrderCheckModels(OrderCheck rr, List<OrderDetailByOrderIdResultDO.PackageBean> models) {
        // A null package list leaves rr.data empty but not null.
        if (models != null) {
            for (OrderDetailByOrderIdResultDO.PackageBean oo : models) {
                OrderCheck.Data dd = new OrderCheck.Data();

                dd.isMine = oo.isMine();
                dd.facilitatorDeliveryState = oo.getFacilitatorDeliveryState();

                dd.setPackageId(oo.getPackageId());
                dd.setDeliveryOrderId(oo.getDeliveryOrderId());
                dd.setPackageType(oo.getPackageType());
                dd.setPackageNo(oo.getPackageNo());
                dd.setPackageCheck(oo.getIsPackageCheck() == 1);

                dd.shipDetailVo = new ArrayList<>();
                //处理商品
                List<OrderDetailByOrderIdResultDO.PackageBean.DeliveryDetailsBean> checkDeliveryDetailVos =
                        oo.getCheckDeliveryDetailVos();
                // Null or empty details leave shipDetailVo as an empty list, never null.
                if (checkDeliveryDetailVos != null && checkDeliveryDetailVos.size() > 0) {
                    for (OrderDetailByOrderIdResultDO.PackageBean.DeliveryDetailsBean cc : checkDeliveryDetailVos) {
                        OrderCheck.ShipDetailVo tt = new OrderCheck.ShipDetailVo();
                        tt.checkStatus = cc.getCheckStatus();
                        tt.setFeedBack(cc.isFeedBack());
                        tt.orderDetailId = cc.getOrderDetailId();
                        // The delivery-order detail id is stored as the ship detail id.
                        tt.shipDetailId = cc.getDeliveryOrderDetailId();
                        tt.brandName = cc.getBrandName();
                        tt.partsName = cc.getPartsName();
                        tt.partsCode = cc.getPartsCode();
                        tt.partsNum = cc.getPartsNum();
                        tt.tradeMode = cc.getTradeMode();
                        tt.setPackageCheck(oo.getIsPackageCheck() == 1);
                        dd.shipDetailVo.add(tt);
                    }
                }

                dd.orderNo = oo.getOrderNo();
                dd.orderMainId = oo.getOrderId();
                // The delivery classes go into classes, and the repair shop name goes into
                // orgName.
                dd.classes = oo.getDeliveryClasses();
                dd.address = oo.getOrderAddress();
                dd.orgName = oo.getRepairShopName();

                dd.checkTime = oo.getDeliveryTime();

                dd.shipExpressVo = new OrderCheck.ShipExpressVo();
                // The express number is the delivery order id as text, so 123 becomes "123".
                dd.shipExpressVo.expressNo = String.valueOf(oo.getDeliveryOrderId());
                dd.deliverySendTime = oo.getDeliveryTime();
                dd.totalShipNum = oo.getPartsNumTotal();
                dd.shipExpressVo.expressCompany = oo.getExpressCompany();

                dd.remark = oo.getMemo();

                rr.data.add(dd);
            }
        }
        return rr;
    }

}
