/*
 * Describes a newer app version as a plain holder: the version string, the numeric build, the
 * forced value, the change log and the download address, each with a getter and setter named after
 * its field.
 */
package com.dalrivia.electronics.bean;

/**
 * 新版本信息; path is where the apk is downloaded to.
 */
public class VersionBean extends BaseBean {

    private String version;
    private int build;
    /**
     * Kept as an int, not a boolean, so it holds whatever number the answer carries; nothing here
     * interprets it.
     */
    private int forced;
    private String changelog;
    /**
     * The underscore stays in the accessor names too, so callers use getDown_url and setDown_url.
     */
    private String down_url;
    private String path;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getBuild() {
        return build;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public int getForced() {
        return forced;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
