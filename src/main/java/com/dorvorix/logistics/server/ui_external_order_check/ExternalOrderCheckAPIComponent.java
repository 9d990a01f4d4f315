/*
 * Builds request parameters for the external-order check screens and hands them, with the caller's
 * listener, to the HTTP helper inherited from BaseAPIComponent: a paged GET for the check list and
 * a POST that confirms a check. Neither method returns anything, so results arrive only through
 * the CommonRequestListener.
 */
package com.dorvorix.logistics.server.ui_external_order_check;

import android.app.Activity;
import android.text.TextUtils;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.api.BaseAPIComponent;

import java.util.HashMap;
import java.util.Map;

public class ExternalOrderCheckAPIComponent extends BaseAPIComponent {

    public ExternalOrderCheckAPIComponent(Activity activity){
        super(activity);
    }

    /**
     * 获取外单核对列表数据
     * @param waybillNo  订单号
     * @param check_type   核对类型
     * @param cur_page   分页当前页
     * @param page_size  当前页数量
     * @param callback   请求回调
     */
    public void doRequestGetCheckList(String waybillNo, int check_type, int cur_page, int page_size, CommonRequestListener callback ){
        Map<String,Object> params = new HashMap<>();
        // The bill number filter is sent only when it is non-empty, and it is trimmed, so a blank
        // search box lists without a filter rather than matching an empty or padded number.
        if(!TextUtils.isEmpty(waybillNo)){
            params.put("billNo",waybillNo.trim());
        }
        params.put("packState", check_type);
        params.put("current", cur_page);
        params.put("size", page_size);
        mCommonHttpUtil.doGetRequest(SpApiInfo.EOC_CHECK_LIST,params, callback);
    }

    /**
     * 确认核对
     * @param handleNo 运单号
     * @param callback 请求回调
     */
    public void doRequestConfirmCheck(String handleNo, CommonRequestListener callback ){
        Map<String,Object> params = new HashMap<>();
        params.put("handleNo", handleNo);
        params.put("operateType", 4);
        mCommonHttpUtil.doPostRequest(SpApiInfo.EOC_CONFIRM_CHECK,params, callback);
    }
}
