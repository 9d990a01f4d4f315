/*
 * A serializable response base that holds the server's message and status code together with
 * paging counters.
 */
package com.dorvorix.logistics.server.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
	public String message;                                          // 提示信息
	public int status;                                              // 状态码

	public int currentPage;
	public int totalSize;
	public int currentSize;
	public int totalPage;

}
