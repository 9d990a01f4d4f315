/*
 * Binds each already-collected package record to one list row, showing its 1-based position,
 * collection number, parts count, formatted collection time and an icon for trade mode 3. Each
 * row's operate button hands that row's item back to the owning activity's showOperateDialog.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.already_collected;

import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_regoods_collect_package.already_collected.result_do.AlreadyCollectedListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

public class REGoodsCollectPackageAlreadyColletedAdapter extends CommonRecyclerViewAdapter<AlreadyCollectedListResultDO.Model> {

    private REGoodsCollectPackageAlreadyCollctedActivity mActivity;

    public REGoodsCollectPackageAlreadyColletedAdapter(REGoodsCollectPackageAlreadyCollctedActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_regoods_collect_package_already_collected;
    }

    @Override
    protected void convert(CommonViewHolder holder, final AlreadyCollectedListResultDO.Model item) {
        // getCurrentPos is zero-based, so adding 1 makes the first row read 1, the second 2, and
        // so on.
        holder.setText(R.id.tv_index, (getCurrentPos() + 1) + "");
        holder.setText(R.id.tv_regoods_no, "集包码："+ DataValidator.emptyStringConverter(item.getCollectionNo()));
        holder.setText(R.id.tv_num, "配件数："+ DataValidator.nagetiveIntConverter(item.getNum()));
        holder.setText(R.id.tv_collect_package_time, "集包日期："+ DateTimeUtil.ConvertLongToDateTime(item.getCollectionTime(),"yyyy年MM月dd日 HH:mm:ss"));
        // The icon is shown only when trade mode equals 3. GONE also removes the icon's space, so
        // other rows leave no gap.
        holder.setViewVisiblity(R.id.iv_qian_icon, item.getTradeMode()==3?View.VISIBLE:View.GONE);
        // The listener captures this row's final item, so a tap reports the model that was bound
        // to this row.
        holder.setOnClickListener(R.id.btn_operate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.showOperateDialog(item);
            }
        });
    }
}
