/*
 * Binds each transport order in the search list to an item_order_search row, showing its number,
 * state label, and sender and recipient name/phone. A tap on the row passes the order back to the
 * owning activity, which opens the detail screen.
 */
package com.dorvorix.logistics.server.ui_reverse_order.biz_order_search;

import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderSearchResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

/**
 * rvAdapter
 */
public class OrderSearchAdapter extends CommonRecyclerViewAdapter<OrderSearchResultDO.Model.TransportOrderDTO> {

    /**
     * Held as the concrete activity type rather than a plain context because the row click calls
     * its go2Detail method.
     */
    private ReverseOrderSearchActivity mActivity;

    public OrderSearchAdapter(ReverseOrderSearchActivity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_order_search;
    }

    @Override
    protected void convert(CommonViewHolder holder, final OrderSearchResultDO.Model.TransportOrderDTO item) {
        holder.setText(R.id.tv_order_no, "运单号：" + DataValidator.emptyStringConverter(item.getTransportOrderNo()));
        // A state code that has no label in Const.getStateDesc, such as 99, shows the prefix
        // followed by nothing.
        holder.setText(R.id.tv_state, "状态：" + Const.getStateDesc(item.getState()));

        // With no sender address this view is cleared, so it shows no text left from an
        // earlier binding. The same applies to the recipient below.
        if (item.getSenderAddr() != null) {
            holder.setText(R.id.tv_sender_info, "寄：" + DataValidator.emptyStringConverter(item.getSenderAddr().getName()) +
                    "/" +
                    DataValidator.emptyStringConverter(item.getSenderAddr().getPhone())
            );
        } else {
            holder.setText(R.id.tv_sender_info, "");
        }
        if (item.getRecipientAddr() != null) {
            holder.setText(R.id.tv_receiver_info, "收：" + DataValidator.emptyStringConverter(item.getRecipientAddr().getName()) +
                    "/" +
                    DataValidator.emptyStringConverter(item.getRecipientAddr().getPhone())
            );
        } else {
            holder.setText(R.id.tv_receiver_info, "");
        }

        // The listener is set again on every bind, so a recycled row opens the order it now shows.
        // item is final so the anonymous class can capture it.
        holder.setOnClickListener(R.id.ll_order_info, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.go2Detail(item);
            }
        });
    }


}
