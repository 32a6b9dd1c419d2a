/*
 * Stores the animation duration picked with a radio button under the "anim_duation" key, spelled
 * exactly as readers of that key must match it. It then announces the change with a broadcast.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

final class AnimDurationListener implements OnCheckedChangeListener {
	final PersonalizationSetting activity;

	AnimDurationListener(PersonalizationSetting activity) {
		this.activity = activity;

	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		Editor editor = activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
		// Quick, normal and slow map to 160, 230 and 300. Any other id, such as -1 when the group
		// is cleared, stores nothing but still broadcasts.
		switch (checkedId) {
		case R.id.rb_quick:
			editor.putInt("anim_duation", 160).commit();
			break;
		case R.id.rb_normal:
			editor.putInt("anim_duation", 230).commit();
			break;
		case R.id.rb_slow:
			editor.putInt("anim_duation", 300).commit();
			break;
		}
		Intent intent = new Intent(EasyTouchService.animationSettingChangedAction);
		this.activity.sendBroadcast(intent);
	}
}
