/*
 * Connects the app's offer flow to the offer SDK whose classes it imports. It sets up storage
 * directories, downloads, a floating icon, polling and a background service, reports the stored
 * point balance and spends points from it. openOffers starts these parts. stopOffers pauses
 * downloads, stops polling, removes the icon, clears the installed-app cache and stops the
 * service. pauseOffers only shows the icon again and turns polling on. initOffers and
 * initWithPoints both read the balance kept by BalanceStore: the first reports it through a
 * Handler message and the second deducts from it.
 */
package com.calbevex.assistivetouch.providers;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norvania.dianjinweb.callback.ResultCallback;
import com.norvania.dianjinweb.core.BalanceStore;
import com.norvania.dianjinweb.core.DownloadCenter;
import com.norvania.dianjinweb.core.ImageLoader;
import com.norvania.dianjinweb.core.InstalledAppCache;
import com.norvania.dianjinweb.core.PollingManager;
import com.norvania.dianjinweb.core.PreferenceUtil;
import com.norvania.dianjinweb.core.ProviderFactory;
import com.norvania.dianjinweb.core.StatisticsConfig;
import com.norvania.dianjinweb.core.StoragePaths;
import com.norvania.dianjinweb.ui.FloatingIcon;
import com.norvania.dianjinweb.service.DianJinService;
import com.norvania.dianjinweb.web.DianjinWebAcitivity;

import java.io.File;

public final class DianjinPromo implements OfferProvider {
    // Spends six points from the stored balance.
    @Override
    public final void initWithPoints(int i, Context context, Handler handler) {
        ResultCallback resultcallback = new PointsListener(this, handler, context);
        // For example, a balance of 10 is saved as 4 and onSuccess runs. A balance of 5 fails with
        // code 2 and stays at 5.
        long l = BalanceStore.getInstance().getBalance(context);
        if (6L < 0L) {
            resultcallback.onFailure(1, "\u6D88\u8D39\u91D1\u989D\u4E0D\u80FD\u4E3A\u8D1F\u6570");
        } else if (6L > l) {
            resultcallback.onFailure(2, "\u4F59\u989D\u4E0D\u8DB3");
        } else {
            BalanceStore.getInstance().setBalance(context, l - 6L);
            resultcallback.onSuccess();
        }
    }

    @Override
    public final void openOffers(Context context) {
        // The provider centre is initialised with the application context and key before any
        // storage or download setup below.
        ProviderFactory.getProviderCenter().init(context.getApplicationContext(), "YOUR_DIANJIN_APP_KEY");
        File file = new File(StoragePaths.getRootDir(context));
        // Each directory is created only when it is missing or when the path is not a directory.
        // mkdirs also creates missing parent directories, and its result is not checked.
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        file = new File(StoragePaths.getDownloadDir(context));
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        // The image directory path is built by appending "image/" directly to the root path, so it
        // relies on getRootDir ending with a separator.
        file = new File((new StringBuilder()).append(StoragePaths.getRootDir(context)).append("image/").toString());
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        file = new File(StoragePaths.getCacheDir(context));
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        file = new File(StoragePaths.getCacheDir(context));
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        BalanceStore.getInstance().load(context);
        ImageLoader.getInstance().init(context.getApplicationContext(), "/.dianjin/image/");
        DownloadCenter downloadCenter = DownloadCenter.getInstance();
        // Registers the download observer before resuming saved tasks. stopOffers later
        // unregisters it and pauses the tasks.
        downloadCenter.registerObserver();
        downloadCenter.resumeTasks(context);
        FloatingIcon floatingIcon = FloatingIcon.getInstance(context.getApplicationContext());
        floatingIcon.addToWindow();
        floatingIcon.setPolling(true);
        ProviderFactory.getAppListProvider().uploadAppList(context);
        InstalledAppCache.getInstance().init(context.getApplicationContext());
        StatisticsConfig.init(context, "YOUR_DIANJIN_APP_KEY", "dianjin_web_sdk");
        context.getApplicationContext().startService(new Intent(context.getApplicationContext(), DianJinService.class));
        PromoToastCallback toastCallback = new PromoToastCallback(this, context);
        // From here on, download progress and failures are shown as toasts through
        // PromoToastCallback.
        DownloadCenter.getInstance().setProgressCallback(toastCallback);
        AdChannelPrefs.getInstance(context).setSpecialEnabled(Boolean.valueOf(false));
    }

    @Override
    public final void initOffers(Context context, Handler handler) {
        long l = BalanceStore.getInstance().getBalance(context);
        Message message = handler.obtainMessage();
        // The handler receives a message with what = 10 and the balance under "points". The long
        // balance is cast to int, so a value above Integer.MAX_VALUE would wrap.
        message.what = 10;
        Bundle bundle = new Bundle();
        bundle.putInt("points", (int) l);
        message.setData(bundle);
        message.sendToTarget();
    }

    @Override
    public final void resumeOffers(Context context) {
        context.startActivity(new Intent(context, DianjinWebAcitivity.class));
    }

    @Override
    public final void startOffers(Context context) {
    }

    /**
     * Shows the floating icon again and turns polling back on, without touching downloads or the
     * service.
     */
    @Override
    public final void pauseOffers(Context context) {
        FloatingIcon floatingIcon = FloatingIcon.getInstance(context.getApplicationContext());
        floatingIcon.show();
        floatingIcon.setPolling(true);
    }

    @Override
    public final void stopOffers(Context context) {
        DownloadCenter.getInstance().unregisterObserver();
        DownloadCenter.getInstance().pauseTasks(context.getApplicationContext());
        PollingManager.getInstance().stopPolling();
        ((NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(context.getApplicationContext().getPackageName().hashCode());
        FloatingIcon floatingIcon = FloatingIcon.getInstance(context.getApplicationContext());
        floatingIcon.setPolling(false);
        floatingIcon.removeFromWindow();
        PreferenceUtil.setPreference(context, "dianjin_url", "");
        InstalledAppCache.getInstance().clear();
        context.getApplicationContext().stopService(new Intent(context.getApplicationContext(), DianJinService.class));
    }
}
