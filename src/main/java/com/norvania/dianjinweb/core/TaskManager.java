package com.norvania.dianjinweb.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The download engine: one thread per URL, resuming a partly written file with a Range request.
 * Listeners hear about each download on the main thread.
 */
public final class TaskManager {
    private static TaskManager instance;
    private final List<DownloadListener> listeners = new ArrayList<DownloadListener>();
    private final Map<String, Job> jobs = new HashMap<String, Job>();
    private Handler handler;
    private File downloadDir;

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    /** Binds the callbacks to the main thread. */
    public final synchronized void attach() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public final synchronized void setDownloadDir(File dir) {
        dir.mkdirs();
        this.downloadDir = dir;
    }

    public final synchronized void addListener(DownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final synchronized void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /** An app package into the download folder; its listeners get onCompleteInstall. */
    public final void start(Context context, String url, HashMap<String, String> params) {
        begin(context, url, new File(downloadDir, params.get("name")), true);
    }

    /** A plain file, saved under name in the SDK's cache folder. */
    public final void enqueue(Context context, String url, String name) {
        File dir = new File(StoragePaths.getCacheDir(context));
        dir.mkdirs();
        begin(context, url, new File(dir, name), false);
    }

    private synchronized void begin(Context context, String url, File target, boolean install) {
        Job job = jobs.get(url);
        if (job != null && job.isAlive() && !job.paused) {
            return;
        }
        boolean resumed = job != null && job.paused;
        // A paused job may still be ending: the new one waits for it before touching the file.
        job = new Job(context.getApplicationContext(), url, target, install, job);
        jobs.put(url, job);
        if (resumed) {
            final String key = url;
            post(new Each() { public void on(DownloadListener l) { l.onResume(key); } });
        } else {
            final String key = url;
            post(new Each() { public void on(DownloadListener l) { l.onWaiting(key); } });
        }
        job.start();
    }

    public final synchronized void pause(Context context, String[] urls) {
        for (String url : urls) {
            Job job = jobs.get(url);
            if (job != null) {
                job.paused = true;
            }
        }
    }

    public final synchronized void cancel(Context context, String url) {
        Job job = jobs.remove(url);
        if (job != null) {
            job.cancelled = true;
            job.target.delete();
        }
    }

    public final void deleteFile(Context context, String path) {
        new File(path).delete();
    }

    private interface Each {
        void on(DownloadListener listener);
    }

    private void post(final Each each) {
        final List<DownloadListener> copy;
        synchronized (this) {
            copy = new ArrayList<DownloadListener>(listeners);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : copy) {
                    each.on(l);
                }
            }
        });
    }

    private final class Job extends Thread {
        final Context context;
        final String url;
        final File target;
        final boolean install;
        volatile boolean paused;
        volatile boolean cancelled;
        final Job previous;

        Job(Context context, String url, File target, boolean install, Job previous) {
            this.context = context;
            this.url = url;
            this.target = target;
            this.install = install;
            this.previous = previous;
        }

        @Override
        public void run() {
            final String path = target.getPath();
            try {
                if (previous != null) {
                    previous.join();
                }
                long done = target.isFile() ? target.length() : 0;
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(20000);
                conn.setReadTimeout(30000);
                if (done > 0) {
                    conn.setRequestProperty("Range", "bytes=" + done + "-");
                }
                int code = conn.getResponseCode();
                if (code != 200 && code != 206) {
                    throw new IOException("HTTP " + code);
                }
                if (code == 200) {
                    done = 0;
                }
                final long total = done + conn.getContentLength();
                target.getParentFile().mkdirs();
                post(new Each() { public void on(DownloadListener l) { l.onStart(context, url, path); } });
                InputStream in = conn.getInputStream();
                FileOutputStream out = new FileOutputStream(target, done > 0);
                long started = System.currentTimeMillis();
                long startDone = done;
                long lastReport = 0;
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while (!paused && !cancelled && (n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= 500) {
                            lastReport = now;
                            final long size = done;
                            final float speed = (done - startDone) * 1000f / Math.max(1, now - started);
                            final long remain = speed > 0 ? (long) ((total - done) / speed) : 0;
                            post(new Each() { public void on(DownloadListener l) {
                                l.onProgress(url, total > 0 ? size * 100f / total : 0, size, total, speed, remain); } });
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                    conn.disconnect();
                }
                if (cancelled) {
                    target.delete();
                } else if (paused) {
                    synchronized (TaskManager.this) {
                        if (jobs.get(url) != this) {
                            return; // continued already
                        }
                    }
                    post(new Each() { public void on(DownloadListener l) { l.onPause(context, url); } });
                } else {
                    synchronized (TaskManager.this) {
                        jobs.remove(url);
                    }
                    post(new Each() { public void on(DownloadListener l) {
                        if (install) {
                            l.onCompleteInstall(context, url, path);
                        } else {
                            l.onComplete(context, url, path);
                        }
                    } });
                }
            } catch (final IOException e) {
                final int code = String.valueOf(e.getMessage()).contains("ENOSPC") ? 4 : 6;
                post(new Each() { public void on(DownloadListener l) { l.onFailed(context, url, code); } });
            } catch (InterruptedException e) {
                // stopped before it began
            } catch (final RuntimeException e) {
                post(new Each() { public void on(DownloadListener l) { l.onFailed(context, url, 1); } });
            }
        }
    }
}
