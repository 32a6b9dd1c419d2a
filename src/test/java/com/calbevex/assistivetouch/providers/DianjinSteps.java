/*
 * Puts the app into a fresh-process state, starts its launcher screen with the ad channel forced
 * to "dianjin", and lets tests wait for conditions that the SDK's background threads satisfy.
 * launch() clears the AdChannelPrefs singleton and the OfferProviderFactory, and only then
 * overrides MobclickAgent's online params, so setup reads the channel again. start() and the tests
 * then poll with await() until the server or the stores show the expected state.
 */
package com.calbevex.assistivetouch.providers;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calbevex.assistivetouch.iphonepink.MainActivity;
import com.norvania.dianjinweb.core.BalanceStore;
import com.umeng.analytics.MobclickAgent;

import offerwallserver.OfferWallServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the offer-wall tests share: the app started on the "dianjin" channel, and waiting on the SDK's threads. */
final class DianjinSteps {

    /** The launcher's start in a fresh process, with the online params naming "dianjin" as the ad channel. */
    static ActivityController<MainActivity> launch() throws Exception {
        // The cached singleton is nulled by reflection so the channel comes from the override
        // below rather than from an instance left by an earlier test.
        Field instance = AdChannelPrefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        OfferProviderFactory.reset();
        MobclickAgent.override = new JSONObject("{\"umeng_button\":true,\"umeng_button_official\":true,\"ad_channel\":\"dianjin\"}");
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    /** launch(), then waits until openOffers has uploaded the app list and loaded the balance. */
    static ActivityController<MainActivity> start(final OfferWallServer server) throws Exception {
        ActivityController<MainActivity> controller = launch();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Both must hold: the server has received the installed-app list, and the balance
                // store has loaded its properties. Either one alone means openOffers has not
                // finished.
                return !server.uploadedApps().isEmpty() && BalanceStore.getInstance().getProperties() != null;
            }
        });
        return controller;
    }

    /** Runs the main looper until the condition holds (the SDK works on its own threads too). */
    static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 15000 ms. Each pass drains the main looper so posted callbacks run, then
        // sleeps 20 ms so other threads can progress. assertTrue fails the test once a check finds
        // the deadline passed.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
