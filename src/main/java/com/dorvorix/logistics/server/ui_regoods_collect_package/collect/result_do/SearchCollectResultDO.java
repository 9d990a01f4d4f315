/*
 * Result type for a search by number; its model is a list of collect items.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

public class SearchCollectResultDO extends CommonResultDO<List<ScanCollectResultDO.Model>> {
}
