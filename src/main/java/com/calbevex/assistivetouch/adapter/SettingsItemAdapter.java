/*
 * Binds quick-setting menu entries to rows, picking the label and icon from each SettingItem's
 * value. Values 1 to 13 each map to one entry, from screen lightness through auto sync.
 * SettingsHelper.loadSettingItems supplies the items, whose default values are 1 to 8.
 */
package com.calbevex.assistivetouch.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.assistivetouch.model.SettingItem;
import com.calbevex.simpletools.common.adapter.BaseListAdapter;

import java.util.List;

public final class SettingsItemAdapter extends BaseListAdapter {
    /**
     * Takes the item list given to the base adapter. Each element must be a SettingItem, because
     * bindView casts it.
     */
    public SettingsItemAdapter(List arraylist) {
        super(arraylist);
    }

    // Layout resource used for each row.
    @Override
    public final long getItemId(int i) {
        return R.layout.item_setting;
    }

    @Override
    public final View bindView(int i, View view, ViewGroup viewgroup) {
        SettingItem settingitem = (SettingItem) getItem(i);
        TextView textview = (TextView) view.findViewById(R.id.tv_name);
        ImageView imageview = (ImageView) view.findViewById(R.id.iv_icon);
        // The value, not the slot, picks the row content, so a slot whose stored value is 6 shows
        // the wifi entry wherever it sits. Values outside 1 to 13 leave the label and icon as the
        // view already had them.
        switch (settingitem.value) {
            default:
                break;

            case 1:
                textview.setText(R.string.screen_lightness);
                imageview.setImageResource(R.drawable.selector_ic_screen_lightness);
                break;

            case 2:
                textview.setText(R.string.auto_orientation);
                imageview.setImageResource(R.drawable.selector_ic_auto_orientation);
                break;

            case 3:
                textview.setText(R.string.flashlight);
                imageview.setImageResource(R.drawable.selector_ic_flashlight);
                break;

            case 4:
                textview.setText(R.string.blue_tooth);
                imageview.setImageResource(R.drawable.selector_ic_bluetooth);
                break;

            case 5:
                textview.setText(R.string.moblie_network);
                imageview.setImageResource(R.drawable.selector_ic_mobile_network);
                break;

            case 6:
                textview.setText(R.string.wifi);
                imageview.setImageResource(R.drawable.selector_ic_wifi);
                break;

            case 7:
                textview.setText(R.string.gps);
                imageview.setImageResource(R.drawable.selector_ic_gps);
                break;

            case 8:
                // Value 8 always uses the normal ringer icon here, whatever the current ringer
                // mode is.
                textview.setText(R.string.ringer_mode);
                imageview.setImageResource(R.drawable.selector_ic_ringer_normal);
                break;

            case 9:
                textview.setText(R.string.airplane_mode);
                imageview.setImageResource(R.drawable.selector_ic_airplane);
                break;

            case 10:
                textview.setText(R.string.volume_up);
                imageview.setImageResource(R.drawable.selector_ic_volume_up);
                break;

            case 11:
                textview.setText(R.string.volume_down);
                imageview.setImageResource(R.drawable.selector_ic_volume_down);
                break;

            case 12:
                textview.setText(R.string.screen_light);
                imageview.setImageResource(R.drawable.selector_ic_screen_light);
                break;

            case 13:
                textview.setText(R.string.auto_sync);
                imageview.setImageResource(R.drawable.selector_ic_sync);
                break;
        }
        return view;
    }
}
