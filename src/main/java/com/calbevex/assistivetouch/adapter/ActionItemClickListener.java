/*
 * Forwards a press on a row's action button as the ThemeBean at the position tagged on the pressed
 * view. It does nothing when the adapter has no listener.
 */
package com.calbevex.assistivetouch.adapter;

import android.view.View;

import com.calbevex.assistivetouch.model.ThemeBean;

final class ActionItemClickListener implements View.OnClickListener {
    final ActionItemAdapter owner;

    ActionItemClickListener(ActionItemAdapter actionitemadapter) {
        owner = actionitemadapter;
    }

    @Override
    public final void onClick(View view) {
        ThemeBean themebean = (ThemeBean) owner.getItem(((Integer) view.getTag()).intValue());
        if (owner.listener != null) {
            owner.listener.onItemSelected(themebean);
        }
    }
}
