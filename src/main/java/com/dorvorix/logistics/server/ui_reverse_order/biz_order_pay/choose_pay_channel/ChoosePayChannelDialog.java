/*
 * Shows a one-button dialog that holds two payment channel buttons. Picking a channel dismisses
 * the dialog and starts OrderPayActivity for a result. The intent carries the order id, number,
 * amount and business type set in show, plus a channel code and the back tag added at click time.
 * The close button either hands control to the caller's cancel callback or dismisses the dialog
 * itself.
 */
package com.dorvorix.logistics.server.ui_reverse_order.biz_order_pay.choose_pay_channel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_reverse_order.biz_order_pay.order_pay.OrderPayActivity;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;

/**
 * 选择支付渠道
 */
public class ChoosePayChannelDialog extends OneBtnDialog {

    /**
     * Only the overload that takes a callback sets this; the four-argument show does not reset it,
     * so a callback set earlier stays in effect on this instance.
     */
    private OnDialogCancelCallback callback;
    /**
     * Read when a button is clicked, not when show runs, so setBackTag still takes effect if
     * called after show but before the user taps.
     */
    private String mBackTag;

    public interface OnDialogCancelCallback {
        void onDialogCancel();
    }

    public ChoosePayChannelDialog(Activity activity) {
        super(activity);
    }

    public ChoosePayChannelDialog show(long id, String no, double number, int bizType, OnDialogCancelCallback callback) {
        this.callback = callback;
        return show(id, no, number, bizType);
    }

    public ChoosePayChannelDialog show(long id, String no, double number, int bizType) {
        View view = getLayoutInflater().inflate(R.layout.dialog_order_pay_channel, null);
        Button wechatPayButton = (Button) view.findViewById(R.id.btn_wechat_pay);
        Button aliPayButton = (Button) view.findViewById(R.id.btn_ali_pay);
        // Both buttons share this one intent, and each click overwrites its "type" extra before
        // starting the screen.
        final Intent intent = new Intent(mActivity, OrderPayActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("no", no);
        intent.putExtra("number", number);
        intent.putExtra("biz_type", bizType);

        wechatPayButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        // OrderPayActivity reads this value as its payChannel and sends it to the
                        // server unchanged; the Alipay button sends 20 the same way.
                        intent.putExtra("type", 18);
                        intent.putExtra("back_tag", mBackTag);
                        // The result reaches the hosting activity under request code 21;
                        // OrderPayActivity returns 990 when payment succeeds.
                        mActivity.startActivityForResult(intent, 21);
                    }
                });

        aliPayButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();

                        intent.putExtra("type", 20);
                        intent.putExtra("back_tag", mBackTag);
                        mActivity.startActivityForResult(intent, 21);
                    }
                });

        showDialogWithCustomView("请选择要使用的收款方式", "关闭", view, false,
                new OneBtnDialog.OnBtnOneClickListener() {
                    @Override
                    public void btnOneClick(View view) {
                        // When a callback is present the dialog does not dismiss itself, so the
                        // callback must close it if that is wanted.
                        if (callback != null) {
                            callback.onDialogCancel();
                        } else {
                            dismiss();
                        }
                    }
                });

        return this;
    }

    public void setBackTag(String backTag) {
        mBackTag = backTag;
    }

}
