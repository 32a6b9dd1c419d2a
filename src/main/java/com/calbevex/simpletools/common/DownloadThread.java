/*
 * Performs one DownloadTask on a background thread for DownloadService. It may first post a
 * "downloading" notification keyed by task.hashCode(). It then streams the HTTP response into a
 * .tmp file and renames it to the final name. Finally it cancels the notification and sends
 * DOWNLOAD_SUCCESS or DOWNLOAD_FAILURE to DownloadBroadcastReceiver, and the task is removed from
 * the service's set.
 */
package com.calbevex.simpletools.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.simpletools.common.model.DownloadTask;
import com.calbevex.simpletools.common.util.Logger;
import com.calbevex.simpletools.common.util.NotificationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadThread extends Thread {
    final DownloadService service;
    private DownloadTask task;

    public DownloadThread(DownloadService downloadService, DownloadTask downloadTask) {
        service = downloadService;
        task = downloadTask;
    }

    public final void run() {
        Context context = service.getApplicationContext();
        if (task.isShowNotification()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 1000,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            String label = service.getApplicationInfo().loadLabel(service.getPackageManager())
                    .toString();
            NotificationHelper.show(context, task.hashCode(),
                    R.drawable.ic_notification, label,
                    task.getName() + context.getString(R.string.downloading),
                    contentIntent);
        }
        try {
            Logger.debug("downloadTask.getUrl()" + task.getUrl());
            URL url = new URL(task.getUrl());
            HttpURLConnection httpURLConnection = (HttpURLConnection) url
                    .openConnection();
            // Connect and read timeouts are 45 seconds; a stalled server ends in an IOException
            // and the failure broadcast.
            httpURLConnection.setConnectTimeout(45000);
            httpURLConnection.setReadTimeout(45000);
            httpURLConnection.setRequestProperty("User-Agent", "NetFox");
            // getResponseCode sends the request and reads the status line before the headers are
            // walked.
            httpURLConnection.getResponseCode();
            // Header indices run from 1 until both key and value are null, which marks the end of
            // the header list.
            for (int i = 1; ; i++) {
                String headerFieldKey = httpURLConnection.getHeaderFieldKey(i);
                String headerField = httpURLConnection.getHeaderField(i);
                if (headerFieldKey == null && headerField == null) {
                    break;
                }

            }
            // For HTTP error statuses getInputStream throws an IOException, which routes to the
            // failure path.
            InputStream is = httpURLConnection.getInputStream();
            byte[] buff = new byte[1024];
            int c;
            // Writing to a .tmp name means the final name appears only after a complete copy:
            // savePath "dl/" and fileName "a.apk" give "dl/a.apk.tmp", renamed to "dl/a.apk".
            File tmpFile = new File(task.getSavePath() + task.getFileName() + ".tmp");
            tmpFile.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(tmpFile);
            // Copies in 1 KB chunks; read returns -1 at end of stream, and only the c bytes read
            // are written.
            while (true) {
                c = is.read(buff);
                if (c == -1) {
                    break;
                }
                fos.write(buff, 0, c);
            }
            is.close();
            fos.flush();
            fos.close();
            tmpFile.renameTo(new File(task.getSavePath() + task.getFileName()));
            NotificationHelper.cancel(service.getApplicationContext(),
                    task.hashCode());
            Intent intent = new Intent(service.getApplicationContext(),
                    DownloadBroadcastReceiver.class);
            intent.setAction("com.calbevex.framework.comics.DownloadBroadcastReceiver.DOWNLOAD_SUCCESS");
            intent.putExtra("download_task", task);
            service.sendBroadcast(intent);
            // Removal comes after the success broadcast, and the service stops only when no other
            // task remains in flight.
            service.downloadTasks.remove(task);
            if (service.downloadTasks.size() == 0) {
                service.stopSelf();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            service.downloadTasks.remove(task);
            NotificationHelper.cancel(service.getApplicationContext(),
                    task.hashCode());
            Intent intent = new Intent(service.getApplicationContext(),
                    DownloadBroadcastReceiver.class);
            intent.setAction("com.calbevex.framework.comics.DownloadBroadcastReceiver.DOWNLOAD_FAILURE");
            intent.putExtra("download_task", task);
            service.sendBroadcast(intent);
        } catch (IOException e) {
            e.printStackTrace();
            service.downloadTasks.remove(task);
            NotificationHelper.cancel(service.getApplicationContext(),
                    task.hashCode());
            Intent intent = new Intent(service.getApplicationContext(),
                    DownloadBroadcastReceiver.class);
            intent.setAction("com.calbevex.framework.comics.DownloadBroadcastReceiver.DOWNLOAD_FAILURE");
            intent.putExtra("download_task", task);
            this.service.sendBroadcast(intent);
        }
    }
}
