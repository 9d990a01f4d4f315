/*
 * Renders each feedback progress row with its position, organization name, order number and
 * package number. The row's detail button calls back into the activity's go2Detail.
 */
package com.dorvorix.logistics.server.ui_feedback_progress.list;

import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_feedback_progress.list.result_do.FeedbackProgressResultDO;
import com.dorvorix.logistics.server.views.recycler.ExCommonAdapter;
import com.dorvorix.logistics.server.views.recycler.ExViewHolder;

public class FeedbackProgressListAdapter extends ExCommonAdapter<FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS> {

    private FeedbackProgressListActivity mActivity;

    public FeedbackProgressListAdapter(FeedbackProgressListActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected void convert(ExViewHolder holder, final FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS item) {
        // getCurrentPos is zero-based, so the first row shows 1.
        holder.setText(R.id.tv_index, (getCurrentPos() + 1) + "");
        // The org name text is always set, but its view is removed from the layout when
        // isShowOrgName is false.
        holder.setViewVisiblity(R.id.tv_org_name, item.isShowOrgName() ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_org_name, "汽修厂：" + item.getOrgName());
        holder.setText(R.id.tv_order_no, "订单号：" + item.getOrderNo());
        holder.setText(R.id.tv_package_no, "包裹号：" + item.getPackageNo());

        // The adapter holds the concrete activity type so this click can reach go2Detail with the
        // row's item.
        holder.setOnClickListener(R.id.btn_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.go2Detail(item);
            }
        });
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_feedback_progress_list;
    }
}
