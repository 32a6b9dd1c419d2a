/*
 * Tests the dianjin offer provider through its entry points, against a new OfferWallServer for
 * each test. The app is started as the launcher starts it, through the start helper. The tests
 * then check what openOffers sets up, how coins are earned by polling and spent with
 * initWithPoints, how the session key is fetched again after the server drops it or refuses the
 * app, and that destroying the main activity undoes openOffers. started drains the queue of
 * started-service intents. Replies collects handler messages so reply codes can be asserted in
 * order.
 */
package com.calbevex.assistivetouch.providers;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.graphics.Color;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import android.widget.TextView;

import com.calbevex.assistivetouch.iphonepink.MainActivity;
import com.calbevex.assistivetouch.iphonepink.R;
import com.norvania.dianjinweb.core.ApiException;
import com.norvania.dianjinweb.core.BalanceStore;
import com.norvania.dianjinweb.core.Colors;
import com.norvania.dianjinweb.core.PreferenceUtil;
import com.norvania.dianjinweb.core.ProviderFactory;
import com.norvania.dianjinweb.core.ResultCode;
import com.norvania.dianjinweb.core.SessionFetcher;
import com.norvania.dianjinweb.core.StoragePaths;
import com.norvania.dianjinweb.service.DianJinService;
import com.norvania.dianjinweb.ui.FloatingIcon;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import offerwallserver.OfferWallServer;

import static com.calbevex.assistivetouch.providers.DianjinSteps.await;
import static com.calbevex.assistivetouch.providers.DianjinSteps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offer channel "dianjin": the app started as the launcher starts it, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class DianjinOffersTest {
    private OfferWallServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = OfferWallServer.start();
        app = RuntimeEnvironment.getApplication();
        // Cleared so the icon checked in stopOffersUndoesOpenOffers is the one created by this
        // test's start.
        FloatingIcon.instance = null;
    }

    @After
    public void stopServer() {
        server.stop();
        MobclickAgent.override = null;
    }

    /**
     * Pulls started-service intents from Robolectric's queue until one names the class or the
     * queue is empty. Each intent read is consumed, so a second call does not see the same intents
     * again.
     */
    private boolean started(Class<?> service) {
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (service.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Records the replies an offer provider sends. */
    private static final class Replies extends Handler {
        /**
         * Holds copies made with Message.obtain, because the message passed to handleMessage is
         * recycled after the method returns.
         */
        final List<Message> messages = new ArrayList<Message>();

        Replies() {
            // Bound to the main looper, so replies are delivered only when the test idles that
            // looper.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    }

    @Test
    public void openOffersInitialisesTheSdk() throws Exception {
        // A broken theme archive left from before is dropped at the start; the next start downloads it again.
        final String cache = StoragePaths.getCacheDir(app);
        new File(cache).mkdirs();
        // An empty file is left in the cache under the name of the theme archive.
        new FileOutputStream(cache + "3.zip").close();
        start(server);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !new File(cache + "3.zip").exists();
            }
        });
        // After the start, the "forever" preferences hold dianjin as the ad channel, and the
        // factory returns a DianjinPromo.
        assertEquals("dianjin", app.getSharedPreferences("forever", 0).getString("ad_channel", null));
        assertTrue(OfferProviderFactory.createProvider(app) instanceof DianjinPromo);
        // The first openOffers after the archive was dropped downloads it again.
        OfferProviderFactory.createProvider(app).openOffers(app);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return new File(cache + "3.zip").isFile();
            }
        });
        // The next start finds the downloaded theme archive, unpacks it and takes its colours.
        OfferProviderFactory.createProvider(app).openOffers(app);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return new File(cache + "3/dianjin_cat_x.png").isFile();
            }
        });
        // The theme colour now comes from the unpacked archive.
        assertEquals(Color.rgb(0x2E, 0x7B, 0xC4), Colors.themeColor);
        assertTrue(new File(StoragePaths.getDownloadDir(app)).isDirectory());
        assertTrue(new File(StoragePaths.getRootDir(app) + "image/").isDirectory());
        // At least one request, not exactly one, because other start-up calls may also ask for a
        // session.
        assertTrue(server.requests(2001) >= 1);
        assertEquals("refreshAdState", app.getSharedPreferences("provider_center", 0).getString("refresh_ad_state", null));
        assertTrue(server.uploadedApps().contains(app.getPackageName()));
        assertEquals(0, BalanceStore.getInstance().getBalance(app));
        // started consumes the queued service intents it reads.
        assertTrue(started(DianJinService.class));
    }

    @Test
    public void themeTabShowsTheBalanceAndBuyingSpendsSixCoins() throws Exception {
        ActivityController<MainActivity> controller = start(server);
        TextView gold = (TextView) controller.get().findViewById(R.id.tv_gold);
        // Before anything is earned the theme tab shows a balance of 0.
        assertEquals("0", gold.getText().toString());

        // The user earned 10 coins; the SDK's service, which openOffers started, polls for them
        // while the app is in front.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        server.credit(10);
        // The service is created directly and later destroyed by calling onDestroy, not through
        // the controller.
        DianJinService service = Robolectric.buildService(DianJinService.class).create().get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return BalanceStore.getInstance().getBalance(app) == 10;
            }
        });
        service.onDestroy();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10", gold.getText().toString());

        Replies replies = new Replies();
        OfferProvider provider = OfferProviderFactory.createProvider(app);
        // The same call is made twice. The first reply has what 11 and takes the balance from 10
        // to 4. The second reply has what -11 and arg1 2, and it leaves the balance at 4.
        provider.initWithPoints(8, app, replies);
        provider.initWithPoints(8, app, replies);
        // Both replies are posted to the main looper and arrive in the order of the calls once it
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, replies.messages.get(0).what);
        assertEquals(-11, replies.messages.get(1).what);
        assertEquals(2, replies.messages.get(1).arg1);
        assertEquals(4, BalanceStore.getInstance().getBalance(app));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", gold.getText().toString());
    }

    @Test
    public void droppedKeyIsAskedForAgainAndAnUnauthorisedAppGetsNoSession() throws Exception {
        start(server);
        // The server restarts and forgets the session: a request is refused, gets a new key and goes again, once.
        server.stop();
        server = OfferWallServer.start();
        // The upload uses the old key: it is refused, a new key is fetched, and it is sent again,
        // so two requests are counted under 2009.
        ProviderFactory.getAppListProvider().uploadAppList(app);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.requests(2009) == 2;
            }
        });
        // Half a second of real time confirms that no third attempt follows and the request is
        // retried only once.
        Thread.sleep(500);
        assertEquals(2, server.requests(2009));
        SessionFetcher sessions = ProviderFactory.getSessionFetcher();
        // The cached key is invalidated locally, so the next getSessionKey asks the server again.
        sessions.invalidateSessionKey(sessions.getSessionKey(app));
        int asked = server.requests(2001);
        // With dropSessions(1) set, the fetch takes two requests under 2001 instead of one, as the
        // count below checks.
        server.dropSessions(1);
        String key = sessions.getSessionKey(app);
        assertNotNull(key);
        assertEquals(asked + 2, server.requests(2001));

        sessions.invalidateSessionKey(key);
        // Once the app key is revoked, the fetch throws an ApiException with APP_NOT_AUTHORIZED
        // after exactly one more request, with no retry.
        server.revoke("YOUR_DIANJIN_APP_KEY");
        try {
            sessions.getSessionKey(app);
            fail("no session for an app the server does not authorise");
        } catch (ApiException e) {
            assertEquals(ResultCode.APP_NOT_AUTHORIZED.code, e.getErrorCode());
        }
        assertEquals(asked + 3, server.requests(2001));
    }

    @Test
    public void stopOffersUndoesOpenOffers() throws Exception {
        ActivityController<MainActivity> controller = start(server);
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(windowManager);
        FloatingIcon icon = FloatingIcon.instance;
        assertTrue(windows.getViews().contains(icon));
        assertTrue(FloatingIcon.isPolling(icon));
        // A wall URL preference and a notification under the package name's hash code set up the
        // state that the teardown must clear.
        PreferenceUtil.setPreference(app, "dianjin_url", "http://server.example/wall/index.html");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(app.getPackageName().hashCode(), new Notification());

        // Tearing down the main activity runs stopOffers.
        controller.pause().stop().destroy();

        assertFalse(windows.getViews().contains(icon));
        assertFalse(FloatingIcon.isPolling(icon));
        // The preference is set to an empty string, not removed, because the read with a null
        // default returns "".
        assertEquals("", PreferenceUtil.getPreference(app, "dianjin_url", null));
        assertNull(shadowOf(notifications).getNotification(app.getPackageName().hashCode()));
        assertEquals(DianJinService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
