/*
 * Launches the system add-device-admin screen for the LockScreenAdmin component and finishes when
 * that screen returns.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class DeviceAdminAddActivity extends Activity
{
    public DeviceAdminAddActivity()
    {
    }

    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // Finishes for any request and result code, whether the activation was accepted or
        // cancelled.
        finish();
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        ComponentName componentname = new ComponentName(getPackageName(), LockScreenAdmin.class.getName());
        try
        {
            Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
            intent.putExtra("android.app.extra.DEVICE_ADMIN", componentname);
            intent.putExtra("android.app.extra.ADD_EXPLANATION", "One key lock screen need to active");
            startActivityForResult(intent, 1);
        }
        catch(Exception exception)
        {
            // If no activity can handle the request, the exception is printed and a long toast is
            // shown instead of letting it propagate.
            exception.printStackTrace();
            Toast.makeText(getApplicationContext(), getString(R.string.error_open_device_admin), Toast.LENGTH_LONG).show();
        }
    }
}
