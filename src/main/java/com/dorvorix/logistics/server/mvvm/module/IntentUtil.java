/*
 * String keys for values passed through Intent or Bundle extras: car number, pre-pack state,
 * packing order id and package number.
 */
package com.dorvorix.logistics.server.mvvm.module;

public class IntentUtil {
    /**
     * 传递的key值：车牌号。
     */
    public static final String BUNDLE_KEY_CAR_NO = "car_no";
    public static final String BUNDLE_KEY_IS_PRE_PACK = "packing_car_state_is_pre_pack";
    public static final String BUNDLE_KEY_PACKING_CAR_ORDER_ID = "packing_car_order_no";
    public static final String BUNDLE_KEY_PACKAGE_NO = "packing_car_package_no";
}
