/*
 * Exercises DownloadService against a local HttpServer whose handler blocks until the test counts
 * down release, so a download can be observed while it runs. Each test starts the service with an
 * intent carrying a DownloadTask. It then joins the DownloadThread instances and drains the main
 * looper before checking the saved file, the notification keyed by the task's hash code, toasts
 * and the VIEW intent that opens the file. The requested latch and the requests counter show
 * whether, and how often, the server was hit.
 */
package com.calbevex.simpletools.common;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.calbevex.simpletools.common.model.DownloadTask;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * 5000 bytes all set to 7, compared byte for byte with the saved file.
     */
    private final byte[] body = new byte[5000];
    /**
     * Both latches are one-shot. After release reaches zero, later requests are answered at once,
     * which the re-download checks rely on.
     */
    private final CountDownLatch requested = new CountDownLatch(1);
    private final CountDownLatch release = new CountDownLatch(1);
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private Application app;
    private String savePath;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws IOException {
        Arrays.fill(body, (byte) 7);
        // Port 0 lets the system choose a free port, which task() reads back for its URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Holds the response until the test lets it go, so the download is seen running.
        server.createContext("/theme.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.incrementAndGet();
                requested.countDown();
                try {
                    // Waits at most 10 seconds; on timeout await returns false and the response is
                    // sent anyway, so a forgotten release cannot hang a download.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // The path ends with a slash because the tests append the file name to it directly.
        savePath = new File(app.getCacheDir(), "themes").getAbsolutePath() + "/";
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void tearDown() {
        // Counting down first frees any handler still blocked, so stop(0) does not wait on it.
        release.countDown();
        server.stop(0);
    }

    private DownloadTask task(String path) {
        return new DownloadTask("主题", "http://127.0.0.1:" + server.getAddress().getPort() + path,
                savePath, "theme.apk");
    }

    /** The intent a theme's download button sends. */
    private Intent intent(DownloadTask task) {
        return new Intent(app, DownloadService.class).putExtra("download_task", task);
    }

    private ServiceController<DownloadService> start(DownloadTask task) {
        return Robolectric.buildService(DownloadService.class, intent(task)).create().startCommand(0, 1);
    }

    /** Waits for the download threads, then delivers their broadcasts. */
    private static void finishDownloads() throws InterruptedException {
        // Every live DownloadThread is joined for up to 10 s each. This lets the file and
        // notifications settle before the looper delivers the broadcasts the threads posted.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof DownloadThread) {
                thread.join(10000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void downloadsWithProgressNotificationThenOpensTheFile() throws Exception {
        DownloadTask task = task("/theme.apk");
        start(task);

        // The server is still holding the response, so the notification read here is the one shown
        // while downloading.
        assertTrue(requested.await(10, TimeUnit.SECONDS));
        assertEquals("主题下载中", text(notifications.getNotification(task.hashCode())));
        release.countDown();
        finishDownloads();

        File file = new File(savePath + "theme.apk");
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // On success the progress notification is removed, and the file is opened with ACTION_VIEW
        // on its file URI.
        assertNull(notifications.getNotification(task.hashCode()));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.fromFile(file), opened.getData());
    }

    @Test
    public void failedDownloadNotifiesFailureAndLeavesNoFile() throws Exception {
        // No context is registered for /missing.apk, so the server answers 404.
        DownloadTask task = task("/missing.apk");
        ServiceController<DownloadService> controller = start(task);
        finishDownloads();

        assertFalse(new File(savePath + "theme.apk").exists());
        assertEquals("主题下载失败", text(notifications.getNotification(task.hashCode())));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Tried again after the failure: a new download, not the "downloading" toast.
        controller.withIntent(intent(task("/missing.apk"))).startCommand(0, 2);
        assertNull(ShadowToast.getTextOfLatestToast());
        finishDownloads();
    }

    @Test
    public void sameThemeStartedAgainWhileRunningOnlySaysItIsDownloading() throws Exception {
        ServiceController<DownloadService> controller = start(task("/theme.apk"));
        assertTrue(requested.await(10, TimeUnit.SECONDS));
        assertNull(ShadowToast.getTextOfLatestToast());

        // A second tap on the same theme builds a new task for the same URL.
        controller.withIntent(intent(task("/theme.apk"))).startCommand(0, 2);
        assertEquals("主题下载中", ShadowToast.getTextOfLatestToast());
        release.countDown();
        finishDownloads();
        assertEquals(1, requests.get());
        // Exactly one open intent follows the single download.
        assertTrue(shadowOf(app).getNextStartedActivity() != null);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once it has ended, the same theme downloads again.
        controller.withIntent(intent(task("/theme.apk"))).startCommand(0, 3);
        finishDownloads();
        assertEquals(2, requests.get());
    }
}
