/*
 * Binds one row per organisation on the return-goods check list, showing its name, address, phone,
 * parts count and an exception tag. The return-goods count and button label depend on pageMode,
 * where 1 means checked. A button tap sends the row's model back to the contract View, which opens
 * the detail screen.
 */
package com.dorvorix.logistics.server.ui_regoodscheck;

import android.content.Context;
import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckOrgListResultDO;
import com.dorvorix.logistics.server.views.recycler.ExCommonAdapter;
import com.dorvorix.logistics.server.views.recycler.ExViewHolder;

public class REGoodsCheckOrgListAdapter extends ExCommonAdapter<REGoodsCheckOrgListResultDO.Model> {
    private Context mContext;
    private REGoodsCheckOrgListContract.View mView;//用来调用各种联动函数
    /**
     * The activity passes its own pageMode; 1 shows checked-mode labels, and any other value shows
     * pending-mode labels.
     */
    private int pageMode;

    public REGoodsCheckOrgListAdapter(Context context, REGoodsCheckOrgListContract.View view,int pageMode) {
        super(context);
        mContext = context;
        mView = view;
        this.pageMode = pageMode;
    }

    @Override
    protected void convert(ExViewHolder holder, REGoodsCheckOrgListResultDO.Model item) {
        holder.setText(R.id.tv_factory_name, "汽修厂名称：" + item.getOrgName());
        holder.setText(R.id.tv_receive_address, "汽修厂地址：" + item.getAddress());
        holder.setText(R.id.tv_contract_phone, "联系电话：" + item.getPhone());
        holder.setText(R.id.tv_to_check_parts_num, "配件数：" + item.getPartsNum() + "个");
        //存在反馈状态为1的退换货单时显示异常上报标签
        boolean hasException = false;
        // A null return-goods list, or a null entry in it, hides the tag; the loop stops at the
        // first entry with status 1.
        if (item.getReturnGoods() != null) {
            for (REGoodsCheckOrgListResultDO.Model.ReturnGood returnGood : item.getReturnGoods()) {
                if (returnGood != null) {
                    if (1 == returnGood.getFeedBackStatus()) {
                        hasException = true;
                        break;
                    }
                }
            }
        }
        holder.setViewVisiblity(R.id.tv_exception_reported_tag, hasException ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onBindInteraction(ExViewHolder holder, int pos) {
        // The base implementation runs first, then this method adds the index, labels and click
        // handler.
        super.onBindInteraction(holder,pos);
        final REGoodsCheckOrgListResultDO.Model item = getItem(pos);
        // Shows a one-based index, so position 0 displays "1".
        holder.setText(R.id.index_tv,""+(pos+1));
        if (1 == pageMode){
            holder.setText(R.id.btn_check,"详情");
            // Both modes count the organisation's return goods in the same way; only the label
            // text differs.
            holder.setText(R.id.tv_to_check_order_num, "已验收退换货单数：" + (item.getReturnGoods() == null ? 0 : item.getReturnGoods().size()) + "单");
        }else {
            holder.setText(R.id.btn_check,"验收");
            holder.setText(R.id.tv_to_check_order_num, "待验收退换货单数：" + (item.getReturnGoods() == null ? 0 : item.getReturnGoods().size()) + "单");
        }
        holder.setOnClickListener(R.id.btn_check, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item was read at bind time and is final, so a click reports the model that was
                // bound to this row.
                mView.comfirmCheck(item);
            }
        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_regoods_check_org_list;
    }
}
