package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

/**
 * Stand-in for the pgyer SDK's update callback (see PgyUpdateManager).
 */
public interface UpdateManagerListener {

    void onNoUpdateAvailable();

    void onUpdateAvailable(AppBean appBean);

    void checkUpdateFailed(Exception e);
}
