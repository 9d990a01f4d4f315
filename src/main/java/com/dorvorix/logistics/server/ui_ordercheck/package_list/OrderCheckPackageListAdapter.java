/*
 * Fills one package-list row from an OrderCheck.Data and picks one of two row modes from isMine.
 * Rows with isMine equal to 0 get no checkbox and show either an exception-registration button or
 * a status label. All other rows get a selection checkbox, a row tap that toggles it and a details
 * button. Selection is stored on the item through setSelected, not on the checkbox widget.
 */
package com.dorvorix.logistics.server.ui_ordercheck.package_list;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.config.ServerDataTranslator;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheck;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.recycler.ExCommonAdapter;
import com.dorvorix.logistics.server.views.recycler.ExViewHolder;

public class OrderCheckPackageListAdapter extends ExCommonAdapter<OrderCheck.Data> {

    /**
     * Kept as the concrete activity type, not a plain Context, so the button listeners can call
     * its go2ExceptionRegister and go2Detail methods and read drawables from its resources.
     */
    private OrderCheckPackageListActivity mActivity;

    public OrderCheckPackageListAdapter(OrderCheckPackageListActivity context) {
        super(context);
        mActivity = context;
    }

    @Override
    protected void convert(ExViewHolder holder, OrderCheck.Data item) {
        // getCurrentPos() is zero-based, and the addition runs before the string concatenation, so
        // the first row shows "1".
        holder.setText(R.id.index_tv, getCurrentPos() + 1 + "");
        holder.setText(R.id.package_no_tv, DataValidator.emptyStringConverter(item.getPackageNo()));
        holder.setText(R.id.factory_name_tv, DataValidator.emptyStringConverter(item.orgName));
        holder.setText(R.id.class_tv, DataValidator.emptyStringConverter(ServerDataTranslator.OrderCheckGetClassesName(item.classes)));
        // The send time is hidden both for an empty value and for the literal text "null", so a
        // missing time never shows as that word.
        if(TextUtils.isEmpty(item.deliverySendTime) || item.deliverySendTime.equals("null")){
            holder.setViewVisiblity(R.id.send_time_tv, View.GONE);
        }else{
            holder.setViewVisiblity(R.id.send_time_tv, View.VISIBLE);
            holder.setText(R.id.send_time_tv, "发货时间：" + item.deliverySendTime);
        }
        holder.setText(R.id.part_num_tv, "包裹内配件数量：" + DataValidator.nagetiveIntConverter(item.totalShipNum));

        if(item.shipExpressVo != null){
            holder.setText(R.id.express_company_tv, "物流公司：" + DataValidator.emptyStringConverter(item.shipExpressVo.expressCompany));
        }else{
            holder.setText(R.id.express_company_tv, "物流公司：");
        }

        final CheckBox cb = (CheckBox) holder.getView(R.id.cb);
        Button detailButton = (Button) holder.getView(R.id.detail_btn);
        // A null isMine falls through to the selectable branch; only an explicit 0 gives the
        // read-only row, which unchecks the hidden box, hides the factory name and drops the row
        // tap the other branch sets.
        if(item.isMine != null && item.isMine == 0){
            cb.setVisibility(View.GONE);
            cb.setChecked(false);
            holder.setViewVisiblity(R.id.factory_name_tv, View.INVISIBLE);
            holder.getView(R.id.item_root_view).setOnClickListener(null);
            // Below state 2 the row offers exception registration; at 2 or above the button
            // becomes invisible but keeps its space, and the status label shows instead.
            if(item.facilitatorDeliveryState < 2){
                detailButton.setVisibility(View.VISIBLE);
                holder.setViewVisiblity(R.id.tv_package_status, View.GONE);
                detailButton.setText("异常登记");
                detailButton.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_bn));
                detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.go2ExceptionRegister(item);
                    }
                });
            }else{
                detailButton.setVisibility(View.INVISIBLE);
                holder.setText(R.id.tv_package_status,"已配送");
                holder.setViewVisiblity(R.id.tv_package_status, View.VISIBLE);
            }
        }else {
            cb.setVisibility(View.VISIBLE);
            holder.setViewVisiblity(R.id.factory_name_tv, View.VISIBLE);
            cb.setChecked(item.isSelected());
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is toggled first and the checkbox is then set from it, so the item,
                    // not the widget's own toggle, decides what is shown.
                    item.setSelected(!item.isSelected());
                    cb.setChecked(item.isSelected());
                }
            });

            holder.setOnClickListener(R.id.item_root_view, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends a row tap through the checkbox listener, so both paths share the
                    // single toggle above.
                    cb.callOnClick();
                }
            });

            detailButton.setVisibility(View.VISIBLE);
            holder.setViewVisiblity(R.id.tv_package_status, View.GONE);
            detailButton.setText("详情");
            detailButton.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_bn_green));
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getCurrentPos() is read when the button is clicked, not when the row was
                    // bound.
                    mActivity.go2Detail(item, getCurrentPos());
                }
            });
        }

        // Runs after both branches, so an already checked package always loses its checkbox, its
        // row tap and has its selection cleared in the item itself, whichever branch it took.
        if(item.isPackageCheck()){
            item.setSelected(false);
            cb.setVisibility(View.GONE);
            holder.getView(R.id.item_root_view).setOnClickListener(null);
        }
    }

    @Override
    protected int getItemLayoutId() {
        // This layout must contain every view id that convert looks up.
        return R.layout.item_order_check_package_list;
    }
}
