package com.calbevex.assistivetouch.iphonepink;

import android.app.admin.DeviceAdminReceiver;

/** Device admin (res/xml/lock_screen_admin.xml, force-lock) that lets the app lock the screen. */
public class LockScreenAdmin extends DeviceAdminReceiver {
}
