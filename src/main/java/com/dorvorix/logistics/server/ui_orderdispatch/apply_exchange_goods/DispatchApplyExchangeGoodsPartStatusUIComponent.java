/*
 * Keeps three pairs of on/off buttons (install state, outer pack, identification tag) in step with
 * the first exchange detail of a shared ConfirmApplyRequestDO. The caller passes the request
 * object to the constructor and the six TextViews to setTextView, which registers this object as
 * their click listener. Each click then selects one button of its pair, clears the other, and
 * writes the matching boolean into the request. Edits go straight into the caller's object, so the
 * screen that submits it sees them without any copy step.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.apply_exchange_goods;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_orderdispatch.apply_exchange_goods.request_do.ConfirmApplyRequestDO;

/**
 * 零件状态UIComponent
 */
public class DispatchApplyExchangeGoodsPartStatusUIComponent implements View.OnClickListener {

    /**
     * These stay null until setTextView runs; clicks can only arrive after that, because the
     * listener is attached there.
     */
    TextView tvBtnInstallStatusUninstall;//未安装
    TextView tvBtnInstallStatusInstalled;//已安装
    TextView tvBtnPackStatusGood;//包装完好
    TextView tvBtnPackStatusBroken;//包装破损
    TextView tvBtnTagStatusGood;//标识完好
    TextView tvBtnTagStatusBroken;//标识不完好

    private Context mContext;
    private ConfirmApplyRequestDO mData;


    /**
     * The request object is shared, not copied; its detail list must hold at least one entry
     * because onClick always writes to index 0.
     */
    public DispatchApplyExchangeGoodsPartStatusUIComponent(Context context, ConfirmApplyRequestDO data) {
        mContext = context;
        mData = data;
    }

    /**
     * Every argument must be non-null, since each one gets a listener; calling this again replaces
     * the stored views and registers on the new ones.
     */
    public void setTextView(TextView tvBtnInstallStatusUninstall, TextView tvBtnInstallStatusInstalled,
                            TextView tvBtnPackStatusGood, TextView tvBtnPackStatusBroken,
                            TextView tvBtnTagStatusGood, TextView tvBtnTagStatusBroken) {
        this.tvBtnInstallStatusUninstall = tvBtnInstallStatusUninstall;
        this.tvBtnInstallStatusInstalled = tvBtnInstallStatusInstalled;
        this.tvBtnPackStatusGood = tvBtnPackStatusGood;
        this.tvBtnPackStatusBroken = tvBtnPackStatusBroken;
        this.tvBtnTagStatusGood = tvBtnTagStatusGood;
        this.tvBtnTagStatusBroken = tvBtnTagStatusBroken;
        this.tvBtnInstallStatusUninstall.setOnClickListener(this);
        this.tvBtnInstallStatusInstalled.setOnClickListener(this);
        this.tvBtnPackStatusGood.setOnClickListener(this);
        this.tvBtnPackStatusBroken.setOnClickListener(this);
        this.tvBtnTagStatusGood.setOnClickListener(this);
        this.tvBtnTagStatusBroken.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id: each case selects one button of its pair, deselects the other and
        // sets one flag. For example, tapping the installed button selects it, deselects the
        // uninstalled button and sets packed to true. Ids not listed change nothing.
        switch (view.getId()) {
            case R.id.tv_btn_install_status_installed://已安装
                tvBtnInstallStatusUninstall.setSelected(false);
                tvBtnInstallStatusInstalled.setSelected(true);
                mData.getExchangeGoodsDetailDTOs().get(0).setPacked(true);
                break;
            case R.id.tv_btn_install_status_uninstall://未安装
                tvBtnInstallStatusUninstall.setSelected(true);
                tvBtnInstallStatusInstalled.setSelected(false);
                mData.getExchangeGoodsDetailDTOs().get(0).setPacked(false);
                break;
            case R.id.tv_btn_pack_status_broken://包装破损
                tvBtnPackStatusGood.setSelected(false);
                tvBtnPackStatusBroken.setSelected(true);
                mData.getExchangeGoodsDetailDTOs().get(0).setOuterPackWell(false);
                break;
            case R.id.tv_btn_pack_status_good://包装完好
                tvBtnPackStatusGood.setSelected(true);
                tvBtnPackStatusBroken.setSelected(false);
                mData.getExchangeGoodsDetailDTOs().get(0).setOuterPackWell(true);
                break;
            case R.id.tv_btn_tag_status_broken://标识不完好
                tvBtnTagStatusGood.setSelected(false);
                tvBtnTagStatusBroken.setSelected(true);
                mData.getExchangeGoodsDetailDTOs().get(0).setProductIdentifyWell(false);
                break;
            case R.id.tv_btn_tag_status_good://标识完好
                tvBtnTagStatusGood.setSelected(true);
                tvBtnTagStatusBroken.setSelected(false);
                mData.getExchangeGoodsDetailDTOs().get(0).setProductIdentifyWell(true);
                break;
        }
    }
}
