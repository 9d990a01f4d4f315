/*
 * Builds the parameters for the error-report API calls and sends them through mCommonHttpUtil from
 * BaseAPIComponent, and the caller's listener receives each result. The package check and the ERP
 * code lookup are GET requests built from a map of values. Confirming a report and fetching the
 * check list are POST requests: the first sends the request object as given, the second sends a
 * map.
 */
package com.dorvorix.logistics.server.ui_error_report;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.api.BaseAPIComponent;
import com.dorvorix.logistics.server.ui_error_report.error_report.scan_code.request_do.ConfirmReportErrorRequestDO;

import java.util.HashMap;
import java.util.Map;

public class ErrorReportAPIComponent extends BaseAPIComponent {

    public ErrorReportAPIComponent(Activity activity){
        super(activity);
    }

    /**
     * 配件码 运单号 的差错校验
     */
    public void doRequestCheckPackageInfo(int mistakeType, String idOrNo, int optionType, int packageType, CommonRequestListener listener) {
        Map<String,Object> params = new HashMap<>();
        params.put("mistakeType",mistakeType);
        params.put("idOrNo",idOrNo);
        params.put("optionType",optionType);
        // packageType is sent only when it is positive, so 0 or a negative value leaves it out;
        // for example 2 is sent and 0 is not.
        if (packageType>0){
            params.put("packageType",packageType);
        }
        mCommonHttpUtil.doGetRequest(SpApiInfo.ER_CHECK_PACKAGE_INFO, params, listener);
    }

    /**
     * 根据erp的条码获取erp的包裹信息
     */
    public void requestGetERPPackageInfoByCode(String packageNo,
                                                      CommonRequestListener listener){
        Map<String, Object> params = new HashMap<>();
        params.put("packageNo", packageNo);
        mCommonHttpUtil.doGetRequest(SpApiInfo.TRANSLATE_ERP_PACKAGE_CODE, params, listener);
    }

    /**
     * 确认差错上报
     */
    public void doRequestConfirmReport(ConfirmReportErrorRequestDO request, CommonRequestListener listener){
        mCommonHttpUtil.doPostRequest(SpApiInfo.ER_CONFIRM_REPORT, request, listener);
    }


    public void doRequestGetCheckList(String idOrNo,
                                      int optionType,
                                      int current,
                                      int size,
                                      CommonRequestListener listener){
        // current and size are sent exactly as passed; nothing here checks their range.
        Map<String,Object> request = new HashMap();
        request.put("idOrNo", idOrNo);
        request.put("optionType", optionType);
        request.put("current",current);
        request.put("size", size);
        mCommonHttpUtil.doPostRequest(SpApiInfo.ER_GET_LIST, request, listener);


    }
}
