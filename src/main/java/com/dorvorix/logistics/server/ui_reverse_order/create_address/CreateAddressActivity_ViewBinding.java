/*
 * Binds the activity's annotated views and its confirm-button click handler by resource id, then
 * undoes both in unbind. The constructor resolves each required view from the source view; the
 * one-argument form uses the window's decor view. unbind may run only once, and a second call
 * throws.
 */
package com.dorvorix.logistics.server.ui_reverse_order.create_address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;

public class CreateAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CreateAddressActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View view7f070052;

  @UiThread
  public CreateAddressActivity_ViewBinding(CreateAddressActivity target) {
    // Looks views up in the activity's whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAddressActivity_ViewBinding(final CreateAddressActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.etInputMobile = Utils.findRequiredViewAsType(source, R.id.et_input_mobile, "field 'etInputMobile'", EditText.class);
    target.spnChooseProvince = Utils.findRequiredViewAsType(source, R.id.spn_choose_province, "field 'spnChooseProvince'", Spinner.class);
    target.spnChooseCity = Utils.findRequiredViewAsType(source, R.id.spn_choose_city, "field 'spnChooseCity'", Spinner.class);
    target.spnChooseArea = Utils.findRequiredViewAsType(source, R.id.spn_choose_area, "field 'spnChooseArea'", Spinner.class);
    target.spnChooseTown = Utils.findRequiredViewAsType(source, R.id.spn_choose_town, "field 'spnChooseTown'", Spinner.class);
    target.etInputDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_input_detail_address, "field 'etInputDetailAddress'", EditText.class);
    target.etInputOrgName = Utils.findRequiredViewAsType(source, R.id.et_input_org_name, "field 'etInputOrgName'", EditText.class);
    // Found as a plain view first so the same instance can be cast into the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm_create_address, "field 'btnConfirmCreateAddress' and method 'onBtnConfirmCreateAddressClicked'");
    target.btnConfirmCreateAddress = Utils.castView(view, R.id.btn_confirm_create_address, "field 'btnConfirmCreateAddress'", Button.class);
    view7f070052 = view;
    // Debouncing drops rapid repeat clicks before they reach onBtnConfirmCreateAddressClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmCreateAddressClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAddressActivity target = this.target;
    // A second unbind fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.etInputName = null;
    target.etInputMobile = null;
    target.spnChooseProvince = null;
    target.spnChooseCity = null;
    target.spnChooseArea = null;
    target.spnChooseTown = null;
    target.etInputDetailAddress = null;
    target.etInputOrgName = null;
    target.btnConfirmCreateAddress = null;

    // The listener is removed so the button no longer points back at the activity.
    view7f070052.setOnClickListener(null);
    view7f070052 = null;
  }
}
