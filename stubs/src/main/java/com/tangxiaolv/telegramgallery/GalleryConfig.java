package com.tangxiaolv.telegramgallery;

import java.io.Serializable;

/**
 * Stand-in for the telegram gallery's GalleryConfig (com.tangxiaolv.telegramgallery, not served):
 * how many pictures may be picked, whether one pick returns at once, the hint shown at the limit,
 * and the mime types left out of the list. Built with {@link Build}.
 */
public class GalleryConfig implements Serializable {

    private int limitPickPhoto = 1;
    private boolean singlePhoto;
    private String hintOfPick;
    private String[] filterMimeTypes = new String[0];

    private GalleryConfig() {
    }

    int getLimitPickPhoto() {
        return limitPickPhoto;
    }

    boolean isSinglePhoto() {
        return singlePhoto;
    }

    String getHintOfPick() {
        return hintOfPick;
    }

    String[] getFilterMimeTypes() {
        return filterMimeTypes;
    }

    public static class Build {
        private final GalleryConfig config = new GalleryConfig();

        public Build limitPickPhoto(int limit) {
            config.limitPickPhoto = limit;
            return this;
        }

        public Build singlePhoto(boolean singlePhoto) {
            config.singlePhoto = singlePhoto;
            return this;
        }

        public Build hintOfPick(String hint) {
            config.hintOfPick = hint;
            return this;
        }

        public Build filterMimeTypes(String[] mimeTypes) {
            config.filterMimeTypes = mimeTypes == null ? new String[0] : mimeTypes;
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
