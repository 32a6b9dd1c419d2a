package com.norvania.dianjinweb.core;

import android.content.Intent;
import android.view.View;

import com.norvania.dianjinweb.ui.FloatingIcon;
import com.norvania.dianjinweb.web.DianjinWebAcitivity;

/** A tap on the floating icon opens the offer wall. */
public final class FloatingIconClickListener implements View.OnClickListener {
    private final FloatingIcon icon;

    public FloatingIconClickListener(FloatingIcon icon) {
        this.icon = icon;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(icon.getContext(), DianjinWebAcitivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        icon.getContext().startActivity(intent);
    }
}
