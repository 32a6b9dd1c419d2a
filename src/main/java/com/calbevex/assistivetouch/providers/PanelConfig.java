/*
 * Reads and writes panel slots in the "config" preferences. loadPanelItems builds all nine
 * ControlItems of one panel, and savePanelItem writes one item back under its panel and order. The
 * singleton holds no state, and both operations are static.
 */
package com.calbevex.assistivetouch.providers;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbevex.assistivetouch.model.ControlItem;

import java.util.ArrayList;

/**
 * The items of the two control panels, nine slots each, stored in "config" as "panel_<panel>_<order>"
 * holding the item type (0, the empty slot, when absent).
 */
public final class PanelConfig {
    private static PanelConfig instance;

    public static PanelConfig getInstance() {
        if (instance == null) {
            instance = new PanelConfig();
        }
        return instance;
    }

    /** Always nine items, with order 0 to 8. */
    public static ArrayList<ControlItem> loadPanelItems(Context context, int panel) {
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        ArrayList<ControlItem> items = new ArrayList<ControlItem>();
        for (int order = 0; order < 9; order++) {
            ControlItem item = new ControlItem();
            item.order = order;
            // For example, panel 1 with order 4 reads the key "panel_1_4".
            item.type = prefs.getInt("panel_" + panel + "_" + order, 0);
            items.add(item);
        }
        return items;
    }

    public static void savePanelItem(Context context, int panel, ControlItem item) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("panel_" + panel + "_" + item.order, item.type).commit();
    }
}
