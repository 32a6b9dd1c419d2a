/*
 * Caches a group header's title and arrow views so recycled headers skip rebuilding.
 */
package com.norvania.dianjinweb.core;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder {
    TextView titleView;
    ImageView iconView;
}
