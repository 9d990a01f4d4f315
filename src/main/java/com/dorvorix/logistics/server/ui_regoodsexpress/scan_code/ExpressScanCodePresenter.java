/*
 * Presenter for the screen that collects return-goods items for shipment. It looks up items by
 * order id, return-check code or collect-package code, converts the results into list entries, and
 * merges them into a list owned by the view. It also submits the shipment, fetches batch bill-tag
 * data and prints it over Bluetooth, and refreshes counts. Each request shows the view's loading
 * dialog and hides it again in both the success and failure callbacks, except the bill-tag fetch,
 * which shows none. Call destroy when the screen goes away so the API component is released.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code;

import android.app.Activity;
import android.text.TextUtils;

import com.dorvorix.logistics.server.sp_network.CommonHttpUtil;
import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.UploadImagePresenter;
import com.dorvorix.logistics.server.sp_network.api.REGoodsExpressAPIComponent;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui_regoodscheck.model.ServerREGoodsCheckNum;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.BatchExpressBillTagResultDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.CollectPackageItemResultDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.PartsItemResultDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.REGoodItemsVO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.request_do.AgentDeliveryBatchVo;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.request_do.TmsDetailDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.REGoodsCollectPackageCodeDO;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.ServerREGoodsCheckCodeDO;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintBatchExpressBillTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.REGoodsBatchExpressBillTagDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 逆向单待发货Presenter
 * 
 */
public class ExpressScanCodePresenter extends UploadImagePresenter<IRegoodsExpressView, REGoodsExpressAPIComponent> {

	/**
	 * Needed to start the Bluetooth print task; kept separately from what the base class receives.
	 */
	private Activity mActivity;
	/**
	 * The same view passed to the base class, kept here for the view-specific callbacks.
	 */
	private IRegoodsExpressView mIRegoodsExpressView;

	/**
	 * The API component is created after super so that every request below and destroy() go
	 * through this instance.
	 */
	public ExpressScanCodePresenter(Activity activity, IRegoodsExpressView view) {
		super(view,activity);
		mActivity = activity;
		mAPIComponent = new REGoodsExpressAPIComponent(activity);
		mIRegoodsExpressView = view;
	}
	
	/**
	 * Empty or null order ids are rejected with a toast before any request or dialog, so no
	 * loading dialog is left open.
	 */
	public void searchToFindPartsItemsByOrderId(String orderId ){
	   if(TextUtils.isEmpty(orderId) ) {
		   ToastUtils.show("订单号不能为空");
		   return;
	   }
	   mIRegoodsExpressView.showLoadingDialog();
	   // Results from this search are handed straight to addItems, not passed through groupItem,
	   // so they are not checked against entries already listed.
	   mAPIComponent.doRequestGetExpressist(0, orderId,0, 100, null, null, new RequestListener<PartsItemResultDO>() {

		@Override
		protected void onSuccess2(PartsItemResultDO pirdo) {
			mIRegoodsExpressView.hideLoadingDialog();
			// A null or empty model list is reported as empty data rather than adding an empty
			// batch.
			if(pirdo.getModels() == null || pirdo.getModels().size() <= 0 ) {
				mIRegoodsExpressView.onGetCodeDataFail("获取到的数据为空");
			}else {
			    List<REGoodItemsVO> dataList = new ArrayList<>();
			    // Each non-null model becomes its own single-item entry.
			    for(PartsItemResultDO.PartsItemDO item : pirdo.getModels() ) {
			    	if( item != null ) {
			    		dataList.add(convertREGoodsCheckCode(item));
			    	}
			    }
			    mIRegoodsExpressView.addItems(dataList);
			}
		}

		@Override
		protected void onFail(int errorCode, String message) {
			mIRegoodsExpressView.hideLoadingDialog();
			mIRegoodsExpressView.onGetCodeDataFail(message);
		}
	});
	   
	   
	}

	/**
	 * 初始化订单条码数据
	 * @param sregccdo 二维码解析对象
	 * @param dataList 需要添加到的列表
	 */
	public void scanToFindPartsItemByREGoodsCheckCode(ServerREGoodsCheckCodeDO sregccdo, final List<REGoodItemsVO> dataList) {
		// The scanned code object is wrapped in a detail request object before being sent.
		TmsDetailDO tddo = new TmsDetailDO(sregccdo);
		mIRegoodsExpressView.showLoadingDialog();
		mAPIComponent.doRequestGetExpressistByCode(tddo, new RequestListener<PartsItemResultDO>() {

			@Override
			protected void onSuccess2(PartsItemResultDO pirdo) {
				mIRegoodsExpressView.hideLoadingDialog();
				if( pirdo.getModel() == null) {
					mIRegoodsExpressView.onGetCodeDataFail("获取到的数据为空");
				}else {
					//前置仓退货出库单键程序如下：1、前置仓退货出库单只能与前置仓退货出库单组合。2、前置仓退货出库单不能与非前置仓退货出库单组合。
					
					if(dataList.size() > 0  
							&& dataList.get(0).getRegoodItemList() != null && dataList.get(0).getRegoodItemList().size() > 0 
							&& dataList.get(0).getRegoodItemList().get(0) != null && pirdo.getModel() != null) {
						boolean scanedDataIsFront = dataList.get(0).getRegoodItemList().get(0).getTradeMode() ==  3? true:false;
						boolean currentScanDataIsFront =pirdo.getModel().getTradeMode() == 3 ?true:false;
						if( scanedDataIsFront ) {
							if( !currentScanDataIsFront )	{
								//如果扫码的是非前置仓退货出库单  不能和前置仓退货出库单组合
								mIRegoodsExpressView.showDialog("非前置仓货物无法添加进已扫描列表");
								return;
							}  
						}else {
							if(currentScanDataIsFront ) {
								//如果扫码的是前置仓退货出库单 不能和非前置仓退货出库单组合
								mIRegoodsExpressView.showDialog("前置仓货物无法添加进已扫描列表");
								return;
							}  
						}
					}
					
					REGoodItemsVO vo = convertREGoodsCheckCode(pirdo.getModel());
					// groupItem appends the entry itself; refreshList only redraws, and a false
					// result means a duplicate was found.
					boolean isSuccess = groupItem(vo,dataList);
					if( isSuccess) {
					  mIRegoodsExpressView.refreshList();
					}else {
						mIRegoodsExpressView.onGetCodeDataFail("扫描到的数据已存在列表中");
					}
				}
			}

			@Override
			protected void onFail(int errorCode, String message) {
				mIRegoodsExpressView.hideLoadingDialog();
				mIRegoodsExpressView.onGetCodeDataFail(message);
			}
		});
		
	}
	
	/**
	 * Builds a one-item entry with no collection number, so groupItem deduplicates it by detail id
	 * rather than by package.
	 */
	private REGoodItemsVO convertREGoodsCheckCode(PartsItemResultDO.PartsItemDO pido) {
		REGoodItemsVO vo = new REGoodItemsVO();
		vo.setDeliverBatchNo(pido.getDeliverBatchNo());
		vo.setExpressed(pido.isExpressed());
		// Batch number, expressed flag and selected flag go on the entry; part details go on the
		// single item inside it.
		vo.setSelected(pido.isSelected());
		REGoodItemsVO.REGoodItem  item = new REGoodItemsVO.REGoodItem();
		item.setBrandName(pido.getBrandName());
		item.setNum(pido.getNum());
		item.setOrderNo(pido.getOrderNo());
		item.setPartsCode(pido.getPartsCode());
		item.setPartsName(pido.getPartsName());
		item.setReturnCode(pido.getReturnCode());
		item.setTmsDetailId(pido.getTmsDetailId());
		item.setTradeMode(pido.getTradeMode());
		vo.getRegoodItemList().add(item);
		
		return vo;
	}
	
	public void scanToFindPartsItemByColletPackageCode(REGoodsCollectPackageCodeDO regcpcdo ,  final List<REGoodItemsVO> dataList) {
		// A null code returns quietly: no dialog and no message to the view.
		if( regcpcdo == null)
			return;
		mIRegoodsExpressView.showLoadingDialog();
		// The package code's raw text is converted to a long id before the request.
		mAPIComponent.doRequestGetExpressistByCollectPackageCode(DataValidator.convertStringToLong(regcpcdo.getRawContent()), new RequestListener<CollectPackageItemResultDO>() {

			@Override
			protected void onSuccess2(CollectPackageItemResultDO cpirdo) {
				mIRegoodsExpressView.hideLoadingDialog();
				if(cpirdo.getModel() == null) {
					mIRegoodsExpressView.onGetCodeDataFail("获取到的数据为空");
				}else {
					
					// A package whose state is 1 is rejected with the already-shipped message,
					// before the mixing check or any list change.
					if( cpirdo.getModel().getState() == 1 ) {
						mIRegoodsExpressView.onGetCodeDataFail("该包裹已发货");
						return ;
					}
					
					//前置仓退货出库单键程序如下：1、前置仓退货出库单只能与前置仓退货出库单组合。2、前置仓退货出库单不能与非前置仓退货出库单组合。
					
					if(dataList.size() > 0  
							&& dataList.get(0).getRegoodItemList() != null && dataList.get(0).getRegoodItemList().size() > 0 
							&& dataList.get(0).getRegoodItemList().get(0) != null && cpirdo.getModel() != null && cpirdo.getModel().getCollectionDetails() != null && cpirdo.getModel().getCollectionDetails().size() > 0) {
						boolean scanedDataIsFront = dataList.get(0).getRegoodItemList().get(0).getTradeMode() ==  3? true:false;
						// For a package, the first collection detail stands for the whole package
						// in the trade mode 3 mixing rule.
						boolean currentScanDataIsFront =cpirdo.getModel().getCollectionDetails().get(0).getTradeMode() == 3 ?true:false;
						if( scanedDataIsFront ) {
							if( !currentScanDataIsFront )	{
								//如果扫码的是非前置仓退货出库单  不能和前置仓退货出库单组合
								mIRegoodsExpressView.showDialog("非前置仓货物无法添加进已扫描列表");
								return;
							}  
						}else {
							if(currentScanDataIsFront ) {
								//如果扫码的是前置仓退货出库单 不能和非前置仓退货出库单组合
								mIRegoodsExpressView.showDialog("前置仓货物无法添加进已扫描列表");
								return;
							}  
						}
					}
					
					
					// A package becomes one entry holding all its details, so removing or
					// deduplicating it works on the whole package.
					REGoodItemsVO vo = convertCollectPackageCode(cpirdo.getModel());
					boolean isSuccess = groupItem(vo,dataList);
					if( isSuccess) {
					    mIRegoodsExpressView.refreshList();
					}else {
						mIRegoodsExpressView.onGetCodeDataFail("扫描到的数据已存在列表中");
					}
				}
			}

			@Override
			protected void onFail(int errorCode, String message) {
				mIRegoodsExpressView.hideLoadingDialog();
				mIRegoodsExpressView.onGetCodeDataFail(message);
			}
		});
		
	}
	

	/**
	 * The detail id comes from the return-goods detail id field, and null details are skipped, so
	 * the item list can be shorter than the server list or empty.
	 */
	private REGoodItemsVO convertCollectPackageCode(CollectPackageItemResultDO.Model model) {
		REGoodItemsVO vo = new REGoodItemsVO();
		vo.setCollectionNo(model.getCollectionNo());
		vo.setCollectionId(model.getCollectionId());
		if( model.getCollectionDetails() != null) {
		   for(CollectPackageItemResultDO.Model.CollectionDetails item : model.getCollectionDetails()) {
			   if( item != null ) {
				   REGoodItemsVO.REGoodItem iitem = new REGoodItemsVO.REGoodItem();
				   iitem.setTmsDetailId(item.getTmsReturnGoodsDetailId());
				   iitem.setBrandName(item.getBrandName());
				   iitem.setNum(item.getNum());
				   iitem.setOrderNo(item.getOrderNo());
				   iitem.setPartsCode(item.getPartsCode());
				   iitem.setPartsName(item.getPartsName());
				   iitem.setReturnCode(item.getReturnCode());
				   iitem.setTradeMode(item.getTradeMode());
				   vo.getRegoodItemList().add(iitem);
			   }
		   }
		}
		return vo;
	}
	/**
	 * 将dataList进行分组
	 */
	private boolean groupItem(REGoodItemsVO vo, List<REGoodItemsVO> dataList) {
		for (REGoodItemsVO item : dataList) {
			if((vo.getCollectionNo() !=null  && item != null && item.getCollectionNo() != null )) {
				if(item.getCollectionNo().equals(vo.getCollectionNo())) {
					return false;
				}
			}else {
				// A package entry falling into this branch (the listed entry has no collection
				// number) is skipped, since packages are never matched by detail id.
				if( vo.getCollectionNo() != null || vo.getRegoodItemList() == null || vo.getRegoodItemList().get(0) == null) {
					continue;
				}
				REGoodItemsVO.REGoodItem item2 = vo.getRegoodItemList().get(0);
				if( item2 == null)
					continue;
				for (REGoodItemsVO.REGoodItem iitem : item.getRegoodItemList()) {
					if(iitem == null)
						continue;
					if(iitem.getTmsDetailId() == item2.getTmsDetailId()) {
						return false;
					}
				}
			}
		}
		dataList.add(vo);
		return true;
	}
	
	public void submitExpress(AgentDeliveryBatchVo vo ) {
		mIRegoodsExpressView.showLoadingDialog();
	    mAPIComponent.doRequestConfirmExpress(vo, new RequestListener<CommonResultDO>() {

		@Override
		protected void onSuccess2(CommonResultDO crdo  ) {
			mIRegoodsExpressView.hideLoadingDialog();
			// The server's result model is read as the new delivery batch number and passed on,
			// for example so the caller can print its bill tag.
			String deliverBatchNo = (String)crdo.getModel();
			mIRegoodsExpressView.onSubmitSuccess(deliverBatchNo);
		}

		@Override
		protected void onFail(int errorCode, String message) {
			mIRegoodsExpressView.hideLoadingDialog();
			mIRegoodsExpressView.onSubmitFail(message);
		}
	});
	}
	
	/**
	 * No loading dialog is shown here, yet the print callbacks hide one; a failure before printing
	 * only reports the message.
	 */
	public void getBatchExpressBillTagData(final String batchNo ) {
		mAPIComponent.doRequestGetBatchExpressBillTagData(batchNo, new RequestListener<BatchExpressBillTagResultDO>() {

			@Override
			protected void onSuccess2(BatchExpressBillTagResultDO bebtrdo) {
				if( bebtrdo.getModel() == null) {
					mIRegoodsExpressView.onGetBatchExpressBillTagDataFail("获取到的数据为空");
				}else {
					BatchExpressBillTagResultDO.Model model = bebtrdo.getModel();
					printBatchExpressBillTag(batchNo,model);
				}
			}

			@Override
			protected void onFail(int errorCode, String message) {
				mIRegoodsExpressView.onGetBatchExpressBillTagDataFail(message);
			}
		});
	}
	
	

	/**
	 * Copies the batch header and each non-null delivery detail into one tag holder; the return
	 * code becomes the return-order number on the tag.
	 */
	private void printBatchExpressBillTag(final String batchNo, BatchExpressBillTagResultDO.Model model) {
		REGoodsBatchExpressBillTagDataHolder holder = new REGoodsBatchExpressBillTagDataHolder();
		holder.setBatchNo(batchNo);
		holder.setExpressCompany(model.getExpressCompany());
		holder.setExpressNo(model.getExpressNo());
		holder.setPhone(model.getExpressTel());
		holder.setServerName(model.getAgentName());
		if( model.getDeliverDetails() != null) {
			for(BatchExpressBillTagResultDO.Model.DeliverDetails item : model.getDeliverDetails() ) {
				if( item != null ) {
					REGoodsBatchExpressBillTagDataHolder.ExpressDetail detail = new REGoodsBatchExpressBillTagDataHolder.ExpressDetail();
					detail.setOrderNo(item.getOrderNo());
					detail.setPartsNum(item.getNum());
					detail.setRegoodsOrderNo(item.getReturnCode());
					holder.getExpressDetailList().add(detail );
				}
			}
		}
		List<REGoodsBatchExpressBillTagDataHolder> dataList = new ArrayList<>();
		dataList.add(holder);
		PrintBatchExpressBillTagAsyncTask task = new PrintBatchExpressBillTagAsyncTask(mActivity, new BlueToothPrintListener() {
			
			// Success needs no action; the dialog is hidden in onPrintDone.
			@Override
			public void onSuccess(BlueToothPrintResultEnum btpre) {
			}
			
			@Override
			public void onPrintDone() {
				mIRegoodsExpressView.hideLoadingDialog();
			}
			
			@Override
			public void onFail(BlueToothPrintResultEnum btpre) {
				mIRegoodsExpressView.hideLoadingDialog();
				mIRegoodsExpressView.onPrintFail("打印失败");
			}
		});
		// The task takes an array of holders; one batch gives one tag.
		task.execute(dataList.toArray(new REGoodsBatchExpressBillTagDataHolder[0]));
	}

	/**
	 * showDialog decides whether this refresh shows and hides the loading dialog, so a background
	 * refresh can run without blocking the screen.
	 */
	public void refreshNum(final boolean showDialog ) {
		if( showDialog)
			mIRegoodsExpressView.showLoadingDialog();
	    mAPIComponent.doRequestGetExpressNum(new CommonRequestListener() {
		
		@Override
		protected void onSuccess(CommonResultDO crdo) {
		   if( showDialog ) 	
			mIRegoodsExpressView.hideLoadingDialog();
			ServerREGoodsCheckNum num = (ServerREGoodsCheckNum) CommonHttpUtil.castResultDo(crdo);
			// When the cast result or its model is null, nothing is reported to the view, neither
			// success nor failure.
			if( num != null && num.getModel() != null ) {
				mIRegoodsExpressView.onGetExpressCalculateNumSuccess(num);
			}
		}
		
		@Override
		protected void onFail(int errorCode, String message) {
			if( showDialog ) 
				mIRegoodsExpressView.hideLoadingDialog();
			mIRegoodsExpressView.onGetExpressCalculateNumFail(message);
		}
	});
	}

	@Override
	public void onAllImageUploadDone() {
		// Called by the base class when every image upload has finished; the view is only
		// notified.
		mView.onUploadImageSuccess();
	}

	@Override
	public void destroy() {
		// Releases the API component created in the constructor.
		mAPIComponent.destroy();
	}

}
