/*
 * Renders each organisation row of the dispatch list on top of ExCommonAdapter, which supplies
 * item storage and view holders. convert fills in the name, address and phone text.
 * onBindInteraction adds the row index, the mode-specific button label and package count, and
 * wires the button to the View's comfirmDispatch.
 */
package com.dorvorix.logistics.server.ui_orderdispatch;

import android.content.Context;
import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.OrderDispatchOrgListResultDO;
import com.dorvorix.logistics.server.views.recycler.ExCommonAdapter;
import com.dorvorix.logistics.server.views.recycler.ExViewHolder;

public class OrderDispatchOrgListAdapter extends ExCommonAdapter<OrderDispatchOrgListResultDO.Model> {
    private OrderDispatchOrgListContract.View mView;
    private Context mContext;
    /**
     * Same mode value as the activity: 1 shows the delivered labels ("清单", 已配送), any other value
     * shows the pending ones.
     */
    private int pageMode;

    public OrderDispatchOrgListAdapter(Context context, OrderDispatchOrgListContract.View view, int pageMode) {
        super(context);
        this.mContext = context;
        this.mView = view;
        this.pageMode = pageMode;
    }

    @Override
    protected void convert(ExViewHolder holder, OrderDispatchOrgListResultDO.Model orgItemVo) {
        holder.setText(R.id.tv_factory_name, "汽修厂名称：" + orgItemVo.getOrgName());
        holder.setText(R.id.tv_receive_address, "收货地址：" + orgItemVo.getAddress());
        holder.setText(R.id.tv_contract_phone, "联系电话：" + orgItemVo.getMobile());
    }

    @Override
    protected void onBindInteraction(ExViewHolder holder, final int position) {
        super.onBindInteraction(holder, position);
        final OrderDispatchOrgListResultDO.Model item = getItem(position);
        // The index shown is 1-based: position 0 displays "1".
        holder.setText(R.id.index_tv, (position + 1) + "");
        if (1 == pageMode) {
            holder.setText(R.id.btn_dispatch, "清单");
            holder.setText(R.id.tv_to_dispatch_num, "已配送包裹数：" + item.getPackageNum());
        } else {
            holder.setText(R.id.btn_dispatch, "配送");
            holder.setText(R.id.tv_to_dispatch_num, "待配送包裹数：" + item.getPackageNum());
        }
        // item is captured as final on each bind, so a click dispatches the row that was bound at
        // that moment.
        holder.setOnClickListener(R.id.btn_dispatch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.comfirmDispatch(item);
            }
        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_order_dispatch_org_list;
    }
}
