/*
 * Binds each history address record to a row layout that shows labelled phone, name, full address
 * and company. Tapping a row hands the record to the activity's confirmation dialog, and records
 * flagged as newly added get a highlight background.
 */
package com.dorvorix.logistics.server.ui_reverse_order.choose_history_address;

import android.view.View;
import android.widget.LinearLayout;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.ChooseHistoryAddressResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

public class ChooseHistoryAddressAdapter extends CommonRecyclerViewAdapter<ChooseHistoryAddressResultDO.Record> {

    private ChooseHistoryAddressActivity mActivity;

    public ChooseHistoryAddressAdapter(ChooseHistoryAddressActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_choose_history_address;
    }

    @Override
    protected void convert(CommonViewHolder holder, final ChooseHistoryAddressResultDO.Record item) {
        // Each field gets a fixed label prefix and is passed through
        // DataValidator.emptyStringConverter before display.
        holder.setText(R.id.tv_mobile, "电话：" + DataValidator.emptyStringConverter(item.getPhone()));
        holder.setText(R.id.tv_name, "姓名：" + DataValidator.emptyStringConverter(item.getName()));
        holder.setText(R.id.tv_address, "地址：" + DataValidator.emptyStringConverter(item.getCompleteAddress()));
        holder.setText(R.id.tv_org_name, "公司：" + DataValidator.emptyStringConverter(item.getCompany()));

        LinearLayout llHistoryAddress = (LinearLayout) holder.getView(R.id.ll_history_address);
        // The listener is set on every bind, so a recycled row always reports the record it is
        // showing now.
        llHistoryAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onChooseHistoryAddress(item);
            }
        });
        // Because the background is set on every bind, a recycled row that last showed a new
        // record goes back to the plain look.
        llHistoryAddress.setBackgroundDrawable(mActivity.getResources().getDrawable(item.isNewAdd() ? R.drawable.rectagle_high_light_blue : R.drawable.rectagle));
    }
}
