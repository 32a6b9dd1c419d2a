package com.calbevex.assistivetouch.providers;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calbevex.assistivetouch.iphonepink.MainActivity;
import com.norvania.dianjinweb.core.BalanceStore;
import com.norvania.dianjinweb.core.StoragePaths;
import com.norvania.dianjinweb.service.DianJinService;
import com.norvania.dianjinweb.ui.FloatingIcon;
import com.umeng.a.a_2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import offerwallserver.OfferWallServer;

import static org.junit.Assert.assertEquals;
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
        FloatingIcon.instance = null;
    }

    @After
    public void stopServer() {
        server.stop();
        a_2.override = null;
    }

    /** Starts the launcher activity with the online params naming "dianjin" as the ad channel. */
    private MainActivity start() throws Exception {
        Field instance = AdChannelPrefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        OfferProviderFactory.reset();
        a_2.override = new JSONObject("{\"umeng_button\":true,\"umeng_button_official\":true,\"ad_channel\":\"dianjin\"}");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Runs the main looper until the condition holds (the SDK works on its own threads too). */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private boolean started(Class<?> service) {
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (service.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void openOffersInitialisesTheSdk() throws Exception {
        start();
        assertEquals("dianjin", app.getSharedPreferences("forever", 0).getString("ad_channel", null));
        assertTrue(OfferProviderFactory.createProvider(app) instanceof DianjinPromo);
        final String cache = StoragePaths.getCacheDir(app);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return new File(cache + "3.zip").isFile() && !server.uploadedApps().isEmpty();
            }
        });
        assertTrue(new File(StoragePaths.getDownloadDir(app)).isDirectory());
        assertTrue(new File(StoragePaths.getRootDir(app) + "image/").isDirectory());
        assertTrue(server.requests(2001) >= 1);
        assertEquals("refreshAdState", app.getSharedPreferences("provider_center", 0).getString("refresh_ad_state", null));
        assertTrue(server.uploadedApps().contains(app.getPackageName()));
        assertEquals(0, BalanceStore.getInstance().getBalance(app));
        assertTrue(started(DianJinService.class));
    }
}
