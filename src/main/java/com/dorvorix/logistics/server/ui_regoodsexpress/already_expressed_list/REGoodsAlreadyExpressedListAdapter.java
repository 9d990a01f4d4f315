/*
 * Renders each shipped batch as a card with the batch number, the total parts count, a print
 * button and a running index, followed by a nested list of the batch's part details. A detail with
 * a collection number becomes a package card that holds one sub-card per item and sums their
 * quantities. A detail without one becomes a single return-order card. Nested views are inflated
 * into ll_parts_list on every bind instead of using separate view types, and printing is handed
 * back to the activity.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.already_expressed_list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_regoodsexpress.already_expressed_list.result_do.AlreadyExpressedListDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.REGoodItemsVO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

import java.util.List;

public class REGoodsAlreadyExpressedListAdapter extends CommonRecyclerViewAdapter<AlreadyExpressedListDO> {

    /**
     * Kept as the concrete activity type so that rows can call printTag and use its layout
     * inflater and resources.
     */
    private REGoodsAlreadyExpressedListActivity mActivity;

    public REGoodsAlreadyExpressedListAdapter(REGoodsAlreadyExpressedListActivity context) {
        super(context);
        mActivity = context;
    }

    @Override
    protected void convert(CommonViewHolder viewHolder, AlreadyExpressedListDO vo) {

    }

    @Override
    protected void onBindInteraction(CommonViewHolder viewHolder, int position) {
        // Binding is done here rather than in convert because the index text and the print
        // listener need the position.
        final AlreadyExpressedListDO item = getItem(position);

        viewHolder.setText(R.id.tv_batch_no, "批次号：" + DataValidator.emptyStringConverter(item.getBatchNo()));
        viewHolder.setText(R.id.tv_total_parts_num, "配件数：" + DataValidator.nagetiveIntConverter(item.getTotalPartsNum()));
        // The listener captures this bind's item, so a recycled holder prints the batch it
        // currently shows.
        viewHolder.setOnClickListener(R.id.btn_print, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.printTag(item.getBatchNo());
            }
        });

        // The zero-based position is shown one-based: position 0 reads 1.
        viewHolder.setText(R.id.tv_index, (position + 1) + "");

        LinearLayout layout = (LinearLayout) viewHolder.getView(R.id.ll_parts_list);

        // Recycled holders still carry children from earlier binds. Clearing first stops
        // entries from stacking up, and a batch without details shows none.
        layout.removeAllViews();

        // A null or empty detail list leaves the cleared layout empty; null entries inside the
        // list are skipped.
        if (item.getPartDetailList() != null && item.getPartDetailList().size() > 0) {

            for (REGoodItemsVO regoodItemsVO : item.getPartDetailList()) {
                if (regoodItemsVO != null) {
                    // Any non-null collection number, even an empty one, selects the package card.
                    if (regoodItemsVO.getCollectionNo() != null) {
                        initViewForCollectPackage(layout, regoodItemsVO);
                    } else {
                        initViewForRegoodsOrder(layout, regoodItemsVO);
                    }
                }
            }
        }
    }

    /**
     * Fills one card from the first entry of the detail's item list only; if that list is null or
     * its first entry is null, the card is still added with its text views as inflated.
     */
    private void initViewForRegoodsOrder(LinearLayout layout, REGoodItemsVO regoodItemsVO) {

        // Inflated without a parent; addView at the end attaches it.
        View regoodsOrderView = mActivity.getLayoutInflater().inflate(R.layout.item_regoods_wait_for_express_list_for_regoods_order, null);

        TextView tvRegoodsOrderNo = regoodsOrderView.findViewById(R.id.tv_regoods_order_no);
        TextView tvOrderNo = regoodsOrderView.findViewById(R.id.tv_order_no);
        TextView tvPartName = regoodsOrderView.findViewById(R.id.tv_part_name);
        TextView tvPartNum = regoodsOrderView.findViewById(R.id.tv_part_num);
        TextView tvBrand = regoodsOrderView.findViewById(R.id.tv_brand);
        TextView tvPartCode = regoodsOrderView.findViewById(R.id.tv_part_code);
        View ivQianIcon = regoodsOrderView.findViewById(R.id.iv_qian_icon);

        if (regoodItemsVO.getRegoodItemList() != null) {

            List<REGoodItemsVO.REGoodItem> regoodItems = regoodItemsVO.getRegoodItemList();

            if (regoodItems.get(0) != null) {

                REGoodItemsVO.REGoodItem regoodItem = regoodItemsVO.getRegoodItemList().get(0);

                tvRegoodsOrderNo.setText("退换货号：" + DataValidator.emptyStringConverter(regoodItem.getReturnCode()));
                tvOrderNo.setText("原订单号：" + DataValidator.emptyStringConverter(regoodItem.getOrderNo()));
                tvPartName.setText("配件名称：" + DataValidator.emptyStringConverter(regoodItem.getPartsName()));
                // The quantity passes through nagetiveIntConverter before display, as the batch
                // header's parts count does.
                tvPartNum.setText("数量：" + DataValidator.nagetiveIntConverter(regoodItem.getNum()));
                tvBrand.setText("品牌：" + DataValidator.emptyStringConverter(regoodItem.getBrandName()));
                tvPartCode.setText("配件编码：" + DataValidator.emptyStringConverter(regoodItem.getPartsCode()));

                // The icon shows only when the trade mode equals 3; otherwise GONE removes it from
                // the layout so it takes no space.
                ivQianIcon.setVisibility(regoodItem.getTradeMode() == 3 ? View.VISIBLE : View.GONE);
            }
        }

        layout.addView(regoodsOrderView);
    }

    /**
     * Builds a package header plus one sub-card per non-null item and adds up their quantities;
     * example: items with quantities 2 and 3 give 配件数：5, and a null item list gives 0.
     */
    private void initViewForCollectPackage(LinearLayout layout, REGoodItemsVO regoodItemsVO) {

        View collectPackageView = mActivity.getLayoutInflater().inflate(R.layout.item_regoods_wait_for_express_list_for_collect_package, null);

        TextView tvCollectPackageNo = collectPackageView.findViewById(R.id.tv_collect_package_no);
        TextView tvPackagePartsNum = collectPackageView.findViewById(R.id.tv_package_parts_num);
        LinearLayout layoutPartsDetail = collectPackageView.findViewById(R.id.ll_package_parts_detail);

        tvCollectPackageNo.setText("包裹号：" + DataValidator.emptyStringConverter(regoodItemsVO.getCollectionNo()));

        layoutPartsDetail.removeAllViews();

        int partsNum = 0;

        if (regoodItemsVO.getRegoodItemList() != null) {
            for (REGoodItemsVO.REGoodItem regoodItem : regoodItemsVO.getRegoodItemList()) {
                if (regoodItem != null) {

                    View regoodView = mActivity.getLayoutInflater().inflate(R.layout.item_regoods_wait_for_express_list_for_regoods_order, null);

                    // Nested item cards get the rectagle drawable as background; standalone
                    // return-order cards keep the layout's own.
                    regoodView.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rectagle));

                    TextView tvRegoodsOrderNo = regoodView.findViewById(R.id.tv_regoods_order_no);
                    TextView tvOrderNo = regoodView.findViewById(R.id.tv_order_no);
                    TextView tvPartName = regoodView.findViewById(R.id.tv_part_name);
                    TextView tvPartNum = regoodView.findViewById(R.id.tv_part_num);
                    TextView tvBrand = regoodView.findViewById(R.id.tv_brand);
                    TextView tvPartCode = regoodView.findViewById(R.id.tv_part_code);
                    View ivQianIcon = regoodView.findViewById(R.id.iv_qian_icon);

                    tvRegoodsOrderNo.setText("退换货号：" + DataValidator.emptyStringConverter(regoodItem.getReturnCode()));
                    tvOrderNo.setText("原订单号：" + DataValidator.emptyStringConverter(regoodItem.getOrderNo()));
                    tvPartName.setText("配件名称：" + DataValidator.emptyStringConverter(regoodItem.getPartsName()));
                    tvPartNum.setText("数量：" + DataValidator.nagetiveIntConverter(regoodItem.getNum()));
                    tvBrand.setText("品牌：" + DataValidator.emptyStringConverter(regoodItem.getBrandName()));
                    tvPartCode.setText("配件编码：" + DataValidator.emptyStringConverter(regoodItem.getPartsCode()));

                    ivQianIcon.setVisibility(regoodItem.getTradeMode() == 3 ? View.VISIBLE : View.GONE);

                    // The sum uses the raw getNum value, while the quantity shown on each item
                    // passes through nagetiveIntConverter.
                    partsNum += regoodItem.getNum();

                    layoutPartsDetail.addView(regoodView);
                }
            }
        }

        // Set after the loop so that it covers every item added.
        tvPackagePartsNum.setText("配件数：" + partsNum);
        layout.addView(collectPackageView);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_regoods_already_expressed_list;
    }
}
