/*
 * Binds each item of a collection package to a read-only row, adding a one-character order-type
 * label derived from the return code.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.detail;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_regoods_collect_package.detail.result_do.CollectPackageDetailResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

public class REGoodsCollectPackageDetailAdapter
        extends CommonRecyclerViewAdapter<CollectPackageDetailResultDO.Model> {

    private REGoodsCollectPackageDetailActivity mActivity;

    public REGoodsCollectPackageDetailAdapter(REGoodsCollectPackageDetailActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_regoods_collect_package_detail;
    }

    @Override
    protected void convert(CommonViewHolder holder, CollectPackageDetailResultDO.Model item) {
        // Positions start at 0, so the first row shows "1".
        holder.setText(R.id.tv_index, "" + (getCurrentPos() + 1));
        // The order type comes from the return code, the same value shown as the return number on
        // the next line.
        holder.setText(R.id.tv_order_type, convertOrderTypeDesc(item.getReturnCode()));
        holder.setText(R.id.tv_regoods_no, DataValidator.emptyStringConverter(item.getReturnCode()));
        holder.setText(R.id.tv_order_no, DataValidator.emptyStringConverter(item.getOrderNo()));
        holder.setText(R.id.tv_part_name, "配件名称：" + DataValidator.emptyStringConverter(item.getPartsName()));
        holder.setText(R.id.tv_brand_name, "品牌：" + DataValidator.emptyStringConverter(item.getBrandName()));
        holder.setText(R.id.tv_num, "数量：" + DataValidator.nagetiveIntConverter(item.getNum()));
        holder.setText(R.id.tv_part_code, "配件编码：" + DataValidator.emptyStringConverter(item.getPartsCode()));
    }

    /**
     * Chooses the label by the code's prefix, checking "RG" first: "RG1001" gives "退", "E2002"
     * gives "换", and null or any other prefix, such as "X5", gives "？". Matching is
     * case-sensitive, so "rg1001" also falls to "？".
     */
    private String convertOrderTypeDesc(String s) {
        if (s != null && s.startsWith("RG")) {
            return "退";
        } else if (s != null && s.startsWith("E")) {
            return "换";
        } else {
            return "？";
        }
    }
}
