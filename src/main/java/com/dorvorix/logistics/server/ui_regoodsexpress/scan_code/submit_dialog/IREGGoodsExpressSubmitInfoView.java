/*
 * Callbacks to the screen, one for a company chosen in the dialog and one for the company list
 * loaded by the presenter, added to the base view's methods such as the loading dialog.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.submit_dialog;

import androidx.annotation.NonNull;

import com.dorvorix.logistics.server.ui.base.IBaseView;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.ExpressCompanyInfoResultDO;

import java.util.List;

public interface IREGGoodsExpressSubmitInfoView extends IBaseView {
    void onExpressCompanyChoose(@NonNull ExpressCompanyInfoResultDO.ExpressCompanyInfoDO expressCompanyInfo);

    void onGetExpressCompanySuccess(@NonNull List<ExpressCompanyInfoResultDO.ExpressCompanyInfoDO> companyInfoDOs);
}
