/*
 * Shows one transport order. The order number from the launching intent goes to the presenter,
 * whose success callback fills every label and decides whether the pay button shows, and whose
 * failure callback shows a toast and closes the screen. The loaded detail is kept in a field that
 * the print and pay buttons read later. Payment runs through a channel dialog, and a matching
 * activity result marks the order as paid locally without reloading it.
 */
package com.dorvorix.logistics.server.ui_reverse_order.order_detail;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_reverse_order.Const;
import com.dorvorix.logistics.server.ui_reverse_order.biz_order_pay.choose_pay_channel.ChoosePayChannelDialog;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderDetailResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.PreOrderDetailResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.StringUtil;
import com.dorvorix.logistics.server.util.ToastUtils;

public class OrderDetailActivity extends BaseActionBarActivity implements OrderDetailContract.View {


    private OrderDetailContract.Presenter mPresenter;
    private String orderNo;
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_track)
    TextView tvOrderTrack;
    @BindView(R.id.tv_error_report)
    TextView tvErrorReport;
    @BindView(R.id.tv_sender_name)
    TextView tvSenderName;
    @BindView(R.id.tv_sender_mobile)
    TextView tvSenderMobile;
    @BindView(R.id.tv_sender_address)
    TextView tvSenderAddress;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_mobile)
    TextView tvReceiverMobile;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_volumn)
    TextView tvVolumn;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_nail_box_status)
    TextView tvNailBoxStatus;
    @BindView(R.id.tv_support_value)
    TextView tvSupportValue;
    @BindView(R.id.tv_collect_amount)
    TextView tvCollectAmount;
    @BindView(R.id.tv_payment_type)
    TextView tvPaymentType;
    @BindView(R.id.tv_dispatch_type)
    TextView tvDispatchType;
    @BindView(R.id.tv_account_info)
    TextView tvAccountInfo;
    @BindView(R.id.tv_total_payment)
    TextView tvTotalPayment;
    @BindView(R.id.tv_arrive_payment)
    TextView tvArrivePayment;
    @BindView(R.id.tv_now_payment)
    TextView tvNowPayment;
    @BindView(R.id.btn_print_order_list)
    Button btnPrintOrderList;
    @BindView(R.id.btn_print_tag)
    Button btnPrintTag;
    @BindView(R.id.btn_pay)
    Button btnPay;
    /**
     * Last detail delivered by onGetDetailSuccess; it stays null until then, which is why the
     * print order list and pay handlers check it first.
     */
    private OrderDetailResultDO.Model data;

    @Override
    protected void initData() {
        // Creates the presenter with this screen as both its context and its view, and reads the
        // order number from the "no" extra; initView uses both, so this must run first.
        mPresenter=new OrderDetailContract.Presenter(this,this);
        orderNo=getIntent().getStringExtra("no");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void initView() {
        actionBar.setText("运单详情");
        // Starts the load; the result arrives in onGetDetailSuccess or onGetDetailFail.
        mPresenter.getDetail(orderNo);
    }

    @Override
    public void onGetDetailSuccess(OrderDetailResultDO.Model data) {
        this.data=data;
        // Each label's hint serves as its caption: the text is rebuilt from hint plus value, so a
        // repeated callback replaces the old value instead of appending to it.
        tvOrderNo.setText(tvOrderNo.getHint().toString()+ DataValidator.emptyStringConverter(data.getTransportOrderNo()));
        tvStatus.setText(tvStatus.getHint().toString()+Const.getStateDesc(data.getState())+Const.getGatheringStatusDesc(data.getGatheringStatus()));
        // Gathering status 1 or 2 always hides the pay button; any other status shows it only for
        // a positive now payment. For example, status 0 with 12.5 shows it, while status 0 with 0
        // or a negative amount hides it.
        if(data.getGatheringStatus()==1||data.getGatheringStatus()==2){
            btnPay.setVisibility(View.GONE);
        }else{
            btnPay.setVisibility(data.getNowPayment() <= 0 ?View.GONE: View.VISIBLE);
        }
        // A missing sender or recipient address leaves those three views as the layout set them;
        // the complete address is set as returned, without the empty-string conversion used for
        // name and phone.
        if (data.getSenderAddr()!=null){
            tvSenderName.setText(DataValidator.emptyStringConverter(data.getSenderAddr().getName()));
            tvSenderMobile.setText(DataValidator.emptyStringConverter(data.getSenderAddr().getPhone()));
            tvSenderAddress.setText(data.getSenderAddr().getCompleteAddress());
        }
        if (data.getRecipientAddr()!=null){
            tvReceiverName.setText(DataValidator.emptyStringConverter(data.getRecipientAddr().getName()));
            tvReceiverMobile.setText(DataValidator.emptyStringConverter(data.getRecipientAddr().getPhone()));
            tvReceiverAddress.setText(data.getRecipientAddr().getCompleteAddress());
        }
        tvWeight.setText(tvWeight.getHint().toString()+ StringUtil.convertDouble2StringWith2Tail(data.getWeight())+"KG");
        tvVolumn.setText(tvVolumn.getHint().toString()+ StringUtil.convertDouble2StringWith2Tail(data.getBulk())+" m3");
        tvAmount.setText(tvAmount.getHint().toString()+ DataValidator.nagetiveIntConverter(data.getQty()));
        tvGoodsName.setText(tvGoodsName.getHint().toString()+ DataValidator.emptyStringConverter(data.getGoodName()));
        // Nail-box status has no hint prefix; the boolean picks one of two fixed phrases.
        tvNailBoxStatus.setText(data.isNailBox()?"需要钉箱":"无需钉箱");
        tvSupportValue.setText(tvSupportValue.getHint().toString()+StringUtil.convertDouble2StringWith2Tail(data.getSupportValue())+"元");
        tvCollectAmount.setText(tvCollectAmount.getHint().toString()+StringUtil.convertDouble2StringWith2Tail(data.getCollectAmount())+"元");
        // Payment and delivery type descriptions come from static helpers on
        // PreOrderDetailResultDO.Model.
        tvPaymentType.setText(tvPaymentType.getHint().toString()+PreOrderDetailResultDO.Model.getPayTypeDesc(data.getPayType()));
        tvDispatchType.setText(tvDispatchType.getHint().toString()+PreOrderDetailResultDO.Model. getDeleiveryTypeDesc(data.getDeliveryType()));
        tvAccountInfo.setText(tvAccountInfo.getHint().toString()+DataValidator.emptyStringConverter(data.getCollectAccount())+"/"+DataValidator.emptyStringConverter(data.getCollectAccountName()));
        tvTotalPayment.setText(tvTotalPayment.getHint().toString()+StringUtil.convertDouble2StringWith2Tail(data.getTotalPayment()));
        tvArrivePayment.setText(tvArrivePayment.getHint().toString()+StringUtil.convertDouble2StringWith2Tail(data.getArrivePayment()));
        tvNowPayment.setText(tvNowPayment.getHint().toString()+StringUtil.convertDouble2StringWith2Tail(data.getNowPayment()));
    }

    @Override
    public void onGetDetailFail(String message) {
        // A failed load shows the message, converted when empty or null, in a toast and closes the
        // screen rather than leaving it blank.
        ToastUtils.show(DataValidator.emptyStringConverter(message));
        finish();
    }

    @OnClick(R.id.btn_print_order_list)
    public void onBtnPrintOrderListClicked() {
        if (data!=null){
            mPresenter.printZDTransferOrder(data);
        }
    }

    @OnClick(R.id.btn_print_tag)
    public void onBtnPrintTagClicked() {
        mPresenter.printTransferOrderTag(data);
    }

    @Override
    public void onPrintFail(String message) {
        // Print failures only show a toast; the screen stays open and the loaded detail is kept.
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }

    @OnClick(R.id.btn_pay)
    public void onBtnPayClicked() {
        // Opens the channel dialog with the order id, number and now payment taken from the stored
        // detail.
        if (data!=null){
            //显示选择支付方式
            new ChoosePayChannelDialog(mActivity).show(data.getId(),data.getTransportOrderNo(),data.getNowPayment(),1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 21 paired with result code 990 is handled; any other result leaves the
        // screen unchanged. The Intent parameter shadows the data field, hence this.data below.
        if (21==requestCode&&990==resultCode){
            // RESULT_OK tells the caller that started this screen for a result that the order
            // changed.
            setResult(RESULT_OK);
            //支付成功，刷新界面
            btnPay.setVisibility(View.GONE);
            // Sets gathering status 1 locally instead of reloading, then rebuilds the status line
            // the same way onGetDetailSuccess does, so the caption is not repeated.
            this.data.setGatheringStatus(1);
            tvStatus.setText(tvStatus.getHint().toString()+Const.getStateDesc(this.data.getState())+Const.getGatheringStatusDesc(this.data.getGatheringStatus()));
        }
    }
}
