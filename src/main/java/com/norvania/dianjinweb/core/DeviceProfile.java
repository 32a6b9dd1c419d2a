/*
 * Filled by DeviceUtil.getDeviceProfile: memoryTotal is the VM's maxMemory, sizes are total bytes,
 * networkType is -1 without an active network, and simState and phoneType are 0 without telephony.
 */
package com.norvania.dianjinweb.core;

/** The hardware profile sent once per install. */
public final class DeviceProfile {
    public String cpuModel;
    public int cpuCores;
    public long memoryTotal;
    public long storageTotal;
    public long sdCardTotal;
    public int screenWidth;
    public int screenHeight;
    public int densityDpi;
    public int sdkInt;
    public int simState;
    public int phoneType;
    public int networkType;
    public int cameraCount;
    public String board;
    public String brand;
    public String device;
    public String display;
    public String fingerprint;
    public String hardware;
    public String host;
    public String product;
    public String tags;
    public String buildType;
}
