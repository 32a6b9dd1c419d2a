/*
 * A holder of public fields. location starts as a new GeoLocation, so it is not null until
 * reassigned; strings start null and ints 0.
 */
package com.norvania.dianjinweb.core;

/** The device part of a statistics upload. */
public final class DeviceDetails {
    public String imei;
    public String imsi;
    public GeoLocation location = new GeoLocation();
    public String cpuAbi;
    public String resolution;
    public String carrier;
    public String model;
    public String manufacturer;
    public int timeZone;
    public String osVersion;
    public int deviceType;
    public String language;
    public String networkType;
    public String macAddress;
    public String accessPoint;
    public String country;
    public String province;
    public String city;
    public String extraInfo;
    public int extraFlag;
    public int extraType;
}
