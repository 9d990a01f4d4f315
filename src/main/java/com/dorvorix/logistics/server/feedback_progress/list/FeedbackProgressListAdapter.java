/*
 * Binds each feedback progress row to the item layout and routes its detail button back to the
 * owning list activity, which opens the detail screen for that row.
 */
package com.dorvorix.logistics.server.feedback_progress.list;

import android.view.View;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.feedback_progress.list.result_do.FeedbackProgressResultDO;
import com.dorvorix.logistics.server.views.recycler.ExCommonAdapter;
import com.dorvorix.logistics.server.views.recycler.ExViewHolder;

public class FeedbackProgressListAdapter extends ExCommonAdapter<FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS> {
    private FeedbackProgressListActivity mActivity;


    public FeedbackProgressListAdapter(FeedbackProgressListActivity activity) {
        super(activity);

        this.mActivity = activity;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_feedback_progress_list;
    }

    @Override
    protected void convert(ExViewHolder viewHolder, final FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS item) {
        // The index shown is 1-based, so the first row reads 1.
        viewHolder.setText(R.id.tv_index, "" + (getCurrentPos() + 1));
        // The org name line is hidden unless the item asks for it, but its text is still set each
        // time so a reused row never keeps an older name.
        viewHolder.setViewVisiblity(R.id.tv_org_name, item.isShowOrgName() ? View.VISIBLE : View.GONE);
        viewHolder.setText(R.id.tv_org_name, "汽修厂：" + item.getOrgName());
        viewHolder.setText(R.id.tv_order_no, "订单号：" + item.getOrderNo());
        viewHolder.setText(R.id.tv_package_no, "包裹号：" + item.getPackageNo());

        viewHolder.setOnClickListener(R.id.btn_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.go2Detail(item);
            }
        });
    }
}
