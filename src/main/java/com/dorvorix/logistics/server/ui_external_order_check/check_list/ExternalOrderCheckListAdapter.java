/*
 * Binds each list row for ExternalOrderCheckListActivity: waybill number, piece count, consignee
 * details, fee lines and payment type, plus a print button that calls back into the activity. The
 * mode passed in decides which count is shown and whether a selection checkbox appears. Ticking
 * the checkbox writes straight into the row model's selected flag, which the activity reads when
 * it batch-accepts.
 */
package com.dorvorix.logistics.server.ui_external_order_check.check_list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

public class ExternalOrderCheckListAdapter extends CommonRecyclerViewAdapter<ExternalOrderCheckListResultDO.Model> {

    private ExternalOrderCheckListActivity mActivity;
    /**
     * Same mode value as the activity: 0 for pending, 1 for accepted.
     */
    private int viewType = 0;

    public ExternalOrderCheckListAdapter(ExternalOrderCheckListActivity mActivity, int viewType) {
        super(mActivity);
        this.mActivity = mActivity;
        this.viewType = viewType;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_external_order_check_list;
    }

    @Override
    protected void convert(CommonViewHolder helper, ExternalOrderCheckListResultDO.Model item) {
        helper.setText(R.id.tv_waybill_no, "运单号：" + DataValidator.emptyStringConverter(item.getBillNo()));
        CheckBox cb = (CheckBox) helper.getView(R.id.cb);
        // In pending mode the count is the on-way quantity, and rows with a count of zero or less
        // hide the checkbox so they cannot be ticked. Accepted mode shows the stock quantity and
        // never a checkbox.
        if(viewType == 0) {
            helper.setText(R.id.tv_num, "件数：" + DataValidator.nagetiveIntConverter(Integer.valueOf(item.getOnWayQty())));
            if(DataValidator.nagetiveIntConverter(item.getOnWayQty())<=0){
                cb.setVisibility(View.GONE);
            } else {
                cb.setVisibility(View.VISIBLE);
                // The listener is removed before setChecked because a recycled view still carries
                // the previous row's listener, which would otherwise write this row's state into
                // that other model.
                cb.setOnCheckedChangeListener(null);
                cb.setChecked(item.isSelected());
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        item.setSelected(b);
                    }
                });
            }
        } else {
            helper.setText(R.id.tv_num, "件数：" + DataValidator.nagetiveIntConverter(Integer.valueOf(item.getStockQty())));
            cb.setVisibility(View.GONE);
        }


        helper.setText(R.id.tv_customer_name, "客户名称：" + DataValidator.emptyStringConverter(item.getConsignee()));
        helper.setText(R.id.tv_customer_mobile, "联系电话：" + DataValidator.emptyStringConverter(item.getConsigneeTel()));
        helper.setText(R.id.tv_address, "地址：" + DataValidator.emptyStringConverter(item.getConsigneeAddr()));
        // Bill numbers starting with "TDO" show freight, distribution fee and total fee. Any other
        // number shows receivable freight, collected amount and pay-on-delivery amount in the same
        // three views.
        if(item.getBillNo().startsWith("TDO")){
            helper.setText(R.id.tv_freight, "运费："+ item.getFreight()+"元");
            helper.setText(R.id.tv_cod_amount, "配送费：" + item.getDistributionFreight()+"元");
            helper.setText(R.id.tv_total_fee, "总费用：" + item.getTotalFee()+"元");
        } else {
            helper.setText(R.id.tv_freight, "应收运费："+ item.getFreight()+"元");
            helper.setText(R.id.tv_cod_amount, "代收：" + item.getCodAmount()+"元");
            helper.setText(R.id.tv_total_fee, "到付金额：" + item.getConsigneeAmount()+"元");
        }
        helper.setText(R.id.tv_payment_type, "付款方式：" + DataValidator.emptyStringConverter(item.getPaymentType()));

        helper.setOnClickListener(R.id.btn_print, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.print(item);
            }
        });
    }
}
