/*
 * Shows the details of one feedback entry. It reads two serialized extras, fills a header with the
 * entry's org name, order number and package number, and lists the entry's register-and-audit
 * records through FeedbackProgressDetailAdapter. initView reads data and item, so initData must
 * run before it. The adapter calls go2REGoodsCheck when a row's button is tapped, and that method
 * opens the returned-goods check screen for that row.
 */
package com.dorvorix.logistics.server.ui_feedback_progress.detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_feedback_progress.list.result_do.FeedbackProgressResultDO;
import com.dorvorix.logistics.server.ui_regoodscheck.ServerREGoodsCheckDetailActivity;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

public class FeedbackProgressDetailActivity extends SPBaseActivity {
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_package_no)
    TextView tvPackageNo;
    @BindView(R.id.rv_part_list)
    ExRecyclerView rvPartList;
    /**
     * The model passed under "data". It is handed to the adapter for its code-to-text maps and may
     * be null.
     */
    private FeedbackProgressResultDO.Model data;
    /**
     * The schedule entry passed under "item". It supplies the header fields and the rows; when it
     * is null, both the header and the list stay unfilled.
     */
    private FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS item;
    private FeedbackProgressDetailAdapter mAdapter;

    @Override
    protected void initData() {
        data = (FeedbackProgressResultDO.Model) getIntent().getSerializableExtra("data");
        item = (FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS) getIntent().getSerializableExtra("item");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_feedback_progress_detail);
    }

    @Override
    protected void initView() {
        actionBar.setText("反馈详情");
        mAdapter = new FeedbackProgressDetailAdapter(this, data);
        // A staggered grid with one column, so rows stack as a plain vertical list.
        rvPartList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvPartList.setAdapter(mAdapter);
        initHeader();
        // When there is no item or no record list, the adapter is never given data and the list
        // stays empty.
        if (item != null && item.getRegisterAndAuditDTOS() != null) {
            mAdapter.setData(item.getRegisterAndAuditDTOS());
        }
    }

    private void initHeader() {
        if (item != null) {
            // The org-name line is shown only when the entry's own flag asks for it; otherwise it
            // is removed from the layout.
            if (item.isShowOrgName()) {
                tvOrgName.setVisibility(View.VISIBLE);
                // Each header line is the view's hint used as a label, followed by the value after
                // emptyStringConverter.
                tvOrgName.setText(tvOrgName.getHint().toString() + DataValidator.emptyStringConverter(item.getOrgName()));
            } else {
                tvOrgName.setVisibility(View.GONE);
            }
            tvOrderNo.setText(tvOrderNo.getHint().toString() + DataValidator.emptyStringConverter(item.getOrderNo()));
            tvPackageNo.setText(tvPackageNo.getHint().toString() + DataValidator.emptyStringConverter(item.getPackageNo()));
        }
    }

    /**
     * The returned-goods id of the tapped record is passed as "id", with checkStatus -1. The
     * screen is started for a result with request code 0x0202.
     */
    public void go2REGoodsCheck(FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS.RegisterAndAuditDTOS item) {
        Intent intentToReGoodsCheck = new Intent(mContext, ServerREGoodsCheckDetailActivity.class);
        intentToReGoodsCheck.putExtra("id", item.getTmsReturnGoodsId());
        intentToReGoodsCheck.putExtra("checkStatus", -1);
        startActivityForResult(intentToReGoodsCheck, 0x0202);
    }
}
