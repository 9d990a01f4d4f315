/*
 * Builds the parameter map for the feedback-progress list query and posts it through the HTTP
 * helper inherited from OrderCheckAPIComponent, with the result delivered to the caller's
 * CommonRequestListener.
 */
package com.dorvorix.logistics.server.feedback_progress;

import android.app.Activity;
import android.text.TextUtils;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.api.OrderCheckAPIComponent;

import java.util.HashMap;
import java.util.Map;

public class FeedbackProgressAPIComponent extends OrderCheckAPIComponent {
	public FeedbackProgressAPIComponent(Activity activity) {
		super(activity);
	}

	/**
	 * 获取反馈进度
	 * 
	 * @param searchContent
	 * @param searchType
	 * @param minusDays
	 * @param requestListener
	 */
	public void queryGetFeedbackProgressList(String searchContent, int searchType, int minusDays, CommonRequestListener requestListener) {
		Map<String, Object> params = new HashMap<>();
		params.put("timeDeadLine", minusDays);
		// With empty or null searchContent, only the day limit is sent. A searchType outside 2 to
		// 5 also adds no search key, so type 1 with text "A1" filters by days alone.
		if (!TextUtils.isEmpty(searchContent)) {
			switch (searchType) {
			case 2:
				params.put("orderNo", searchContent);
				break;
			case 3:
				params.put("packageNo", searchContent);
				break;
			case 4:
				params.put("packageId", searchContent);
				break;
			case 5:
				params.put("orgName", searchContent);
				break;
			}
		}
		mCommonHttpUtil.doPostRequest(SpApiInfo.FP_GET_LIST, params, requestListener);
	}
}
