/*
 * Reads two device identifiers, the phone's device id and the Wi-Fi MAC address. getMacAddress
 * builds on readWifiMacAddress, which never returns null, so a missing address comes back as an
 * empty string.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class DeviceInfo {
    public static String getImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // This value is returned as is when the device id is empty or getDeviceId throws;
        // otherwise the id is lower-cased.
        String imei = "123456789012345";

        try {
            String deviceId = telephonyManager.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                imei = deviceId.toLowerCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imei;
    }

    public static String getMacAddress(Context context) {
        String macAddress = readWifiMacAddress(context);
        if (TextUtils.isEmpty(macAddress)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Wi-Fi is toggled only when it was off. If it is already on and no address can be
            // read, the empty string is returned without retries.
            if (!wifiManager.isWifiEnabled()) {
                // Wi-Fi is switched on briefly so that the MAC address can be read.
                wifiManager.setWifiEnabled(true);

                // Polls up to five times, one second apart, so the calling thread can block for
                // about five seconds. Wi-Fi is switched off again whether or not an address was
                // found.
                for (int attempt = 0; attempt < 5; ++attempt) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    macAddress = readWifiMacAddress(context);
                    if (!TextUtils.isEmpty(macAddress)) {
                        wifiManager.setWifiEnabled(false);
                        return macAddress;
                    }
                }
                wifiManager.setWifiEnabled(false);
            }
        }

        return macAddress;
    }

    private static String readWifiMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String macAddress = wifiManager.getConnectionInfo().getMacAddress();
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = "";
        } else {
            // For example, aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
            macAddress = macAddress.replaceAll(":", "");
        }

        return macAddress;
    }
}
