package com.calbevex.assistivetouch.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevex.assistivetouch.R;
import com.calbevex.assistivetouch.model.SettingItem;
import com.calbevex.simpletools.common.adapter.BaseListAdapter;

import java.util.ArrayList;

/**
 * Adapter over SettingItem objects. Each item's value picks the label and icon of one menu action.
 */
public final class SettingsItemAdapter extends BaseListAdapter {
    public SettingsItemAdapter(ArrayList arraylist) {
        super(arraylist);
    }

    // Layout resource used for each row.
    @Override
    public final long getItemId(int i) {
        return 2130903048L;
    }

    @Override
    public final View bindView(int i, View view, ViewGroup viewgroup) {
        SettingItem settingitem = (SettingItem) getItem(i);
        TextView textview = (TextView) view.findViewById(R.id.text);
        ImageView imageview = (ImageView) view.findViewById(R.id.image);
        // Values 1 to 13 map to a fixed label and icon. Any other value leaves the row's text and
        // image as they were before. These numbers must match the values stored under the setting_
        // keys read by SettingsHelper.loadSettingItems.
        switch (settingitem.value) {
            default:
                break;

            case 1:
                textview.setText(R.string.menu_system_lock_screen);
                imageview.setImageResource(R.drawable.menu_lockscreen);
                break;

            case 2:
                textview.setText(R.string.menu_shortcuts);
                imageview.setImageResource(R.drawable.menu_setting);
                break;

            case 3:
                textview.setText(R.string.menu_expand_notifications);
                imageview.setImageResource(R.drawable.menu_notification);
                break;

            case 4:
                textview.setText(R.string.menu_screenshot);
                imageview.setImageResource(R.drawable.menu_screen_shot);
                break;

            case 5:
                textview.setText(R.string.menu_screen_rotation);
                imageview.setImageResource(R.drawable.menu_screen_rotation);
                break;

            case 6:
                textview.setText(R.string.menu_screen_brightness);
                imageview.setImageResource(R.drawable.menu_screen_brightness);
                break;

            case 7:
                textview.setText(R.string.menu_flashlight);
                imageview.setImageResource(R.drawable.menu_flash_light);
                break;

            case 8:
                textview.setText(R.string.menu_wifi);
                imageview.setImageResource(R.drawable.menu_wifi);
                break;

            // Value 9 reuses the settings tab icon instead of a menu drawable of its own.
            case 9:
                textview.setText(R.string.menu_xtask_plus);
                imageview.setImageResource(R.drawable.tab_settings);
                break;

            case 10:
                textview.setText(R.string.menu_keyboard);
                imageview.setImageResource(R.drawable.menu_keyboard);
                break;

            case 11:
                textview.setText(R.string.menu_audio);
                imageview.setImageResource(R.drawable.menu_audio);
                break;

            case 12:
                textview.setText(R.string.menu_more_settings);
                imageview.setImageResource(R.drawable.menu_more_settings);
                break;

            case 13:
                textview.setText(R.string.menu_DIY_theme);
                imageview.setImageResource(R.drawable.menu_diy_theme);
                break;
        }
        return view;
    }
}
