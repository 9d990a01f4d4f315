/*
 * Binds each PickListClientItemVo to a row of item_list_pick_list_client, filling four labelled
 * text views, and sends a tap on the row's detail view to the contract view with that shop's
 * orgId. Rows and data storage come from ExCommonAdapter, which calls convert for each bound item.
 */
package com.dorvorix.logistics.server.ui_self_pick.pick_list;

import android.content.Context;
import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.recycler.ExCommonAdapter;
import com.dorvorix.logistics.server.views.recycler.ExViewHolder;

public class PickListAdapter extends ExCommonAdapter<PickListClientItemVo> {

    private PickListContract.View mView;

    private Context mContext;

    public PickListAdapter(Context context, PickListContract.View view) {
        super(context);
        mContext = context;
        mView = view;
    }

    @Override
    protected void convert(ExViewHolder holder, final PickListClientItemVo item) {
        holder.setText(R.id.tv_shop_name, "汽修厂：" + item.getShopName())
                .setText(R.id.tv_contract_name, "联系人：" + item.getContractName())
                .setText(R.id.tv_contract_phone, "联系电话：" + item.getPhoneNum())
                .setText(R.id.tv_contract_package_count, "待提货包裹数：" + item.getPackageNum());


        //前往详情
        holder.setOnClickListener(R.id.tv_item_shop_detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.go2ShopPickList(item.getOrgId());
            }
        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_list_pick_list_client;
    }
}
