/*
 * Binds each package row of the detail list: a package number label plus a nested list of part
 * rows built by hand inside the row's LinearLayout. getItemLayoutId supplies the row layout, and
 * convert fills a row from its holder. Because rows are reused, initPartsView clears the container
 * before adding one child view for each non-null part.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.detail.data.AlreadyDispatchedPackageDetailVO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

import java.util.List;

public class OrderDispatchV2AlreadyDispatchedLDetailAdapter extends CommonRecyclerViewAdapter<AlreadyDispatchedPackageDetailVO.PackageVO>{

    /**
     * Stored as the concrete activity type so its layout inflater can be used for the part rows.
     */
    private OrderDispatchV2AlreadyDispatchedDetailActivity mActivity;

    public OrderDispatchV2AlreadyDispatchedLDetailAdapter(OrderDispatchV2AlreadyDispatchedDetailActivity context) {
        super(context);
        mActivity = context;
    }

    @Override
    protected void convert(CommonViewHolder holder, AlreadyDispatchedPackageDetailVO.PackageVO packageVO) {
        // A null package number passes through emptyStringConverter before the fixed prefix is
        // added.
        holder.setText(R.id.tv_package_no, "包裹号：" + DataValidator.emptyStringConverter(packageVO.getPackageNo()));
        initPartsView((LinearLayout)holder.getView(R.id.ll_parts), packageVO.getPartVOList());
    }

    /**
     * 二级列表
     * @param ll_units
     * @param partList
     */
    private void initPartsView(LinearLayout ll_units, List<AlreadyDispatchedPackageDetailVO.PartVO> partList) {
        // 复用的条目需先清掉上一个包裹的配件
        ll_units.removeAllViews();
        // A null or empty part list leaves the container empty after the clear above.
        if(partList != null && partList.size() > 0){
            LayoutInflater layoutInflater = mActivity.getLayoutInflater();
            View view;

            TextView tv_part_name , tv_part_code ,tv_num;
            for(AlreadyDispatchedPackageDetailVO.PartVO part : partList){
                if(part != null){
                    // The row is inflated with no parent, so its root layout attributes are not
                    // applied. addView then gives it the default layout params of ll_units.
                    view = layoutInflater.inflate(R.layout.item_order_dispatchv2_already_dispatched_package_detail_for_part, null, false);
                    tv_part_name = view.findViewById(R.id.tv_part_name);
                    tv_part_code = view.findViewById(R.id.tv_part_code);
                    tv_num = view.findViewById(R.id.tv_num);

                    // Each field's hint is its label and the value is appended to it; the count
                    // passes through nagetiveIntConverter.
                    tv_part_name.setText(tv_part_name.getHint().toString() + DataValidator.emptyStringConverter(part.getPartName()));
                    tv_part_code.setText(tv_part_code.getHint().toString() + DataValidator.emptyStringConverter(part.getPartCode()));
                    tv_num.setText(tv_num.getHint().toString() + DataValidator.nagetiveIntConverter(part.getNum()));
                    ll_units.addView(view);
                }
            }
        }
    }

    @Override
    protected int getItemLayoutId() {
        // This layout must contain tv_package_no and ll_parts, which convert looks up in each row.
        return R.layout.item_order_dispatchv2_already_dispatched_package_detail_for_package;
    }
}
