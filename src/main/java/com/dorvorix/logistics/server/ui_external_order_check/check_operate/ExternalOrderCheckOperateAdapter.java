/*
 * Renders each waybill Model as a card with contact details, fees, counts and a remove button that
 * calls back into the activity. For bill numbers starting with TDO it also shows a package
 * section. There, the whole-order checkbox and the per-package checkboxes edit the Model's
 * totalOrderDispatch flag and scanned package list directly. The activity later reads that state
 * when building the confirm string, and each edit ends in notifyDataSetChanged so the cards are
 * rebound from the Model.
 */
package com.dorvorix.logistics.server.ui_external_order_check.check_operate;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

public class ExternalOrderCheckOperateAdapter extends CommonRecyclerViewAdapter<ExternalOrderCheckListResultDO.Model> {
    private ExternalOrderCheckOperateActivity mActivity;

    public ExternalOrderCheckOperateAdapter(ExternalOrderCheckOperateActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected void convert(CommonViewHolder holder, final ExternalOrderCheckListResultDO.Model item) {
        holder.setText(R.id.tv_waybill_no, "运单号：" + DataValidator.emptyStringConverter(item.getBillNo()));
        holder.setText(R.id.tv_checking_num, "待验收件数：" + DataValidator.nagetiveIntConverter(item.getOnWayQty()));
        holder.setText(R.id.tv_scanned_num, "已扫描件数：" + DataValidator.nagetiveIntConverter(item.getScannedPackageNum(1)));
        holder.setText(R.id.tv_customer_name, "客户名称：" + DataValidator.emptyStringConverter(item.getConsignee()));
        holder.setText(R.id.tv_customer_mobile, "联系电话：" + DataValidator.emptyStringConverter(item.getConsigneeTel()));
        holder.setText(R.id.tv_address, "地址：" + DataValidator.emptyStringConverter(item.getConsigneeAddr()));

        // TDO bills show freight, delivery fee and total fee; all other bills show receivable
        // freight, collection amount and amount due on arrival in the same three views.
        if (item.getBillNo().startsWith("TDO")) {
            holder.setText(R.id.tv_freight, "运费：" + item.getFreight() + "元");
            holder.setText(R.id.tv_cod_amount, "配送费：" + item.getDistributionFreight() + "元");
            holder.setText(R.id.tv_total_fee, "总费用：" + item.getTotalFee() + "元");
        } else {
            holder.setText(R.id.tv_freight, "应收运费：" + item.getFreight() + "元");
            holder.setText(R.id.tv_cod_amount, "代收：" + item.getCodAmount() + "元");
            holder.setText(R.id.tv_total_fee, "到付金额：" + item.getConsigneeAmount() + "元");
        }

        holder.setText(R.id.tv_payment_type, "付款方式：" + DataValidator.emptyStringConverter(item.getPaymentType()));
        // The listener is replaced on every bind, so a recycled card always removes the item it
        // currently shows.
        holder.setOnClickListener(R.id.btn_remove, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.remove(item); //移除该项
            }
        });

        if (item.getBillNo().startsWith("TDO")) {
            holder.setViewVisiblity(R.id.ll_package_root, View.VISIBLE);
            CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_all_checked);
            // Clearing the listener before setChecked keeps a recycled card's old listener from
            // firing and rewriting another Model while the new state is applied.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isTotalOrderDispatch());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking clears the picked list and then fills it with every non-null
                    // package number, so no number appears twice; unchecking leaves it empty.
                    if (!isChecked) { //取消选中
                        item.setTotalOrderDispatch(false); //取消会导致子项也进行更新
                        item.getScannedPackageNoArray().clear();
                    } else {//选中
                        item.setTotalOrderDispatch(true);
                        item.getScannedPackageNoArray().clear();// 先清零重复
                        if (item.getBtlCarriageDTOS() != null) {
                            for (ExternalOrderCheckListResultDO.Model.PackageDTO dto : item.getBtlCarriageDTOS()) {
                                if (dto != null) {
                                    item.getScannedPackageNoArray().add(dto.getPackageNo());
                                }
                            }
                        }
                    }
                    // The rebind redraws the package checkboxes from the updated Model.
                    notifyDataSetChanged();
                }
            });
            initPackageView((LinearLayout) holder.getView(R.id.ll_package_view), item);

        } else {
            holder.setViewVisiblity(R.id.ll_package_root, View.GONE);
        }

    }

    /**
     * Rebuilds the package rows from scratch on each bind and numbers them from 1. While the row
     * is a whole-order selection, each package shown is also added to the picked list, which keeps
     * the list in step with the ticked boxes.
     */
    private void initPackageView(LinearLayout packageView, final ExternalOrderCheckListResultDO.Model item) {

        packageView.removeAllViews();

        int index = 0;
        for (final ExternalOrderCheckListResultDO.Model.PackageDTO packageDTO : item.getBtlCarriageDTOS()) {
            if (packageDTO != null) {
                View view = mActivity.getLayoutInflater().inflate(R.layout.item_external_order_check_operate_package, null);

                TextView tv_index = (TextView) view.findViewById(R.id.tv_index);
                TextView tv_package_no = (TextView) view.findViewById(R.id.tv_package_no);


                Button btn_single_check = (Button) view.findViewById(R.id.btn_single_check);
                CheckBox cb_single_package = (CheckBox) view.findViewById(R.id.cb_single_package);

                index++;
                tv_index.setText("" + index);
                tv_package_no.setText(DataValidator.emptyStringConverter(packageDTO.getPackageNo()));

                btn_single_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false keeps the screen open after a single-package confirm.
                        mActivity.showConfirmDialog(packageDTO.getPackageNo(), false);
                    }
                });

                if (item.getScannedPackageNoArray().contains(packageDTO.getPackageNo()) || item.isTotalOrderDispatch()) {
                    if (!item.getScannedPackageNoArray().contains(packageDTO.getPackageNo())) {
                        item.getScannedPackageNoArray().add(packageDTO.getPackageNo()); //同步结果
                    }
                    cb_single_package.setChecked(true);
                } else {
                    cb_single_package.setChecked(false);
                }
                // Attached after setChecked, so applying the initial state does not fire it.
                cb_single_package.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!isChecked) { //取消选中
                            item.getScannedPackageNoArray().remove(packageDTO.getPackageNo());
                        } else {//选中
                            if (!item.getScannedPackageNoArray().contains(packageDTO.getPackageNo())) { //判断是否存在
                                item.getScannedPackageNoArray().add(packageDTO.getPackageNo());
                            }
                        }
                        checkAllPackageCheckedStatus(item); //检查是不是全部子项都已在列表
                    }
                });

                packageView.addView(view);
            }
        }
    }

    /**
     * 检查是不是全部子项都已在列表
     */
    private void checkAllPackageCheckedStatus(ExternalOrderCheckListResultDO.Model item) {
        boolean isAllChecked = item.isTotalOrderDispatch();
        if (item.getScannedPackageNoArray().size() >= item.getOnWayQty()) {
            isAllChecked = true;
            item.setTotalOrderDispatch(isAllChecked);
        } else {
            isAllChecked = false;
            item.setTotalOrderDispatch(isAllChecked);
        }
        notifyDataSetChanged();


    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_external_order_check_operate;
    }


}
