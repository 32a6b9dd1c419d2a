/*
 * Reads the theme list from the fragment's adapter on a worker thread and updates each theme's
 * state there. It then posts a ThemeRefreshRunnable, built with this thread, to the fragment's
 * handler. The fragment's adapter and handler must exist before start is called.
 */
package com.calbevex.assistivetouch.fragment;

import com.calbevex.assistivetouch.model.ThemeBean;

import java.util.ArrayList;

/**
 * Refreshes theme states away from the UI thread.
 */
final class ThemeStateRefreshThread extends Thread {

    final ThemeFragment themeFragment;

    ThemeStateRefreshThread(ThemeFragment themefragment) {
        super();
        themeFragment = themefragment;
    }

    @Override
    public final void run() {
        // refreshThemeStates runs on this worker thread. Only the step posted to the handler goes
        // back to the handler's thread.
        ArrayList<ThemeBean> themes = themeFragment.adapter.getThemes();

        // On a null or empty list nothing is updated and no refresh is posted.
        if (themes != null && themes.size() > 0) {
            themeFragment.refreshThemeStates(themes);
            // The adapter is notified through the handler, not from this thread.
            themeFragment.handler.post(new ThemeRefreshRunnable(this));
        }
    }
}
