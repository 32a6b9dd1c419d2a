package com.calbevex.simpletools.common;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.simpletools.common.model.DownloadTask;
import com.calbevex.simpletools.common.util.FileOpener;
import com.calbevex.simpletools.common.util.Logger;
import com.calbevex.simpletools.common.util.NotificationHelper;

public class DownloadBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadTask dt = (DownloadTask) intent
                .getSerializableExtra("download_task");
        String action = intent.getAction();
        Logger.debug("Action:" + action);
        if (action.equals("com.calbevex.framework.comics.DownloadBroadcastReceiver.DOWNLOAD_SUCCESS")) {
            switch (dt.getType()) {
                case 1:
                    FileOpener.openFile(context, dt.getSavePath() + dt.getFileName());
                    break;
                case 2:
                    Intent intent2 = new Intent(dt.getCallbackAction());
                    intent2.putExtra("download_task", dt);
                    dt.setResult(1);
                    context.sendBroadcast(intent2);
                    break;
                default:
                    NotificationManager nm = (NotificationManager) context.getSystemService("notification");
                    nm.cancel(dt.hashCode());
                    Logger.debug("notification id:" + dt.hashCode());
            }

        }
        if (action
                .equals("com.calbevex.framework.comics.DownloadBroadcastReceiver.DOWNLOAD_FAILURE")) {
            switch (dt.getType()) {
                case 2:
                    Intent intent2 = new Intent(dt.getCallbackAction());
                    intent2.putExtra("download_task", dt);
                    dt.setResult(-1);
                    context.sendBroadcast(intent2);
                    break;
                default:
                    break;
            }
            if (dt.isShowNotification()) {
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_MAIN);
                intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent intent3 = PendingIntent.getActivity(context,
                        1000, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                String label = context.getApplicationInfo()
                        .loadLabel(context.getPackageManager()).toString();
                NotificationHelper.show(context, dt.hashCode(),
                        R.drawable.ic_notification, label, dt.getName()
                        + context.getString(R.string.download_failure),
                        intent3);
            }
        }
    }
}
