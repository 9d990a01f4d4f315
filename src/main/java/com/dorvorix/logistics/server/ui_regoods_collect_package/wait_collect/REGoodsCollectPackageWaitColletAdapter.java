/*
 * Binds each waiting-to-collect item to a row that shows its factory name and one inflated part
 * line with a checkbox. Selection is stored on the item models themselves, which the presenter's
 * confirm later reads. The click handler keeps every selected item the same kind: either all with
 * tradeMode 3 or all without, judged from the first selected item in the adapter's data.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.wait_collect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_regoods_collect_package.wait_collect.result_do.WaitCollectListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

public class REGoodsCollectPackageWaitColletAdapter extends CommonRecyclerViewAdapter<WaitCollectListResultDO.Model> {
    private REGoodsCollectPackageWaitCollectActivity mActivity;

    public REGoodsCollectPackageWaitColletAdapter(REGoodsCollectPackageWaitCollectActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_regoods_collect_package_wait_collect_factory;
    }

    @Override
    protected void convert(CommonViewHolder holder, WaitCollectListResultDO.Model item) {
        // A null item leaves the recycled holder's views as they were last bound.
        if (item != null) {
            holder.setText(R.id.tv_factory, "汽修厂：" + DataValidator.emptyStringConverter(item.getOrgName()));
            initPartView((LinearLayout) holder.getView(R.id.ll_part_list), item);
        }
    }

    private void initPartView(LinearLayout partlayout, WaitCollectListResultDO.Model item) {
        // Holders are reused, so old part lines are removed before the single new one is added.
        // Without this a recycled row would stack lines.
        partlayout.removeAllViews();
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_regoods_collect_package_wait_collect_part, null);
        TextView tvIndex = view.findViewById(R.id.tv_index);
        TextView tvOrderType = view.findViewById(R.id.tv_order_type);
        TextView tvRegoodsNo = view.findViewById(R.id.tv_regoods_no);
        TextView tvOrderNo = view.findViewById(R.id.tv_order_no);
        TextView tvPartName = view.findViewById(R.id.tv_part_name);
        TextView tvNum = view.findViewById(R.id.tv_num);
        TextView tvBrandName = view.findViewById(R.id.tv_brand_name);
        TextView tvPartCode = view.findViewById(R.id.tv_part_code);
        CheckBox partCb = view.findViewById(R.id.cb);

        // The icon shows only for tradeMode 3, the same value the selection rule groups by.
        view.findViewById(R.id.iv_qian_icon).setVisibility(item.getTradeMode() == 3 ? View.VISIBLE : View.GONE);


        // Concatenation runs left to right, so the position is added to 1 before it becomes text:
        // position 0 shows 1.
        tvIndex.setText(getCurrentPos() + 1 + "");
        tvOrderType.setText(convertOrderTypeDesc(item.getReturnCode()));
        tvRegoodsNo.setText(DataValidator.emptyStringConverter(item.getReturnCode()));
        tvOrderNo.setText(DataValidator.emptyStringConverter(item.getOrderNo()));
        //配件名称
        tvPartName.setText("配件名称：" + DataValidator.emptyStringConverter(item.getPartsName()));
        //数量
        tvNum.setText("数量：" + DataValidator.nagetiveIntConverter(item.getNum()));
        //品牌
        tvBrandName.setText("品牌：" + DataValidator.emptyStringConverter(item.getBrandName()));
        //配件编码
        tvPartCode.setText("配件编码：" + DataValidator.emptyStringConverter(item.getPartsCode()));
        // The checkbox state always comes from the model, so a recycled row shows the item's own
        // selection.
        partCb.setChecked(item.isSelected());

        partCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled itself by the time onClick runs, so the code
                // below decides the state from the model and sets it explicitly.
                CheckBox cb = (CheckBox) v;
                Boolean isSelectedFrontWarehouse = isSelectedFrontWarehouse();
                // The kind check is skipped when nothing is selected or when this item is being
                // turned off. For example, with one tradeMode 3 item selected, tapping an
                // unselected tradeMode 1 item unchecks it and shows a toast.
                if (isSelectedFrontWarehouse == null || item.isSelected()) {
                    //nothing selected yet, or this item is being deselected
                } else {
                    //others already selected, so the new one must match their front warehouse kind
                    if (isSelectedFrontWarehouse) {
                        if (item.getTradeMode() != 3) {
                            cb.setChecked(false);
                            ToastUtils.show("请选择前置仓包裹");
                            return;
                        }
                    } else {
                        if (item.getTradeMode() == 3) {
                            cb.setChecked(false);
                            ToastUtils.show("请选择非前置仓包裹");
                            return;
                        }
                    }
                }
                // The model is flipped first and the box is then synced to it. This keeps both in
                // step for direct taps and for row taps, where callOnClick runs this listener
                // without toggling the box.
                item.setSelected(!item.isSelected());
                cb.setChecked(item.isSelected());
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps reuse the checkbox listener, so the same kind check applies.
                partCb.callOnClick();
            }
        });
        partlayout.addView(view);
    }

    /**
     * Returns null when nothing is selected, and otherwise whether the first selected item has
     * tradeMode 3. Because the click rule keeps all selected items the same kind, the first one
     * stands for all of them. Callers must check for null before unboxing.
     */
    private Boolean isSelectedFrontWarehouse() {
        for (WaitCollectListResultDO.Model model : getData()) {
            if (model != null && model.isSelected()) {
                return model.getTradeMode() == 3;
            }
        }
        return null;
    }

    /**
     * Picks a label from the return code's prefix, and null or any other prefix gives the question
     * mark. RG and RE differ at the second letter, so their order here does not matter, while a
     * code starting with E gets its own label.
     */
    private String convertOrderTypeDesc(String s) {
        if (s == null) {
            return "？";
        } else if (s.startsWith("RG")) {
            return "退";
        } else if (s.startsWith("E")) {
            return "换";
        } else if (s.startsWith("RE")) {
            return "取";
        } else {
            return "？";
        }
    }

}
