/*
 * Mutable bean for one available update: a version string, an integer version code, release notes
 * and a download URL, each read and written through plain accessors with no validation or
 * defaults.
 */
package com.dorvorix.logistics.server.model;

/**
 * 版本更新信息（update.json）
 */
public class UpdateModel {
    private String version;
    /**
     * An int, so it reads 0 when never set.
     */
    private int versionCode;
    private String releaseNotes;
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
