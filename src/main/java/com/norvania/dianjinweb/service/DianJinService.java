package com.norvania.dianjinweb.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.norvania.dianjinweb.core.DownloadCenter;
import com.norvania.dianjinweb.core.InstalledAppCache;
import com.norvania.dianjinweb.core.PollingManager;

/**
 * Runs while the offer wall is open: follows installs and removals (an installed offer app is
 * activated for its reward) and polls the server for rewards.
 */
public class DianJinService extends Service {
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getData() == null) {
                return;
            }
            String packageName = intent.getData().getSchemeSpecificPart();
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                InstalledAppCache.getInstance().addApp(context, packageName);
                DownloadCenter.getInstance().markInstalled(context, packageName);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                InstalledAppCache.getInstance().removeApp(packageName);
                DownloadCenter.getInstance().onPackageChanged(context, packageName);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
        PollingManager.getInstance().stopPolling();
        PollingManager.getInstance().startPolling(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(packageReceiver);
        PollingManager.getInstance().stopPolling();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
