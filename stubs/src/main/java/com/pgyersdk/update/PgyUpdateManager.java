package com.pgyersdk.update;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the pgyer update service, which is not served and has no server here: every check
 * answers on the main thread that no update is available.
 */
public class PgyUpdateManager {

    private final UpdateManagerListener listener;

    private PgyUpdateManager(UpdateManagerListener listener) {
        this.listener = listener;
    }

    private void check() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onNoUpdateAvailable);
        }
    }

    public static class Builder {
        private UpdateManagerListener listener;

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.listener = listener;
            return this;
        }

        public PgyUpdateManager register() {
            PgyUpdateManager manager = new PgyUpdateManager(listener);
            manager.check();
            return manager;
        }
    }
}
