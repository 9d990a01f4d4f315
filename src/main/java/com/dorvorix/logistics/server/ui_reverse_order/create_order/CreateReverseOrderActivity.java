/*
 * Drives the screen that creates a reverse waybill. It gathers sender and receiver addresses,
 * cargo details, value-added services and payment amounts, checks them, and sends a
 * CreateOrderRequestDO through the contract presenter. The form starts empty, or is filled and
 * mostly locked from a pre-order that is either passed in as the "data" extra or found by scanning
 * or typing its number. Text watchers keep the amount fields in step, and they are attached and
 * detached whenever the payment-type spinner changes. The presenter reports back through the View
 * callbacks, and the address pickers return through onActivityResult.
 */
package com.dorvorix.logistics.server.ui_reverse_order.create_order;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.model.UserInfo;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_reverse_order.Const;
import com.dorvorix.logistics.server.ui_reverse_order.choose_history_address.ChooseHistoryAddressActivity;
import com.dorvorix.logistics.server.ui_reverse_order.order_detail.OrderDetailActivity;
import com.dorvorix.logistics.server.ui_reverse_order.request_do.CreateOrderRequestDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.BankDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.ChooseHistoryAddressResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.CreateOrderInputDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.PreOrderDetailResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.search_pre_order.SearchPreOrderDialog;
import com.dorvorix.logistics.server.util.CommonUtil;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.StringUtil;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.UserUtil;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.ScanCodeEditText;
import com.dorvorix.logistics.server.views.SimpleTextWatcher;
import com.dorvorix.logistics.server.views.adapter.SimpleSpinnerAdapter;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能说明： 生成运单-逆向流程
 */
public class CreateReverseOrderActivity extends BaseActionBarActivity implements CreateOrderContract.View {

    /**
     * Copied from the logged-in user's info in initData. When true, the collect amount counts
     * toward the pay-on-arrival figure. When false, it is subtracted from the amounts that are
     * compared and shown.
     */
    public boolean needCollect;
    /**
     * Created in initView and used by onGetSearchPreOrderNo to look up a pre-order by its number.
     */
    private SearchPreOrderDialog dialog;
    private CreateOrderContract.Presenter mPresenter;
    /**
     * Holds the chosen sender and receiver records. validateInput requires both to be set, and
     * createRequestDO reads their ids.
     */
    private CreateOrderInputDO inputDO;
    /**
     * Parallel to the bank spinner's entries: index 0 is a placeholder with id -1, and each later
     * index holds the bank shown at the same spinner position.
     */
    private List<BankDO> bankList;

    /**
     * Non-null when the waybill is built from a pre-order, either passed in or found by search.
     * createRequestDO then adds the reservation id and number.
     */
    private PreOrderDetailResultDO.Model preOrderData;

    @Override
    protected void initData() {
        // The cast requires the stored user info data to be a UserInfo.Data.
        UserInfo.Data info = (UserInfo.Data) UserUtil.getInstance().getInfo().getData();
        needCollect = info.needCollect;
        inputDO = new CreateOrderInputDO();
        bankList = new ArrayList<>();

        mPresenter = new CreateOrderContract.Presenter(this, this);

        // 以下是根据预约单详情生成运单时的初始数据
        if (getIntent().getSerializableExtra("data") != null) {
            // Present only when the screen is opened from a pre-order detail. initView then fills
            // and locks the form from it instead of fetching the bank list.
            preOrderData = (PreOrderDetailResultDO.Model) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_create_order);
    }

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.et_search)
    ScanCodeEditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;

    @Override
    protected void initView() {
        actionBar.setText("逆向开单");
        // 预约单号查询
        scanEdit.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String result) {
                // Scanned or entered pre-order numbers from scanEdit go to onGetSearchPreOrderNo,
                // which rejects an empty number before starting the lookup.
                onGetSearchPreOrderNo(result);
            }
        });
        // A code scanned through etSearch's icon is written into scanEdit, the field whose scan
        // listener starts the pre-order lookup, not back into etSearch.
        etSearch.showScanCodeImg(CreateReverseOrderActivity.this,new OnScanFinishListener() {
            @Override
            public void onScanResult(String result) {
                scanEdit.setText(result);
            }
        });
        dialog = new SearchPreOrderDialog(this);

        // 配送类型
        SimpleSpinnerAdapter dispatchTypeAdapter = new SimpleSpinnerAdapter(mActivity, Const.DISPATCH_TYPE_LIST, false);
        spnDispatchType.setAdapter(dispatchTypeAdapter);
        // Defaults the dispatch type to the last entry in the list.
        spnDispatchType.setSelection(Const.DISPATCH_TYPE_LIST.size() - 1, true);

        // 钉箱
        sbNailBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Switching the nail box on clears the fee, so the user has to enter one;
                    // validateInput rejects a fee of 0 or less while the switch is on.
                    etInputNailBoxValue.setBackgroundResource(R.drawable.rectagle_blue);
                    etInputNailBoxValue.setEnabled(true);
                    llNailBoxNum.setVisibility(View.VISIBLE);
                    etInputNailBoxValue.setText("");
                } else {
                    // Switching it off sets the fee to "0", so getTotalPayment drops it and the
                    // fee watchers recompute the totals.
                    etInputNailBoxValue.setBackgroundResource(R.drawable.rectagle_gray);
                    etInputNailBoxValue.setEnabled(false);
                    llNailBoxNum.setVisibility(View.GONE);
                    etInputNailBoxValue.setText("0");
                    // Writing the current-payment text back to itself fires its watchers. In
                    // split-pay mode this reruns stwNowPayment, so an amount now above the smaller
                    // total gets capped.
                    etInputNowPayment.setText(etInputNowPayment.getText().toString());
                }
            }
        });

        // The watchers are created here, before the payment-type spinner is set up, because
        // initPaymentTypeView attaches and detaches them.
        setAmountTextWatcher();

        // 支付类型
        SimpleSpinnerAdapter paymentTypeAdapter = new SimpleSpinnerAdapter(mActivity, Const.PAYMENT_TYPE_LIST, false);
        spnPaymentType.setAdapter(paymentTypeAdapter);
        spnPaymentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions start at 0 and payment type codes at 1, so position 0 maps to
                // code 1. createRequestDO sends payType with the same +1 mapping. A null lookup
                // leaves the watchers unchanged.
                Const.PaymentType paymentType = Const.PaymentType.getPaymentType(position + 1);
                if (paymentType != null) {
                    System.out.println("   付款类型···：   " + paymentType.getDesc());
                    initPaymentTypeView(paymentType);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spnPaymentType.setSelection(0, true);

        setInputFilters();

        // With a pre-order, the bank spinner is filled only with that pre-order's bank, so the
        // full list is fetched only on the blank-form path.
        if (preOrderData != null) {
            initPreOrderDataView(preOrderData);
        } else {
            // 获取银行列表
            mPresenter.getBankList(false);
        }
    }

    private void setInputFilters() {
        // 非0数字验证
        etInputCount.setFilters(new InputFilter[]{new StringUtil.NonZeroFilter()});
        etInputNailBoxNum.setFilters(new InputFilter[]{new StringUtil.NonZeroFilter()});

        // 金额验证
        etInputWeight.setFilters(new InputFilter[]{new StringUtil.MoneyValueFilter()});
        etInputVolumn.setFilters(new InputFilter[]{new StringUtil.MoneyValueFilter()});
        etInputSupportValue.setFilters(new InputFilter[]{new StringUtil.MoneyValueFilter()});
        etInputCollectAmount.setFilters(new InputFilter[]{new StringUtil.MoneyValueFilter()});

        //运费，保价费，钉箱费，代收手续费，现收金额
        etInputFreight.setFilters(new InputFilter[]{new StringUtil.MoneyValueFilter()});
        etInputCalculatedSupportValue.setFilters(new InputFilter[]{new StringUtil.MoneyValueFilter()});
        etInputNailBoxValue.setFilters(new InputFilter[]{new StringUtil.MoneyValueFilter()});
        etInputCollectPoundage.setFilters(new InputFilter[]{new StringUtil.MoneyValueFilter()});
        etInputNowPayment.setFilters(new InputFilter[]{new StringUtil.MoneyValueFilter()});
    }

    /**
     * Attached to the total label only in pay-right-now mode. It keeps the current payment equal
     * to the total minus the collect amount.
     */
    private SimpleTextWatcher stwTotalPayment;
    /**
     * Fee watcher for arrive-pay and split-pay modes. It recomputes the total and the
     * pay-on-arrival amount, subtracting the current payment.
     */
    private SimpleTextWatcher stwPaymentInput;
    /**
     * Fee watcher for pay-right-now mode. It recomputes the total and shows the collect amount, or
     * 0, as the pay-on-arrival amount.
     */
    private SimpleTextWatcher stwPaymentInputForNowPaymentType;
    /**
     * Attached to the current-payment field only in split-pay mode, where that field is editable.
     * It caps the field and then recomputes.
     */
    private SimpleTextWatcher stwNowPayment;
    /**
     * Attached to the collect-amount field only in pay-right-now mode.
     */
    private SimpleTextWatcher stwInputCollectAmountForRightNowPaymentType;

    private void setAmountTextWatcher() {

        stwTotalPayment = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // 总计金额变化时，现收金额为总计金额减去代收金额
                double totalPayment = DataValidator.convertStringToDouble(editable.toString().replace(tvTotalPayment.getHint().toString(), ""));
                double collectAmount = DataValidator.convertStringToDouble(etInputCollectAmount.getText().toString());
                etInputNowPayment.setText(StringUtil.convertDouble2StringWith2Tail(totalPayment - collectAmount));
            }
        };
        stwNowPayment = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Compares as BigDecimal and caps the user's current payment.
                BigDecimal nowPayment = DataValidator.convertStringToBigDecimal(editable.toString());
                BigDecimal totalPayment = DataValidator.convertStringToBigDecimal(tvTotalPayment.getText().toString().replace(tvTotalPayment.getHint().toString(), ""));
                // Without needCollect, the collect amount cannot be paid now, so the cap drops it.
                // Example: total 319 and collect 200 give a cap of 119, and entering 150 is reset
                // to the cap.
                if (!needCollect) {
                    totalPayment = totalPayment.subtract(DataValidator.convertStringToBigDecimal(etInputCollectAmount.getText().toString()));
                }
                if (nowPayment.compareTo(totalPayment) == 1) {
                    // 现收金额不能大于总计金额
                    String s = totalPayment.toString();
                    ToastUtils.show("现收金额不能大于" + s + "元");
                    // Writing the capped value fires this watcher again. The value now equals the
                    // cap, so the second pass goes to the else branch and recomputes.
                    etInputNowPayment.setText(s);
                    etInputNowPayment.setSelection(s.length());
                } else {
                    // Passes the same editable along; stwPaymentInput ignores its argument and
                    // reads every field itself.
                    stwPaymentInput.afterTextChanged(editable);
                }
            }
        };

        stwInputCollectAmountForRightNowPaymentType = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // 立即付款时，代收金额输入时，到付金额也需要跟着变化
                double collectAmount = DataValidator.convertStringToDouble(etInputCollectAmount.getText().toString());
                // In pay-right-now mode the arrive amount equals the collect amount alone when
                // needCollect is true, otherwise 0. This watcher is only attached to the collect
                // field in that mode.
                tvArrivePayment.setText(tvArrivePayment.getHint().toString() + (needCollect ? StringUtil.convertDouble2StringWith2Tail(collectAmount) : "0"));
            }
        };

        stwPaymentInput = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // 输入金额变化时，总计金额与到付金额都会发生变化
                double totalPayment = getTotalPayment();

                // The total label is the hint plus the formatted amount. Other methods remove the
                // hint again before parsing it.
                tvTotalPayment.setText(tvTotalPayment.getHint().toString() + StringUtil.convertDouble2StringWith2Tail(totalPayment));

                // Pay-on-arrival = total, minus collect when needCollect is false, minus current
                // payment. Example: total 319, collect 200, current 100 gives 219 with needCollect
                // and 19 without it.
                double arrivePayment = totalPayment;
                if (!needCollect) {
                    arrivePayment -= DataValidator.convertStringToDouble(etInputCollectAmount.getText().toString());
                }
                double nowPayment = DataValidator.convertStringToDouble(etInputNowPayment.getText().toString());
                // Every minus sign is removed, so a negative difference is shown as its magnitude,
                // e.g. -5 shows as 5.
                tvArrivePayment.setText(tvArrivePayment.getHint().toString() + StringUtil.convertDouble2StringWith2Tail(arrivePayment - nowPayment).replaceAll("-", ""));
            }
        };

        stwPaymentInputForNowPaymentType = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // 输入金额变化时，总计金额与到付金额都会发生变化
                double totalPayment = getTotalPayment();
                // In pay-right-now mode everything except the collect amount is paid at once.
                tvTotalPayment.setText(tvTotalPayment.getHint().toString() + StringUtil.convertDouble2StringWith2Tail(totalPayment));
                // So pay-on-arrival is the collect amount when needCollect is true, and 0
                // otherwise.
                if (needCollect) {
                    double collectAmount = DataValidator.convertStringToDouble(etInputCollectAmount.getText().toString());
                    tvArrivePayment.setText(tvArrivePayment.getHint().toString() + StringUtil.convertDouble2StringWith2Tail(collectAmount));
                } else {
                    tvArrivePayment.setText(tvArrivePayment.getHint().toString() + "0");
                }
            }
        };

        // 现收框的监听在切换付款类型时设置，这里不对现收框做监听
        etInputFreight.addTextChangedListener(stwPaymentInput);
        etInputCalculatedSupportValue.addTextChangedListener(stwPaymentInput);
        etInputNailBoxValue.addTextChangedListener(stwPaymentInput);
        etInputCollectPoundage.addTextChangedListener(stwPaymentInput);
        // The collect amount is watched because it is part of the total and decides whether the
        // poundage counts.
        etInputCollectAmount.addTextChangedListener(stwPaymentInput);
    }

    /**
     * Sums freight, declared-value fee, nail box fee and collect amount, with empty fields parsed
     * by DataValidator.
     */
    private double getTotalPayment() {
        double freight = DataValidator.convertStringToDouble(etInputFreight.getText().toString());
        double calculatedSupportValue = DataValidator.convertStringToDouble(etInputCalculatedSupportValue.getText().toString());
        double nailBoxValue = DataValidator.convertStringToDouble(etInputNailBoxValue.getText().toString());
        double collectAmount = DataValidator.convertStringToDouble(etInputCollectAmount.getText().toString());
        // The collect poundage is added only when the collect amount is above 0. Example: 100 + 5
        // + 10 + 200 + 4 = 319, but with collect 0 the poundage of 4 is ignored and the sum is
        // 115.
        return freight + calculatedSupportValue + nailBoxValue + collectAmount + (collectAmount <= 0 ? 0 : (DataValidator.convertStringToDouble(etInputCollectPoundage.getText().toString())));
    }

    private void initPaymentTypeView(Const.PaymentType type) {
        // Each case detaches the fee watcher of the other mode before attaching its own, then sets
        // how the current-payment, total and pay-on-arrival fields are linked.
        switch (type) {
            case ARRIVE_PAY:
                // 到付
                removeEdittextsTextWatcher(stwPaymentInputForNowPaymentType);
                addEdittextsTextWatcher(stwPaymentInput);
                etInputNowPayment.setEnabled(false);
                // stwNowPayment is removed before the field is set to "0", so the cap check does
                // not run on that programmatic write.
                etInputNowPayment.removeTextChangedListener(stwNowPayment);
                etInputNowPayment.setText("0");
                // In arrive-pay mode, changes to the total no longer overwrite the current
                // payment.
                tvTotalPayment.removeTextChangedListener(stwTotalPayment);
                // Pay-on-arrival starts at the whole total, the numeric part of the total label.
                tvArrivePayment.setText(tvArrivePayment.getHint().toString() + tvTotalPayment.getText().toString().replace(tvTotalPayment.getHint().toString(), ""));
                etInputCollectAmount.removeTextChangedListener(stwInputCollectAmountForRightNowPaymentType);
                break;
            case PAY_RIGHT_NOW:
                // 立即付款
                removeEdittextsTextWatcher(stwPaymentInput);
                addEdittextsTextWatcher(stwPaymentInputForNowPaymentType);
                etInputNowPayment.setEnabled(false);
                etInputNowPayment.removeTextChangedListener(stwNowPayment);
                // The whole total is only a starting value. The freight rewrite at the end changes
                // the total label, and stwTotalPayment then replaces this value with total minus
                // collect.
                etInputNowPayment.setText("" + tvTotalPayment.getText().toString().replace(tvTotalPayment.getHint().toString(), ""));
                // 总计金额变化时同步现收金额
                tvTotalPayment.addTextChangedListener(stwTotalPayment);
                if (needCollect) {
                    double collectAmount = DataValidator.convertStringToDouble(etInputCollectAmount.getText().toString());
                    tvArrivePayment.setText(tvArrivePayment.getHint().toString() + StringUtil.convertDouble2StringWith2Tail(collectAmount));
                } else {
                    tvArrivePayment.setText(tvArrivePayment.getHint().toString() + "0");
                }
                // Collect-amount edits now refresh the pay-on-arrival label directly.
                etInputCollectAmount.addTextChangedListener(stwInputCollectAmountForRightNowPaymentType);
                break;
            case SHARE_PAY:
                // 分付
                removeEdittextsTextWatcher(stwPaymentInputForNowPaymentType);
                addEdittextsTextWatcher(stwPaymentInput);
                // Split pay is the only mode where the current payment is editable, and
                // stwNowPayment caps what is typed.
                etInputNowPayment.setEnabled(true);
                tvTotalPayment.removeTextChangedListener(stwTotalPayment);
                etInputNowPayment.addTextChangedListener(stwNowPayment);
                etInputCollectAmount.removeTextChangedListener(stwInputCollectAmountForRightNowPaymentType);
                // Cleared so the user enters a fresh amount. The write runs through the watcher
                // that was just attached.
                etInputNowPayment.setText("");
                break;
        }
        // 重新设置运费，使金额重新计算
        double freight = DataValidator.convertStringToDouble(etInputFreight.getText().toString());
        if (freight > 0) {
            etInputFreight.setText("" + freight);
        } else {
            etInputFreight.setText("");
        }
    }

    /**
     * Covers the same five fee fields that setAmountTextWatcher watches.
     */
    private void addEdittextsTextWatcher(SimpleTextWatcher stwPI) {
        etInputFreight.addTextChangedListener(stwPI);
        etInputCalculatedSupportValue.addTextChangedListener(stwPI);
        etInputNailBoxValue.addTextChangedListener(stwPI);
        etInputCollectPoundage.addTextChangedListener(stwPI);
        etInputCollectAmount.addTextChangedListener(stwPI);
    }

    /**
     * Counterpart of addEdittextsTextWatcher; removing a watcher that is not attached has no
     * effect.
     */
    private void removeEdittextsTextWatcher(SimpleTextWatcher stwPI) {
        etInputFreight.removeTextChangedListener(stwPI);
        etInputCalculatedSupportValue.removeTextChangedListener(stwPI);
        etInputNailBoxValue.removeTextChangedListener(stwPI);
        etInputCollectPoundage.removeTextChangedListener(stwPI);
        etInputCollectAmount.removeTextChangedListener(stwPI);
    }

    @OnClick({R.id.btn_search})
    public void onBtnSearchClicked() {
        // 点击查询操作
        CommonUtil.hideInputMethod();
        // Copies the typed number, with null turned into an empty string, into scanEdit, the field
        // whose scan listener starts the lookup.
        String s = DataValidator.emptyStringConverter(etSearch.getText().toString());
        scanEdit.setText(s);
    }

    /**
     * Rejects an empty number with a prompt. Otherwise the dialog carries out the search.
     */
    private void onGetSearchPreOrderNo(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.show("请扫描或输入预约单号查询");
            return;
        }
        dialog.searchPreOrder(orderNo);
    }

    /**
     * Receives a pre-order found by search. Storing it makes createRequestDO send the reservation
     * id and number.
     */
    public void onGetDetailSuccess(PreOrderDetailResultDO.Model model) {
        preOrderData = model;
        // 隐藏预约单查询功能
        initPreOrderDataView(model);
    }

    /**
     * Hides both search inputs so the pre-order cannot be swapped, then fills the form and the
     * addresses.
     */
    private void initPreOrderDataView(PreOrderDetailResultDO.Model preOrderData) {
        scanEdit.setVisibility(View.GONE);
        llSearchPreOrder.setVisibility(View.GONE);
        // 基本预约单信息
        displayPreOrderInfo(preOrderData);
        initSenderView(preOrderData.getSenderAddr());
        // Clearing the click listeners removes the @OnClick pickers, so the pre-order's addresses
        // cannot be replaced. The receiver row is handled the same way below.
        llClickToChooseSenderInfo.setOnClickListener(null);
        initReceiverView(preOrderData.getRecipientAddr());
        llClickToChooseReceiverInfo.setOnClickListener(null);
    }

    /**
     * Fills the cargo, payment and dispatch fields from the pre-order and disables them. Spinner
     * positions are the stored codes minus 1, so a payType of 1 selects position 0.
     */
    @Override
    public void displayPreOrderInfo(PreOrderDetailResultDO.Model preOrderData) {
        // 支付类型
        spnPaymentType.setSelection(preOrderData.getPayType() - 1, true);
        spnPaymentType.setEnabled(false);

        // 货物名称
        etInputGoodsName.setText(preOrderData.getGoodName());
        etInputGoodsName.setEnabled(false);

        // 交货件数
        etInputCount.setText(String.valueOf(preOrderData.getQty()));
        etInputCount.setEnabled(false);

        // 重量
        etInputWeight.setText(StringUtil.convertDouble2StringWith2Tail(preOrderData.getWeight()));
        // Weight is locked. Volume, set next, is left editable and must be above 0 to pass
        // validateInput.
        etInputWeight.setEnabled(false);

        // 体积
        etInputVolumn.setText(StringUtil.convertDouble2StringWith2Tail(preOrderData.getBulk()));

        // 保价
        etInputSupportValue.setText(StringUtil.convertDouble2StringWith2Tail(preOrderData.getSupportValue()));
        etInputSupportValue.setEnabled(false);

        // 钉箱
        sbNailBox.setChecked(preOrderData.isNailBox());
        sbNailBox.setEnabled(false);

        // 钉箱数
        etInputNailBoxNum.setText("" + DataValidator.nagetiveIntConverter(preOrderData.getNailBoxNum()));
        etInputNailBoxNum.setEnabled(false);

        // 备注
        etInputRemark.setText(DataValidator.emptyStringConverter(preOrderData.getRemark()));
        etInputRemark.setEnabled(false);

        // 配送类型
        spnDispatchType.setSelection(preOrderData.getDeliveryType() - 1, true);
        spnDispatchType.setEnabled(false);

        // With a collect amount, the value-added section is shown. Removing its toggle listener
        // stops it from being hidden.
        if (preOrderData.getCollectAmount() > 0) {
            llValueAddedService.setVisibility(View.VISIBLE);
            tvShowOrHideValueAddedService.setOnClickListener(null);
            tvShowOrHideValueAddedService.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.btr_top_gray_arrow), null);

            // 代收金额
            etInputCollectAmount.setText(StringUtil.convertDouble2StringWith2Tail(preOrderData.getCollectAmount()));

            // 代收款账户名称
            etInputCollectAccountName.setText(DataValidator.emptyStringConverter(preOrderData.getCollectAccountName()));

            // 代收款账户账号
            etInputCollectAccount.setText(DataValidator.emptyStringConverter(preOrderData.getCollectAccount()));

            // 先加入一个选择开户银行
            BankDO defaultBank = new BankDO();
            // Id -1 marks the placeholder entry, as in onGetBankListSuccess.
            defaultBank.setId(-1L);
            defaultBank.setName("请选择开户银行");
            ArrayList<String> tmpList = new ArrayList<>();
            tmpList.add(defaultBank.getName());
            // bankList must stay index-aligned with the spinner entries, because createRequestDO
            // looks up the bank name by spinner position. Position 0 is the placeholder, so the
            // banks fetched before are dropped.
            bankList.clear();
            bankList.add(defaultBank);

            // 只显示与预约单有关的开户银行
            BankDO bank = new BankDO();
            // Only the bank's name is later read by createRequestDO; the id here is just a filler
            // for the entry.
            bank.setId((long) 1);
            bank.setName(preOrderData.getBankName());
            tmpList.add(bank.getName());
            bankList.add(bank);

            // 开户行
            SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(mActivity, tmpList, false);
            spnBanks.setAdapter(adapter);
            // Preselecting position 1, the pre-order's bank, lets validateInput's "position above
            // 0" check pass.
            spnBanks.setSelection(1, true);
        }
        // The collect fields and bank controls are locked even when the pre-order has no collect
        // amount.
        etInputCollectAmount.setEnabled(false);
        etInputCollectAccountName.setEnabled(false);
        etInputCollectAccount.setEnabled(false);
        spnBanks.setEnabled(false);
        // With refresh disabled, a fetched bank list cannot replace the pre-order's bank entry.
        ibRefreshBankList.setEnabled(false);
    }

    @BindView(R.id.ll_search_pre_order)
    LinearLayout llSearchPreOrder;
    @BindView(R.id.scan_edit)
    ForceFocusEditText scanEdit;
    @BindView(R.id.ll_click_to_choose_sender_info)
    LinearLayout llClickToChooseSenderInfo;
    @BindView(R.id.tv_choose_sender_info_title)
    TextView tvChooseSenderInfoTitle;
    @BindView(R.id.ll_sender_info)
    LinearLayout llSenderInfo;
    @BindView(R.id.tv_sender_name)
    TextView tvSenderName;
    @BindView(R.id.tv_sender_mobile)
    TextView tvSenderMobile;
    @BindView(R.id.tv_sender_address)
    TextView tvSenderAddress;

    /**
     * 显示寄件人信息
     */
    private void initSenderView(ChooseHistoryAddressResultDO.Record senderAddress) {
        // A null record, e.g. when the picker returns no "data" extra, leaves the prompt visible
        // and no sender stored.
        if (senderAddress != null) {
            // Storing the record is what satisfies validateInput's sender check.
            inputDO.setSenderAddress(senderAddress);
            tvSenderName.setText(DataValidator.emptyStringConverter(senderAddress.getName()));
            tvSenderMobile.setText(DataValidator.emptyStringConverter(senderAddress.getPhone()));
            tvSenderAddress.setText(senderAddress.getCompleteAddress());

            tvChooseSenderInfoTitle.setVisibility(View.GONE);
            llSenderInfo.setVisibility(View.VISIBLE);
        }
    }

    @BindView(R.id.ll_click_to_choose_receiver_info)
    LinearLayout llClickToChooseReceiverInfo;
    @BindView(R.id.tv_choose_receiver_info_title)
    TextView tvChooseReceiverInfoTitle;
    @BindView(R.id.ll_receiver_info)
    LinearLayout llReceiverInfo;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_mobile)
    TextView tvReceiverMobile;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;

    /**
     * Same as initSenderView, for the receiver: it stores the record for validateInput and
     * createRequestDO, and shows it in place of the prompt.
     */
    private void initReceiverView(ChooseHistoryAddressResultDO.Record receiverAddressInfo) {
        if (receiverAddressInfo != null) {
            inputDO.setReceiverAddress(receiverAddressInfo);
            tvReceiverName.setText(DataValidator.emptyStringConverter(receiverAddressInfo.getName()));
            tvReceiverMobile.setText(DataValidator.emptyStringConverter(receiverAddressInfo.getPhone()));
            tvReceiverAddress.setText(receiverAddressInfo.getCompleteAddress());

            tvChooseReceiverInfoTitle.setVisibility(View.GONE);
            llReceiverInfo.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_click_to_choose_sender_info)
    public void onBtnChooseSenderInfoClicked() {
        // Opens the address picker with type 1 for the sender under request code 55;
        // onActivityResult routes 55 back to initSenderView.
        Intent intent = new Intent(mActivity, ChooseHistoryAddressActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 55);
    }

    @OnClick(R.id.ll_click_to_choose_receiver_info)
    public void onBtnChooseReceiverInfoClicked() {
        // Same picker with type 2 for the receiver under request code 56, which onActivityResult
        // routes to initReceiverView.
        Intent intent = new Intent(mActivity, ChooseHistoryAddressActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 56);
    }

    @BindView(R.id.sb_nail_box)
    SwitchButton sbNailBox;
    @BindView(R.id.ll_nail_box_num)
    LinearLayout llNailBoxNum;
    @BindView(R.id.et_input_nail_box_num)
    EditText etInputNailBoxNum;
    @BindView(R.id.et_input_nail_box_value)
    EditText etInputNailBoxValue;
    @BindView(R.id.tv_show_or_hide_value_added_service)
    TextView tvShowOrHideValueAddedService;
    @BindView(R.id.ll_value_added_service)
    LinearLayout llValueAddedService;
    @BindView(R.id.et_input_now_payment)
    EditText etInputNowPayment;

    /**
     * Toggles the value-added section and its arrow. Hiding is refused while the collect amount is
     * above 0, because validateInput then needs the bank and account fields inside it.
     */
    @OnClick(R.id.tv_show_or_hide_value_added_service)
    public void onBtnShowOrHideValueAddedServiceClicked() {
        //显示或隐藏增值服务
        if (llValueAddedService.getVisibility() == View.VISIBLE) {
            // 如果窗口已经显示
            if (DataValidator.convertStringToDouble(etInputCollectAmount.getText().toString()) > 0) {
                // 如果设置了代收款，隐藏窗口时需要填写必填项
                ToastUtils.show("代收金额大于0，需要填写完整的增值服务信息");
                return;
            }
            llValueAddedService.setVisibility(View.GONE);
            tvShowOrHideValueAddedService.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.btr_down_gray_arrow), null);
        } else {
            llValueAddedService.setVisibility(View.VISIBLE);
            tvShowOrHideValueAddedService.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.btr_top_gray_arrow), null);
        }
    }

    @BindView(R.id.et_input_collect_amount)
    EditText etInputCollectAmount;
    @BindView(R.id.et_input_collect_account_name)
    EditText etInputCollectAccountName;
    @BindView(R.id.et_input_collect_account)
    EditText etInputCollectAccount;
    @BindView(R.id.spn_banks)
    Spinner spnBanks;
    @BindView(R.id.ib_refresh_bank_list)
    ImageButton ibRefreshBankList;

    @OnClick(R.id.ib_refresh_bank_list)
    public void onBtnRefreshBankListClicked() {
        // Fetches the bank list again; onGetBankListSuccess rebuilds the spinner from the result.
        mPresenter.getBankList(true);
    }

    @Override
    public void onGetBankListSuccess(Map<Long, String> result) {
        bankList.clear();

        BankDO defaultBank = new BankDO();
        defaultBank.setId(-1L);
        defaultBank.setName("请选择开户银行");
        ArrayList<String> tmpList = new ArrayList<>();
        tmpList.add(defaultBank.getName());
        bankList.add(defaultBank);
        for (Map.Entry<Long, String> entry : result.entrySet()) {
            if (entry != null) {
                BankDO bank = new BankDO();
                bank.setId(entry.getKey());
                bank.setName(entry.getValue());
                tmpList.add(entry.getValue());
                bankList.add(bank);
            }
        }
        if (!tmpList.isEmpty()) {
            SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(mActivity, tmpList, false);
            spnBanks.setAdapter(adapter);
        }
    }

    @Override
    public void onGetBankListFail(String error) {
        // Shows the presenter's error; emptyStringConverter handles a null message.
        ToastUtils.show(DataValidator.emptyStringConverter(error));
    }

    @BindView(R.id.et_input_count)
    EditText etInputCount;
    @BindView(R.id.et_input_weight)
    EditText etInputWeight;
    @BindView(R.id.et_input_volumn)
    EditText etInputVolumn;
    @BindView(R.id.et_input_goods_name)
    EditText etInputGoodsName;
    @BindView(R.id.et_input_support_value)
    EditText etInputSupportValue;
    @BindView(R.id.et_input_remark)
    EditText etInputRemark;
    @BindView(R.id.spn_dispatch_type)
    Spinner spnDispatchType;
    @BindView(R.id.spn_payment_type)
    Spinner spnPaymentType;
    @BindView(R.id.et_input_freight)
    EditText etInputFreight;
    @BindView(R.id.et_input_collect_poundage)
    EditText etInputCollectPoundage;
    @BindView(R.id.et_input_calculated_support_value)
    EditText etInputCalculatedSupportValue;
    @BindView(R.id.tv_total_payment)
    TextView tvTotalPayment;
    @BindView(R.id.tv_arrive_payment)
    TextView tvArrivePayment;
    @BindView(R.id.ll_payment_input)
    LinearLayout llPaymentInput;
    @BindView(R.id.btn_confirm_create_order)
    Button btnConfirmCreateOrder;

    /**
     * Nothing is sent unless validateInput passes. The request is built only when the second
     * dialog button is pressed, so it reads the field values at that moment.
     */
    @OnClick(R.id.btn_confirm_create_order)
    public void onBtnConfirmCreateOrderClicked() {
        // 验证输入正确与否
        if (!validateInput()) {
            return;
        }

        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView("是否确认填写的订单信息无误？", false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                // 取消
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                // 确定，生成运单
                twoBtnDialog.dismiss();
                CreateOrderRequestDO cordo = createRequestDO();
                mPresenter.confirmCreateOrder(cordo);
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing that failure's message.
     */
    private boolean validateInput() {
        // 1、检查是否已经设置了寄件人和收件人
        if (inputDO.getSenderAddress() == null || inputDO.getReceiverAddress() == null) {
            ToastUtils.show("请先选择寄件人或收件人地址信息");
            return false;
        }
        // 2、检查件数
        int count = DataValidator.convertStringToInteger(etInputCount.getText().toString());
        if (count <= 0) {
            ToastUtils.show("请输入件数");
            return false;
        }

        // 3、体积不输入不合法，不能为0
        if (DataValidator.convertStringToDouble(etInputVolumn.getText().toString()) <= 0) {
            ToastUtils.show("请输入体积");
            return false;
        }

        if (sbNailBox.isChecked()) {
            // 4、钉箱数量,大于件数不合法
            int nailBoxNum = DataValidator.convertStringToInteger(etInputNailBoxNum.getText().toString());
            if (nailBoxNum <= 0) {
                ToastUtils.show("请输入钉箱数");
                return false;
            }
            // A nail box count above the package count is rejected, e.g. 4 nail boxes for 3
            // packages.
            if (nailBoxNum > count) {
                ToastUtils.show("钉箱数不能大于件数");
                return false;
            }

            // 5、钉箱费为空时，不能生单
            double nailBoxValue = DataValidator.convertStringToDouble(etInputNailBoxValue.getText().toString());
            if (nailBoxValue <= 0) {
                ToastUtils.show("请输入钉箱费");
                return false;
            }
        }
        // 6、代收金额大于0时需要验证银行信息，否则不能收取代收手续费
        double collectAmount = DataValidator.convertStringToDouble(etInputCollectAmount.getText().toString());
        if (collectAmount > 0) {
            // Position 0 is the placeholder, so a real bank must be selected.
            if (spnBanks.getSelectedItemPosition() <= 0) {
                ToastUtils.show("请选择开户银行");
                return false;
            }
            if (TextUtils.isEmpty(etInputCollectAccountName.getText().toString())) {
                ToastUtils.show("请输入代收款账户名");
                return false;
            }
            if (TextUtils.isEmpty(etInputCollectAccount.getText().toString())) {
                ToastUtils.show("请输入代收款账号");
                return false;
            }
        } else if (DataValidator.convertStringToDouble(etInputCollectPoundage.getText().toString()) > 0) {
            // Poundage without a collect amount is rejected; getTotalPayment would ignore it
            // anyway.
            ToastUtils.show("没有选择代收服务，不能收取代收手续费");
            return false;
        }

        // 7、运费为空不能开单
        double freight = DataValidator.convertStringToDouble(etInputFreight.getText().toString());
        // Freight is checked last and must be above 0.
        if (freight <= 0) {
            ToastUtils.show("请输入运费");
            return false;
        }

        return true;
    }

    /**
     * Relies on validateInput having passed: the sender and receiver must be set, and when the
     * collect amount is above 0 the bank position must index into bankList.
     */
    private CreateOrderRequestDO createRequestDO() {
        CreateOrderRequestDO cordo = new CreateOrderRequestDO();
        if (preOrderData != null) {
            cordo.setReservationId(preOrderData.getId());
            cordo.setReservationNo(preOrderData.getReservationNo());
        }
        cordo.setSenderAddrId(inputDO.getSenderAddress().getId());
        cordo.setRecipientAddrId(inputDO.getReceiverAddress().getId());
        // 货物信息
        cordo.setGoodName(DataValidator.emptyStringConverter(etInputGoodsName.getText().toString()));
        cordo.setQty(DataValidator.convertStringToInteger(etInputCount.getText().toString()));
        cordo.setWeight(DataValidator.convertStringToDouble(etInputWeight.getText().toString()));
        cordo.setBulk(DataValidator.convertStringToDouble(etInputVolumn.getText().toString()));
        cordo.setRemark(DataValidator.emptyStringConverter(etInputRemark.getText().toString()));
        cordo.setFreight(DataValidator.convertStringToDouble(etInputFreight.getText().toString()));
        cordo.setSupportValue(DataValidator.convertStringToDouble(etInputSupportValue.getText().toString()));

        // 增值项
        cordo.setNailBox(sbNailBox.isChecked() ? 1 : 0);
        if (sbNailBox.isChecked()) {
            cordo.setNailBoxNum(DataValidator.convertStringToInteger(etInputNailBoxNum.getText().toString()));
            cordo.setNailBoxPayment(DataValidator.convertStringToDouble(etInputNailBoxValue.getText().toString()));
        }

        // 如果收取代收款，填写代收信息
        Double collectAmount = DataValidator.convertStringToDouble(etInputCollectAmount.getText().toString());
        if (collectAmount > 0) {
            cordo.setCollectAmount(collectAmount);
            cordo.setCollectAccountName(DataValidator.emptyStringConverter(etInputCollectAccountName.getText().toString()));
            cordo.setCollectAccount(DataValidator.emptyStringConverter(etInputCollectAccount.getText().toString()));
            // The bank name is taken from bankList at the spinner's position, which works only
            // because both lists are built in the same order.
            cordo.setBankName(bankList.get(spnBanks.getSelectedItemPosition()).getName());
        }
        // 总费用
        cordo.setTotalPayment(new BigDecimal(tvTotalPayment.getText().toString().replace(tvTotalPayment.getHint().toString(), "")));
        // 到付金额
        cordo.setArrivePayment(new BigDecimal(tvArrivePayment.getText().toString().replace(tvArrivePayment.getHint().toString(), "")));
        // The total and pay-on-arrival above are parsed from the labels with the hint removed, so
        // each label must hold a number after the hint.
        cordo.setGatheringStatus(0);
        // 支付信息
        cordo.setNowPayment(createBigDecimal(etInputNowPayment.getText().toString().trim()));
        // Both spinner positions are sent as codes by adding 1, matching the minus 1 in
        // displayPreOrderInfo.
        cordo.setDeliveryType(spnDispatchType.getSelectedItemPosition() + 1);
        cordo.setPayType(spnPaymentType.getSelectedItemPosition() + 1);
        cordo.setCollectPayment(createBigDecimal(etInputCollectPoundage.getText().toString().trim()));
        cordo.setSupportValuePayment(createBigDecimal(etInputCalculatedSupportValue.getText().toString().trim()));
        return cordo;
    }

    /**
     * Null or empty text gives 0. Any other text goes to new BigDecimal, which throws
     * NumberFormatException when the text is not a number.
     */
    private BigDecimal createBigDecimal(String s) {
        if (s == null || s.isEmpty()) {
            return new BigDecimal("0");
        }
        return new BigDecimal(s);
    }

    /**
     * On success it opens the order detail with the returned number under "no" and request code
     * 19, then sets RESULT_OK and finishes this screen.
     */
    @Override
    public void onConfirmCreateOrderSuccess(String result) {
        ToastUtils.show("生成订单成功");

        // 跳转到订单详情界面
        Intent intent = new Intent(mActivity, OrderDetailActivity.class);
        intent.putExtra("no", result);
        startActivityForResult(intent, 19);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onConfirmCreateOrderFail(String error) {
        ToastUtils.show(DataValidator.emptyStringConverter(error));
    }

    /**
     * Results other than RESULT_OK are ignored. Codes 55 and 56 match the two address pickers, and
     * code 19 matches the order detail opened after creation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 55:
                // The picker returns its record under "data"; initSenderView ignores a null
                // record.
                ChooseHistoryAddressResultDO.Record senderAddressInfo = (ChooseHistoryAddressResultDO.Record) data.getSerializableExtra("data");
                initSenderView(senderAddressInfo);
                break;
            case 56:
                ChooseHistoryAddressResultDO.Record receiverAddressInfo = (ChooseHistoryAddressResultDO.Record) data.getSerializableExtra("data");
                initReceiverView(receiverAddressInfo);
                break;
            case 19:
                // 成功生成运单后关闭当前界面
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
