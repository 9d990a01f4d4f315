package com.dorvorix.logistics.server.ui_ordercheck.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonPageResultDO;

/**
 * 待验收包裹列表结果DO（分页），models 每项为一个包裹；经Intent传递，依赖 CommonResultDO 的 Serializable
 */
public class OrderListToCheckDO extends CommonPageResultDO<OrderDetailByOrderIdResultDO.PackageBean> {
}
