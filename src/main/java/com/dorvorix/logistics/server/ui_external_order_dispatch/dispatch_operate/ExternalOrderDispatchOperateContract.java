/*
 * Declares the callbacks the dispatch screen implements, plus a presenter that sends its network
 * requests through ExternalOrderDispatchAPIComponent and reports each outcome back through those
 * callbacks. Package lookup, dispatch confirmation and QR code fetch show a loading dialog first
 * and hide it in both the success and the failure handler. Pay-status checks show no dialog.
 * Bill-number prefixes decide, through isZDOrder, whether payment calls go to the ZD or the TMS
 * endpoints. The presenter keeps the activity and view passed at construction for its whole
 * lifetime.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.dispatch_operate;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.ui_external_order_dispatch.ExternalOrderDispatchAPIComponent;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderPayQRCodeResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderPayStatusResultDO;
import com.dorvorix.logistics.server.util.CommonUtil;

public interface ExternalOrderDispatchOperateContract {

  interface View extends IBaseView {
    // 获取数据成功
    void onGetDataSuccess(String packageNo, ExternalOrderCheckListResultDO.Model data);
    // 获取数据失败
    void onGetDataFail(String msg);

    // 确认派单成功
    void onConfirmDispatchSuccess();
    // 确认派单失败
    void onConfirmDispatchFail(String msg, String packageNos);

    // 获取支付二维码
    void onGetPayQRCodeSuccess(OrderPayQRCodeResultDO.Model model, String totalPayPrice);
    // 获取支付二维码失败
    void onGetPayQRCodeFail(String msg, String totalPayPrice);

    // 支付结果
    void onPaySuccess();
    void onPayFail(String msg);
  }


  class Presenter {
    private Activity mActivity;
    private ExternalOrderDispatchAPIComponent mAPIComponent;
    private View mView;

    public Presenter(Activity mActivity, View mView) {
      this.mActivity = mActivity;
      // The API component is built from the same activity and lives as long as the presenter.
      mAPIComponent = new ExternalOrderDispatchAPIComponent(mActivity);
      this.mView = mView;
    }

    public void getPackageDataByPackageNo(final String packageNo) {
      mView.showLoadingDialog();
      mAPIComponent.doRequestGetCheckList(packageNo, 2, 1, 10, 0,
              new RequestListener<ExternalOrderCheckListResultDO>() {

                @Override
                protected void onSuccess2(ExternalOrderCheckListResultDO t) {
                  mView.hideLoadingDialog();
                  // Only the first model of the result is used; a null or empty list is reported
                  // as a failure with a fixed message rather than as success.
                  if (t.getModel() != null && t.getModel().size() > 0) {
                    mView.onGetDataSuccess(packageNo, t.getModel().get(0));
                  } else {
                    mView.onGetDataFail("获取不到数据");
                  }
                }

                @Override
                protected void onFail(int code, String msg) {
                  mView.hideLoadingDialog();
                  // The server message is passed through unchanged; the code argument is not used.
                  mView.onGetDataFail(msg);
                }
              });
    }

    // 确认派单
    public void confirmDispatch(final String packageNos) {
      mView.showLoadingDialog();
      mAPIComponent.doRequestConfirmDispatch(packageNos, new RequestListener<CommonResultDO>() {

        @Override
        protected void onSuccess2(CommonResultDO t) {
          mView.hideLoadingDialog();
          mView.onConfirmDispatchSuccess();
        }

        @Override
        protected void onFail(int code, String msg) {
          mView.hideLoadingDialog();
          // The same packageNos string goes back to the view along with the error message.
          mView.onConfirmDispatchFail(msg, packageNos);
        }
      });
    }

    // 获取支付二维码
    public void getPayQRCode(ExternalOrderCheckListResultDO.Model data, int payWay, final String totalPayPrice, int payType) {
      mView.showLoadingDialog();
      // One listener serves both the ZD and TMS requests below; the final totalPayPrice is echoed
      // back in every callback.
      final RequestListener listener = new RequestListener<OrderPayQRCodeResultDO>() {

        @Override
        protected void onSuccess2(OrderPayQRCodeResultDO t) {
          mView.hideLoadingDialog();
          // A successful response with no model is turned into the failure callback.
          if (t.getModel() == null) {
            mView.onGetPayQRCodeFail("获取不到数据", totalPayPrice);
          } else {
            mView.onGetPayQRCodeSuccess(t.getModel(), totalPayPrice);
          }
        }

        @Override
        protected void onFail(int code, String msg) {
          mView.hideLoadingDialog();
          mView.onGetPayQRCodeFail(msg, totalPayPrice);
        }
      };
      // Only the ZD request receives payType; on the TMS path the argument is ignored.
      if (isZDOrder(data.getBillNo())) {
        mAPIComponent.doRequestGetPayQRCodeWithZD(
            data.getBillNo(), payWay, CommonUtil.getIPAddress(mActivity),
            data.shouldPayMoney(), data.getBillId(), totalPayPrice, payType, listener);
      } else {
        mAPIComponent.doRequestGetPayQRCodeWithTMS(
            data.getBillNo(), payWay, CommonUtil.getIPAddress(mActivity),
            data.shouldPayMoney(), data.getBillId(), totalPayPrice, listener);
      }
    }

    // 获取支付结果
    public void getPayStatus(String billNo, int channelId) {
      // A still-unpaid status triggers neither callback, so nothing reaches the view until the
      // payment completes or the request fails.
      if (isZDOrder(billNo)) {
        mAPIComponent.doRequestGetPayStatusWithZD(billNo, channelId, new RequestListener<OrderPayStatusResultDO>() {

          @Override
          protected void onSuccess2(OrderPayStatusResultDO t) {
            // For ZD bills only payStatus 4 counts as paid; any other value, or a null model,
            // gives no callback.
            if (t.getModel() != null && t.getModel().getPayStatus() == 4) {
              mView.onPaySuccess();
            }
          }

          @Override
          protected void onFail(int code, String msg) {
            mView.onPayFail(msg);
          }
        });
      } else {
        mAPIComponent.doRequestGetPayStatusWithTms(billNo, new RequestListener<CommonResultDO<Boolean>>() {

          @Override
          protected void onSuccess2(CommonResultDO<Boolean> t) {
            // TMS answers with a Boolean; only true yields onPaySuccess, while false or null give
            // no callback.
            if (t.getModel() != null && t.getModel()) {
              mView.onPaySuccess();
            }
          }

          @Override
          protected void onFail(int code, String msg) {
            mView.onPayFail(msg);
          }
        });
      }
    }


    // 单号不以 WD 开头的视为 ZD 订单
    private boolean isZDOrder(String billNo) {
      // Example: "WD001" is not ZD and goes to TMS, while "ZD001" or any other prefix goes to ZD;
      // a null billNo throws a NullPointerException here.
      return !billNo.startsWith("WD");
    }

  }
}
