/*
 * Fills a control-panel screen of three button groups and routes taps on them to chooser
 * activities. onCreate keeps the activity as context, onCreateView inflates the layout,
 * onActivityCreated makes this fragment the click listener of each button it finds by resource
 * name, and onResume rebuilds each button's icon, label and tag from stored configuration. onClick
 * reads those tags, so a button only hands real data to a chooser after onResume has run. onStart
 * separately decides whether to show an interstitial offer.
 */
package com.calbevex.assistivetouch.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevex.assistivetouch.iphonepink.MainPanelChooseActivity;
import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.assistivetouch.iphonepink.SettingsPanelChooseActivity;
import com.calbevex.assistivetouch.model.ControlItem;
import com.calbevex.assistivetouch.model.SettingItem;
import com.calbevex.assistivetouch.providers.AdChannelPrefs;
import com.calbevex.assistivetouch.providers.OfferProviderFactory;
import com.calbevex.assistivetouch.providers.OfferSupportChecker;
import com.calbevex.assistivetouch.providers.PanelConfig;
import com.calbevex.assistivetouch.providers.SettingsHelper;

import java.util.ArrayList;

public class ControlPanelFragment extends Fragment implements
		View.OnClickListener {
	/**
	 * The hosting activity, captured in onCreate and used for resources, identifier lookups and
	 * intents; it is null until onCreate runs.
	 */
	private Context context;
	/**
	 * Inflated layout root, assigned in onCreateView; every findViewById here goes through it, so
	 * those lookups need onCreateView to have run.
	 */
	private View rootView;

	/**
	 * Fills panel 1 with the same rules onResume uses for panel 0: item i goes to the view named
	 * btn_second_panel_i. A type of 0 shows the none label with the empty favourite icon, and any
	 * other type takes its title and icon from ControlItem. The list must not hold more entries
	 * than the layout has such buttons, because getIdentifier returns 0 for an unknown name and
	 * the lookup then yields null.
	 */
	private void refreshSecondPanel() {
		FragmentActivity activity = getActivity();
		ArrayList<ControlItem> panelItems = PanelConfig.getInstance()
				.loadPanelItems(activity, 1);
		Resources resources = getResources();
		String packageName = getActivity().getPackageName();
		for (int i = 0; i < panelItems.size(); i++) {
			ControlItem controlItem = (ControlItem) panelItems
					.get(i);

			int resId = resources
					.getIdentifier("btn_second_panel_" + i, "id",
							packageName);

			TextView text;
			text = (TextView) rootView.findViewById(resId);
			// Overwrites order with the list position, so a chooser opened from this button gets
			// the slot index; for example, the third entry gets order 2.
			controlItem.order = i;
			String title;
			Drawable icon;
			int type = controlItem.type;
			if (type == 0) {
				title = getString(R.string.none);
				icon = getActivity().getResources().getDrawable(
						R.drawable.selector_ic_favor_null);
			} else {
				title = ControlItem.getTitle(activity,
						type);
				icon = ControlItem.getIcon(activity, type);
			}

			text.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
			text.setText(title);
			// The tag carries the item to onClick, which forwards it to the chooser activity.
			text.setTag(controlItem);
		}
	}

	/**
	 * The button name comes from item.slot, not from the list index, so an item with slot 3
	 * updates btn_setting_3 wherever it sits in the list.
	 */
	private void refreshSettingButtons() {
		SettingsHelper settingsHelper = SettingsHelper.getInstance();
		ArrayList<SettingItem> settingItems = settingsHelper
				.loadSettingItems(context);

		Resources resource = context.getResources();
		for (int i = 0; i < settingItems.size(); i++) {
			SettingItem item = settingItems.get(i);
			int viewId = resource.getIdentifier("btn_setting_" + item.slot,
					"id", context.getPackageName());
			TextView text;
			text = (TextView) rootView.findViewById(viewId);
			text.setTag(item);
			// Values 1 to 13 each pick a fixed icon and label and mark the button selected; any
			// other value leaves the button's look as it was, though the tag set above is still
			// replaced.
			switch (item.value) {
			case 1:
				text.setCompoundDrawablesWithIntrinsicBounds(null, resource
						.getDrawable(R.drawable.selector_ic_screen_lightness), null, null);
				text.setText(R.string.screen_lightness);
				text.setSelected(true);
				break;
			case 2:
				text.setCompoundDrawablesWithIntrinsicBounds(null, resource
						.getDrawable(R.drawable.selector_ic_auto_orientation),
						null, null);
				text.setText(R.string.auto_orientation);
				text.setSelected(true);
				break;
			case 3:
				text.setCompoundDrawablesWithIntrinsicBounds(null, resource
						.getDrawable(R.drawable.selector_ic_flashlight),
						null, null);
				text.setText(R.string.flashlight);
				text.setSelected(true);
				break;
			case 4:
				text.setCompoundDrawablesWithIntrinsicBounds(null, resource
						.getDrawable(R.drawable.selector_ic_bluetooth), null, null);
				text.setText(R.string.blue_tooth);
				text.setSelected(true);
				break;
			case 5:
				text.setCompoundDrawablesWithIntrinsicBounds(null, resource
						.getDrawable(R.drawable.selector_ic_mobile_network), null, null);
				text.setText(R.string.moblie_network);
				text.setSelected(true);
				break;
			case 6:
				text.setCompoundDrawablesWithIntrinsicBounds(null, resource
						.getDrawable(R.drawable.selector_ic_wifi),
						null, null);
				text.setText(R.string.wifi);
				text.setSelected(true);
				break;
			case 7:
				text.setCompoundDrawablesWithIntrinsicBounds(null, resource
						.getDrawable(R.drawable.selector_ic_gps),
						null, null);
				text.setText(R.string.gps);
				text.setSelected(true);
				break;
			case 8:
				text.setCompoundDrawablesWithIntrinsicBounds(null, resource
						.getDrawable(R.drawable.selector_ic_ringer_normal),
						null, null);
				text.setText(R.string.ringer_mode);
				text.setSelected(true);
				break;
			case 9:
				text.setCompoundDrawablesWithIntrinsicBounds(null, resource
						.getDrawable(R.drawable.selector_ic_airplane),
						null, null);
				text.setText(R.string.airplane_mode);
				text.setSelected(true);
				break;
			case 10:
				text.setCompoundDrawablesWithIntrinsicBounds(null, resource
						.getDrawable(R.drawable.selector_ic_volume_up),
						null, null);
				text.setText(R.string.volume_up);
				text.setSelected(true);
				break;
			case 11:
				text.setCompoundDrawablesWithIntrinsicBounds(null, resource
						.getDrawable(R.drawable.selector_ic_volume_down),
						null, null);
				text.setText(R.string.volume_down);
				text.setSelected(true);
				break;
			case 12:
				text.setCompoundDrawablesWithIntrinsicBounds(null, resource
						.getDrawable(R.drawable.selector_ic_screen_light),
						null, null);
				text.setText(R.string.screen_light);
				text.setSelected(true);
				break;
			case 13:
				text.setCompoundDrawablesWithIntrinsicBounds(null, resource
						.getDrawable(R.drawable.selector_ic_sync),
						null, null);
				text.setText(R.string.auto_sync);
				text.setSelected(true);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		int i;

		// Only btn_setting_1 to 8 get listeners, while both panel groups use 0 to 8, nine buttons
		// each; a name missing from the layout would make findViewById return null and this call
		// throw.
		for (i = 1; i <= 8; i++) {
			Resources resources = context.getResources();
			rootView.findViewById(
					resources.getIdentifier("btn_setting_" + i, "id",
							context.getPackageName()))
					.setOnClickListener(this);
		}

		for (i = 0; i <= 8; i++) {
			Resources resources = context.getResources();
			rootView.findViewById(
					resources.getIdentifier("btn_main_panel_" + i, "id",
							context.getPackageName()))
					.setOnClickListener(this);
		}

		for (i = 0; i <= 8; i++) {
			Resources resources = context.getResources();
			rootView.findViewById(
					resources.getIdentifier("btn_second_panel_" + i, "id",
							context.getPackageName()))
					.setOnClickListener(this);
		}
	}

	/**
	 * Both panel groups open MainPanelChooseActivity with the extra panel set to 0 or 1. Every
	 * other view, which here can only be a btn_setting_ button, opens SettingsPanelChooseActivity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_main_panel_0:
		case R.id.btn_main_panel_1:
		case R.id.btn_main_panel_2:
		case R.id.btn_main_panel_3:
		case R.id.btn_main_panel_4:
		case R.id.btn_main_panel_5:
		case R.id.btn_main_panel_6:
		case R.id.btn_main_panel_7:
		case R.id.btn_main_panel_8: {
			// 打开控制面板设置窗口
			ControlItem controlItem = (ControlItem) v.getTag();
			Intent intent = new Intent(context,
					MainPanelChooseActivity.class);
			intent.putExtra("main_panel_bean", controlItem);
			intent.putExtra("panel", 0);
			getActivity().startActivity(intent);
			break;
		}
		case R.id.btn_second_panel_0:
		case R.id.btn_second_panel_1:
		case R.id.btn_second_panel_2:
		case R.id.btn_second_panel_3:
		case R.id.btn_second_panel_4:
		case R.id.btn_second_panel_5:
		case R.id.btn_second_panel_6:
		case R.id.btn_second_panel_7:
		case R.id.btn_second_panel_8: {
			// 打开控制面板设置窗口
			ControlItem controlItem = (ControlItem) v.getTag();
			Intent intent = new Intent(context,
					MainPanelChooseActivity.class);
			intent.putExtra("main_panel_bean", controlItem);
			intent.putExtra("panel", 1);
			getActivity().startActivity(intent);
			break;
		}
		// A setting button whose slot was not among the loaded items still has a null tag, and
		// that null is passed on as the extra.
		default: {
			SettingItem settingItem = (SettingItem) v.getTag();
			Intent intent = new Intent(context,
					SettingsPanelChooseActivity.class);
			intent.putExtra("setting_bean", settingItem);
			getActivity().startActivity(intent);
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity is non-null here because a fragment is attached before onCreate runs.
		this.context = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		this.rootView = inflater.inflate(R.layout.layout_fragment_control_panel,
				container, false);
		return rootView;

	}

	/**
	 * Refreshes all three groups on every resume, so choices saved in a chooser activity show on
	 * return.
	 */
	@Override
	public void onResume() {
		super.onResume();
		FragmentActivity activity = getActivity();
		ArrayList<ControlItem> panelItems = PanelConfig.getInstance()
				.loadPanelItems(activity, 0);
		Resources resources = getResources();
		String packageName = getActivity().getPackageName();
		for (int i = 0; i < panelItems.size(); i++) {
			ControlItem controlItem = (ControlItem) panelItems
					.get(i);

			int resId = resources
					.getIdentifier("btn_main_panel_" + i, "id",
							packageName);

			TextView text;
			text = (TextView) rootView.findViewById(resId);
			controlItem.order = i;
			String title;
			Drawable icon;
			int type = controlItem.type;
			if (type == 0) {
				title = getString(R.string.none);
				icon = getActivity().getResources().getDrawable(
						R.drawable.selector_ic_favor_null);
			} else {
				title = ControlItem.getTitle(activity,
						type);
				icon = ControlItem.getIcon(activity, type);
			}

			text.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
			text.setText(title);
			text.setTag(controlItem);
		}

		refreshSecondPanel();
		refreshSettingButtons();
	}

	@Override
	public void onStart() {
		super.onStart();

		// When support is reported, offers go ahead only if the stored special flag is set. When
		// support is not reported, the flag is not consulted and offers always go ahead.
		if (OfferSupportChecker.isOfferSupported(context) == true) {
			AdChannelPrefs adSupportSharedPrefs = AdChannelPrefs
					.getInstance(context);
			boolean special_channel = adSupportSharedPrefs.isSpecialEnabled();

			// 非特殊渠道时不显示广告
			if (special_channel == false) {
				return;
			}
		}

		// pauseOffers runs before startOffers, and each call asks the factory for a provider anew.
		OfferProviderFactory.createProvider(context).pauseOffers(context);
		// 显示插屏广告
		OfferProviderFactory.createProvider(context).startOffers(context);
	}

}
