package com.norvania.dianjinweb.core;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public final class PressedBackground {
    /** The view shows the theme colour while pressed. */
    public static void apply(View view, int color) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        states.addState(new int[0], new ColorDrawable(0));
        view.setBackgroundDrawable(states);
    }
}
