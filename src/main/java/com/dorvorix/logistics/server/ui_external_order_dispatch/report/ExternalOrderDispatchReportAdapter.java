/*
 * Draws one row per dispatch record, showing bill number, piece count, consignee and commission.
 * The commission shown is the value the activity set on each model before it asked for a redraw,
 * so this adapter does no calculation.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.report;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

import java.text.NumberFormat;

public class ExternalOrderDispatchReportAdapter extends CommonRecyclerViewAdapter<ExternalOrderCheckListResultDO.Model> {

    private ExternalOrderDispatchReportActivity mActivity;
    /**
     * Uses the device locale and allows at most two decimals: 6.666 shows as 6.67 and 6.0 as 6,
     * and grouping separators follow the locale.
     */
    NumberFormat nf = NumberFormat.getNumberInstance();

    public ExternalOrderDispatchReportAdapter(ExternalOrderDispatchReportActivity activity) {
        super(activity);
        mActivity = activity;
        nf.setMaximumFractionDigits(2);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_external_order_dispatch_report;
    }

    @Override
    protected void convert(CommonViewHolder holder, ExternalOrderCheckListResultDO.Model model) {
        holder.setText(R.id.tv_bill_no, DataValidator.emptyStringConverter(model.getBillNo()));
        holder.setText(R.id.tv_num, "" + DataValidator.nagetiveIntConverter(model.getQty()));
        holder.setText(R.id.tv_customer_name, DataValidator.emptyStringConverter(model.getConsignee()));
        // getCommission is read as set by the activity's total calculation, which runs before
        // every redraw.
        holder.setText(R.id.tv_commission, "" + nf.format(model.getCommission()));
    }
}
