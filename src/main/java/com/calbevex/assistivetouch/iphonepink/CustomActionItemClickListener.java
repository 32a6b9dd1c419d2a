/*
 * Stores the button action type chosen in the list under the tapped entry's slot in the config
 * preferences, then closes the chooser.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.calbevex.assistivetouch.model.ButtonType;
import com.calbevex.assistivetouch.providers.SettingsHelper;

final class CustomActionItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{
	final CustomActionChooseActivity activity;

	CustomActionItemClickListener(CustomActionChooseActivity customactionchooseactivity)
	{
		activity = customactionchooseactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		ButtonType buttontype = (ButtonType)parent.getItemAtPosition(position);
		SettingsHelper.getInstance();
		android.content.Context context = activity.getApplicationContext();
		// The key joins the slot number to the prefix, so slot 3 writes click_action_3, and
		// choosing again for a slot overwrites its value.
		String s = (new StringBuilder("click_action_")).append(buttontype.slot).toString();
		int i = buttontype.type;
		SharedPreferences sharedpreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		// commit writes synchronously, so the value is stored before finish closes the activity.
		sharedpreferences.edit().putInt(s, i).commit();
		activity.finish();
	}
}
