/*
 * Handles the success and failure broadcasts DownloadThread sends for the DownloadTask carried in
 * the download_task extra. On success, the task type decides what happens. Type 1 opens the saved
 * file, type 2 relays the task with result 1 to its own callback action, and any other type clears
 * its notification. On failure, type 2 relays result -1, and a failure notification is posted when
 * the task asks for notifications.
 */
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
        DownloadTask task = (DownloadTask) intent
                .getSerializableExtra("download_task");
        String action = intent.getAction();
        Logger.debug("Action:" + action);
        // The two actions are tested separately, so any other action does nothing.
        if (action.equals("com.calbevex.framework.comics.DownloadBroadcastReceiver.DOWNLOAD_SUCCESS")) {
            switch (task.getType()) {
                case 1:
                    // The path is plain concatenation, so savePath must end with a separator, as
                    // in DownloadThread.
                    FileOpener.openFile(context, task.getSavePath() + task.getFileName());
                    break;
                case 2:
                    Intent callback = new Intent(task.getCallbackAction());
                    callback.putExtra("download_task", task);
                    task.setResult(1);
                    context.sendBroadcast(callback);
                    break;
                default:
                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // task.hashCode() is the id DownloadThread used when posting, so this targets
                    // that same notification.
                    nm.cancel(task.hashCode());
                    Logger.debug("notification id:" + task.hashCode());
            }

        }
        if (action
                .equals("com.calbevex.framework.comics.DownloadBroadcastReceiver.DOWNLOAD_FAILURE")) {
            switch (task.getType()) {
                case 2:
                    Intent callback = new Intent(task.getCallbackAction());
                    callback.putExtra("download_task", task);
                    task.setResult(-1);
                    context.sendBroadcast(callback);
                    break;
                default:
                    break;
            }
            if (task.isShowNotification()) {
                Intent launchIntent = new Intent();
                launchIntent.setAction(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Request code 1000 with FLAG_UPDATE_CURRENT matches DownloadThread's pending
                // intent, so both share and refresh one PendingIntent.
                PendingIntent contentIntent = PendingIntent.getActivity(context,
                        1000, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                String label = context.getApplicationInfo()
                        .loadLabel(context.getPackageManager()).toString();
                // Reusing task.hashCode() as the id replaces any notification still shown for this
                // task with the failure message.
                NotificationHelper.show(context, task.hashCode(),
                        R.drawable.ic_notification, label, task.getName()
                        + context.getString(R.string.download_failure),
                        contentIntent);
            }
        }
    }
}
