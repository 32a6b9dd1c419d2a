/*
 * Drives the offer wall end to end under Robolectric against a local OfferWallServer. The app is
 * launched on the dianjin channel, and the wall activity is opened from the main screen. The
 * page's JavaScript bridge is imitated by opening a popup window whose first URL carries a JSON
 * command, and the answer is read back as the last javascript: URL loaded into the page.
 * Downloads, the download manager's expandable list and install broadcasts are checked through
 * DownloadCenter task states, which state() polls. Singletons are cleared before each test and
 * server holds are released after, so no state carries between tests.
 */
package com.calbevex.assistivetouch.providers;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import com.calbevex.assistivetouch.iphonepink.MainActivity;
import com.calbevex.assistivetouch.iphonepink.R;
import com.norvania.dianjinweb.core.BalanceStore;
import com.norvania.dianjinweb.core.DownloadCenter;
import com.norvania.dianjinweb.core.DownloadListener;
import com.norvania.dianjinweb.core.DownloadTask;
import com.norvania.dianjinweb.core.InstalledAppCache;
import com.norvania.dianjinweb.core.ProviderFactory;
import com.norvania.dianjinweb.core.StoragePaths;
import com.norvania.dianjinweb.core.TaskManager;
import com.norvania.dianjinweb.downloadmanager.DianJinDownloadManager;
import com.norvania.dianjinweb.service.DianJinService;
import com.norvania.dianjinweb.ui.DownloadItemView;
import com.norvania.dianjinweb.ui.FloatingIcon;
import com.norvania.dianjinweb.web.DianjinWebAcitivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import offerwallserver.OfferWallServer;

import static com.calbevex.assistivetouch.providers.DianjinSteps.await;
import static com.calbevex.assistivetouch.providers.DianjinSteps.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offer wall's screen, its page bridge, downloads and download manager, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class DianjinWallTest {
    /**
     * offer() drops the first 12 characters, "com.example.", so these become the app names "notes"
     * and "weather" that the manager rows show.
     */
    private static final String NOTES = "com.example.notes";
    private static final String WEATHER = "com.example.weather";
    private OfferWallServer server;
    private Application app;
    private ActivityController<MainActivity> main;
    /**
     * URLs that TaskManager reported paused; the listener added in
     * downloadsPauseContinueInstallAndOpen fills this list.
     */
    private final List<String> paused = new ArrayList<String>();

    @Before
    public void startServer() throws Exception {
        server = OfferWallServer.start();
        app = RuntimeEnvironment.getApplication();
        // Every SDK and app singleton the tests touch is reset, including the static FloatingIcon,
        // so each test starts as a fresh process would.
        FloatingIcon.instance = null;
        for (Class<?> c : new Class<?>[] {DownloadCenter.class, TaskManager.class, InstalledAppCache.class, AdChannelPrefs.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        OfferProviderFactory.reset();
    }

    @After
    public void stopServer() {
        // Held downloads are released before the server stops so no request is left waiting. The
        // online-param override is cleared so it cannot reach other test classes.
        server.holdDownloads(false);
        server.stop();
        MobclickAgent.override = null;
    }

    /** The launcher's start with the online params naming "dianjin"; a second start unpacks the theme archive. */
    private void startApp() throws Exception {
        main = launch();
        final String cache = StoragePaths.getCacheDir(app);
        // The first wait needs the theme archive 3.zip in the cache directory and a loaded
        // balance. Only after both does openOffers run a second time.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return new File(cache + "3.zip").isFile() && BalanceStore.getInstance().getProperties() != null;
            }
        });
        // This second openOffers unpacks the archive into the 3/ folder, whose index.html is
        // awaited next.
        OfferProviderFactory.createProvider(app).openOffers(app);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return new File(cache + "3/index.html").isFile();
            }
        });
    }

    /** The screen an activity asked for, started. */
    private static <T extends android.app.Activity> T started(Class<T> type, Intent intent) {
        // Fails when the intent targets another class. The activity is then built from that same
        // intent so its extras reach onCreate.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** "Earn coins" on the Theme tab, then the wall's home page loads (the client hears it as a WebView would). */
    private DianjinWebAcitivity openWall() throws Exception {
        // A click only records the start request, so the wall is built from the application's next
        // started-activity intent.
        main.get().findViewById(R.id.btn_offer).performClick();
        final DianjinWebAcitivity wall = started(DianjinWebAcitivity.class, shadowOf(app).getNextStartedActivity());
        final WebView page = DianjinWebAcitivity.getWebView(wall);
        final String home = ProviderFactory.getProviderCenter().getHomeUrl();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return home.equals(shadowOf(page).getLastLoadedUrl());
            }
        });
        // Robolectric loads no page, so the client's start and finish callbacks are called by hand
        // once the home URL has been loaded.
        shadowOf(page).getWebViewClient().onPageStarted(page, home, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, home);
        return wall;
    }

    /** The page opens a window on the bridge's address; returns what the page is handed back. */
    private static String ask(DianjinWebAcitivity wall, String address, Object command) throws Exception {
        WebView page = DianjinWebAcitivity.getWebView(wall);
        // The message carries this transport into onCreateWindow. After the looper is idled, the
        // transport holds the popup WebView the chrome client handed back.
        WebView.WebViewTransport transport = page.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        message.obj = transport;
        shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, message);
        shadowOf(Looper.getMainLooper()).idle();
        WebView popup = transport.getWebView();
        // The command is URL-encoded into the popup's first URL and handled in onPageStarted. The
        // answer is whatever javascript: URL the bridge then loads into the main page. With no
        // answer, the page's previous URL comes back, which lets tests check that nothing was
        // sent.
        shadowOf(popup).getWebViewClient().onPageStarted(popup, address + URLEncoder.encode(command.toString(), "UTF-8"), null);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getLastLoadedUrl();
    }

    private static String ask(DianjinWebAcitivity wall, int type, String script, Object extra) throws Exception {
        // Builds, for example, {"actionCode":2,"script":"showBalance"}. extra is stored as its
        // string form, so a JSONArray or JSONObject travels as text inside the command.
        JSONObject command = new JSONObject().put("actionCode", type).put("script", script);
        return ask(wall, "http://middle/?params=", extra == null ? command : command.put("extra", extra.toString()));
    }

    /** An offer as the wall's page lists it. */
    private static JSONObject offer(int id, String packageName, String versionName) throws Exception {
        return new JSONObject().put("id", id).put("packageName", packageName).put("versionName", versionName)
                .put("appName", packageName.substring(12)).put("downloadUrl", "http://server.example/apk/" + id + ".apk")
                .put("iconUrl", "http://server.example/img/" + id + ".png");
    }

    /** The system installs the package (with a launcher screen) and tells the SDK's service. */
    private void install(String packageName, DianJinService service) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.2";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.publicSourceDir = "/data/app/" + packageName + ".apk";
        // The package is registered first, then a MAIN/LAUNCHER activity packageName + ".Main" so
        // a later open (command 5) can resolve it.
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // Idling after the PACKAGE_ADDED broadcast delivers it to the registered receivers before
        // the caller checks the page.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Callable<Boolean> state(final String packageName, final String state) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Looks at running tasks before history and answers from the first task with that
                // package. It returns false when neither list holds one, so waiting for a state
                // also waits for the task to exist.
                for (Object o : DownloadCenter.getInstance().getDownloading()) {
                    if (((DownloadTask) o).packageName.equals(packageName)) {
                        return ((DownloadTask) o).state.name().equals(state);
                    }
                }
                for (Object o : DownloadCenter.getInstance().getHistory()) {
                    if (((DownloadTask) o).packageName.equals(packageName)) {
                        return ((DownloadTask) o).state.name().equals(state);
                    }
                }
                return false;
            }
        };
    }

    @Test
    public void earnCoinsOpensTheWallWhoseHomePageAsksBalanceAndListStatus() throws Exception {
        startApp();
        // A balance of 25 is set so showBalance is answered with '25'. WEATHER is installed before
        // the wall opens so its offer is reported as installed.
        BalanceStore.getInstance().setBalance(app, 25);
        install(WEATHER, Robolectric.buildService(DianJinService.class).create().get());
        DianjinWebAcitivity wall = openWall();
        WebView page = DianjinWebAcitivity.getWebView(wall);
        // The home URL is a file URL whose path exists, meaning the wall shows the unpacked local
        // page.
        assertTrue(new File(Uri.parse(shadowOf(page).getLastLoadedUrl()).getPath()).isFile());
        assertEquals(View.VISIBLE, page.getVisibility());

        assertEquals("javascript:showBalance('25')", ask(wall, 2, "showBalance", null));
        JSONArray apps = new JSONArray().put(offer(101, NOTES, "1.2")).put(offer(102, WEATHER, "2.0"));
        // Per offer, 101 (notes, not installed) gets status 0 and 102 (weather, installed above)
        // gets status 2.
        assertEquals("javascript:showList('[{\"id\":101,\"status\":0},{\"id\":102,\"status\":2}]')",
                ask(wall, 1, "showList", apps));

        // A command of no known type, or params that are no command, get no answer.
        assertEquals("javascript:showList('[{\"id\":101,\"status\":0},{\"id\":102,\"status\":2}]')",
                ask(wall, 42, "showList", apps));
        // "No answer" shows up as the earlier showList URL still being the page's last load.
        assertEquals("javascript:showList('[{\"id\":101,\"status\":0},{\"id\":102,\"status\":2}]')",
                ask(wall, "http://middle/?params=", "{not json"));

        // The settings tab's "Earn coins" opens it too.
        main.get().findViewById(R.id.tab_settings).performClick();
        // The tab switch is idled so the settings view is in place before its row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.lay_more_shere_app).performClick();
        assertEquals(DianjinWebAcitivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The download manager's row for the app, bound as the list binds it. */
    private static DownloadItemView row(DianJinDownloadManager manager, int group, String packageName) {
        // Searches the group's children by package and binds the match with a null convertView, as
        // the list would for a fresh row. It fails the test when the package is absent.
        for (int i = 0; i < DianJinDownloadManager.getAdapter(manager).getChildrenCount(group); i++) {
            if (((DownloadTask) DianJinDownloadManager.getAdapter(manager).getChild(group, i)).packageName.equals(packageName)) {
                return (DownloadItemView) DianJinDownloadManager.getAdapter(manager).getChildView(group, i, false, null,
                        DianJinDownloadManager.getListView(manager));
            }
        }
        throw new AssertionError(packageName + " not in group " + group);
    }

    /** The APK files handed to the system's installer so far. */
    private List<String> installerFiles() {
        List<String> files = new ArrayList<String>();
        // Drains every recorded start intent; intents that are not VIEW are dropped. A call
        // therefore consumes them, and later checks see only newer starts.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                assertEquals("application/vnd.android.package-archive", intent.getType());
                files.add(intent.getData().getPath());
            }
        }
        return files;
    }

    @Test
    public void downloadsPauseContinueInstallAndOpen() throws Exception {
        startApp();
        DianJinService service = Robolectric.buildService(DianJinService.class).create().get();
        DianjinWebAcitivity wall = openWall();
        // Only onPause records anything; the other callbacks are no-ops.
        TaskManager.getInstance().addListener(new DownloadListener() {
            public void onWaiting(String url) { }
            public void onProgress(String url, float percent, long size, long total, float speed, long remain) { }
            public void onStart(Context context, String url, String path) { }
            public void onPause(Context context, String url) { paused.add(url); }
            public void onResume(String url) { }
            public void onFailed(Context context, String url, int code) { }
            public void onComplete(Context context, String url, String path) { }
            public void onCompleteInstall(Context context, String url, String path) { }
        });
        // Holding the server keeps both downloads in progress so they can be counted, paused and
        // resumed.
        server.holdDownloads(true);
        final String dir = StoragePaths.getDownloadDir(app);
        ask(wall, 3, "refreshAdState", offer(101, NOTES, "1.2"));
        // Answering the second offer returns status 0 for 102 while its download is under way.
        assertEquals("javascript:refreshAdState('{\"id\":102,\"status\":0}')",
                ask(wall, 3, "refreshAdState", offer(102, WEATHER, "2.0")));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the held server has delivered 2048 bytes of the notes file and 4096
                // bytes of the weather file.
                return new File(dir + NOTES + ".apk").length() == 2048 && new File(dir + WEATHER + ".apk").length() == 4096;
            }
        });
        // One progress notification covers both downloads and is keyed by the hash code of the
        // app's package name.
        Notification progress = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(app.getPackageName().hashCode());
        assertEquals("\u8FDB\u884C\u4E2D2\u4E2A\uFF0C\u5DF2\u5B8C\u62100\u4E2A\uFF0C\u70B9\u51FB\u67E5\u770B",
                progress.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Downloads (6): the manager's button pauses the first; both finish once the server goes on.
        ask(wall, 6, "", null);
        // Command 6 is sent from the wall, so the manager's intent is read from the wall's shadow.
        DianJinDownloadManager manager = started(DianJinDownloadManager.class, shadowOf(wall).getNextStartedActivity());
        await(state(NOTES, "DOWNLOADING"));
        // Group 0 holds running tasks. The action button pauses notes, and the next line checks
        // PAUSE at once without waiting.
        row(manager, 0, NOTES).getActionButton().performClick();
        assertTrue(state(NOTES, "PAUSE").call());
        // After release, weather must complete while notes stays paused, and the listener must
        // have seen the pause for notes' URL.
        server.holdDownloads(false);
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return paused.contains("http://server.example/apk/101.apk") && state(WEATHER, "COMPLETED").call();
            }
        });
        assertTrue(state(NOTES, "PAUSE").call());
        // A second click continues notes; when complete the file holds 4096 bytes and is handed to
        // the installer through a VIEW intent.
        row(manager, 0, NOTES).getActionButton().performClick();
        await(state(NOTES, "COMPLETED"));
        assertEquals(4096, new File(dir + NOTES + ".apk").length());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return installerFiles().contains(dir + NOTES + ".apk");
            }
        });

        // Install (4) hands it to the installer again; once installed the page hears so and it is activated.
        ask(wall, 4, "installed", offer(101, NOTES, "1.2"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return installerFiles().contains(dir + NOTES + ".apk");
            }
        });
        install(NOTES, service);
        // The install is answered on the page with the installed script and status 2. The server
        // must then get exactly one request of type 2004, and the task ends INSTALLED.
        assertEquals("javascript:installed('{\"id\":101,\"status\":2}')", shadowOf(DianjinWebAcitivity.getWebView(wall)).getLastLoadedUrl());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.requests(2004) == 1;
            }
        });
        assertTrue(state(NOTES, "INSTALLED").call());

        // Open (5) launches it.
        shadowOf(wall).clearNextStartedActivities();
        // Earlier intents were cleared, so the next start is the launch of NOTES + ".Main"
        // registered by install().
        ask(wall, 5, "", offer(101, NOTES, "1.2"));
        assertEquals(new ComponentName(NOTES, NOTES + ".Main"), shadowOf(wall).getNextStartedActivity().getComponent());

        // Removed and installed again: the install request was answered once and is not again.
        shadowOf(app.getPackageManager()).deletePackage(NOTES);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + NOTES)));
        install(NOTES, service);
        // Only the script name is checked: the reinstall is reported through refreshAdState, not
        // through installed as before.
        assertTrue(shadowOf(DianjinWebAcitivity.getWebView(wall)).getLastLoadedUrl().startsWith("javascript:refreshAdState("));
    }

    @Test
    public void downloadManagerListsDownloadingAndFinishedAndEditDeletes() throws Exception {
        startApp();
        DianjinWebAcitivity wall = openWall();
        // Weather completes with the server free. Holding afterwards leaves notes downloading,
        // giving one task in each group.
        ask(wall, 3, "refreshAdState", offer(102, WEATHER, "2.0"));
        await(state(WEATHER, "COMPLETED"));
        server.holdDownloads(true);
        ask(wall, 3, "refreshAdState", offer(101, NOTES, "1.2"));
        await(state(NOTES, "DOWNLOADING"));

        ask(wall, 6, "", null);
        final DianJinDownloadManager manager = started(DianJinDownloadManager.class, shadowOf(wall).getNextStartedActivity());
        // Waits until the finished group is expanded before rows are bound.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return DianJinDownloadManager.getListView(manager).isGroupExpanded(1);
            }
        });
        // Each row shows the app and the action its state allows: pause while downloading, install when done.
        assertTrue(texts(row(manager, 0, NOTES)).containsAll(Arrays.asList("notes", "\u6682\u505C")));
        assertTrue(texts(row(manager, 1, WEATHER)).containsAll(Arrays.asList("weather", "\u5B89\u88C5")));

        // Edit mode: the finished one's button deletes it and its file.
        String file = ((DownloadTask) DianJinDownloadManager.getAdapter(manager).getChild(1, 0)).filePath;
        // Edit mode changes the button's label and turns the finished row's action into delete.
        // After the click and an idle, group 1 is empty, group 0 keeps notes, and the file is
        // gone.
        DianJinDownloadManager.getEditButton(manager).performClick();
        assertEquals("\u5B8C\u6210", DianJinDownloadManager.getEditButton(manager).getText().toString());
        assertTrue(texts(row(manager, 1, WEATHER)).contains("\u5220\u9664"));
        row(manager, 1, WEATHER).getActionButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DianJinDownloadManager.getAdapter(manager).getChildrenCount(1));
        assertEquals(1, DianJinDownloadManager.getAdapter(manager).getChildrenCount(0));
        assertTrue(!new File(file).exists());

        // Out of edit mode, a pause and a continue at once: the download goes on to the end.
        DianJinDownloadManager.getEditButton(manager).performClick();
        // The same bound row is used for both clicks: the first pauses at once, the second resumes
        // while the server is still held. Releasing the server must then let notes complete.
        DownloadItemView notes = row(manager, 0, NOTES);
        notes.getActionButton().performClick();
        assertTrue(state(NOTES, "PAUSE").call());
        notes.getActionButton().performClick();
        server.holdDownloads(false);
        await(state(NOTES, "COMPLETED"));
    }

    /** The texts a row shows. */
    private static List<String> texts(View view) {
        // Walks the view tree depth-first and collects TextView texts in child order. Buttons
        // extend TextView, so the action button's label is collected too.
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void refreshBackDetailStatusAndRefreshDetail() throws Exception {
        startApp();
        final DianjinWebAcitivity wall = openWall();
        final WebView page = DianjinWebAcitivity.getWebView(wall);
        // With a null script, JSONObject.put leaves the key out, so the command carries only
        // actionCode 8. The page must be reloaded exactly once.
        ask(wall, 8, null, null);
        assertEquals(1, shadowOf(page).getReloadInvocations());

        // The home page's link to an offer's detail page: the SDK asks its detail, then shows the page.
        final String detail = ProviderFactory.getProviderCenter().getHomeUrl().replace("index.html", "detail-101.html");
        assertTrue(new File(Uri.parse(detail).getPath()).isFile());
        // The middle2 address takes a different command, an offer id and the URL to show; the SDK
        // then loads that URL into the page.
        ask(wall, "http://middle2/?params=", new JSONObject().put("id", 101).put("url", detail));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return detail.equals(shadowOf(page).getLastLoadedUrl());
            }
        });
        shadowOf(page).getWebViewClient().onPageStarted(page, detail, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, detail);
        // Command 7 answers with refreshAdState for offer 101, status 0, because notes is not
        // installed.
        assertEquals("javascript:refreshAdState('{\"id\":101,\"status\":0}')", ask(wall, 7, "refreshAdState", offer(101, NOTES, "1.2")));
        // After command 10, the detail URL is again the page's last load.
        assertEquals(detail, ask(wall, 10, null, null));
        // Command 9 finishes the wall activity.
        ask(wall, 9, null, null);
        assertTrue(wall.isFinishing());
    }
}
