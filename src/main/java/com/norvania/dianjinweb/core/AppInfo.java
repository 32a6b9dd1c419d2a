/*
 * Public fields only, with no logic; strings stay null and numbers 0 until set.
 */
package com.norvania.dianjinweb.core;

/** The app part of a statistics upload. */
public final class AppInfo {
    public String packageName;
    public String versionName;
    public int versionCode;
    public int launchCount;
    public String channel;
    public String partnerId;
    public String sdkVersion;
    public long installTime;
}
