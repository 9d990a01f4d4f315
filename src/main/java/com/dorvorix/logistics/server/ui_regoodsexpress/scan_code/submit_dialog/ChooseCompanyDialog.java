/*
 * Shows the express companies as a list inside a page dialog and reports the tapped company back
 * to the submit-info view. The constructor stores the list and the view. onCreate then binds the
 * list to a ChooseCompanyAdapter and sets an item click handler that looks up the entry by
 * position and passes it to onExpressCompanyChoose.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.submit_dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.ExpressCompanyInfoResultDO;
import com.dorvorix.lib_dialog.base_dialog_hai.CommonPageDialog;

import java.util.List;

public class ChooseCompanyDialog extends CommonPageDialog {
    private List<ExpressCompanyInfoResultDO.ExpressCompanyInfoDO> mExpressCompanyInfoDOs;
    private IREGGoodsExpressSubmitInfoView mSubmitInfoView;

    public ChooseCompanyDialog(Activity activity,
                               List<ExpressCompanyInfoResultDO.ExpressCompanyInfoDO> expressCompanyInfoDOs,
                               IREGGoodsExpressSubmitInfoView submitInfoView) {
        super(activity);
        this.mExpressCompanyInfoDOs = expressCompanyInfoDOs;
        this.mSubmitInfoView = submitInfoView;
    }

    @Override
    protected View getContentView() {
        return LayoutInflater.from(activity).inflate(R.layout.rege_choose_express_company, null);
    }

    private ListView lvChooseCompany;
    private ChooseCompanyAdapter mCompanyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lvChooseCompany = (ListView) findViewById(R.id.lv_rege_choose_express_company);
        // The adapter gets the same list reference the dialog holds, not a copy, so the rows shown
        // and the entries looked up on click stay aligned.
        mCompanyAdapter = new ChooseCompanyAdapter(activity, mExpressCompanyInfoDOs);
        lvChooseCompany.setAdapter(mCompanyAdapter);

        lvChooseCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the same list the adapter displays, so the position maps to the tapped
                // row. The dialog is not dismissed in this handler.
                ExpressCompanyInfoResultDO.ExpressCompanyInfoDO companyInfoDO = mExpressCompanyInfoDOs.get(position);
                mSubmitInfoView.onExpressCompanyChoose(companyInfoDO);
            }
        });
    }
}
