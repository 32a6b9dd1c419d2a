package com.calbevex.assistivetouch.fragment;

final class ThemeRefreshRunnable implements Runnable {
    final ThemeStateRefreshThread refreshThread;

    ThemeRefreshRunnable(ThemeStateRefreshThread themestaterefreshthread) {
        super();
        refreshThread = themestaterefreshthread;
    }

    @Override
    public final void run() {
        // Runs on the handler's thread after ThemeStateRefreshThread has updated the theme states.
        refreshThread.themeFragment.adapter.notifyDataSetChanged();
    }
}
