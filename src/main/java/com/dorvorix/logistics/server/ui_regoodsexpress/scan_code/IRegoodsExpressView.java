/*
 * Callbacks the express-scan presenter uses to drive the shipping screen: show items, report
 * lookup, submit, print and count results, and show blocking messages. The view owns the list the
 * presenter merges scanned entries into.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code;

import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_regoodscheck.model.ServerREGoodsCheckNum;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.REGoodItemsVO;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.REGoodsCollectPackageCodeDO;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.ServerREGoodsCheckCodeDO;

import java.util.List;

/**
 * 逆向单待发货页面接口
 * 
 */
public interface IRegoodsExpressView extends IBaseView {
	
    void assertPageStatus();
	
	/**
	 * Receives order-id search results as a fresh batch, without duplicate checks.
	 */
	void addItems(List<REGoodItemsVO> dataList);
	
	void onClickSearchByOrderId(String orderId);
	
	void toScanCode();

	void onScanREGoodsCheckCodeSuccess(ServerREGoodsCheckCodeDO sregccdo);
	
	void onScanREGoodsCollectPackageCodeSuccess(REGoodsCollectPackageCodeDO regcpcdo);
	
	void removeListItem(int position);

	void onScanCodeFail();
	
	/**
	 * Called after the presenter has already appended an entry to the view's list, so the view
	 * only needs to redraw.
	 */
	void refreshList();

	/**
	 * Used for empty lookup data, duplicate scans, an already-shipped package and request
	 * failures.
	 */
	void onGetCodeDataFail(String message);

	/**
	 * 提交发货失败
	 * @param message 失败信息
	 */
	void onSubmitFail(String message);
	
	
	void onSubmitSuccess(String  msg);
	
	void onUploadImageSuccess();
	
	void onUploadImageFail();
	
	void onPrintFail(String msg);
	
	void onGetBatchExpressBillTagDataFail(String msg);
	
	void onGetExpressCalculateNumSuccess(ServerREGoodsCheckNum num);
	
	void onGetExpressCalculateNumFail(String msg);
	
	/**
	 * Used when a scan is refused for mixing trade mode 3 items with other items.
	 */
	void showDialog(String msg);
	
}
