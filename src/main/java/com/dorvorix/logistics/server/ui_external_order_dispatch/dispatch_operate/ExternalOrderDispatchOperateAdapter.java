/*
 * Renders one row per package of an external order in the dispatch list and sends row actions back
 * to ExternalOrderDispatchOperateActivity. The bill number given at construction picks one row
 * style for all rows. Bills starting with "TDO" show the receive time and a checkbox that writes
 * into each package's selected flag. Every other bill shows a remove button that calls the
 * activity's remove. Every row also gets a single-package dispatch button that calls the
 * activity's confirm with that row's package number.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.dispatch_operate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

public class ExternalOrderDispatchOperateAdapter extends CommonRecyclerViewAdapter<ExternalOrderCheckListResultDO.Model.PackageDTO> {
  private ExternalOrderDispatchOperateActivity mActivity;
  /**
   * Fixed for the adapter's lifetime; a different bill needs a new adapter for rows to switch
   * style.
   */
  private String billNo;

  public ExternalOrderDispatchOperateAdapter(ExternalOrderDispatchOperateActivity activity, String billNo) {
    super(activity);
    this.mActivity = activity;
    this.billNo = billNo;
  }

  @Override
  protected void convert(CommonViewHolder holder, final ExternalOrderCheckListResultDO.Model.PackageDTO data) {
    // Displays the position plus one, so the first row (position 0) shows "1".
    holder.setText(R.id.tv_index, "" + (getCurrentPos() + 1));
    holder.setText(R.id.tv_package_no, "包裹号：" + DataValidator.emptyStringConverter(data.getPackageNo()));
    CheckBox cbSinglePackage = (CheckBox) holder.getView(R.id.cb_single_package);
    // A null billNo takes the else branch, the same as any bill not starting with "TDO".
    if (billNo != null && billNo.startsWith("TDO")) {
      holder.setText(R.id.tv_receive_time, "验收时间：" + DataValidator.emptyStringConverter(data.getReceiveDate()));
      holder.setViewVisiblity(R.id.tv_receive_time, View.VISIBLE);
      holder.setViewVisiblity(R.id.btn_remove, View.GONE);
      cbSinglePackage.setVisibility(View.VISIBLE);
      // detach the listener of a recycled row before restoring this item's state
      cbSinglePackage.setOnCheckedChangeListener(null);
      cbSinglePackage.setChecked(data.isSelected());
      // Ticking the box changes the package object itself, so its selection survives when the row
      // is recycled and rebound.
      cbSinglePackage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
          data.setSelected(isChecked);
        }
      });
    } else {
      holder.setViewVisiblity(R.id.tv_receive_time, View.GONE);
      holder.setViewVisiblity(R.id.btn_remove, View.VISIBLE);
      // The listener captures this row's data, so remove receives the exact package object shown.
      holder.setOnClickListener(R.id.btn_remove, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          mActivity.remove(data);
        }
      });
      cbSinglePackage.setVisibility(View.GONE);
    }
    // Set outside both branches, so single-package dispatch appears on every row whatever the bill
    // prefix.
    holder.setOnClickListener(R.id.btn_single_package_dispatch, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mActivity.confirm(data.getPackageNo());
      }
    });
  }

  @Override
  protected int getItemLayoutId() {
    return R.layout.item_external_order_dispatch_operate;
  }
}
