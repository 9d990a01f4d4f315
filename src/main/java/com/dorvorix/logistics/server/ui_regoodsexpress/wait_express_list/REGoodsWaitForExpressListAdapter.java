/*
 * Renders each pending-return entry as a card in a recycler list and handles selecting entries for
 * shipment. convert rebuilds the card on every bind. It uses the package builder when the entry
 * has a collection number and the single-order builder otherwise. It then wires a checkbox only
 * for entries not yet shipped. Selection state lives on the REGoodItemsVO items themselves. Before
 * a new selection is allowed, isSelectedFrontWarehouse scans getData(), and the new entry is
 * refused if its first part's trade mode 3 status differs from that of the selected entry.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.wait_express_list;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.REGoodItemsVO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

import java.util.List;

public class REGoodsWaitForExpressListAdapter extends CommonRecyclerViewAdapter<REGoodItemsVO> {
    /**
     * Source of the layout inflater and resources used to build the part views.
     */
    private Activity mActivity;

    public REGoodsWaitForExpressListAdapter(Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    protected void convert(CommonViewHolder holder, final REGoodItemsVO item) {
        // Holders are recycled, so the old content is removed first; without this, a previous
        // item's views would stay in the card alongside the new ones.
        LinearLayout llContentLayout = (LinearLayout) holder.getView(R.id.ll_content);
        llContentLayout.removeAllViews();
        //为不同部件添加view
        if (item.getCollectionNo() != null) {
            //包裹退货
            initViewForCollectPackage(llContentLayout, item);
        } else {
            // A single return order shows only the first part of its list.
            initViewForRegoodsOrder(llContentLayout, item);
        }
        //为不同部件添加看过的选择事件
        final CheckBox cb = (CheckBox) holder.getView(R.id.cb);
        // A shipped entry gets no checkbox and no row click, and its selected flag is reset on
        // every bind so it cannot stay part of a selection.
        if (item.isExpressed()) {    //部件状态为已发货
            cb.setVisibility(View.GONE);
            holder.setOnClickListener(R.id.ll_content_view, null);
            item.setSelected(false);
        } else {
            //部件状态为待发货
            cb.setVisibility(View.VISIBLE);
            // Restores the check state from the item, because the recycled checkbox may still show
            // another item's state.
            cb.setChecked(item.isSelected());
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox checkBox = (CheckBox) view;
                    // Evaluated before toggling: null means nothing is selected yet, so the entry
                    // may be chosen freely.
                    Boolean isSelectedFrontWarehouse = isSelectedFrontWarehouse();
                    // The rule applies only when selecting. Deselecting always goes through, and
                    // so does selecting an entry whose part list is null or empty or whose first
                    // part is null.
                    if (isSelectedFrontWarehouse != null && !item.isSelected()
                            && item.getRegoodItemList() != null
                            && item.getRegoodItemList().size() > 0
                            && item.getRegoodItemList().get(0) != null) {
                        //选择前置仓的货单
                        REGoodItemsVO.REGoodItem regoodItem0 = item.getRegoodItemList().get(0);
                        // Example: a selected entry's first part has trade mode 3, and the tapped
                        // entry's first part has mode 1; the checkbox is unchecked, a toast is
                        // shown, and the item stays unselected.
                        if (isSelectedFrontWarehouse) {
                            //当前选择的包裹中有前置仓的货单，只能选择当前包裹
                            if (regoodItem0.getTradeMode() == 3) {
                                //不做处理
                            } else {
                                // The checkbox may already have flipped itself on the tap, so it
                                // is reset to match the item's unchanged state.
                                checkBox.setChecked(false);
                                ToastUtils.show("请选择前置仓包裹");
                                return;
                            }
                        } else {
                            //当前选择了非前置仓货单，只能选择非前置仓的货单
                            if (regoodItem0.getTradeMode() == 3) {
                                checkBox.setChecked(false);
                                ToastUtils.show("请选择非前置仓包裹");
                                return;
                            } else {
                                //不做处理
                            }
                        }
                    }
                    // The item's flag is the source of truth; the checkbox is then set from it
                    // rather than from the tap.
                    item.setSelected(!item.isSelected());
                    checkBox.setChecked(item.isSelected());
                }
            });
            // A tap anywhere on the row goes through the checkbox's listener, so both routes apply
            // the same mode rule. callOnClick runs the listener without toggling the box first.
            holder.setOnClickListener(R.id.ll_content_view, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cb.callOnClick();
                }
            });
        }
    }

    /**
     * 判断当前选择的包裹是否为前置仓， true->前置仓  false->不是前置仓   null->还没选取包裹
     *
     * @return
     */
    private Boolean isSelectedFrontWarehouse() {
        // Returns at the first selected entry in list order. This assumes that all selected
        // entries share one mode, which the click rule keeps. A selected entry with a null or
        // empty part list counts as false.
        for (REGoodItemsVO data : getData()) {
            if (data.isSelected()) {
                List<REGoodItemsVO.REGoodItem> regoodItemList = data.getRegoodItemList();
                if (regoodItemList != null && data.getRegoodItemList().size() > 0) {
                    REGoodItemsVO.REGoodItem regoodItem0 = data.getRegoodItemList().get(0);
                    boolean isForntWarehouse = regoodItem0.getTradeMode() == 3 ? true : false;
                    return isForntWarehouse;
                }
                return false;
            }
        }
        return null;
    }

    /**
     * 添加单个退换货单的配件VIEW
     *
     * @param layout
     * @param vo
     */
    private void initViewForRegoodsOrder(LinearLayout layout, REGoodItemsVO vo) {
        // Inflated with no parent; the view is added to the card's content layout below.
        View llView = mActivity.getLayoutInflater().inflate(R.layout.
                item_regoods_wait_for_express_list_for_regoods_order, null);
        TextView tvRegoodsOrderNo = (TextView) llView.findViewById(R.id.tv_regoods_order_no);
        TextView tvOrderNo = (TextView) llView.findViewById(R.id.tv_order_no);
        TextView tvPartName = (TextView) llView.findViewById(R.id.tv_part_name);
        TextView tvPartNum = (TextView) llView.findViewById(R.id.tv_part_num);
        TextView tvBrand = (TextView) llView.findViewById(R.id.tv_brand);
        TextView tvPartCode = (TextView) llView.findViewById(R.id.tv_part_code);
        View ivQianIcon = llView.findViewById(R.id.iv_qian_icon);

        // If the list or its first part is null, the text views keep whatever the layout defines.
        if (vo.getRegoodItemList() != null) {
            List<REGoodItemsVO.REGoodItem> regoodItemList = vo.getRegoodItemList();
            if (regoodItemList.get(0) != null) {
                REGoodItemsVO.REGoodItem regoodItem = vo.getRegoodItemList().get(0);
                // Each value passes through DataValidator before its label is prepended.
                tvRegoodsOrderNo.setText("退换货号：" + DataValidator.emptyStringConverter(regoodItem.getReturnCode()));
                tvOrderNo.setText("原订单号：" + DataValidator.emptyStringConverter(regoodItem.getOrderNo()));
                tvPartName.setText("配件名称：" + DataValidator.emptyStringConverter(regoodItem.getPartsName()));
                tvPartNum.setText("数量：" + DataValidator.nagetiveIntConverter(regoodItem.getNum()));
                tvBrand.setText("品牌：" + DataValidator.emptyStringConverter(regoodItem.getBrandName()));
                tvPartCode.setText("配件编码：" + DataValidator.emptyStringConverter(regoodItem.getPartsCode()));
                // The icon appears only for a part with trade mode 3, the same test the selection
                // rule uses.
                ivQianIcon.setVisibility(regoodItem.getTradeMode() == 3 ? View.VISIBLE : View.GONE);
            }
        }
        layout.addView(llView);
    }

    //包装退货的情况下，有多个配件，则添加多个配件UI，默认包装退货包含对应的
    private void initViewForCollectPackage(LinearLayout layout, REGoodItemsVO vo) {

        // A package card has a header with the package number and total part count, and one inner
        // part view per part.
        View llCollectionNo = mActivity.getLayoutInflater().inflate(R.layout.
                item_regoods_wait_for_express_list_for_collect_package, null);
        TextView tvCollectPackageNo = (TextView) llCollectionNo.findViewById(R.id.tv_collect_package_no);
        TextView tvPackagePartsNum = (TextView) llCollectionNo.findViewById(R.id.tv_package_parts_num);
        LinearLayout llPackagePartsDetail = (LinearLayout) llCollectionNo.findViewById(R.id.ll_package_parts_detail);

        tvCollectPackageNo.setText("包裹号：" + DataValidator.emptyStringConverter(vo.getCollectionNo()));

        //填充配件
        int totalPartsNum = 0;
        // Null parts are skipped and add nothing to the total; a null list leaves the total at 0.
        if (vo.getRegoodItemList() != null) {
            List<REGoodItemsVO.REGoodItem> regoodItemList = vo.getRegoodItemList();
            for (REGoodItemsVO.REGoodItem regoodItem : regoodItemList) {
                if (regoodItem != null) {
                    View llView = mActivity.getLayoutInflater().inflate(R.layout.
                            item_regoods_wait_for_express_list_for_regoods_order, null);
                    // Each inner part view gets the rectagle drawable as its background.
                    llView.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rectagle));
                    TextView tvRegoodsOrderNo = (TextView) llView.findViewById(R.id.tv_regoods_order_no);
                    TextView tvOrderNo = (TextView) llView.findViewById(R.id.tv_order_no);
                    TextView tvPartName = (TextView) llView.findViewById(R.id.tv_part_name);
                    TextView tvPartNum = (TextView) llView.findViewById(R.id.tv_part_num);
                    TextView tvBrand = (TextView) llView.findViewById(R.id.tv_brand);
                    TextView tvPartCode = (TextView) llView.findViewById(R.id.tv_part_code);
                    View ivQianIcon = llView.findViewById(R.id.iv_qian_icon);

                    tvRegoodsOrderNo.setText("退换货号：" + DataValidator.emptyStringConverter(regoodItem.getReturnCode()));
                    tvOrderNo.setText("原订单号：" + DataValidator.emptyStringConverter(regoodItem.getOrderNo()));
                    tvPartName.setText("配件名称：" + DataValidator.emptyStringConverter(regoodItem.getPartsName()));
                    tvPartNum.setText("数量：" + DataValidator.nagetiveIntConverter(regoodItem.getNum()));
                    tvBrand.setText("品牌：" + DataValidator.emptyStringConverter(regoodItem.getBrandName()));
                    tvPartCode.setText("配件编码：" + DataValidator.emptyStringConverter(regoodItem.getPartsCode()));
                    ivQianIcon.setVisibility(regoodItem.getTradeMode() == 3 ? View.VISIBLE : View.GONE);

                    // The sum uses the raw getNum values, not the converted display text; for
                    // example, parts with 2 and 3 show 配件数：5.
                    totalPartsNum += regoodItem.getNum();
                    llPackagePartsDetail.addView(llView);
                }
            }
        }
        // Set after the loop so it covers every non-null part.
        tvPackagePartsNum.setText("配件数：" + totalPartsNum);
                layout.addView(llCollectionNo);
    }

    @Override
    protected int getItemLayoutId() {
        // This layout must contain ll_content, cb and ll_content_view, which convert looks up.
        return R.layout.item_regoods_wait_for_express_list;
    }
}
