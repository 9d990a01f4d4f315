package com.dorvorix.logistics.server.ui_self_pick.api.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

/**
 * 待提货包裹数量结果DO
 */
public class PendingPickPackageNumResultDO extends CommonResultDO<Integer> {
}
