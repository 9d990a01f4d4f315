/*
 * Renders each register-and-audit record of a feedback entry as a card. Coded fields in a record,
 * namely exception reason, handling wish and responsible department, are turned into text through
 * lookup maps on the model passed at construction. Other fields are formatted inline after their
 * labels. Rows whose audit return code starts with RG or E show a link that calls back into the
 * owning activity to open return-goods inspection.
 */
package com.dorvorix.logistics.server.feedback_progress.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.feedback_progress.list.result_do.FeedbackProgressResultDO;
import com.dorvorix.logistics.server.feedback_progress.list.result_do.FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS.RegisterAndAuditDTOS;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.views.recycler.ExCommonAdapter;
import com.dorvorix.logistics.server.views.recycler.ExViewHolder;
import com.dorvorix.ui_image_chooser_card_2.views.image_viewer.ImageViewerAdapter;

import java.util.Arrays;
import java.util.List;

public class FeedbackProgressDetailAdapter extends ExCommonAdapter<RegisterAndAuditDTOS> {
	private FeedbackProgressDetailActivity mActivity;
	/**
	 * Model that holds the code-to-text maps. It may be null, and then the three mapped lines are
	 * not written for the row.
	 */
	private FeedbackProgressResultDO.Model mData;

	public FeedbackProgressDetailAdapter(FeedbackProgressDetailActivity context, FeedbackProgressResultDO.Model data) {
		super(context);
		this.mActivity = context;
		this.mData = data;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_feedback_progress_detail;
	}

	@Override
	protected void convert(ExViewHolder viewHolder, final RegisterAndAuditDTOS item) {
		// The position is shown 1-based, so the first record reads 1.
		viewHolder.setText(R.id.tv_index, "" + (getCurrentPos() + 1));
		viewHolder.setText(R.id.tv_part_name, "配件名称：" + DataValidator.emptyStringConverter(item.getPartsName()));
		viewHolder.setText(R.id.tv_audit_status, RegisterAndAuditDTOS.getAuditStatusDesc(item.getStatus()));
		viewHolder.setText(R.id.tv_brand_name, "品牌：" + DataValidator.emptyStringConverter(item.getBrandName()));
		viewHolder.setText(R.id.tv_part_code, "编码：" + DataValidator.emptyStringConverter(item.getPartsCode()));
		viewHolder.setText(R.id.tv_exception_num, "异常数量：" + DataValidator.nagetiveIntConverter(item.getNum()));

		// The model and each of its maps are checked separately, so a missing map skips only its
		// own line.
		if (mData != null) {
			if (mData.getExceptionReasonMap() != null) {
				viewHolder.setText(R.id.tv_exception_status, "异常情况：" + mData.getExceptionReasonMap().get(item.getExceptionReason()));
			}
			if (mData.getHandleWillingMap() != null) {
				viewHolder.setText(R.id.tv_handler_intent, "处理意愿：" + mData.getHandleWillingMap().get(item.getHandleWilling()));
			}
		}

		if (!TextUtils.isEmpty(item.getExceptionPic())) {
			viewHolder.setViewVisiblity(R.id.ll_image, View.VISIBLE);
			// The picture field is a comma-separated list; for example, "a.jpg,b.jpg" gives two
			// grid images.
			List<String> pictureUrlList = Arrays.asList(item.getExceptionPic().split(","));
			setImageLoadView((GridView) viewHolder.getView(R.id.gv_images), pictureUrlList);
		} else {
			viewHolder.setViewVisiblity(R.id.ll_image, View.GONE);
		}

		viewHolder.setText(R.id.tv_remark, "备注：" + DataValidator.emptyStringConverter(item.getFeedbackRemark()));
		viewHolder.setText(R.id.tv_feedback_username, "反馈人：" + DataValidator.emptyStringConverter(item.getRegisterUserName()));

		// A time of 0 or less counts as unset, and only its label is shown.
		if (item.getRegisterTime() > 0) {
			viewHolder.setText(R.id.tv_feedback_time, "反馈时间：" + DateTimeUtil.ConvertLongToDateTime(item.getRegisterTime(), "yyyy-MM-dd HH:mm:ss"));
		} else {
			viewHolder.setText(R.id.tv_feedback_time, "反馈时间：");
		}
		if (item.getAuditTime() > 0) {
			viewHolder.setText(R.id.tv_audit_time, "审核时间：" + DateTimeUtil.ConvertLongToDateTime(item.getAuditTime(), "yyyy-MM-dd HH:mm:ss"));
		} else {
			viewHolder.setText(R.id.tv_audit_time, "审核时间：");
		}

		// Only the value 1 counts as yes; any other value shows no.
		viewHolder.setText(R.id.tv_if_send_back, "是否寄回：" + (item.getNeedMailBack() == 1 ? "是" : "否"));

		if (mData != null && mData.getResponseDepartMap() != null) {
			viewHolder.setText(R.id.tv_responsibility, "责任方：" + mData.getResponseDepartMap().get(item.getDepartId()));
		}
		viewHolder.setText(R.id.tv_if_pay_back, "是否赔付：" + (item.isNeedPay() ? "是" : "否"));
		// The amount is printed as the getter returns it, followed by the yuan unit.
		viewHolder.setText(R.id.tv_pay_back_amount, "赔付金额：" + item.getShouldPayAmount() + "元");

		// An empty or null type string shows 无 instead, and the document number below does the
		// same.
		if (TextUtils.isEmpty(item.getOrderTypeStr())) {
			viewHolder.setText(R.id.tv_circulation_order_type, "流转单据类型：无");
		} else {
			viewHolder.setText(R.id.tv_circulation_order_type, "流转单据类型：" + item.getOrderTypeStr());
		}

		if (TextUtils.isEmpty(item.getAuditReturnCode())) {
			viewHolder.setText(R.id.tv_circulation_order_no, "单据号：无");
		} else {
			viewHolder.setText(R.id.tv_circulation_order_no, "单据号：" + item.getAuditReturnCode());
		}

		viewHolder.setText(R.id.tv_audit_remark, "备注：" + DataValidator.emptyStringConverter(item.getToAgentRemark()));

		// The null check comes first so that startsWith is never called on null. For example,
		// "RG1001" or "E88" shows the link, while "X12" or null hides it. The explicit hide in the
		// else branch matters because row views are reused.
		if (item.getAuditReturnCode() != null && (item.getAuditReturnCode().startsWith("RG") || item.getAuditReturnCode().startsWith("E"))) {
			viewHolder.setViewVisiblity(R.id.tv_go_2_regoods_check, View.VISIBLE);
			viewHolder.setOnClickListener(R.id.tv_go_2_regoods_check, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// item is final so that the listener captures this row's record.
					mActivity.go2REGoodsCheck(item);
				}
			});
		} else {
			viewHolder.setViewVisiblity(R.id.tv_go_2_regoods_check, View.GONE);
		}
	}

	private void setImageLoadView(GridView imagesGv, List<String> pictureUrls) {
		// Each call sets a fresh ImageViewerAdapter on the grid. An empty list leaves the grid's
		// current adapter unchanged.
		if (pictureUrls != null && pictureUrls.size() > 0) {
			ImageViewerAdapter imageViewerAdapter = new ImageViewerAdapter(mActivity);
			imageViewerAdapter.setStringList(pictureUrls);
			imagesGv.setAdapter(imageViewerAdapter);
		}
	}
}
