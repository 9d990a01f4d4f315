/*
 * Defines the view callbacks and the presenter for an order-detail screen. The presenter fetches
 * one order's detail through an API component and passes either the model or a failure message to
 * the view. It also turns a fetched detail model into print data for two Bluetooth print jobs. The
 * activity, API component and view are fixed at construction and shared by all three operations.
 * Public methods show the loading dialog before starting and leave hiding it to the request or
 * print callbacks.
 */
package com.dorvorix.logistics.server.ui_reverse_order.order_detail;

import android.app.Activity;
import android.text.TextUtils;

import com.dorvorix.logistics.server.model.UserInfo;
import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_reverse_order.Const;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderDetailResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.PreOrderDetailResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.util.StringUtil;
import com.dorvorix.logistics.server.util.UserUtil;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintTransferOrderTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintZDTransferOrderAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.TransferOrderTagDataHolder;
import com.dorvorix.logistics.server.util.tagprint.dataholder.ZDTransferOrderDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情, 基于 API
 */

public interface OrderDetailContract {

    /**
     * showLoadingDialog and hideLoadingDialog, which the presenter calls, come from IBaseView.
     * onGetDetailFail receives either the request layer's message or a fixed text when the
     * response carries no model. onPrintFail always receives the same fixed text.
     */
    interface View extends IBaseView {
        void onGetDetailFail(String msg);
        void onGetDetailSuccess(OrderDetailResultDO.Model detail);
        void onPrintFail(String msg);
    }

    /**
     * As a class nested in an interface it is implicitly static and public, so it is created
     * directly with an activity and a view.
     */
    class Presenter{

        /**
         * The activity is passed to both the API component and each print task.
         */
        private Activity mActivity;
        private OrderDetailAPIComponent mAPIComponent;
        private View mView;

        public Presenter(Activity activity, View view) {
            mActivity = activity;
            mAPIComponent = new OrderDetailAPIComponent(activity);
            mView = view;
        }

        /**
         * 获取详情
         */
        public void getDetail(String orderNo){
            // Both request callbacks hide the dialog, so it is hidden whether the call succeeds or
            // fails.
            mView.showLoadingDialog();
            mAPIComponent.doRequestGetOrderDetail(orderNo, new RequestListener<OrderDetailResultDO>() {
                @Override
                protected void onSuccess2(OrderDetailResultDO result) {
                    mView.hideLoadingDialog();
                    // A successful response without a model is reported as a failure, so
                    // onGetDetailSuccess never receives null.
                    if (result.getModel() == null) {
                        mView.onGetDetailFail("获取详情数据失败");
                    } else {
                        mView.onGetDetailSuccess(result.getModel());
                    }
                }

                @Override
                protected void onFail(int code, String message) {
                    mView.hideLoadingDialog();
                    // The numeric code is dropped; only the message reaches the view.
                    mView.onGetDetailFail(message);
                }
            });

        }

        /**
         * 打印 ZD 转单
         */
        public void printZDTransferOrder(OrderDetailResultDO.Model detailModel){
            // detailModel must be non-null, because it is dereferenced straight away.
            mView.showLoadingDialog();
            ZDTransferOrderDataHolder model = new ZDTransferOrderDataHolder();
            model.setBillNo(detailModel.getTransportOrderNo());
            // If an address is missing, the matching sender or receiver fields are simply left
            // unset on the holder.
            if (detailModel.getSenderAddr() != null){
                model.setFromUserName(detailModel.getSenderAddr().getName());
                model.setFromMobile(detailModel.getSenderAddr().getPhone());
                model.setFromAddress(detailModel.getSenderAddr().getCompleteAddress());
            }
            if (detailModel.getRecipientAddr() != null){
                model.setToUserName(detailModel.getRecipientAddr().getName());
                model.setToMobile(detailModel.getRecipientAddr().getPhone());
                model.setToAddress(detailModel.getRecipientAddr().getCompleteAddress());
            }
            // The formatted weight gets "KG" appended with no space, while the volume below gets "
            // m3" with a leading space.
            model.setWeight(
                    StringUtil.convertDouble2StringWith2Tail(detailModel.getWeight()) + "KG");
            model.setVolume(
                    StringUtil.convertDouble2StringWith2Tail(detailModel.getBulk()) + " m3");
            model.setNum(detailModel.getQty());
            model.setGoodsName(detailModel.getGoodName());
            // The boolean becomes one of two fixed label texts for the printout.
            model.setNailBoxStatus(detailModel.isNailBox() ? "需要钉箱" : "无需钉箱");
            model.setValuation(StringUtil.convertDouble2StringWith2Tail(detailModel.getSupportValue()));
            model.setCodAmount(StringUtil.convertDouble2StringWith2Tail(detailModel.getCollectAmount()));
            // Payment and delivery descriptions here come from static helpers on
            // PreOrderDetailResultDO.Model, not from Const.
            model.setPaymentTerms(PreOrderDetailResultDO.Model.getPayTypeDesc(detailModel.getPayType()));
            model.setDispatchTerms(PreOrderDetailResultDO.Model.getDeleiveryTypeDesc(detailModel.getDeliveryType()));
            model.setCodAccountName(detailModel.getCollectAccountName());
            model.setCodAccountCode(detailModel.getCollectAccount());
            model.setFreight(
                    StringUtil.convertDouble2StringWith2Tail(detailModel.getTotalPayment()));
            model.setFromPay(
                    StringUtil.convertDouble2StringWith2Tail(detailModel.getNowPayment()));
            model.setToPay(
                    StringUtil.convertDouble2StringWith2Tail(detailModel.getArrivePayment()));
            // This assumes a logged-in user whose data object is a UserInfo.Data; otherwise the
            // cast or dereference throws. The current user is printed as the dispatcher.
            UserInfo userInfo = UserUtil.getInstance().getInfo();
            UserInfo.Data data = (UserInfo.Data) userInfo.getData();
            model.setDispatcherName(data.userName);
            // The order's creation time is used as the dispatch time, whereas the tag print stamps
            // the current clock.
            model.setDispatchTime(DataValidator.emptyStringConverter(detailModel.getCreateTime()));
            // Only onPrintDone and onFail hide the dialog; onSuccess does nothing. On a successful
            // print, the dialog closes only through onPrintDone.
            PrintZDTransferOrderAsyncTask task = new PrintZDTransferOrderAsyncTask(
                    mActivity,
                    new BlueToothPrintListener() {
                        @Override
                        public void onPrintDone() {
                            mView.hideLoadingDialog();
                        }

                        @Override
                        public void onFail(BlueToothPrintResultEnum resultEnum) {
                            mView.hideLoadingDialog();
                            mView.onPrintFail("打印失败");
                        }

                        @Override
                        public void onSuccess(BlueToothPrintResultEnum resultEnum) {

                        }
                    });
            // One holder is handed to the task for the whole order.
            task.execute(model);
        }

        /**
         * 打印中转标签
         */
        public void printTransferOrderTag(OrderDetailResultDO.Model detailModel){
            // A null detail is ignored silently: no dialog is shown and no callback fires.
            if (detailModel != null) {
                mView.showLoadingDialog();
                // One holder is built per non-null package. With no packages the list is empty,
                // and the task still runs with an empty array.
                List<TransferOrderTagDataHolder> dataHolder = createTransferOrderTagDataHolder(detailModel);
                PrintTransferOrderTagAsyncTask task = new PrintTransferOrderTagAsyncTask(mActivity, new BlueToothPrintListener() {
                    @Override
                    public void onPrintDone() {
                        mView.hideLoadingDialog();
                    }

                    @Override
                    public void onFail(BlueToothPrintResultEnum resultEnum) {
                        mView.hideLoadingDialog();
                        mView.onPrintFail("打印失败");
                    }

                    @Override
                    public void onSuccess(BlueToothPrintResultEnum resultEnum) {

                    }
                });
                // Because the array is sized exactly, toArray fills and returns this same array.
                TransferOrderTagDataHolder[] array = new TransferOrderTagDataHolder[dataHolder.size()];
                task.execute(dataHolder.toArray(array));
            }
        }

        /**
         * 创建中转标签的数据对象, 每个包裹一个
         */
        private List<TransferOrderTagDataHolder> createTransferOrderTagDataHolder(OrderDetailResultDO.Model model){
            // Order-level fields are copied into every holder; only the nail-box flag and package
            // number vary per package. The package number serves as both the code content and the
            // package number. The count is the size of the full list, including null entries:
            // packages [A, null, B] give two tags, each showing a count of 3.
            List<TransferOrderTagDataHolder> dataHolderList = new ArrayList<>();
            if (model.getPackages() != null){
                for (OrderDetailResultDO.Model.PackageDTO packageDTO : model
                        .getPackages()) {
                    if (packageDTO != null){
                        TransferOrderTagDataHolder holder = new TransferOrderTagDataHolder();
                        holder.setTransferOrderNo(model.getTransportOrderNo());
                        holder.setReceivePointName(model.getBizName());
                        holder.setFirstWareHouseName(model.getFirstWarehouse());
                        holder.setFirstLocationName(model.getFirstPosition());
                        holder.setSecondWareHouseName(model.getSecondWarehouse());
                        holder.setSecondLocationName(model.getSecondPosition());
                        holder.setThirdWareHouseName(model.getThirdWarehouse());
                        holder.setThirdLocationName(model.getThirdPosition());
                        holder.setFourthWareHouseName(model.getFourthWarehouse());
                        holder.setFourthLocationName(model.getFourthPosition());
                        String deleiveryTypeDesc =
                                PreOrderDetailResultDO.Model
                                        .getDeleiveryTypeDesc(model.getDeliveryType());
                        holder.setDispatchType(deleiveryTypeDesc);
                        // The tag's payment text comes from Const.getPayTypeDesc, unlike the ZD
                        // print, which uses the PreOrderDetailResultDO.Model helper.
                        holder.setPaymentType(Const.getPayTypeDesc(model.getPayType()));
                        holder.setNailBox(packageDTO.isNailBox());
                        holder.setCodeContent(packageDTO.getPackageNo());
                        holder.setPackageNo(packageDTO.getPackageNo());
                        holder.setPackaheNum(model.getPackages().size());
                        if (model.getRecipientAddr() != null){
                            holder.setReceiverName(model.getRecipientAddr().getName());
                            holder.setReceiverMobile(model.getRecipientAddr().getPhone());
                            // TextUtils.isEmpty treats null and "" alike, so both fall back to the
                            // name.
                            if (TextUtils.isEmpty(model.getRecipientAddr().getCompany())) {
                                //如果单位为空，则用姓名填充
                                holder.setReceiverOrgName(model.getRecipientAddr().getName());
                            } else {
                                holder.setReceiverOrgName(model.getRecipientAddr().getCompany());
                            }
                            holder.setReceiverAddress(model.getRecipientAddr().getCompleteAddress());
                        }
                        holder.setGoodsName(model.getGoodName());
                        // Builds a "name(phone)" label from the partner fields. For example, name
                        // N and phone P give "N(P)".
                        holder.setDispatcherName(DataValidator.emptyStringConverter(model.getPartnerName()) + "("
                                + DataValidator.emptyStringConverter(model.getPartnerPhone()) + ")");
                        // User info is read again for each package and needs the same logged-in
                        // UserInfo.Data as the ZD print.
                        UserInfo info = UserUtil.getInstance().getInfo();
                        UserInfo.Data data = (UserInfo.Data) info.getData();
                        holder.setPrintorName(data.userName);
                        // Each tag is stamped with the current time in "MM/d HH:mm:ss" form:
                        // two-digit month, unpadded day, no year.
                        String dateString = DateTimeUtil.ConvertLongToDateTime(System.currentTimeMillis(), "MM/d HH:mm:ss");
                        holder.setPrintTime(dateString);

                        dataHolderList.add(holder);
                    }
                }
            }
            // Holders follow the package list order, with null packages skipped.
            return dataHolderList;
        }


    }


}
