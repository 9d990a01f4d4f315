/*
 * Renders each package in the passive-check list and wires its checkbox according to the page's
 * view type and the package's checked flag. In the normal view, an unchecked package toggles its
 * own selected flag from either the checkbox or the whole row, and the activity later collects
 * that flag for confirm or cancel. In the TTX view the checkbox is hidden and selection is forced
 * off.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check;

import android.view.View;
import android.widget.CheckBox;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.result_do.PasiveCheckPackageResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

/**
 * <p>
 * 文件描述：待验货包裹Adapter
 */

public class PassiveCheckAdapter extends CommonRecyclerViewAdapter<PasiveCheckPackageResultDO.Model> {
    private PassiveCheckActivity mActivity;
    private int viewType = PassiveCheckActivity.VIEW_TYPE_NORMAL;

    public PassiveCheckAdapter(PassiveCheckActivity mActivity, int viewType) {
        super(mActivity);
        this.mActivity = mActivity;
        this.viewType = viewType;
    }

    @Override
    protected void convert(CommonViewHolder holder, PasiveCheckPackageResultDO.Model item) {
        // Row numbers are 1-based, from the adapter's current position, so the first row shows 1.
        holder.setText(R.id.tv_index, "" + (getCurrentPos() + 1));
        holder.setText(R.id.tv_package_no, "包裹号：" + DataValidator.emptyStringConverter(item.getPackageNo()));

        CheckBox cb = (CheckBox) holder.getView(R.id.cb);
        // Only normal rows not yet checked are selectable. Normal rows already checked have
        // their handlers cleared below.
        if (viewType == PassiveCheckActivity.VIEW_TYPE_NORMAL && !item.isChecked()) {
            cb.setChecked(item.isSelected());
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The model's flag comes first and the checkbox is set from it, so redraws
                    // after notifyDataSetChanged show the same state.
                    item.setSelected(!item.isSelected());
                    cb.setChecked(item.isSelected());
                }
            });
            holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click on the row reuses the checkbox listener, so both paths toggle the
                    // flag exactly once.
                    cb.callOnClick();
                }
            });
            holder.setViewVisiblity(R.id.tv_supplier_name, View.GONE);
        } else if (viewType == PassiveCheckActivity.VIEW_TYPE_NORMAL) {
            cb.setChecked(item.isSelected());
            // Rows are recycled, so listeners set for an earlier unchecked item must be removed
            // here or a checked package could still be toggled.
            cb.setOnClickListener(null);
            holder.setOnClickListener(R.id.ll_root, null);
            holder.setViewVisiblity(R.id.tv_supplier_name, View.GONE);
        } else if (viewType == PassiveCheckActivity.VIEW_TYPE_TTX) {
            holder.setViewVisiblity(R.id.tv_supplier_name, View.VISIBLE);
            holder.setText(R.id.tv_supplier_name, "供应商：" + DataValidator.emptyStringConverter(item.getSupplierName()));

            holder.setOnClickListener(R.id.ll_root, null);
            cb.setVisibility(View.GONE);
            // Clearing the flag means the activity's confirm and cancel selections find no package
            // in this view.
            item.setSelected(false);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_passive_check_package;
    }
}
