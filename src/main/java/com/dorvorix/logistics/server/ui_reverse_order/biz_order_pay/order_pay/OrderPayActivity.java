/*
 * Reads the order and the chosen channel from its intent and asks the presenter for a payment QR
 * code when its view is set up. Once the code is shown, OrderPayHandler polls the payment status
 * through refreshData while the screen is in the foreground. A paid status, or a failure message
 * that contains the paid marker, sets result 990 and finishes. getQRCodeSuccess gates the polling,
 * so onResume and onPause start and stop the loop only after a code has been shown.
 */
package com.dorvorix.logistics.server.ui_reverse_order.biz_order_pay.order_pay;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_reverse_order.Const;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderPayQRCodeResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderPayStatusResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.StringUtil;
import com.dorvorix.logistics.server.util.ToastUtils;

/**
 * 收款界面
 */
public class OrderPayActivity extends BaseActionBarActivity implements OrderPayContract.View {

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.tv_billno)
    TextView tvBillno;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.iv_pay_qrcode)
    ImageView ivPayQrcode;
    @BindView(R.id.tv_pay_tip)
    TextView tvPayTip;

    /**
     * Keeps the default of 1 when the intent has no biz_type extra.
     */
    private int bizType = 1;  //订单类型 运单:1 ; 摆渡单:2
    private long orderId;
    private String orderNo;
    private double payAmount;
    private int payChannel = 0;   //支付通道

    private OrderPayContract.Presenter mPresenter;
    private OrderPayHandler mHandler;
    private boolean getQRCodeSuccess = false;

    @Override
    protected void initData() {
        // A missing extra gives 0 here; "no" may come back null, and initView passes it through
        // emptyStringConverter before showing it.
        this.orderId = getIntent().getLongExtra("id", 0);
        this.orderNo = getIntent().getStringExtra("no");
        this.bizType = getIntent().getIntExtra("biz_type", 1);
        this.payAmount = getIntent().getDoubleExtra("number", 0);
        // Holds the channel code that ChoosePayChannelDialog put in the intent (18 or 20), or 0 if
        // the screen was started without it.
        this.payChannel = getIntent().getIntExtra("type", 0);
        // initView calls mPresenter, so it depends on this method having run first.
        mPresenter = new OrderPayContract.Presenter(this, this);
        mHandler = new OrderPayHandler(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_pay);
    }

    @Override
    protected void initView() {
        actionBar.setText("收款");
        tvBillno.setText("订单" + DataValidator.emptyStringConverter(orderNo)+"正在收款：");
        tvPayAmount.setText(StringUtil.convertDouble2StringWith2Tail(payAmount) + "元");
        // The last argument, 2, is the payType; refreshData sends the same value when it polls.
        mPresenter.getPayQRCode(orderId, orderNo, bizType, payChannel, payAmount, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stays false until a code has been shown, so resuming before that does not start polling.
        if (getQRCodeSuccess) {
            mHandler.startRecycleRequestData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getQRCodeSuccess) {
            mHandler.stopRecycleRequestData();
        }
    }

    /**
     * OrderPayHandler calls this on each cycle; the poll uses only orderNo.
     */
    public void refreshData() {
        mPresenter.getPayStatus(orderNo, 2);
    }

    @Override
    public void onGetPayQRCodeSuccess(Bitmap qrCodeBitmap, OrderPayQRCodeResultDO.Model resultDO) {
        ivPayQrcode.setImageBitmap(qrCodeBitmap);
        tvPayTip.setText("等待支付中...");
        getQRCodeSuccess = true;

        // The first status query runs one handler delay (2000 ms) after the code appears, not at
        // once.
        mHandler.startRecycleRequestData();
    }

    @Override
    public void onGetPayQRCodeFail(String error) {
        ToastUtils.show(DataValidator.emptyStringConverter(error));
    }

    @Override
    public void onGetPayStatusSuccess(OrderPayStatusResultDO.Model resultDO) {
        // Any other status, such as paying (3), keeps the screen open and the handler keeps
        // polling.
        if (Const.PAY_STATUS_PAY_SUCCESS == resultDO.getPayStatus()) {
            ToastUtils.show("支付成功！");
            tvPayTip.setText("支付成功");
            // 990 goes back to the activity that started this screen with request code 21.
            setResult(990);
            finish();
        }
    }

    @Override
    public void onGetPayStatusFail(String error) {
        // A failure mentioning "已支付" is treated as paid. The result is set and the screen
        // closes. Other failures are ignored, so one bad poll does not
        // interrupt the loop.
        if (error != null && error.contains("已支付")) {
            setResult(990);
            finish();
        }
    }

}
