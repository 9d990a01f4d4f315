/*
 * Loads one already-dispatched delivery, turns it into a label data holder and sends that to a
 * Bluetooth print task, showing the view's loading dialog while work runs. requestPrint fetches
 * the delivery detail and, when the model is non-null, hands it to convertPrintDataHoder. That
 * method flattens the packages into one detail row per part and then calls print. A subclass that
 * already holds the model can call convertPrintDataHoder directly and skip the request. The
 * listener may be null, and every call to it is guarded.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_orderdispatchv2.result_do.AlreadyDispatchedPackageDetailResultDO;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintOrderDispatchV2OfflineOrderTagAsyncTask;
import com.dorvorix.logistics.server.util.tagprint.dataholder.OrderDispatchV2OfflineOrderTagDataHolder;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;

import java.util.List;
import java.util.Map;

public class OrderDispatchV2BasePresenter<View extends IBaseView> {

    private OrderDispatchV2APIComponent mAPIComponent;
    private Activity mActivity;
    /**
     * This listener is optional; when it is null, print results and request errors are not
     * reported anywhere.
     */
    private OrderDispatchV2PrintResultListener mListener;

    private View mView;

    public OrderDispatchV2BasePresenter(Activity activity , View view, OrderDispatchV2PrintResultListener listener){
        mActivity = activity;
        mView = view;
        mListener = listener;
        mAPIComponent = new OrderDispatchV2APIComponent(mActivity);
    }

    /**
     * 请求打印数据
     * @param deliveryId
     */
    public void requestPrint(long deliveryId){
        // Both callbacks hide the dialog before doing anything else, so it does not stay up once
        // the response arrives.
        mView.showLoadingDialog();
        mAPIComponent.queryGetAlreadyDispatchedPackageDetail(deliveryId, new RequestListener<AlreadyDispatchedPackageDetailResultDO>() {

            @Override
            protected void onSuccess2(AlreadyDispatchedPackageDetailResultDO response) {
                mView.hideLoadingDialog();
                // A successful call with a null model counts as a failure: the listener gets a
                // fixed message and nothing is printed.
                if(response.getModel() == null){
                    if(mListener != null){
                        mListener.onRequestPrintDataFail("获取到的数据为空");
                    }
                }else {
                    convertPrintDataHoder(response.getModel());
                }
            }

            @Override
            protected void onFail(int code, String errmsg) {
                mView.hideLoadingDialog();
                if(mListener != null){
                    mListener.onRequestPrintDataFail(errmsg);
                }
            }
        });
    }

    /**
     * 将接口返回的数据转换为打印数据
     * @param response
     */
    protected void convertPrintDataHoder(AlreadyDispatchedPackageDetailResultDO.Model response) {
        OrderDispatchV2OfflineOrderTagDataHolder result = new OrderDispatchV2OfflineOrderTagDataHolder();
        result.setBatchNo(response.getDeliveryNo());
        result.setDispatcherName(response.getDeliveryPersonName());
        // The delivery timestamp is a long and is formatted here as a full date and time for the
        // label.
        result.setDispatchTime(DateTimeUtil.ConvertLongToDateTime(response.getDeliveryDate(), "yyyy年MM月dd日 HH:mm:ss"));
        result.setGoodsReceiverName(response.getReceivedPersonName());
        // When the map is null or empty, packageNum is left unset and no detail rows are added,
        // but the label is still printed.
        if(response.getOrderPackageBTLDetailMap() != null && !response.getOrderPackageBTLDetailMap().isEmpty()){
            // packageNum counts map keys, not parts. For example, {P1:[a,b], P2:[c]} gives
            // packageNum 2 and adds three detail rows, each carrying its own package number. A key
            // whose list is null still counts here, even though it adds no rows.
            result.setPackageNum(response.getOrderPackageBTLDetailMap().size());
            OrderDispatchV2OfflineOrderTagDataHolder.PackageDetail detail;
            for (Map.Entry<String, List<AlreadyDispatchedPackageDetailResultDO.Model.OrderPackageBTLDetailEntity>> entry : response.getOrderPackageBTLDetailMap().entrySet()){
                if(entry.getValue() != null){
                    for(AlreadyDispatchedPackageDetailResultDO.Model.OrderPackageBTLDetailEntity detailResult : entry.getValue()){
                        if(detailResult != null){
                            detail = new OrderDispatchV2OfflineOrderTagDataHolder.PackageDetail();
                            detail.setPackageNo(entry.getKey());
                            detail.setNum(detailResult.getNum());
                            detail.setPartsName(detailResult.getPartsName());
                            result.getPackageDetails().add(detail);
                        }
                    }
                }
            }
        }
        // Printing starts directly after the conversion, within the same call.
        print(result);
    }

    /**
     * 打印
     * @param dataHolder
     */
    private void print(OrderDispatchV2OfflineOrderTagDataHolder dataHolder){
        // The dialog is shown again for the print task, and each of the three print callbacks
        // hides it.
        mView.showLoadingDialog();
        PrintOrderDispatchV2OfflineOrderTagAsyncTask printTask = new PrintOrderDispatchV2OfflineOrderTagAsyncTask(mActivity, new BlueToothPrintListener() {
            @Override
            public void onPrintDone() {
                mView.hideLoadingDialog();
            }

            @Override
            public void onSuccess(BlueToothPrintResultEnum resultEnum) {
                // A successful print is reported to the listener; the detail activity responds
                // with a toast.
                mView.hideLoadingDialog();
                if(mListener != null){
                    mListener.onRequestPrintDataSuccess();
                }
            }

            @Override
            public void onFail(BlueToothPrintResultEnum resultEnum) {
                mView.hideLoadingDialog();
            }
        });

        printTask.execute(dataHolder);
    }
}
