/*
 * Connects the reverse-order creation screen to its layout. The constructor looks up each view by
 * resource ID under a root view, stores it in the activity's fields, and attaches debounced click
 * listeners that forward to six handler methods on the activity. The six clickable views are also
 * kept in this object's own fields, so unbind can still detach their listeners after it has
 * cleared the activity's fields. Binding must happen after the activity's layout is set, because
 * every lookup is required and fails if an ID is absent; unbind may be called once, and a second
 * call throws.
 */
package com.dorvorix.logistics.server.ui_reverse_order.create_order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.ScanCodeEditText;

/**
 * Implements Unbinder, so the owner holds a single handle that releases every view reference and
 * listener bound here.
 */
public class CreateReverseOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is also how a repeated
   * unbind is detected.
   */
  private CreateReverseOrderActivity target;

  /**
   * Each of these six fields holds a view that received a click listener. They duplicate the
   * matching activity fields because unbind nulls those first and still needs the views to remove
   * the listeners.
   */
  private View btnSearchView;
  private View llClickToChooseSenderInfoView;
  private View llClickToChooseReceiverInfoView;
  private View tvShowOrHideValueAddedServiceView;
  private View ibRefreshBankListView;
  private View btnConfirmCreateOrderView;

  /**
   * Convenience form that searches the whole window through its decor view; the activity's content
   * must already be set, otherwise the required lookups below fail.
   */
  @UiThread
  public CreateReverseOrderActivity_ViewBinding(CreateReverseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root, so the same lookups can run on any hierarchy holding these
   * IDs. ButterKnife's Utils throws IllegalStateException naming the field when an ID is missing,
   * and castView throws if the view is not of the declared class. A layout change that drops or
   * retypes a view therefore fails here at bind time rather than later.
   */
  @UiThread
  public CreateReverseOrderActivity_ViewBinding(final CreateReverseOrderActivity target,
      View source) {
    this.target = target;

    // Reused temporary for the six clickable views. Each is fetched untyped first so the same
    // instance can be saved and given a listener besides being cast into the activity's typed
    // field.
    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.llSearchPreOrder = Utils.findRequiredViewAsType(source, R.id.ll_search_pre_order, "field 'llSearchPreOrder'", LinearLayout.class);
    target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scan_edit, "field 'scanEdit'", ForceFocusEditText.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ScanCodeEditText.class);
    // The description string names both the field and the handler, so a failure message says which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onBtnSearchClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables clicking
    // after the current one. Quick repeated taps on search therefore reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler takes no arguments; the clicked view is not passed on.
        target.onBtnSearchClicked();
      }
    });
    target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", TextView.class);
    target.tvSenderMobile = Utils.findRequiredViewAsType(source, R.id.tv_sender_mobile, "field 'tvSenderMobile'", TextView.class);
    target.tvSenderAddress = Utils.findRequiredViewAsType(source, R.id.tv_sender_address, "field 'tvSenderAddress'", TextView.class);
    target.llSenderInfo = Utils.findRequiredViewAsType(source, R.id.ll_sender_info, "field 'llSenderInfo'", LinearLayout.class);
    // A whole LinearLayout acts as the tap target for choosing sender details, not a button.
    view = Utils.findRequiredView(source, R.id.ll_click_to_choose_sender_info, "field 'llClickToChooseSenderInfo' and method 'onBtnChooseSenderInfoClicked'");
    target.llClickToChooseSenderInfo = Utils.castView(view, R.id.ll_click_to_choose_sender_info, "field 'llClickToChooseSenderInfo'", LinearLayout.class);
    llClickToChooseSenderInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnChooseSenderInfoClicked();
      }
    });
    target.tvChooseSenderInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_sender_info_title, "field 'tvChooseSenderInfoTitle'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverMobile = Utils.findRequiredViewAsType(source, R.id.tv_receiver_mobile, "field 'tvReceiverMobile'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.llReceiverInfo = Utils.findRequiredViewAsType(source, R.id.ll_receiver_info, "field 'llReceiverInfo'", LinearLayout.class);
    // Mirrors the sender binding above for the receiver side, with its own saved view and handler.
    view = Utils.findRequiredView(source, R.id.ll_click_to_choose_receiver_info, "field 'llClickToChooseReceiverInfo' and method 'onBtnChooseReceiverInfoClicked'");
    target.llClickToChooseReceiverInfo = Utils.castView(view, R.id.ll_click_to_choose_receiver_info, "field 'llClickToChooseReceiverInfo'", LinearLayout.class);
    llClickToChooseReceiverInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnChooseReceiverInfoClicked();
      }
    });
    target.tvChooseReceiverInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_receiver_info_title, "field 'tvChooseReceiverInfoTitle'", TextView.class);
    target.etInputGoodsName = Utils.findRequiredViewAsType(source, R.id.et_input_goods_name, "field 'etInputGoodsName'", EditText.class);
    target.etInputCount = Utils.findRequiredViewAsType(source, R.id.et_input_count, "field 'etInputCount'", EditText.class);
    target.etInputWeight = Utils.findRequiredViewAsType(source, R.id.et_input_weight, "field 'etInputWeight'", EditText.class);
    target.etInputVolumn = Utils.findRequiredViewAsType(source, R.id.et_input_volumn, "field 'etInputVolumn'", EditText.class);
    target.spnPaymentType = Utils.findRequiredViewAsType(source, R.id.spn_payment_type, "field 'spnPaymentType'", Spinner.class);
    target.etInputSupportValue = Utils.findRequiredViewAsType(source, R.id.et_input_support_value, "field 'etInputSupportValue'", EditText.class);
    // SwitchButton comes from the kyleduo library. Only the view is bound here and no listener is
    // attached, so any reaction to toggling depends on what the activity registers itself.
    target.sbNailBox = Utils.findRequiredViewAsType(source, R.id.sb_nail_box, "field 'sbNailBox'", SwitchButton.class);
    target.llNailBoxNum = Utils.findRequiredViewAsType(source, R.id.ll_nail_box_num, "field 'llNailBoxNum'", LinearLayout.class);
    target.etInputNailBoxNum = Utils.findRequiredViewAsType(source, R.id.et_input_nail_box_num, "field 'etInputNailBoxNum'", EditText.class);
    // A text view that works as a clickable toggle; clicks go to the show/hide handler for the
    // value-added section.
    view = Utils.findRequiredView(source, R.id.tv_show_or_hide_value_added_service, "field 'tvShowOrHideValueAddedService' and method 'onBtnShowOrHideValueAddedServiceClicked'");
    target.tvShowOrHideValueAddedService = Utils.castView(view, R.id.tv_show_or_hide_value_added_service, "field 'tvShowOrHideValueAddedService'", TextView.class);
    tvShowOrHideValueAddedServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnShowOrHideValueAddedServiceClicked();
      }
    });
    target.etInputCollectAmount = Utils.findRequiredViewAsType(source, R.id.et_input_collect_amount, "field 'etInputCollectAmount'", EditText.class);
    target.spnBanks = Utils.findRequiredViewAsType(source, R.id.spn_banks, "field 'spnBanks'", Spinner.class);
    // Image button that forwards to the bank-list refresh handler; the bank spinner bound just
    // above gets no listener here.
    view = Utils.findRequiredView(source, R.id.ib_refresh_bank_list, "field 'ibRefreshBankList' and method 'onBtnRefreshBankListClicked'");
    target.ibRefreshBankList = Utils.castView(view, R.id.ib_refresh_bank_list, "field 'ibRefreshBankList'", ImageButton.class);
    ibRefreshBankListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnRefreshBankListClicked();
      }
    });
    target.etInputCollectAccountName = Utils.findRequiredViewAsType(source, R.id.et_input_collect_account_name, "field 'etInputCollectAccountName'", EditText.class);
    target.etInputCollectAccount = Utils.findRequiredViewAsType(source, R.id.et_input_collect_account, "field 'etInputCollectAccount'", EditText.class);
    target.llValueAddedService = Utils.findRequiredViewAsType(source, R.id.ll_value_added_service, "field 'llValueAddedService'", LinearLayout.class);
    target.spnDispatchType = Utils.findRequiredViewAsType(source, R.id.spn_dispatch_type, "field 'spnDispatchType'", Spinner.class);
    target.etInputRemark = Utils.findRequiredViewAsType(source, R.id.et_input_remark, "field 'etInputRemark'", EditText.class);
    // The payment fields from here to the confirm button are plain bindings; none of them gets a
    // listener from this class.
    target.llPaymentInput = Utils.findRequiredViewAsType(source, R.id.ll_payment_input, "field 'llPaymentInput'", LinearLayout.class);
    target.etInputFreight = Utils.findRequiredViewAsType(source, R.id.et_input_freight, "field 'etInputFreight'", EditText.class);
    target.etInputCalculatedSupportValue = Utils.findRequiredViewAsType(source, R.id.et_input_calculated_support_value, "field 'etInputCalculatedSupportValue'", EditText.class);
    target.etInputNailBoxValue = Utils.findRequiredViewAsType(source, R.id.et_input_nail_box_value, "field 'etInputNailBoxValue'", EditText.class);
    target.etInputCollectPoundage = Utils.findRequiredViewAsType(source, R.id.et_input_collect_poundage, "field 'etInputCollectPoundage'", EditText.class);
    target.tvTotalPayment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'tvTotalPayment'", TextView.class);
    target.tvArrivePayment = Utils.findRequiredViewAsType(source, R.id.tv_arrive_payment, "field 'tvArrivePayment'", TextView.class);
    target.etInputNowPayment = Utils.findRequiredViewAsType(source, R.id.et_input_now_payment, "field 'etInputNowPayment'", EditText.class);
    // Bound last. Debouncing matters most here, since an extra tap in the same burst would
    // otherwise call the confirm handler again.
    view = Utils.findRequiredView(source, R.id.btn_confirm_create_order, "field 'btnConfirmCreateOrder' and method 'onBtnConfirmCreateOrderClicked'");
    target.btnConfirmCreateOrder = Utils.castView(view, R.id.btn_confirm_create_order, "field 'btnConfirmCreateOrder'", Button.class);
    btnConfirmCreateOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnConfirmCreateOrderClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before clearing it, so the check and all the assignments below
    // act on the same instance.
    CreateReverseOrderActivity target = this.target;
    // Makes unbind single-use: after the first call target is null, and any later call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from keeping views alive after unbinding; any code
    // that reads these fields afterwards sees null.
    target.actionBar = null;
    target.llSearchPreOrder = null;
    target.scanEdit = null;
    target.etSearch = null;
    target.btnSearch = null;
    target.tvSenderName = null;
    target.tvSenderMobile = null;
    target.tvSenderAddress = null;
    target.llSenderInfo = null;
    target.llClickToChooseSenderInfo = null;
    target.tvChooseSenderInfoTitle = null;
    target.tvReceiverName = null;
    target.tvReceiverMobile = null;
    target.tvReceiverAddress = null;
    target.llReceiverInfo = null;
    target.llClickToChooseReceiverInfo = null;
    target.tvChooseReceiverInfoTitle = null;
    target.etInputGoodsName = null;
    target.etInputCount = null;
    target.etInputWeight = null;
    target.etInputVolumn = null;
    target.spnPaymentType = null;
    target.etInputSupportValue = null;
    target.sbNailBox = null;
    target.llNailBoxNum = null;
    target.etInputNailBoxNum = null;
    target.tvShowOrHideValueAddedService = null;
    target.etInputCollectAmount = null;
    target.spnBanks = null;
    target.ibRefreshBankList = null;
    target.etInputCollectAccountName = null;
    target.etInputCollectAccount = null;
    target.llValueAddedService = null;
    target.spnDispatchType = null;
    target.etInputRemark = null;
    target.llPaymentInput = null;
    target.etInputFreight = null;
    target.etInputCalculatedSupportValue = null;
    target.etInputNailBoxValue = null;
    target.etInputCollectPoundage = null;
    target.tvTotalPayment = null;
    target.tvArrivePayment = null;
    target.etInputNowPayment = null;
    target.btnConfirmCreateOrder = null;

    // Listeners are removed through the saved views, because the activity fields above are already
    // null. This also drops the anonymous listeners, which hold the activity as their captured
    // target. Each saved view is non-null here, since the constructor sets all six before it
    // returns.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    llClickToChooseSenderInfoView.setOnClickListener(null);
    llClickToChooseSenderInfoView = null;
    llClickToChooseReceiverInfoView.setOnClickListener(null);
    llClickToChooseReceiverInfoView = null;
    tvShowOrHideValueAddedServiceView.setOnClickListener(null);
    tvShowOrHideValueAddedServiceView = null;
    ibRefreshBankListView.setOnClickListener(null);
    ibRefreshBankListView = null;
    btnConfirmCreateOrderView.setOnClickListener(null);
    btnConfirmCreateOrderView = null;
  }
}
