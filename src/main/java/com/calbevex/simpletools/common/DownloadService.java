/*
 * Started, unbindable service that runs each DownloadTask it receives on its own DownloadThread.
 * It keeps in-flight tasks in a set so duplicates are rejected.
 */
package com.calbevex.simpletools.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.simpletools.common.model.DownloadTask;
import com.calbevex.simpletools.common.util.Logger;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DownloadService extends Service {

    /**
     * Synchronized because DownloadThreads remove entries from other threads; duplicate detection
     * follows DownloadTask's equals and hashCode.
     */
    Set downloadTasks = Collections.synchronizedSet(new HashSet());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Logger.debug("intent:" + intent);
        if (intent != null) {
            Serializable extra = intent.getSerializableExtra("download_task");
            if (extra != null) {
                DownloadTask task = (DownloadTask) extra;
                // add returns false for a task already in flight, which then only shows a
                // "downloading" toast.
                if (!downloadTasks.add(task)) {
                    Toast.makeText(getApplicationContext(), task.getName() + getString(R.string.downloading), Toast.LENGTH_LONG).show();
                } else {
                    new DownloadThread(this, task).start();
                }
            }
        }
    }

}
