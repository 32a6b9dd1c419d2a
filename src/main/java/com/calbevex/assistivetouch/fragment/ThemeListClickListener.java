/*
 * Click handler that opens ThemeListActivity, building the intent from the fragment's stored
 * context and launching it through the fragment itself, which must be attached at that moment.
 */
package com.calbevex.assistivetouch.fragment;

import android.content.Intent;
import android.view.View;

import com.calbevex.assistivetouch.iphonepink.ThemeListActivity;

final class ThemeListClickListener implements View.OnClickListener {

    final ThemeFragment themeFragment;

    ThemeListClickListener(ThemeFragment themefragment) {
        super();
        themeFragment = themefragment;
    }

    @Override
    public final void onClick(View view) {
        themeFragment.startActivity(new Intent(themeFragment.context, ThemeListActivity.class));
    }
}
