/*
 * Binds each package item of a client's pick list into one row, showing the package number and the
 * number of part types it holds. Taps on the row's detail link are handed to the screen's View,
 * which decides where to go. Only the row layout and the per-item binding live here; the holder
 * and list handling come from the base adapter.
 */
package com.dorvorix.logistics.server.ui_self_pick.pick_list_of_client;

import android.content.Context;
import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.recycler.ExCommonAdapter;
import com.dorvorix.logistics.server.views.recycler.ExViewHolder;

public class PickListOfClientAdapter extends ExCommonAdapter<PickListPackageItemVo> {


    private Context mContext;
    private PickListOfClientContract.View mView;
    public PickListOfClientAdapter(Context context, PickListOfClientContract.View view) {
        super(context);
        this.mContext = context;
        this.mView = view;
    }

    @Override
    protected void convert(ExViewHolder holder, final PickListPackageItemVo item) {
        holder.setText(R.id.tv_package_code, "包裹号：" + item.getPackageNo())
            .setText(R.id.tv_package_type_count, "包裹内配件种类："+ item.getPackageTypeCount());
        holder.setOnClickListener(R.id.tv_package_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.go2ShopDetailByClickDetail(item);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_list_pick_list_package;
    }

}
