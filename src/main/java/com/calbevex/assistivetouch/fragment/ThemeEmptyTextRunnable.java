/*
 * Replaces the tv_progress label inside the theme fragment's rootView with the still-loading
 * themes message, so rootView must already be inflated when this runs.
 */
package com.calbevex.assistivetouch.fragment;

import android.widget.TextView;

import com.calbevex.assistivetouch.iphonepink.R;

final class ThemeEmptyTextRunnable implements Runnable {

    final ThemeFragment themeFragment;

    ThemeEmptyTextRunnable(ThemeFragment themefragment) {
        super();
        themeFragment = themefragment;
    }

    @Override
    public final void run() {
        ((TextView) themeFragment.rootView.findViewById(R.id.tv_progress)).setText(R.string.msg_loading_themes_still);
    }
}
