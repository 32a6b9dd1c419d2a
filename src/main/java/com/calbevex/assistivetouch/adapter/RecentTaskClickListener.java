/*
 * Reports a remove-button press as the row position captured when the row was bound. It passes
 * that position to the adapter's OnItemClickListener.
 */
package com.calbevex.assistivetouch.adapter;

import android.view.View;

final class RecentTaskClickListener implements View.OnClickListener {
    final RecentTaskAdapter owner;
    private final int position;

    RecentTaskClickListener(RecentTaskAdapter recenttaskadapter, int i) {
        owner = recenttaskadapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onItemClick(position);
    }
}
