/*
 * A holder of public fields with no logic; ints stay 0 and strings null until the caller sets
 * them.
 */
package com.norvania.dianjinweb.core;

/**
 * The device and app fields sent with every request.
 */
public final class AppConfig extends BaseModel {
    public int providerId;
    public String appKey;
    public int channel;
    public String mediaId;
    public String adSlot;
    public int sdkType;
    public String packageName;
    public String imei;
    public String macAddress;
    public int platform;
    public String model;
    public String osVersion;
    public String country;
    public String language;
    public int networkType;
}
