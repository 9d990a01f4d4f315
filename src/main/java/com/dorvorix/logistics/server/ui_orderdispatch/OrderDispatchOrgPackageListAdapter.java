/*
 * Renders each package as a row with its check time, package number, a return-tip marker, an index
 * counted from 1 and an action button. In pageMode 1 the button reads as a detail action and the
 * checkbox is hidden. In any other mode the checkbox shows and edits the package's selected flag,
 * which select-all and the presenter's submit also use. In both modes the button calls the view's
 * go2Detail with that row's package.
 */
package com.dorvorix.logistics.server.ui_orderdispatch;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.OrderDispatchOrgListResultDO;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.views.recycler.ExCommonAdapter;
import com.dorvorix.logistics.server.views.recycler.ExViewHolder;

public class OrderDispatchOrgPackageListAdapter extends ExCommonAdapter<OrderDispatchOrgListResultDO.Model.PackageVo> {
    private Context mContext;
    private int pageMode;   //1:已配送-详情查看
    private OrderDispatchOrgPackageListContract.View mView;

    public OrderDispatchOrgPackageListAdapter(Context context, OrderDispatchOrgPackageListContract.View view, int pageMode) {
        super(context);
        mContext = context;
        mView = view;
        this.pageMode = pageMode;
    }

    @Override
    protected void convert(ExViewHolder holder, OrderDispatchOrgListResultDO.Model.PackageVo packageVo) {
        // Check time is formatted as year.month.day hour:minute.
        holder.setText(R.id.tv_check_time, DateTimeUtil.ConvertLongToDateTime(packageVo.getCheckTime(), "yyyy.MM.dd HH:mm"));
        holder.setText(R.id.tv_package_no, packageVo.getPackageNo());

        // The return tip shows only for packages with pending returns, matching the activity's
        // reminder count.
        if(packageVo.isExistReturn()) {
            holder.setViewVisiblity(R.id.tv_return_tip_msg, View.VISIBLE);
        } else {
            holder.setViewVisiblity(R.id.tv_return_tip_msg, View.GONE);
        }
    }

    @Override
    protected void onBindInteraction(final ExViewHolder holder, int index) {
        super.onBindInteraction(holder, index);
        final OrderDispatchOrgListResultDO.Model.PackageVo packageVo = getItem(index);

        // Position is shown counted from 1, so position 0 shows "1".
        holder.setText(R.id.index_tv, (index + 1) + "");

        CheckBox cbCheck = (CheckBox) holder.getView(R.id.check_box);
        if(1 == pageMode) {
            holder.setText(R.id.btn_dispatch, "详情");
            cbCheck.setVisibility(View.INVISIBLE);
        } else {
            holder.setText(R.id.btn_dispatch, "单个配送");

            cbCheck.setVisibility(View.VISIBLE);
            // Set from the model on each bind, so a recycled row shows this package's selection.
            cbCheck.setChecked(packageVo.isSelected());
            cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Writes straight into the package object, which is what select-all and submit
                    // read.
                    packageVo.setSelected(isChecked);
                }
            });
        }

        holder.setOnClickListener(R.id.btn_dispatch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.go2Detail(packageVo);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_order_dispatch_org_package_list;
    }

}
