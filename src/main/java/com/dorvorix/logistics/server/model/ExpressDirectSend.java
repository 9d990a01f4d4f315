/*
 * Pairs an order id with a list of supply-id and quantity entries. Because Data is an inner class,
 * new entries come from getNewData on an instance.
 */
package com.dorvorix.logistics.server.model;

import java.util.ArrayList;
import java.util.List;

public class ExpressDirectSend {
	public class Data {
		public int purchaseSupplyId;
		public int num;
	}
	
	public long orderId;
	public List<Data> shipPurchaseDetailDTOs = new ArrayList<Data>();

	public Data getNewData() {
		return new ExpressDirectSend.Data();
	}
}
