/*
 * Holds one CommonHttpUtil per instance, built from the given Activity, for the feature-specific
 * subclasses to send requests through. It also provides the shared image-upload POST. destroy
 * passes straight through to the HTTP helper, so requests made through this instance are released
 * with it.
 */
package com.dorvorix.logistics.server.sp_network.api;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonHttpUtil;
import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.data.CommonUploadImageRequestDO;

public class BaseAPIComponent {
    protected Activity mActivity;
    protected CommonHttpUtil mCommonHttpUtil;

    public BaseAPIComponent(Activity activity) {
        this.mActivity = activity;
        mCommonHttpUtil = new CommonHttpUtil(activity);
    }

    // common API
    public void doRequestUploadImage(CommonUploadImageRequestDO cuirdo, CommonRequestListener listener) {
        // The request object is posted as the body, and the outcome goes to the caller's listener.
        mCommonHttpUtil.doPostRequest(SpApiInfo.UPLOAD_IMAGE, cuirdo, listener);
    }

    public void destroy() {
        mCommonHttpUtil.destroy();
    }
}
