/*
 * Adapts a list of express company entries to a ListView, showing each entry's company name in a
 * single text view per row. It reuses a recycled row when one is passed in and uses the list
 * position as the item id.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.submit_dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.ExpressCompanyInfoResultDO;

import java.util.List;

public class ChooseCompanyAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ExpressCompanyInfoResultDO.ExpressCompanyInfoDO> mExpressCompanyInfoDOs;

    public ChooseCompanyAdapter(Activity activity,
                                List<ExpressCompanyInfoResultDO.ExpressCompanyInfoDO> expressCompanyInfoDOs) {
        this.mActivity = activity;
        this.mExpressCompanyInfoDOs = expressCompanyInfoDOs;
    }

    @Override
    public int getCount() {
        // Reads the list given to the constructor on every call, so that list must be non-null,
        // and changes to it appear once notifyDataSetChanged is called.
        return mExpressCompanyInfoDOs.size();
    }

    @Override
    public ExpressCompanyInfoResultDO.ExpressCompanyInfoDO getItem(int position) {
        return mExpressCompanyInfoDOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds only the most recent row's text view. It is overwritten on every getView call, so it
     * does not stay tied to any particular row.
     */
    private TextView tvCompanyInfo;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressCompanyInfoResultDO.ExpressCompanyInfoDO expressCompany = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_list_regoods_express_company_info,
                    null);
        }
        tvCompanyInfo = (TextView) convertView.findViewById(R.id.tv_item_list_rege_company_info);
        tvCompanyInfo.setText(expressCompany.getExpressCompany());
        return convertView;
    }
}
