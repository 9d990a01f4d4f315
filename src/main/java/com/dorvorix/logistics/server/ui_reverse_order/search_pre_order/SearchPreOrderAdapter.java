/*
 * Binds each row of item_search_pre_order with a pre-order search result: reservation number,
 * goods quantity, and sender and receiver name/phone, each after a fixed label. Tapping a row's
 * info area hands that row's model back to the SearchPreOrderDialog given at construction, which
 * then fetches its detail. The adapter keeps no selection state of its own.
 */
package com.dorvorix.logistics.server.ui_reverse_order.search_pre_order;

import android.app.Activity;
import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.PreOrderListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

public class SearchPreOrderAdapter extends CommonRecyclerViewAdapter<PreOrderListResultDO.Model> {
    /**
     * The owning dialog. Every row click is routed to it, so it must be set before any row can be
     * clicked.
     */
    private SearchPreOrderDialog dialog;
    private Activity mActivity;

    public SearchPreOrderAdapter(Activity activity, SearchPreOrderDialog dialog) {
        super(activity);
        this.mActivity = activity;
        this.dialog = dialog;
    }

    @Override
    protected void convert(CommonViewHolder holder, final PreOrderListResultDO.Model item) {
        holder.setText(R.id.tv_pre_order_no, "预约单号：" + DataValidator.emptyStringConverter(item.getReservationNo()));
        holder.setText(R.id.tv_goods_num, "货物数量：" + DataValidator.nagetiveIntConverter(Integer.valueOf(item.getQty())));
        // Sender and receiver details are written only when the address object exists. Without an
        // address only the label is shown.
        if (item.getSenderAddr() != null) {
            holder.setText(R.id.tv_sender_info, "寄：" + DataValidator.emptyStringConverter(item.getSenderAddr().getName())
                    + "/" + DataValidator.emptyStringConverter(item.getSenderAddr().getPhone()));
        } else {
            holder.setText(R.id.tv_sender_info, "寄：");
        }
        if (item.getRecipientAddr() != null) {
            holder.setText(R.id.tv_receiver_info, "收：" + DataValidator.emptyStringConverter(item.getRecipientAddr().getName())
                    + "/" + DataValidator.emptyStringConverter(item.getRecipientAddr().getPhone()));
        } else {
            holder.setText(R.id.tv_receiver_info, "收：");
        }

        // item is final so the anonymous listener can capture it. Each bind installs a new
        // listener carrying the item from that call.
        holder.setOnClickListener(R.id.ll_pre_order_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.choosenPreOrder(item);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        // Row layout that must supply every view id set in convert.
        return R.layout.item_search_pre_order;
    }

}
