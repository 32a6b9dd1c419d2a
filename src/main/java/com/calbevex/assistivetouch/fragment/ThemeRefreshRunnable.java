package com.calbevex.assistivetouch.fragment;

final class ThemeRefreshRunnable implements Runnable {
    final ThemeLoaderThread2 loaderThread;

    ThemeRefreshRunnable(ThemeLoaderThread2 themeloaderthread2) {
        super();
        loaderThread = themeloaderthread2;
    }

    @Override
    public final void run() {
        // Runs on the handler's thread after ThemeLoaderThread2 has updated the theme states.
        loaderThread.themeFragment.adapter.notifyDataSetChanged();
    }
}
