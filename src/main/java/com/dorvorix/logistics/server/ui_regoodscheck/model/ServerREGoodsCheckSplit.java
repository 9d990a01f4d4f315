/*
 * Pairs one order with one of its return records, reusing ServerREGoodsCheck's nested types.
 */
package com.dorvorix.logistics.server.ui_regoodscheck.model;

import com.dorvorix.logistics.server.model.BaseModleForServer;

public class ServerREGoodsCheckSplit extends BaseModleForServer {


    public ServerREGoodsCheck.OrderVo orderVo;

    public ServerREGoodsCheck.REGoodsVo rEGoodsVo;

}
