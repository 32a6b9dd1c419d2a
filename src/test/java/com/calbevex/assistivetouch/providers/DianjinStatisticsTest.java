/*
 * Tests the statistics path of the offer wall SDK. Events recorded while the device is offline
 * stay stored. After the device goes online, the next scheduled upload sends them to the server
 * and the store is emptied. Time moves on through pass, which advances the main looper's clock and
 * then waits in real time for the worker thread. online swaps the active network info between a
 * connected and a disconnected Wi-Fi network.
 */
package com.calbevex.assistivetouch.providers;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.norvania.dianjinweb.core.BalanceStore;
import com.norvania.dianjinweb.core.EventStore;
import com.norvania.dianjinweb.core.StatisticsConfig;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import offerwallserver.OfferWallServer;

import static com.calbevex.assistivetouch.providers.DianjinSteps.await;
import static com.calbevex.assistivetouch.providers.DianjinSteps.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The offer wall's statistics: events stored, uploaded to the statistics server when online, dropped once accepted. */
@RunWith(RobolectricTestRunner.class)
public class DianjinStatisticsTest {
    private OfferWallServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = OfferWallServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        MobclickAgent.override = null;
    }

    /**
     * Builds a Wi-Fi NetworkInfo whose detailed state and state agree, both connected or both
     * disconnected, and makes it the active network.
     */
    private void online(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Lets the statistics clock run on by the given time and the worker act on it. */
    private static void pass(Duration time) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        // The 500 ms of real time let the worker thread finish what the advanced clock started,
        // before the caller asserts.
        Thread.sleep(500);
    }

    @Test
    public void recordedEventsAreUploadedWhenOnlineAndThenCleared() throws Exception {
        // A fresh process: the statistics session starts with this app start.
        Field initialized = StatisticsConfig.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // The private static flag is reset so that launch starts a new statistics session.
        initialized.set(null, false);
        online(false);
        launch();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the balance store has its properties, which shows the start has
                // finished.
                return BalanceStore.getInstance().getProperties() != null;
            }
        });
        EventStore.open(app);
        // Two sessions are recorded one minute apart, then flushed so they are stored before any
        // time passes.
        EventStore.recordSession("session-1", System.currentTimeMillis() - 60000, 0, 1);
        EventStore.recordSession("session-2", System.currentTimeMillis(), 0, 1);
        EventStore.flush();

        // Offline, the first upload 5 seconds after the start leaves them for the next try.
        pass(Duration.ofSeconds(6));
        // Six seconds cover the first try at five seconds. The device is offline, so nothing is
        // uploaded and both events remain.
        assertEquals(0, server.statisticsUploads());
        assertEquals(2, EventStore.getEvents().size());

        // Online, the next try (5 minutes on) uploads them; once accepted they are gone. Wi-Fi is off and
        // gives no MAC address: the upload tries it, then leaves Wi-Fi off as the user set it.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        WifiInfo noMac = ShadowWifiInfo.newInstance();
        shadowOf(noMac).setMacAddress(null);
        shadowOf(wifi).setConnectionInfo(noMac);
        online(true);
        // Five minutes of clock time bring the next try, now with the device online.
        pass(Duration.ofMinutes(5));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return EventStore.getEvents().isEmpty();
            }
        });
        // A single upload carried both events.
        assertEquals(1, server.statisticsUploads());
        assertFalse(wifi.isWifiEnabled());
    }
}
