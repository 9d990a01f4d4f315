/*
 * Renders each register-and-audit record of a feedback entry as one row. Record fields are shown
 * as labeled text, and the model's maps turn the exception reason, handling wish and department
 * codes into display text. A comma-separated picture string feeds an image grid. The row gets a
 * button back to the activity only when the audit return code has an "RG" or "E" prefix. The
 * adapter owns no list; data arrives through setData from the activity.
 */
package com.dorvorix.logistics.server.ui_feedback_progress.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_feedback_progress.list.result_do.FeedbackProgressResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.views.recycler.ExCommonAdapter;
import com.dorvorix.logistics.server.views.recycler.ExViewHolder;
import com.dorvorix.ui_image_chooser_card_2.views.image_viewer.ImageViewerAdapter;

import java.util.Arrays;
import java.util.List;

public class FeedbackProgressDetailAdapter extends ExCommonAdapter<FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS.RegisterAndAuditDTOS> {
    private FeedbackProgressDetailActivity mActivity;
    /**
     * Holds the lookup maps; it may be null, in which case the map-based lines are left unset.
     */
    private FeedbackProgressResultDO.Model mData;

    public FeedbackProgressDetailAdapter(FeedbackProgressDetailActivity activity, FeedbackProgressResultDO.Model data) {
        super(activity);
        mActivity = activity;
        mData = data;
    }

    @Override
    protected void convert(ExViewHolder holder, final FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS.RegisterAndAuditDTOS item) {
        // The row number is the position from the base adapter plus one, so the first row shows 1.
        holder.setText(R.id.tv_index, (getCurrentPos() + 1) + "");
        holder.setText(R.id.tv_part_name, "配件名称：" + DataValidator.emptyStringConverter(item.getPartsName()));
        holder.setText(R.id.tv_audit_status, FeedbackProgressResultDO.Model.ResponsibilityAuditScheduleDTOS.RegisterAndAuditDTOS.getAuditStatusDesc(item.getStatus()));
        holder.setText(R.id.tv_brand_name, "品牌：" + DataValidator.emptyStringConverter(item.getBrandName()));
        holder.setText(R.id.tv_part_code, "编码：" + DataValidator.emptyStringConverter(item.getPartsCode()));
        holder.setText(R.id.tv_exception_num, "异常数量：" + DataValidator.nagetiveIntConverter(item.getNum()));

        if (mData != null) {
            if (mData.getExceptionReasonMap() != null) {
                // The exception reason is converted with Integer.valueOf to match the map's
                // Integer keys.
                holder.setText(R.id.tv_exception_status, "异常情况：" + mData.getExceptionReasonMap().get(Integer.valueOf(item.getExceptionReason())));
            }
            if (mData.getHandleWillingMap() != null) {
                holder.setText(R.id.tv_handler_intent, "处理意愿：" + mData.getHandleWillingMap().get(Integer.valueOf(item.getHandleWilling())));
            }
        }

        // The image block is hidden when there is no picture string. Both branches set visibility
        // because row views are reused between records.
        if (!TextUtils.isEmpty(item.getExceptionPic())) {
            holder.setViewVisiblity(R.id.ll_image, View.VISIBLE);
            // Splits on commas, so "a.jpg,b.jpg" becomes a two-element list for the grid.
            List<String> list = Arrays.asList(item.getExceptionPic().split(","));
            setImageLoadView((GridView) holder.getView(R.id.gv_images), list);
        } else {
            holder.setViewVisiblity(R.id.ll_image, View.GONE);
        }

        holder.setText(R.id.tv_remark, "备注：" + DataValidator.emptyStringConverter(item.getFeedbackRemark()));
        holder.setText(R.id.tv_feedback_username, "反馈人：" + DataValidator.emptyStringConverter(item.getRegisterUserName()));
        // A time of zero or less means it was not set, and only the label is shown. Positive
        // values are formatted as yyyy-MM-dd HH:mm:ss.
        if (item.getRegisterTime() > 0) {
            holder.setText(R.id.tv_feedback_time, "反馈时间：" + DateTimeUtil.ConvertLongToDateTime(item.getRegisterTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.setText(R.id.tv_feedback_time, "反馈时间：");
        }
        if (item.getAuditTime() > 0) {
            holder.setText(R.id.tv_audit_time, "审核时间：" + DateTimeUtil.ConvertLongToDateTime(item.getAuditTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.setText(R.id.tv_audit_time, "审核时间：");
        }
        // Only a value of 1 reads as yes; 0 or any other value reads as no.
        holder.setText(R.id.tv_if_send_back, "是否寄回：" + (item.getNeedMailBack() == 1 ? "是" : "否"));

        if (mData != null && mData.getResponseDepartMap() != null) {
            // The department id is boxed to Long because this map is keyed by Long.
            holder.setText(R.id.tv_responsibility, "责任方：" + mData.getResponseDepartMap().get(Long.valueOf(item.getDepartId())));
        }

        holder.setText(R.id.tv_if_pay_back, "是否赔付：" + (item.isNeedPay() ? "是" : "否"));
        holder.setText(R.id.tv_pay_back_amount, "赔付金额：" + item.getShouldPayAmount() + "元");
        // An empty or missing order type and return code both show 无, meaning none.
        if (TextUtils.isEmpty(item.getOrderTypeStr())) {
            holder.setText(R.id.tv_circulation_order_type, "流转单据类型：无");
        } else {
            holder.setText(R.id.tv_circulation_order_type, "流转单据类型：" + item.getOrderTypeStr());
        }
        if (TextUtils.isEmpty(item.getAuditReturnCode())) {
            holder.setText(R.id.tv_circulation_order_no, "单据号：无");
        } else {
            holder.setText(R.id.tv_circulation_order_no, "单据号：" + item.getAuditReturnCode());
        }
        holder.setText(R.id.tv_audit_remark, "备注：" + DataValidator.emptyStringConverter(item.getToAgentRemark()));

        // The button shows only for a non-null return code starting with "RG" or "E". For example,
        // "RG1001" shows it and "X1001" hides it. Checking for null first keeps startsWith from
        // running on null.
        if(item.getAuditReturnCode()!=null&&(item.getAuditReturnCode().startsWith("RG")|| item.getAuditReturnCode().startsWith("E"))){
            holder.setViewVisiblity(R.id.tv_go_2_regoods_check, View.VISIBLE);
            holder.setOnClickListener(R.id.tv_go_2_regoods_check, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this row's record so the activity can open the check screen with its
                    // returned-goods id.
                    mActivity.go2REGoodsCheck(item);
                }
            });
        }else{
            holder.setViewVisiblity(R.id.tv_go_2_regoods_check, View.GONE);
        }
    }

    /**
     * A new image adapter is made on each bind. When the list is empty, the grid keeps whatever
     * adapter it had.
     */
    private void setImageLoadView(GridView gv_images, List<String> picUrlList) {
        if (picUrlList != null && picUrlList.size() > 0) {
            ImageViewerAdapter imageAdapter = new ImageViewerAdapter(mActivity);
            imageAdapter.setStringList(picUrlList);
            gv_images.setAdapter(imageAdapter);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_feedback_progress_detail;
    }
}
