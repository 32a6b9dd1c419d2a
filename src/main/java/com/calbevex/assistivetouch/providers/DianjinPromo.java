package com.calbevex.assistivetouch.providers;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norvania.dianjinweb.core.aq;
import com.norvania.dianjinweb.core.bc;
import com.norvania.dianjinweb.core.bz;
import com.norvania.dianjinweb.core.ef;
import com.norvania.dianjinweb.core.gb;
import com.norvania.dianjinweb.core.gd;
import com.norvania.dianjinweb.service.DianJinService;
import com.norvania.dianjinweb.web.DianjinWebAcitivity;

import java.io.File;

/**
 * OfferProvider backed by the Dianjin web SDK.
 */
public final class DianjinPromo implements OfferProvider {
    // Spends six points from the stored balance.
    @Override
    public final void initWithPoints(int i, Context context, Handler handler) {
        // The points argument is ignored and the cost is fixed at 6. When the balance is below 6,
        // the callback gets code 2 and nothing is deducted. Otherwise a balance of 10, for
        // example, becomes 4.
        com.norvania.dianjinweb.b.b resultcallback = new PointsListener(this, handler, context);
        long l = gd.a().a(context);
        if (6L < 0L) {
            resultcallback.a(1, "\u6D88\u8D39\u91D1\u989D\u4E0D\u80FD\u4E3A\u8D1F\u6570");
        } else if (6L > l) {
            resultcallback.a(2, "\u4F59\u989D\u4E0D\u8DB3");
        } else {
            gd.a().a(context, l - 6L);
            resultcallback.a();
        }
    }

    @Override
    public final void openOffers(Context context) {
        // The same app key is passed here and again further down. Both must change together.
        aq.a().a(context.getApplicationContext(), "YOUR_DIANJIN_APP_KEY");
        File file = new File(bz.a(context));
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        file = new File(bz.b(context));
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        file = new File((new StringBuilder()).append(bz.a(context)).append("image/").toString());
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        file = new File(bz.c(context));
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        file = new File(bz.c(context));
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        gd.a().b(context);
        ef.a().a(context.getApplicationContext(), "/.dianjin/image/");
        com.norvania.dianjinweb.a.k downloadCenter = com.norvania.dianjinweb.a.k.a();
        downloadCenter.b();
        downloadCenter.c(context);
        com.norvania.dianjinweb.c.b floatingIcon = com.norvania.dianjinweb.c.b.a(context.getApplicationContext());
        floatingIcon.c();
        floatingIcon.a(true);
        aq.c().a(context);
        com.norvania.dianjinweb.a.x.b().a(context.getApplicationContext());
        com.norvania.dianjinweb.a.a.a(context, "YOUR_DIANJIN_APP_KEY", "dianjin_web_sdk");
        context.getApplicationContext().startService(new Intent(context.getApplicationContext(), DianJinService.class));
        PromoToastCallback toastCallback = new PromoToastCallback(this, context);
        com.norvania.dianjinweb.a.k.a().a(toastCallback);
        AdChannelPrefs.getInstance(context).setSpecialEnabled(Boolean.valueOf(false));
    }

    @Override
    public final void initOffers(Context context, Handler handler) {
        // Reports the balance to the handler as message what 10, with the value under "points".
        // Balances above Integer.MAX_VALUE wrap in the int cast.
        long l = gd.a().a(context);
        Message message = handler.obtainMessage();
        message.what = 10;
        Bundle bundle = new Bundle();
        bundle.putInt("points", (int) l);
        message.setData(bundle);
        message.sendToTarget();
    }

    @Override
    public final void resumeOffers(Context context) {
        // Started without FLAG_ACTIVITY_NEW_TASK, so context must be an Activity.
        context.startActivity(new Intent(context, DianjinWebAcitivity.class));
    }

    @Override
    public final void startOffers(Context context) {
    }

    @Override
    public final void pauseOffers(Context context) {
        com.norvania.dianjinweb.c.b floatingIcon = com.norvania.dianjinweb.c.b.a(context.getApplicationContext());
        floatingIcon.a();
        floatingIcon.a(true);
    }

    @Override
    public final void stopOffers(Context context) {
        // Reverses openOffers. It cancels the notification whose id is the package name's hash
        // code, clears the stored "dianjin_url" and stops the service.
        com.norvania.dianjinweb.a.k.a().c();
        com.norvania.dianjinweb.a.k.a().a(context.getApplicationContext());
        gb.a().b();
        ((NotificationManager) context.getApplicationContext().getSystemService("notification")).cancel(context.getApplicationContext().getPackageName().hashCode());
        com.norvania.dianjinweb.c.b floatingIcon = com.norvania.dianjinweb.c.b.a(context.getApplicationContext());
        floatingIcon.a(false);
        floatingIcon.d();
        bc.b(context, "dianjin_url", "");
        com.norvania.dianjinweb.a.x.b().a();
        context.getApplicationContext().stopService(new Intent(context.getApplicationContext(), DianJinService.class));
    }
}
