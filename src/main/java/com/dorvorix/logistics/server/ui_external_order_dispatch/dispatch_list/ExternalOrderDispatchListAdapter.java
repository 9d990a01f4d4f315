/*
 * Renders each external-order model as a dispatch list row with the bill number, consignee
 * details, fees, payment type and piece count. The row's print and dispatch buttons call back into
 * the owning activity. The fee labels depend on the bill number's prefix. The mode passed from the
 * activity decides which quantity is shown and whether the dispatch button is visible.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.dispatch_list;

import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

public class ExternalOrderDispatchListAdapter extends CommonRecyclerViewAdapter<ExternalOrderCheckListResultDO.Model> {
    private ExternalOrderDispatchListActivity mActivity;
    /**
     * Fixed for the adapter's life, so every row in one list shares the same button visibility and
     * quantity source.
     */
    private int viewType = 0;

    public ExternalOrderDispatchListAdapter(ExternalOrderDispatchListActivity mActivity, int viewType) {
        super(mActivity);
        this.mActivity = mActivity;
        this.viewType = viewType;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_external_order_dispatch_list;
    }

    @Override
    protected void convert(CommonViewHolder holder, final ExternalOrderCheckListResultDO.Model item) {
        holder.setText(R.id.tv_waybill_no, "运单号：" + DataValidator.emptyStringConverter(item.getBillNo()));
        holder.setText(R.id.tv_customer_name, "客户名称：" + DataValidator.emptyStringConverter(item.getConsignee()));
        holder.setText(R.id.tv_customer_mobile, "联系电话：" + DataValidator.emptyStringConverter(item.getConsigneeTel()));
        holder.setText(R.id.tv_address, "地址：" + DataValidator.emptyStringConverter(item.getConsigneeAddr()));

        // Bills starting with "TDO" show freight, distribution fee and total fee. Other bills
        // reuse the same three text views for receivable freight, collected amount and the amount
        // the consignee pays.
        if (item.getBillNo().startsWith("TDO")) {
            holder.setText(R.id.tv_freight, "运费：" + item.getFreight() + "元");
            holder.setText(R.id.tv_cod_amount, "配送费：" + item.getDistributionFreight() + "元");
            holder.setText(R.id.tv_total_fee, "总费用：" + item.getTotalFee() + "元");
        } else {
            holder.setText(R.id.tv_freight, "应收运费：" + item.getFreight() + "元");
            holder.setText(R.id.tv_cod_amount, "代收：" + item.getCodAmount() + "元");
            holder.setText(R.id.tv_total_fee, "到付金额：" + item.getConsigneeAmount() + "元");
        }

        holder.setText(R.id.tv_payment_type, "付款方式：" + DataValidator.emptyStringConverter(item.getPaymentType()));

        // Listeners are set again on every bind because view holders are recycled. Closing over
        // this item ensures a click acts on the row's current model.
        holder.setOnClickListener(R.id.btn_print, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.print(item);
            }
        });

        // Mode 0 shows the stock quantity and the dispatch button. Any other mode hides the button
        // and shows the signed quantity instead; both values pass through nagetiveIntConverter.
        if (viewType == 0) {
            holder.setText(R.id.tv_num, "件数：" + DataValidator.nagetiveIntConverter(item.getStockQty()));
            holder.setViewVisiblity(R.id.btn_dispatch, View.VISIBLE);
            holder.setOnClickListener(R.id.btn_dispatch, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.dispatch(item);
                }
            });
        } else {
            holder.setViewVisiblity(R.id.btn_dispatch, View.GONE);
            holder.setText(R.id.tv_num, "件数：" + DataValidator.nagetiveIntConverter(item.getSignedQty()));
        }
    }
}
