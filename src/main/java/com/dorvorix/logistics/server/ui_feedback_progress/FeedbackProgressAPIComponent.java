/*
 * Builds and sends the request for the feedback-progress list. A time range is always included,
 * and a non-empty search string is added under one field chosen by the search type. The request is
 * posted through the HTTP helper inherited from the order-check API component, and the caller's
 * listener receives the response.
 */
package com.dorvorix.logistics.server.ui_feedback_progress;

import android.app.Activity;
import android.text.TextUtils;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.api.OrderCheckAPIComponent;

import java.util.HashMap;
import java.util.Map;

public class FeedbackProgressAPIComponent extends OrderCheckAPIComponent {
    public FeedbackProgressAPIComponent(Activity mContext) {
        super(mContext);
    }

    public void queryGetFeedbackProgressList(String searchStr, int searchType, int timeRange, CommonRequestListener mRequestListener) {
        Map<String, Object> mParams = new HashMap<>();
        // The time range is sent on every call, even when there is no search string.
        mParams.put("timeDeadLine", timeRange);
        if (!TextUtils.isEmpty(searchStr)) {
            // Search types 2 to 5 map to orderNo, packageNo, packageId and orgName. Any other
            // type, such as 1, sends only timeDeadLine and drops the search string. For example,
            // type 3 with "P01" adds packageNo=P01.
            switch (searchType) {
                case 2:
                    mParams.put("orderNo", searchStr);
                    break;
                case 3:
                    mParams.put("packageNo", searchStr);
                    break;
                case 4:
                    mParams.put("packageId", searchStr);
                    break;
                case 5:
                    mParams.put("orgName", searchStr);
                    break;
                default:
                    break;
            }
        }
        mCommonHttpUtil.doPostRequest(SpApiInfo.FP_GET_LIST, mParams, mRequestListener);
    }
}
