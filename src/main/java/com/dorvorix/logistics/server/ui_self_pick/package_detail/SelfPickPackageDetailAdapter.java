/*
 * Builds one list row per part in the loaded self-pick package detail and writes the user's
 * per-part choices back into the same DetailDTOList objects that the presenter later reads in
 * confirmSelfPick. Each row shows the index, status, name, code and brand. Rows whose delivery
 * status is 0 also get confirm and exception choice buttons, an exception-type dialog, a remark
 * field and a remark-image panel. The selection lives in the model rather than in the views, so a
 * re-rendered row restores it through SelfPickPackageDetailUIComponent. That component calls back
 * into checkIfAllPackageHasBeenChecked and setCheckAllBtnCheckStatusView to keep the activity's
 * check-all button in step. setData must be given a result before any rows can appear.
 */
package com.dorvorix.logistics.server.ui_self_pick.package_detail;

import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_self_pick.package_detail.result_do.SelfPickPackageDetailResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.SimpleTextWatcher;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;

public class SelfPickPackageDetailAdapter extends BaseAdapter {
    /**
     * Used to inflate layouts, to bind the image-upload grid and to update the activity's
     * check-all button.
     */
    SelfPickPackageDetailActivity mActivity;
    /**
     * Null until setData is called, and while it is null getCount reports 0 rows.
     */
    SelfPickPackageDetailResultDO mSelfPickPackageDetailResultDO;

    public SelfPickPackageDetailAdapter(SelfPickPackageDetailActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Only stores the reference; it does not refresh the list itself.
     */
    public void setData(SelfPickPackageDetailResultDO data) {
        mSelfPickPackageDetailResultDO = data;
    }

    @Override
    public int getCount() {
        // Each level is null-checked, so a result without a model or without a part list yields 0
        // rows instead of throwing.
        return mSelfPickPackageDetailResultDO != null &&
                mSelfPickPackageDetailResultDO.getModel() != null &&
                mSelfPickPackageDetailResultDO.getModel().getDetailDTOList() != null ?
                mSelfPickPackageDetailResultDO.getModel().getDetailDTOList().size() : 0;
    }

    @Override
    public SelfPickPackageDetailResultDO.Model.DetailDTOList getItem(int position) {
        // Has no null checks, so it is only valid for positions below a non-zero getCount.
        return mSelfPickPackageDetailResultDO.getModel().getDetailDTOList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is always replaced, so every call builds a new view, holder and set of
        // listeners, and nothing is reused from an earlier row.
        final ViewHolder holder = new ViewHolder();
        convertView = mActivity.getLayoutInflater().inflate(R.layout.item_self_pick_package_detail,
                null);

        holder.indexNoTv = convertView.findViewById(R.id.index_no_tv);
        holder.partStatusTv = convertView.findViewById(R.id.part_status_tv);
        holder.partNameTv = convertView.findViewById(R.id.part_name_tv);
        holder.partCodeTv = convertView.findViewById(R.id.part_code_tv);
        holder.brandNameTv = convertView.findViewById(R.id.brand_name_tv);
        holder.remarkEt = convertView.findViewById(R.id.remark_et);
        holder.imagesGv = convertView.findViewById(R.id.images_gv);
        holder.remarkImageBtn = convertView.findViewById(R.id.add_remark_image_btn);
        holder.addRemarkImageRl = convertView.findViewById(R.id.add_remark_image_rl);
        holder.remarkImageLl = convertView.findViewById(R.id.remark_image_ll);
        holder.exceptionControlLl = convertView.findViewById(R.id.vg_list_item_exception_control);
        holder.tvBtnConfirmDispatch = convertView.findViewById(R.id.tv_btn_list_item_self_pick_confirm);
        holder.tvBtnExceptionStatus = convertView.findViewById(R.id.tv_btn_list_item_self_pick_exception_status);
        holder.exceptionBtn = convertView.findViewById(R.id.exception_status_btn);

        // The 1-based position is shown, so position 0 is passed to the converter as 1.
        holder.indexNoTv.setText("" + DataValidator.nagetiveIntConverter((position + 1)));

        final SelfPickPackageDetailResultDO.Model.DetailDTOList detailData = getItem(position);
        // A null item leaves only the index filled; the other views keep their layout defaults and
        // get no listeners.
        if (detailData == null) {
            return convertView;
        }

        holder.partStatusTv.setText(SelfPickPackageDetailResultDO.Model.DetailDTOList
                .ServerOrderDispatchStatusName(detailData.getDeliveryStatus()));
        // The view's hint text is used as a label prefix, so a hint "Name: " with part name "X"
        // shows "Name: X".
        holder.partNameTv.setText(holder.partNameTv.getHint().toString() +
                DataValidator.emptyStringConverter(detailData.getPartsName()));
        holder.partCodeTv.setText(holder.partCodeTv.getHint().toString() +
                DataValidator.emptyStringConverter(detailData.getPartsCode()));
        holder.brandNameTv.setText(holder.brandNameTv.getHint().toString() +
                DataValidator.emptyStringConverter(detailData.getBrandName()));

        // Only parts still awaiting pick-up (delivery status 0) can be confirmed or marked as exceptions
        if (detailData.getDeliveryStatus() != 0) {
            // Parts that are not awaiting pick-up get read-only rows: the action, exception and
            // remark-image areas are hidden and no listeners are attached.
            holder.exceptionControlLl.setVisibility(View.GONE);
            holder.exceptionBtn.setVisibility(View.GONE);
            holder.addRemarkImageRl.setVisibility(View.GONE);
            return convertView;
        }

        holder.exceptionControlLl.setVisibility(View.VISIBLE);
        holder.exceptionBtn.setVisibility(View.VISIBLE);
        // The anonymous listener captures this row's holder and item, so the dialog edits the
        // right part.
        holder.exceptionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExceptionDialog(detailData, holder.exceptionBtn);
            }
        });
        // updateItemStaus restores the saved choice. For a saved status of 1 this also runs
        // checkIfAllPackageHasBeenChecked while the row is being built.
        SelfPickPackageDetailUIComponent uiComponent = new SelfPickPackageDetailUIComponent(
                mActivity, this, holder, detailData);
        uiComponent.updateItemStaus(detailData.getSelectedSelfPickStatus());
        holder.tvBtnConfirmDispatch.setOnClickListener(uiComponent);
        holder.tvBtnExceptionStatus.setOnClickListener(uiComponent);

        holder.addRemarkImageRl.setVisibility(View.VISIBLE);
        // The upload grid is keyed by logisticsCheckDetailId, which ties uploaded images to this
        // part.
        mActivity.setImageUploadAdapter(holder.imagesGv, detailData.getLogisticsCheckDetailId());
        SelfPickPackageDetailRemarkImageBtnComponent remarkImageBtnComponent = new
                SelfPickPackageDetailRemarkImageBtnComponent(mActivity, holder, detailData);
        holder.remarkImageBtn.setOnClickListener(remarkImageBtnComponent);

        // The text is set before the watcher is added, so filling the field does not write back
        // into the model.
        holder.remarkEt.setText(detailData.getRemark());
        holder.remarkEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is stored on the item, and confirmSelfPick sends it as the dispatch
                // remark.
                detailData.setRemark(DataValidator.emptyStringConverter(editable.toString()));
            }
        });

        return convertView;
    }

    /**
     * Inflates the radio group and pre-checks the button that matches the current status. The
     * group's listener writes the new status into the model and relabels the exception button at
     * once, so the dialog's single button only has to dismiss.
     */
    private void showExceptionDialog(final SelfPickPackageDetailResultDO.Model.DetailDTOList detailData,
                                     final Button exceptionBtn) {
        View exceptionView =
                mActivity.getLayoutInflater().inflate(R.layout.item_self_pick_package_detail_exception, null);
        RadioGroup radioGroup = exceptionView.findViewById(R.id.exception_rg);
        int selectedStatus = detailData.getSelectedSelfPickStatus();
        // 2: missing, 3: broken, 4: wrong part
        switch (selectedStatus) {
            // Children 0, 1 and 2 map to statuses 2, 3 and 4. For -1 or any other value, no radio
            // is pre-checked.
            case 2:
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                break;
            case 3:
                ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                break;
            case 4:
                ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
                break;
            default:
                break;
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unrecognised id leaves the status unchanged, but the label is still refreshed
                // from the current status.
                if (checkedId == R.id.miss_btn) {
                    detailData.setSelectedSelfPickStatus(2);
                } else if (checkedId == R.id.broken_btn) {
                    detailData.setSelectedSelfPickStatus(3);
                } else if (checkedId == R.id.error_btn) {
                    detailData.setSelectedSelfPickStatus(4);
                }
                exceptionBtn.setText(SelfPickPackageDetailResultDO.Model.DetailDTOList
                        .ServerOrderDispatchStatusName(detailData.getSelectedSelfPickStatus()));
            }
        });
        final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        oneBtnDialog.showDialogWithCustomView("请选择异常情况", "确定", exceptionView,
                false, new OneBtnDialog.OnBtnOneClickListener() {
                    @Override
                    public void btnOneClick(View view) {
                        oneBtnDialog.dismiss();
                    }
                });
    }

    public void setCheckAllBtnCheckStatusView(boolean checked) {
        mActivity.setCheckAllBtnCheckStatusView(checked);
    }

    /**
     * Turns the check-all button on only when there is at least one row and every non-null item
     * has status 1. Null items are skipped. For statuses 1, 1, -1 the loop returns at the third
     * item and changes nothing. It never turns the button off; the UI component does that for
     * exception statuses.
     */
    public void checkIfAllPackageHasBeenChecked() {
        int count = getCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                SelfPickPackageDetailResultDO.Model.DetailDTOList detailDTOList = getItem(i);
                if (detailDTOList != null &&
                        detailDTOList.getSelectedSelfPickStatus() != 1) {
                    return;
                }
            }

            setCheckAllBtnCheckStatusView(true);
        }
    }

    /**
     * Plain view references, shared with the UI and remark-image components for one row; the
     * holder is not stored as a view tag.
     */
    public class ViewHolder {
        TextView indexNoTv;
        TextView partStatusTv;
        TextView partNameTv;
        TextView partCodeTv;
        TextView brandNameTv;
        EditText remarkEt;
        GridView imagesGv;
        Button remarkImageBtn;
        RelativeLayout addRemarkImageRl;
        LinearLayout remarkImageLl;
        LinearLayout exceptionControlLl;
        TextView tvBtnConfirmDispatch;
        TextView tvBtnExceptionStatus;
        Button exceptionBtn;
    }
}
