/*
 * Binds each collected item to one row of the collect list. Taps on a row's delete button are
 * forwarded to the owning activity's deleteItem, so the activity, not the adapter, removes the
 * row.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.collect;

import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.ScanCollectResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

public class REGoodsCollectPackageColletAdapter
        extends CommonRecyclerViewAdapter<ScanCollectResultDO.Model> {

    /**
     * Held as the concrete activity type because rows call its deleteItem.
     */
    private REGoodsCollectPackageCollectActivity mActivity;

    public REGoodsCollectPackageColletAdapter(REGoodsCollectPackageCollectActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_regoods_collect_package_collect;
    }

    @Override
    protected void convert(CommonViewHolder holder, final ScanCollectResultDO.Model item) {
        // Row numbers are one-based: the item at position 0 shows "1".
        holder.setText(R.id.tv_index, "" + (getCurrentPos() + 1));
        holder.setText(R.id.tv_regoods_no, DataValidator.emptyStringConverter(item.getReturnCode()));
        holder.setText(R.id.tv_order_no, DataValidator.emptyStringConverter(item.getOrderNo()));
        holder.setText(R.id.tv_part_name, "配件名称：" + DataValidator.emptyStringConverter(item.getPartsName()));
        holder.setText(R.id.tv_num, "数量：" + DataValidator.nagetiveIntConverter(item.getNum()));
        holder.setText(R.id.tv_brand_name, "品牌：" + DataValidator.emptyStringConverter(item.getBrandName()));
        holder.setText(R.id.tv_part_code, "配件编码：" + DataValidator.emptyStringConverter(item.getPartsCode()));
         // The icon appears only when getTradeMode() returns exactly 3; any other value hides it
         // with GONE, so it takes no space.
         holder.setViewVisiblity(R.id.iv_qian_icon, item.getTradeMode() == 3
                ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is final, so the listener passes this exact model to the activity.
                mActivity.deleteItem(item);
            }
        });
    }
}
