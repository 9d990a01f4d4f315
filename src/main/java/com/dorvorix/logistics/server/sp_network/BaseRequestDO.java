package com.dorvorix.logistics.server.sp_network;

import java.io.Serializable;

/**
 * 请求参数的基类：子类的字段经Gson转成Json请求体
 */
public class BaseRequestDO implements Serializable {
}
