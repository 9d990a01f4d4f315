package com.dorvorix.logistics.server.ui_reverse_order.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.io.Serializable;

//添加用户地址
public class CreateAddressResultDO extends CommonResultDO<ChooseHistoryAddressResultDO.Record> implements Serializable {

}
