/*
 * Tests the Theme tab of MainActivity against a local BmobServer that serves the theme list. setUp
 * clears the ThemeManager and AdChannelPrefs singletons and resets OfferProviderFactory, so each
 * test loads them afresh. start builds a new MainActivity and waits until the tab has loaded the
 * list. cell binds grid cells through the tab's adapter so their labels can be read. download runs
 * the DownloadService that a tap requested and returns the installer intent, and install registers
 * the downloaded file with the shadow package manager. Together these cover listing, paying with
 * coins, downloading, installing, applying a theme, offering updates, and falling back when the
 * server is gone.
 */
package com.calbevex.assistivetouch.fragment;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calbevex.assistivetouch.iphonepink.EasyTouchService;
import com.calbevex.assistivetouch.iphonepink.MainActivity;
import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.assistivetouch.model.ThemeBean;
import com.calbevex.assistivetouch.providers.AdChannelPrefs;
import com.calbevex.assistivetouch.providers.OfferProviderFactory;
import com.calbevex.assistivetouch.providers.ThemeManager;
import com.calbevex.simpletools.common.DownloadService;
import com.calbevex.assistivetouch.ui.FloatImageButton;

import bmobserver.BmobServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Theme tab of the started app against the theme market stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTabTest {
    /**
     * These package names identify themes in the adapter and name the downloaded files, which are
     * the package name plus ".apk".
     */
    private static final String BLUE = "com.calbevex.assistivetouch.theme.blue";
    private static final String GREEN = "com.calbevex.assistivetouch.theme.green";
    private Application app;
    private BmobServer market;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        market = BmobServer.start();
        // a device with its SD card in
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a new process: no theme list or ad channel loaded yet
        for (Class<?> cls : new Class<?>[] {ThemeManager.class, AdChannelPrefs.class}) {
            // The static "instance" fields are cleared by reflection, so the next access rebuilds
            // them and nothing loaded by an earlier test carries over.
            Field instance = cls.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        OfferProviderFactory.reset();
    }

    @After
    public void tearDown() {
        if (market != null) {
            market.stop();
        }
        // Every test calls start, so main is set by the time tearDown runs.
        main.pause().stop().destroy();
    }

    private static void idle(long ms) {
        // idleFor advances the looper clock by this many milliseconds and runs everything due by
        // then. With 0 it runs only the tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The launcher's start; the app opens on the Theme tab. Waits for its list or the timeout. */
    private ActivityController<MainActivity> start() throws InterruptedException {
        // Any earlier activity is torn down first, so only one MainActivity is alive when a test
        // calls start again.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (main != null) {
            main.pause().stop().destroy();
        }
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        idle(0);
        ThemeFragment tab = tab(main);
        // The loop waits up to 500 passes of 10 ms for networkLoaded. It stops early if the
        // fragment is detached, and at once when the server has been stopped.
        for (int i = 0; i < 500 && !tab.networkLoaded && tab.getActivity() != null && market != null; i++) {
            Thread.sleep(10);
        }
        // The extra sleep and idle let the results posted by the loading thread reach the tab.
        Thread.sleep(100);
        idle(0);
        return main;
    }

    private static ThemeFragment tab(ActivityController<MainActivity> main) {
        // Position 1 of the pager is the Theme tab.
        return (ThemeFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":1");
    }

    /** The grid cell of the theme with this package, bound as the grid binds it. */
    private static View cell(ThemeFragment tab, String packageName) {
        ArrayList<ThemeBean> themes = tab.adapter.getThemes();
        for (int i = 0; i < themes.size(); i++) {
            if (themes.get(i).packageName.equals(packageName)) {
                // Each call binds a fresh view with a null convertView, so reading a cell after a
                // state change shows the current binding.
                return tab.adapter.getView(i, null, tab.gridView);
            }
        }
        throw new AssertionError(packageName + " not listed");
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    private void credit(int coins) {
        // The tab reads the coin balance from the "points" key of the "waps_points" preferences.
        app.getSharedPreferences("waps_points", 0).edit().putInt("points", coins).commit();
    }

    /** Runs the download the tab asked for and returns the installer's intent. */
    private Intent download() throws InterruptedException {
        // The tap must have queued DownloadService, which is then built and started by hand.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        // Every thread whose class is named DownloadThread is joined for up to 10 s, so the file
        // is written before the installer intent is read.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals("DownloadThread")) {
                thread.join(10000);
            }
        }
        idle(0);
        return shadowOf(app).getNextStartedActivity();
    }

    /** What the system installer does with the file: the package is installed from it. */
    private void install(Uri apk) {
        // The package info is read from the downloaded file and given its path as source, then the
        // package is installed in the shadow package manager.
        PackageInfo info = app.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void listsTheServedThemesWithPriceStatusAndBalance() throws Exception {
        credit(12);
        start();
        ThemeFragment tab = tab(main);
        assertEquals(View.VISIBLE, tab.gridView.getVisibility());
        assertEquals("12", ((TextView) tab.rootView.findViewById(R.id.tv_gold)).getText().toString());
        // heaviest first
        assertEquals(GREEN, tab.adapter.getThemes().get(0).packageName);
        View green = cell(tab, GREEN);
        assertEquals("Green", text(green, R.id.tv_name));
        // A paid theme shows its price, "30", and a download button; BLUE shows the free label
        // instead of a price.
        assertEquals("30", text(green, R.id.tv_price));
        assertEquals(app.getString(R.string.download), text(green, R.id.btn_download));
        assertEquals(app.getString(R.string.free), text(cell(tab, BLUE), R.id.tv_price));
    }

    @Test
    public void buyDownloadInstallAndApply() throws Exception {
        start();
        ThemeFragment tab = tab(main);
        // Services started during app start are cleared, so only the ones the taps start remain.
        shadowOf(app).clearStartedServices();

        // 30 gold with 0 coins: refused, nothing downloaded
        cell(tab, GREEN).findViewById(R.id.btn_download).performClick();
        assertEquals(app.getString(R.string.toast_error_coin_not_enough), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        // free: downloaded, then handed to the installer
        cell(tab, BLUE).findViewById(R.id.btn_download).performClick();
        Intent installer = download();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        // The free theme is saved in ThemeManager's theme directory as package plus ".apk" and
        // opened with ACTION_VIEW.
        assertEquals(new File(ThemeManager.getThemeDirectory() + BLUE + ".apk"), new File(installer.getData().getPath()));
        // Pause and resume make the tab refresh. The theme is not installed yet, so the button
        // still reads "downloading", and tapping it opens the installer on the same file again.
        main.pause().resume();
        idle(0);
        assertEquals(app.getString(R.string.downloading), text(cell(tab, BLUE), R.id.btn_download));
        cell(tab, BLUE).findViewById(R.id.btn_download).performClick();
        assertEquals(installer.getData(), shadowOf(app).getNextStartedActivity().getData());

        // Once the package is installed, the refreshed cell reads "Installed".
        install(installer.getData());
        main.pause().resume();
        idle(0);
        assertEquals(app.getString(R.string.activity_theme_market_status_Installed), text(cell(tab, BLUE), R.id.btn_download));

        // applied: stored, the service restarts with the theme's button and panel
        cell(tab, BLUE).findViewById(R.id.btn_download).performClick();
        assertEquals(BLUE, ThemeManager.getThemePackage(app));
        Intent restarted = shadowOf(app).getNextStartedService();
        assertEquals(EasyTouchService.class.getName(), restarted.getComponent().getClassName());
        EasyTouchService service = Robolectric.buildService(EasyTouchService.class, restarted).create()
                .startCommand(0, 1).get();
        idle(0);
        FloatImageButton button = null;
        // The window manager's shadow lists the views the service added. The last FloatImageButton
        // among them is the floating button to check.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService("window"))).getViews()) {
            if (view instanceof FloatImageButton) {
                button = (FloatImageButton) view;
            }
        }
        // The button and the panel frame both get GradientDrawable backgrounds, and the button's
        // colour must be 0xFF1E50C8.
        assertTrue(button.getBackground() instanceof GradientDrawable);
        assertEquals(0xFF1E50C8, ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
        assertTrue(service.panelView.findViewById(R.id.lay_frame).getBackground() instanceof GradientDrawable);

        // 30 gold with 40 coins: spent through the provider, recorded as paid, downloaded
        credit(40);
        // onResume is called directly so the tab rereads the 40 coins into points.
        tab.onResume();
        idle(0);
        assertEquals(40, tab.points);
        cell(tab, GREEN).findViewById(R.id.btn_download).performClick();
        idle(0);
        // Buying GREEN spends 30 of the 40 coins, leaving 10 stored and shown, records GREEN in
        // "paid_themes", and downloads GREEN.apk.
        assertEquals(10, app.getSharedPreferences("waps_points", 0).getInt("points", -1));
        assertEquals("10", ((TextView) tab.rootView.findViewById(R.id.tv_gold)).getText().toString());
        assertTrue(app.getSharedPreferences("config", 0).getString("paid_themes", "").contains(GREEN));
        assertEquals(GREEN + ".apk", new File(download().getData().getPath()).getName());
    }

    @Test
    public void olderInstalledVersionOffersTheUpdate() throws Exception {
        // An installed GREEN with versionCode 1 is older than the listed one, so the cell offers
        // an update, and the tap downloads the new file.
        PackageInfo old = new PackageInfo();
        old.packageName = GREEN;
        old.versionCode = 1;
        shadowOf(app.getPackageManager()).installPackage(old);
        ThemeFragment tab = tab(start());
        View green = cell(tab, GREEN);
        assertEquals(app.getString(R.string.activity_theme_market_status_update), text(green, R.id.btn_download));
        shadowOf(app).clearStartedServices();
        green.findViewById(R.id.btn_download).performClick();
        assertEquals(GREEN + ".apk", new File(download().getData().getPath()).getName());
    }

    @Test
    public void withoutTheListTheCacheOrTheNoThemesTextShows() throws Exception {
        // With the server stopped, start does not wait. idle(6500) moves the looper clock 6.5 s
        // ahead, after which the error text shows and the grid is hidden.
        market.stop();
        market = null;
        ThemeFragment tab = tab(start());
        idle(6500);
        assertEquals(View.VISIBLE, tab.rootView.findViewById(R.id.tv_error).getVisibility());
        assertEquals(View.GONE, tab.gridView.getVisibility());

        // a list saved by an earlier load
        ArrayList<ThemeBean> saved = new ArrayList<ThemeBean>();
        saved.add(new ThemeBean(1, BLUE, 2, "蓝色", "Blue", "", "", "", 0, 0, 0, 0, 0, 1));
        // A serialized list of ThemeBeans written to this file in the "themebeans" directory is
        // what the next start falls back to, so the grid shows BLUE without the server.
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
                app.getDir("themebeans", 0).getAbsolutePath() + "/themebeans-bae.obj"));
        out.writeObject(saved);
        out.close();
        tab = tab(start());
        idle(6500);
        assertEquals(View.VISIBLE, tab.gridView.getVisibility());
        assertEquals("Blue", text(cell(tab, BLUE), R.id.tv_name));
    }

    @Test
    public void myThemesAndEarnCoinsOpenTheirScreens() throws Exception {
        start();
        // Activities started so far are cleared, so each tap's start can be read on its own.
        shadowOf(app).clearNextStartedActivities();
        main.get().findViewById(R.id.btn_my_theme).performClick();
        assertEquals("com.calbevex.assistivetouch.iphonepink.ThemeListActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // the Waps stand-in shows no ads
        main.get().findViewById(R.id.btn_offer).performClick();
        // The earn-coins button starts no activity here and does not finish MainActivity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(main.get().isFinishing());
    }
}
