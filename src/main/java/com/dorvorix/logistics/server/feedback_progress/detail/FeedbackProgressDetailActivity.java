/*
 * Shows one feedback entry: a header with org name, order number and package number, above a
 * single-column list of the entry's register-and-audit records. The model and the entry arrive as
 * serializable intent extras, read in initData. initView then builds the adapter around the model,
 * fills the header and gives the entry's records to the adapter. Rows call back into
 * go2REGoodsCheck to open return-goods inspection.
 */
package com.dorvorix.logistics.server.feedback_progress.detail;

import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.feedback_progress.list.result_do.FeedbackProgressResultDO;
import com.dorvorix.logistics.server.feedback_progress.list.result_do.FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS.RegisterAndAuditDTOS;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_regoodscheck.ServerREGoodsCheckDetailActivity_;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

public class FeedbackProgressDetailActivity extends SPBaseActivity {
	@Bind(R.id.action_bar)
	TextView actionBar;
	@Bind(R.id.tv_org_name)
	TextView tvOrgName;
	@Bind(R.id.tv_order_no)
	TextView tvOrderNo;// 订单号
	@Bind(R.id.tv_package_no)
	TextView tvPackageNo;

	@Bind(R.id.rv_part_list)
	ExRecyclerView rvPartList;

	private FeedbackProgressDetailAdapter mAdapter;

	private FeedbackProgressResultDO.Model data;
	private FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS item;

	@Override
	protected void initData() {
		// Either extra may be absent, and the cast then gives null. The later null checks leave
		// the header unfilled and the list empty.
		this.data = (FeedbackProgressResultDO.Model) getIntent().getSerializableExtra("data");
		this.item = (FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS) getIntent().getSerializableExtra("item");
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_feedback_progress_detail);
	}

	@Override
	protected void initView() {
		actionBar.setText("反馈详情");
		mAdapter = new FeedbackProgressDetailAdapter(FeedbackProgressDetailActivity.this, data);
		// A staggered grid with a single span works as a plain vertical list.
		rvPartList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		rvPartList.setAdapter(mAdapter);

		initHeader();
		// Records are handed over only after the adapter is attached, and only when the entry
		// carries a list.
		if (item != null && item.getRegisterAndAuditDTOS() != null) {
			mAdapter.setData(item.getRegisterAndAuditDTOS());
		}

	}

	private void initHeader() {
		if (item != null) {
			if (item.isShowOrgName()) {
				tvOrgName.setVisibility(View.VISIBLE);
				// The view's hint serves as the label, and the value is appended after it.
				tvOrgName.setText(tvOrgName.getHint().toString() + DataValidator.emptyStringConverter(item.getOrgName()));
			} else {
				tvOrgName.setVisibility(View.GONE);
			}
			// Unlike the org name, these two rows are always shown once an entry exists.
			tvOrderNo.setText(tvOrderNo.getHint().toString() + DataValidator.emptyStringConverter(item.getOrderNo()));
			tvPackageNo.setText(tvPackageNo.getHint().toString() + DataValidator.emptyStringConverter(item.getPackageNo()));
		}
	}

	/**
	 * 去退货验收
	 * 
	 * @param item
	 */
	public void go2REGoodsCheck(RegisterAndAuditDTOS item) {
		Intent intent = new Intent(mContext, ServerREGoodsCheckDetailActivity_.class);
		intent.putExtra("id", item.getTmsReturnGoodsId());
		// The record id goes under "id" and checkStatus is fixed at -1. The result comes back
		// under request code 514.
		intent.putExtra("checkStatus", -1);
		startActivityForResult(intent, 514);
	}
}
