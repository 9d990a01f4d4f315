/*
 * Binds each PackageVo to a row showing its position number, delivery time, package number and
 * reported tag, plus an action button. Rows whose isMine is 0 get a 追责登记 button that asks the view
 * to register an exception by order id, and their checkbox is hidden. Other rows get a button
 * labelled by pageMode that opens the package detail, and a checkbox that shows and writes the
 * item's selected flag. Clicks reach the activity through the contract view.
 */
package com.dorvorix.logistics.server.ui_ordercheck;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheckOrgListResultDO;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.views.recycler.ExCommonAdapter;
import com.dorvorix.logistics.server.views.recycler.ExViewHolder;

/**
 * 网点验收 —— 包裹列表Adapter层
 */
public class OrderCheckOrgPackageListAdapter extends ExCommonAdapter<OrderCheckOrgListResultDO.Model.PackageVo> {

    private Context mContext;
    private OrderCheckOrgPackageListContract.View mView;
    private int pageMode;//页面操作状态

    public OrderCheckOrgPackageListAdapter(Context context,OrderCheckOrgPackageListContract.View view,int pageMode) {
        super(context);
        this.mContext = context;
        this.mView = view;
        this.pageMode = pageMode;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_order_check_org_package_list;
    }

    @Override
    protected void onBindInteraction(ExViewHolder holder, int position) {
        super.onBindInteraction(holder, position);

        final OrderCheckOrgListResultDO.Model.PackageVo item = getItem(position);

        //设置序号
        holder.setText(R.id.index_tv,(position + 1)+"");

        final CheckBox checkBox  = (CheckBox) holder.getView(R.id.check_box);
        final Button btnGo2Detail = (Button) holder.getView(R.id.btn_check);

        // A null isMine, or any value other than 0, takes the own-package branch below.
        if (item.getIsMine() != null && 0 == item.getIsMine()) {
            btnGo2Detail.setText("追责登记");
            btnGo2Detail.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.selector_bn));
            checkBox.setVisibility(View.GONE);
            btnGo2Detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mView.go2ExceptionRegister(item.getOrderId());
                }
            });
        } else {
            if(1 == pageMode){
                holder.setText(R.id.btn_check,"包裹详情");
            } else {
                holder.setText(R.id.btn_check,"单个验收");
            }

            btnGo2Detail.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.selector_bn_green));
            btnGo2Detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mView.go2Detail(item);
                }
            });

            checkBox.setVisibility(View.VISIBLE);
            // The old listener is cleared first because a recycled row still holds the previous
            // item's listener, and setChecked would otherwise write this item's state into that
            // other item.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isSelected());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    item.setSelected(isChecked);
                }
            });
        }
    }

    @Override
    protected void convert(ExViewHolder holder, OrderCheckOrgListResultDO.Model.PackageVo data) {
        // Delivery time is a long formatted as year.month.day hour:minute.
        holder.setText(R.id.tv_delivery_time, DateTimeUtil.ConvertLongToDateTime(data.getDeliverTime(), "yyyy.MM.dd HH:mm"));
        holder.setText(R.id.tv_package_no, data.getPackageNo());
        // The tag shows only for a positive feedbackId, the same test the activity uses to skip
        // packages already reported.
        holder.setViewVisiblity(R.id.tv_exception_reported_tag, data.getFeedbackId() > 0 ? View.VISIBLE : View.GONE);
    }
}
