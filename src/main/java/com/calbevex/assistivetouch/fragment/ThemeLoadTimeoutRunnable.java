/*
 * Fallback for a slow theme load: it acts only while the fragment's networkLoaded flag is still
 * false, logging a timeout and showing the cached themes instead.
 */
package com.calbevex.assistivetouch.fragment;

import com.calbevex.simpletools.common.util.Logger;

final class ThemeLoadTimeoutRunnable implements Runnable {
    final ThemeFragment themeFragment;

    ThemeLoadTimeoutRunnable(ThemeFragment themefragment) {
        super();
        themeFragment = themefragment;
    }

    @Override
    public final void run() {
        if (!themeFragment.networkLoaded) {
            Logger.log("ThemeFragment.loading themes timeout.");
            themeFragment.showCachedThemes();
        }
    }
}
