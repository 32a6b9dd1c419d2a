/*
 * Stores the value of the tapped option under the slot of the setting passed in the "setting_bean"
 * intent extra, then closes the chooser.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.calbevex.assistivetouch.model.SettingItem;
import com.calbevex.assistivetouch.providers.SettingsHelper;

final class SettingsPanelItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{
	final SettingsPanelChooseActivity activity;

	SettingsPanelItemClickListener(SettingsPanelChooseActivity settingspanelchooseactivity)
	{
		activity = settingspanelchooseactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		SettingItem settingitem = (SettingItem)parent.getItemAtPosition(position);
		// The extra must be present, since its slot picks the key: slot 2 with value 5 writes
		// setting_2 = 5 to config.
		SettingItem settingitem2 = (SettingItem)activity.getIntent().getSerializableExtra("setting_bean");
		SettingsHelper.getInstance();
		Context context = activity.getApplicationContext();
		int settingId = settingitem2.slot;
		int value = settingitem.value;
		// Choosing again for the same slot overwrites the earlier value; commit finishes before
		// the activity closes.
		context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("setting_" + settingId, value).commit();
		activity.finish();
	}
}
