/*
 * Starts EasyTouchService in response to system broadcasts, logging every action it receives.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbevex.assistivetouch.providers.SettingsHelper;
import com.calbevex.simpletools.common.util.Logger;

public class EasyTouchBroadcastReceiver extends BroadcastReceiver
{
    public EasyTouchBroadcastReceiver()
    {
    }

    public void onReceive(Context context, Intent intent)
    {
        String s = intent.getAction();
        Logger.log((new StringBuilder("EasyTouchProtector action:")).append(s).toString());
        SettingsHelper.getInstance();
        // Boot completion and media mounting start the service only when both the auto-open and
        // assistant-touch settings are on.
        if((s.equals("android.intent.action.MEDIA_MOUNTED") || s.equals("android.intent.action.BOOT_COMPLETED")) && SettingsHelper.isAutoOpenEnabled(context) && SettingsHelper.isAssistantTouchEnabled(context))
            context.startService(new Intent(context, EasyTouchService.class));
        // A connectivity change needs only the assistant-touch setting, so with auto-open off the
        // service can still start here.
        if(s.equals("android.net.conn.CONNECTIVITY_CHANGE") && SettingsHelper.isAssistantTouchEnabled(context))
            context.startService(new Intent(context, EasyTouchService.class));
    }
}
