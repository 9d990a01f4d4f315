/*
 * Shows each scanned return item as one card, picking a collect-package card or a single
 * return-order card by whether the item has a collection number. convert clears the row's
 * container, inflates the chosen layout into it, shows a disabled checkbox and wires the delete
 * button to the activity's removeListItem. Package cards add one order sub-view per non-null part
 * and total their quantities. Order cards show only the first part. The activity passed in
 * supplies the inflater and resources and owns the list that delete edits.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.REGoodItemsVO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

import java.util.List;

public class REGoodsExpressPartsItemAdapter extends CommonRecyclerViewAdapter<REGoodItemsVO> {

    /**
     * Kept for its layout inflater and resources, and to remove rows from the list it owns, so
     * this adapter works only with this activity type.
     */
    private REGoodsExpressScanCodeActivity mActivity;

    public REGoodsExpressPartsItemAdapter(REGoodsExpressScanCodeActivity activity){
        super(activity);
        mActivity = activity;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_regoods_scan_express_list;
    }

    @Override
    protected void convert(CommonViewHolder holder, REGoodItemsVO data) {
        LinearLayout llContent = (LinearLayout) holder.getView(R.id.ll_content);
        // Rows are recycled, so views added by an earlier binding must go first; without this,
        // cards from old items would pile up under the new one.
        llContent.removeAllViews();

        // Any non-null collection number selects the package card, an empty one included; only
        // null falls through to the order card.
        if(data.getCollectionNo()!=null){
            initViewForCollectPackage(llContent,data);
        } else {
            initViewForRegoodsOrder(llContent,data);
        }

        holder.setViewVisiblity(R.id.cb, View.VISIBLE);
        // The checkbox is shown but cannot be toggled, so it only marks the row.
        holder.setEnableState(R.id.cb,false);

        // The position is read once at bind time and fixed into the listener. For example, tapping
        // delete on row 2 calls removeListItem(2), which drops index 2 only if the list still has
        // at least 3 items.
        final int position = getCurrentPos();
        holder.setOnClickListener(R.id.ib_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.removeListItem(position);
            }
        });
    }

    /**
     * Fills one order card from the first part only; if the part list is null or empty, or its
     * first entry is null, the labels keep the layout's own text, but the card is still added.
     */
    private void initViewForRegoodsOrder(LinearLayout llContent,REGoodItemsVO data){
        View phdView = mActivity.getLayoutInflater().inflate(R.layout.item_regoods_wait_for_express_list_for_regoods_order, null);
        TextView tvRegoodsOrderNo = (TextView) phdView.findViewById(R.id.tv_regoods_order_no);
        TextView tvOrderNo = (TextView) phdView.findViewById(R.id.tv_order_no);
        TextView tvPartName = (TextView) phdView.findViewById(R.id.tv_part_name);
        TextView tvPartNum = (TextView) phdView.findViewById(R.id.tv_part_num);
        TextView tvBrand = (TextView) phdView.findViewById(R.id.tv_brand);
        TextView tvPartCode = (TextView) phdView.findViewById(R.id.tv_part_code);
        View ivQianIcon = phdView.findViewById(R.id.iv_qian_icon);

        if (data.getRegoodItemList() != null) {
            List<REGoodItemsVO.REGoodItem> currentPartList = data.getRegoodItemList();
            if (!currentPartList.isEmpty()) {
                REGoodItemsVO.REGoodItem partPhdInfo = data.getRegoodItemList().get(0);
                if(partPhdInfo!=null){
                    tvRegoodsOrderNo.setText("退换货号：" + DataValidator.emptyStringConverter(partPhdInfo.getReturnCode()));
                    tvOrderNo.setText("原订单号：" + DataValidator.emptyStringConverter(partPhdInfo.getOrderNo()));
                    tvPartName.setText("配件名称：" + DataValidator.emptyStringConverter(partPhdInfo.getPartsName()));
                    tvPartNum.setText("数量：" + DataValidator.nagetiveIntConverter(partPhdInfo.getNum()));
                    tvBrand.setText("品牌：" + DataValidator.emptyStringConverter(partPhdInfo.getBrandName()));
                    tvPartCode.setText("配件编码：" + DataValidator.emptyStringConverter(partPhdInfo.getPartsCode()));
                    // The icon is shown only for trade mode 3, the same value the activity uses to
                    // refuse submitting mixed packages.
                    if (partPhdInfo.getTradeMode() == 3) {
                        ivQianIcon.setVisibility(View.VISIBLE);
                    } else {
                        ivQianIcon.setVisibility(View.GONE);
                    }
                }
            }
        }
        llContent.addView(phdView);
    }

    /**
     * Builds a package card whose detail area holds one order sub-view for each non-null part,
     * with a rectangle background to separate them; null entries get no view and add nothing to
     * the count.
     */
    private void initViewForCollectPackage(LinearLayout llContent, REGoodItemsVO collectPackageData){
        View collectPackageView = mActivity.getLayoutInflater().inflate(R.layout.item_regoods_wait_for_express_list_for_collect_package, null);
        TextView tvCollectPackageNo = (TextView) collectPackageView.findViewById(R.id.tv_collect_package_no);
        TextView tvPackagePartsNum = (TextView) collectPackageView.findViewById(R.id.tv_package_parts_num);
        LinearLayout llPackagePartsDetail = (LinearLayout) collectPackageView.findViewById(R.id.ll_package_parts_detail);

        tvCollectPackageNo.setText("包裹号：" + DataValidator.emptyStringConverter(collectPackageData.getCollectionNo()));
        llPackagePartsDetail.removeAllViews();

        int totalPartsNum = 0;
        if (collectPackageData.getRegoodItemList() != null) {
            List<REGoodItemsVO.REGoodItem> regoodItemList = collectPackageData.getRegoodItemList();
            for (REGoodItemsVO.REGoodItem partPhdInfo : regoodItemList) {
                if(partPhdInfo!=null){
                    View phdView = mActivity.getLayoutInflater().inflate(R.layout.item_regoods_wait_for_express_list_for_regoods_order, null);
                    phdView.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rectagle));
                    TextView tvRegoodsOrderNo = (TextView) phdView.findViewById(R.id.tv_regoods_order_no);
                    TextView tvOrderNo = (TextView) phdView.findViewById(R.id.tv_order_no);
                    TextView tvPartName = (TextView) phdView.findViewById(R.id.tv_part_name);
                    TextView tvPartNum = (TextView) phdView.findViewById(R.id.tv_part_num);
                    TextView tvBrand = (TextView) phdView.findViewById(R.id.tv_brand);
                    TextView tvPartCode = (TextView) phdView.findViewById(R.id.tv_part_code);
                    View ivQianIcon = phdView.findViewById(R.id.iv_qian_icon);

                    tvRegoodsOrderNo.setText("退换货号：" + DataValidator.emptyStringConverter(partPhdInfo.getReturnCode()));
                    tvOrderNo.setText("原订单号：" + DataValidator.emptyStringConverter(partPhdInfo.getOrderNo()));
                    tvPartName.setText("配件名称：" + DataValidator.emptyStringConverter(partPhdInfo.getPartsName()));
                    tvPartNum.setText("数量：" + DataValidator.nagetiveIntConverter(partPhdInfo.getNum()));
                    tvBrand.setText("品牌：" + DataValidator.emptyStringConverter(partPhdInfo.getBrandName()));
                    tvPartCode.setText("配件编码：" + DataValidator.emptyStringConverter(partPhdInfo.getPartsCode()));

                    if (partPhdInfo.getTradeMode() == 3) {
                        ivQianIcon.setVisibility(View.VISIBLE);
                    } else {
                        ivQianIcon.setVisibility(View.GONE);
                    }

                    // The raw getNum value is summed, not the converted text shown in the row;
                    // parts with quantities 2, 1 and 5 give a total of 8.
                    totalPartsNum += partPhdInfo.getNum();
                    llPackagePartsDetail.addView(phdView);
                }
            }
        }
        // Set after the loop, so a null or empty part list shows a count of 0.
        tvPackagePartsNum.setText("配件数：" + totalPartsNum);
        llContent.addView(collectPackageView);
    }

}
