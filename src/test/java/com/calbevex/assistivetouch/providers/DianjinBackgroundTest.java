/*
 * Tests the offer wall SDK's long-running pieces against a new OfferWallServer for each test. The
 * setup method clears the floating icon and the private singletons of the download center, task
 * manager and installed-app cache, so nothing carries over between tests in the same JVM. onTop
 * fakes the task the system reports in front, which the icon and the reward polling consult.
 * broadcast sends package intents and drains the main looper so receivers have run before the next
 * assertion. Work that finishes off the main thread is waited for with await.
 */
package com.calbevex.assistivetouch.providers;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevex.assistivetouch.iphonepink.MainActivity;
import com.calbevex.assistivetouch.iphonepink.R;
import com.norvania.dianjinweb.banner.BannerTipView;
import com.norvania.dianjinweb.banner.BannerView;
import com.norvania.dianjinweb.banner.DianJinBanner;
import com.norvania.dianjinweb.banner.DianJinMiniBanner;
import com.norvania.dianjinweb.core.BalanceStore;
import com.norvania.dianjinweb.core.DownloadCenter;
import com.norvania.dianjinweb.core.DownloadState;
import com.norvania.dianjinweb.core.DownloadTask;
import com.norvania.dianjinweb.core.InstalledAppCache;
import com.norvania.dianjinweb.core.PollingManager;
import com.norvania.dianjinweb.core.StoragePaths;
import com.norvania.dianjinweb.core.TaskManager;
import com.norvania.dianjinweb.service.DianJinService;
import com.norvania.dianjinweb.ui.FloatingIcon;
import com.norvania.dianjinweb.web.DianjinWebAcitivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import offerwallserver.OfferWallServer;

import static com.calbevex.assistivetouch.providers.DianjinSteps.await;
import static com.calbevex.assistivetouch.providers.DianjinSteps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offer wall's background parts (service, reward polling, floating icon), started by openOffers. */
@RunWith(RobolectricTestRunner.class)
public class DianjinBackgroundTest {
    /**
     * A new instance is started before each test and stopped after it.
     */
    private OfferWallServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = OfferWallServer.start();
        app = RuntimeEnvironment.getApplication();
        // Cleared so that the icon a test reads is the one its own start created.
        FloatingIcon.instance = null;
        // a new process: no download tasks or installed-app cache yet
        for (Class<?> c : new Class<?>[] {DownloadCenter.class, TaskManager.class, InstalledAppCache.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void stopServer() {
        server.stop();
        // The analytics override is static, so it is cleared after each test so the next test
        // class does not inherit it.
        MobclickAgent.override = null;
    }

    /** The task the system reports on top: an activity of this app or of another one. */
    private void onTop(ComponentName activity) {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = activity;
        // setTasks replaces the whole list with this one task, so the latest call decides what the
        // SDK sees as being in front.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
    }

    private void broadcast(String action, String packageName) {
        // Package broadcasts carry the package as a "package:<name>" URI. Idling the main looper
        // delivers the broadcast to registered receivers before this method returns.
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serviceFollowsInstallsAndRemovalsOfCatalogueApps() throws Exception {
        start(server);
        // Only created, not started with an intent; it is destroyed at the end of the test.
        ServiceController<DianJinService> service = Robolectric.buildService(DianJinService.class).create();
        // Notes (offer 101) was downloaded and handed to the installer.
        File apk = new File(StoragePaths.getDownloadDir(app), "com.example.notes.apk");
        new FileOutputStream(apk).close();
        final DownloadTask notes = new DownloadTask();
        notes.id = 101;
        notes.packageName = "com.example.notes";
        notes.appName = "Notes";
        notes.url = "http://server.example/apk/101.apk";
        notes.filePath = apk.getPath();
        notes.state = DownloadState.COMPLETED;
        // The task is put into the download history, and the same object is later checked for its
        // state after the package broadcasts.
        DownloadCenter.getInstance().getHistory().add(notes);
        DownloadCenter.getInstance().installApk(app, notes);

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.publicSourceDir = apk.getPath();
        // The package is registered with the package manager before the broadcast, in the same
        // order as on a device, where the system installs first and then announces the install.
        shadowOf(app.getPackageManager()).installPackage(info);
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        // The local reference is the object held in the history, so the state change made on the
        // broadcast shows here.
        assertEquals(DownloadState.INSTALLED, notes.state);
        assertTrue(InstalledAppCache.getInstance().isInstalled(app, "com.example.notes"));
        // The installed offer is activated; the app is told and shows its toast.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast("\u6FC0\u6D3B\u6210\u529F\uFF0C\u5956\u52B1\u91D1\u989D\u4E3A\uFF1A" + notes.reward);
            }
        });
        // One install leads to exactly one request under code 2004.
        assertEquals(1, server.requests(2004));

        shadowOf(app.getPackageManager()).deletePackage("com.example.notes");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.notes");
        // Removal moves the task back to COMPLETED and does not drop it from the history.
        assertEquals(DownloadState.COMPLETED, notes.state);
        assertFalse(InstalledAppCache.getInstance().isInstalled(app, "com.example.notes"));
        service.destroy();
    }

    @Test
    public void floatingIconFloatsWhileTheAppIsInFrontAndOpensTheWall() throws Exception {
        // Set before the start, so the icon's first check already finds this app in front.
        onTop(new ComponentName(app, MainActivity.class));
        ActivityController<MainActivity> controller = start(server);
        // Read after start creates it; the setup method had cleared any older instance.
        final FloatingIcon icon = FloatingIcon.instance;
        await(new Callable<Boolean>() {
            public Boolean call() {
                return icon.getVisibility() == View.VISIBLE;
            }
        });
        assertNotNull(icon.getDrawable());
        // A tap on the icon starts the web wall activity, which is checked next.
        icon.performClick();
        Intent wall = shadowOf(app).getNextStartedActivity();
        assertEquals(DianjinWebAcitivity.class.getName(), wall.getComponent().getClassName());

        // Another app comes in front: the icon hides.
        onTop(new ComponentName("com.example.weather", "com.example.weather.Main"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return icon.getVisibility() == View.GONE;
            }
        });
        // Tearing down the main activity must also stop the icon's polling and take it out of its
        // window, so its parent becomes null.
        controller.pause().stop().destroy();
        assertFalse(FloatingIcon.isPolling(icon));
        assertTrue(icon.getParent() == null);
    }
    @Test
    public void pollingAnAnsweredRewardRaisesTheBalanceAndNoneLeavesIt() throws Exception {
        // running is a public flag on the singleton. It is cleared so the polling starts again in
        // this test.
        PollingManager.getInstance().running = false; // as in a fresh process
        onTop(new ComponentName(app, MainActivity.class));
        ActivityController<MainActivity> controller = start(server);
        TextView gold = (TextView) controller.get().findViewById(R.id.tv_gold);
        ServiceController<DianJinService> service = Robolectric.buildService(DianJinService.class).create();
        // Nothing earned yet: the first poll answers 0 and the balance stays.
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for the first request under code 2026, which returns nothing because
                // nothing has been earned yet.
                return server.requests(2026) == 1;
            }
        });
        // The user leaves, earns 10 coins elsewhere and comes back: the next poll credits them.
        onTop(new ComponentName("com.example.weather", "com.example.weather.Main"));
        server.credit(10);
        // 5.5 seconds of real time pass while another app is in front. The two assertions after
        // this show that no further request was sent in that time and that the balance is still 0.
        Thread.sleep(5500);
        assertEquals(1, server.requests(2026));
        assertEquals(0, BalanceStore.getInstance().getBalance(app));
        onTop(new ComponentName(app, MainActivity.class));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return BalanceStore.getInstance().getBalance(app) == 10;
            }
        });
        service.destroy();
        // The balance text is checked only after a pause and resume and a drained looper, and it
        // then shows the stored 10.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10", gold.getText().toString());
        // Exactly two requests: the one before the user left and the one after the return; none
        // while another app was in front.
        assertEquals(2, server.requests(2026));
    }
    @Test
    public void bannersPlacedOnAScreenShowTheAdsInTurnAndOpenTheWall() throws Exception {
        start(server);
        // The README's banner example, on a host screen of its own.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();
        Activity host = screen.get();
        LinearLayout layout = new LinearLayout(host);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new DianJinBanner(host));
        layout.addView(new DianJinMiniBanner(host));
        host.setContentView(layout);
        screen.start().resume().visible();
        // Robolectric reports the window hidden; a device tells the views it is shown.
        host.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);

        final DianJinBanner banner = (DianJinBanner) layout.getChildAt(0);
        final DianJinMiniBanner mini = (DianJinMiniBanner) layout.getChildAt(1);
        // Waits until the mini banner's flipper holds both ads and is flipping on its own.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return mini.viewFlipper.getChildCount() == 2 && mini.viewFlipper.isFlipping();
            }
        });
        assertEquals("Notes: 30 coins", text(mini.viewFlipper.getCurrentView()));
        // Five seconds of looper time move the flipper from the first ad to the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Weather: 50 coins", text(mini.viewFlipper.getCurrentView()));
        mini.viewFlipper.performClick();
        assertEquals(DianjinWebAcitivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The big banner's first child is a BannerView whose title is filled in only after the ads
        // arrive, hence the wait.
        final BannerView image = (BannerView) banner.getChildAt(0);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "Notes: 30 coins".equals(image.title);
            }
        });
        image.imageView.performClick();
        assertEquals(DianjinWebAcitivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Every flipper child is assumed to be a BannerTipView; any other type would make the cast
     * throw a ClassCastException.
     */
    private static String text(View tip) {
        return ((BannerTipView) tip).getTextView().getText().toString();
    }
}
