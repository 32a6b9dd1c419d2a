/*
 * Runs an on-screen assistant made of two overlay windows, a small floating button and a
 * full-screen panel, both added through WindowManager. onCreate inflates the panel, wires every
 * panel button to onClick and onLongClick, builds the 3x3 show and hide animations, adds the
 * floating button, registers broadcast receivers and enters the foreground through reflected
 * methods. Gestures on the button reach performGestureAction, which can open the panel. Pages are
 * changed through switchPage, which refreshes a page from system state with refreshPageItems,
 * animates its cells out and posts the next page's entrance after animDuration. The pages,
 * itemsById and currentPageId fields are the state those methods share.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calbevex.assistivetouch.adapter.MainPanelAdapter;
import com.calbevex.assistivetouch.model.ButtonHolder;
import com.calbevex.assistivetouch.model.ControlItem;
import com.calbevex.assistivetouch.model.IconItem;
import com.calbevex.assistivetouch.model.SettingItem;
import com.calbevex.assistivetouch.providers.ServiceController;
import com.calbevex.assistivetouch.providers.SettingsHelper;
import com.calbevex.assistivetouch.providers.ThemeManager;
import com.calbevex.assistivetouch.ui.FloatImageButton;
import com.calbevex.assistivetouch.ui.WindowView;
import com.calbevex.simpletools.common.util.NetworkUtil;
import com.calbevex.simpletools.common.util.StringChecks;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the click and long-click listener for the panel buttons wired in onCreate; both
 * handlers dispatch on the clicked view's id.
 */
public class EasyTouchService extends Service implements View.OnClickListener, View.OnLongClickListener {

	public static List items;
	/**
	 * Each action string is prefixed with this class's full name; onCreate registers the receiver
	 * for all of these except panelShowAction.
	 */
	public static String buttonShowAction = EasyTouchService.class.getName() + ".BUTTON_SHOW";
	public static String buttonHideAction = EasyTouchService.class.getName() + ".BUTTON_HIDE";
	public static String panelShowAction = EasyTouchService.class.getName() + ".PANEL_SHOW";
	public static String settingChangedAction = EasyTouchService.class.getName() + ".SETTING_CHANGED";
	public static String animationSettingChangedAction = EasyTouchService.class.getName() + ".ANIMATION_SETTING_CHANGED";
	public static String appLauncherChangedAction = EasyTouchService.class.getName() + ".APP_LAUNCHER_CHANGED";
	public static String openTouchAction = EasyTouchService.class.getName() + ".OPEN_TOUCH";
	public static boolean running = false;
	public WindowManager windowManager;
	public WindowView panelView;

	public SettingsHelper settings;
	ThemeManager resources;

	/**
	 * Read once in onCreate and used as the duration of every panel animation, and as the delay
	 * between hiding one page and showing the next or removing the overlay.
	 */
	int animDuration;
	FloatImageButton floatButton;
	/**
	 * Set by showFloatButton and cleared by hideFloatButton; onConfigurationChanged only
	 * repositions the button while this is true.
	 */
	boolean floatButtonShown = false;

	/**
	 * Maps an Integer view id to its ButtonHolder; the setting buttons and the favourite slots are
	 * looked up here by onClick and onLongClick.
	 */
	public HashMap itemsById = new HashMap();
	/**
	 * Maps a page layout id to an ArrayList of ButtonHolder; switchPage and refreshPageItems cast
	 * and iterate it without a null check, so every page id they receive needs an entry.
	 */
	public HashMap pages = new HashMap();

	private ViewPager pager;
	/**
	 * Last page id passed to switchPage; collapsePanel hides this page.
	 */
	private int currentPageId;
	private Object[] scratchOne = new Object[1];
	private Object[] scratchTwo = new Object[2];
	private Object[] scratchThree = new Object[1];
	/**
	 * This is indexed as [column][row] from ButtonHolder. Empty cells stay null, and every
	 * reader checks for null before starting an animation.
	 */
	Animation[][] showAnimations = (Animation[][]) Array.newInstance(Animation.class, new int[] { 3, 3 });
	/**
	 * Same [column][row] indexing as showAnimations; switchPage reads it when a page leaves,
	 * getShowAnimation reads the show grid when one enters.
	 */
	Animation[][] hideAnimations = (Animation[][]) Array.newInstance(Animation.class, new int[] { 3, 3 });

	/**
	 * Every delayed step (page entrance, overlay removal, app launch, toast, hiding the button) is
	 * posted here, so those steps run in posting order relative to each other.
	 */
	public Handler handler = new PanelVisibilityHandler(this);

	private BroadcastReceiver receiver = new ServiceBroadcastReceiver(this);
	/**
	 * Stays null when the lookup in onCreate fails; package-visible because restoreFloatButton
	 * reads it along with stopForegroundMethod.
	 */
	Method setForegroundMethod = null;
	private Method startForegroundMethod = null;
	Method stopForegroundMethod = null;
	/**
	 * These parameter lists select setForeground(boolean), startForeground(int, Notification) and
	 * stopForeground(boolean) in the getMethod lookups.
	 */
	private final Class[] setForegroundParams = { Boolean.TYPE };
	private final Class[] startForegroundParams = { Integer.TYPE, Notification.class };
	private final Class[] stopForegroundParams = { Boolean.TYPE };

	/**
	 * Builds a cell's entrance: mode 2 is Animation.RELATIVE_TO_PARENT, so the cell starts offset
	 * by fromXValue and yFraction of the parent's size and slides to its own place while fading
	 * in. For example (0.5, -0.5) starts half a parent width to the right and half a height up.
	 */
	private Animation buildShowAnimation(float fromXValue, float yFraction) {
		AnimationSet set = new AnimationSet(true);
		// The set is built with shareInterpolator true, so this decelerating curve applies to both
		// the slide and the fade.
		set.setInterpolator(new DecelerateInterpolator(2.0F));
		TranslateAnimation translate = new TranslateAnimation(2, fromXValue, 2, 0.0F, 2, yFraction, 2, 0.0F);
		translate.setDuration(this.animDuration);
		AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
		alpha.setDuration(this.animDuration);
		set.addAnimation(translate);
		set.addAnimation(alpha);
		set.setDuration(this.animDuration);
		return set;
	}

	// one animation per cell of the 3x3 grid; the centre cell has none
	final void initAnimations() {
		// Each cell uses the same offsets for show and hide, so a cell leaves toward the point its
		// entrance started from; column 0 is offset by +0.5, column 2 by -0.5, column 1 not at
		// all, and rows follow the same pattern vertically.
		this.showAnimations[0][0] = buildShowAnimation(0.5f, 0.5f);
		this.showAnimations[0][1] = buildShowAnimation(0.5f, 0.0f);
		this.showAnimations[0][2] = buildShowAnimation(0.5f, -0.5f);
		this.showAnimations[1][0] = buildShowAnimation(0.0f, 0.5f);
		this.showAnimations[1][2] = buildShowAnimation(0.0f, -0.5f);
		this.showAnimations[2][0] = buildShowAnimation(-0.5f, 0.5f);
		this.showAnimations[2][1] = buildShowAnimation(-0.5f, 0.0f);
		this.showAnimations[2][2] = buildShowAnimation(-0.5f, -0.5f);

		this.hideAnimations[0][0] = buildHideAnimation(0.5f, 0.5f);
		this.hideAnimations[0][1] = buildHideAnimation(0.5f, 0.0f);
		this.hideAnimations[0][2] = buildHideAnimation(0.5f, -0.5f);
		this.hideAnimations[1][0] = buildHideAnimation(0.0f, 0.5f);
		this.hideAnimations[1][2] = buildHideAnimation(0.0f, -0.5f);
		this.hideAnimations[2][0] = buildHideAnimation(-0.5f, 0.5f);
		this.hideAnimations[2][1] = buildHideAnimation(-0.5f, 0.0f);
		this.hideAnimations[2][2] = buildHideAnimation(-0.5f, -0.5f);
	}

	/**
	 * Rebinds the cells of one page to current device state; page ids other than the four handled
	 * here do nothing.
	 */
	private void refreshPageItems(int pageId) {
		TextView textView;
		switch (pageId) {
		case R.id.lay_main_custom:
			// Only type 10 (clock) and type 12 (battery) cells change on the main page; all other
			// types keep their content.
			Iterator customHolders = ((ArrayList) this.pages.get(R.id.lay_main_custom)).iterator();
			while (customHolders.hasNext()) {
				ButtonHolder holder = (ButtonHolder) customHolders.next();
				ControlItem item = (ControlItem) holder.view.getTag();
				// A cell without a ControlItem tag is skipped.
				if (item == null)
					continue;
				if (item.type == 10) {
					// HH gives a 24-hour clock, so 9:05 in the evening reads "21:05".
					String time = new SimpleDateFormat("HH:mm").format(new Date());
					TextView controlView = (TextView) holder.view;
					controlView.setText(time);
				}
				if (item.type != 12)
					continue;
				// A battery level of 57 becomes the text "57%".
				String batteryText = new StringBuilder(
						String.valueOf(ServiceController.getInstance().getBatteryLevel())).append("%").toString();
				TextView tv = (TextView) holder.view;
				tv.setText(batteryText);
			}
			break;
		case R.id.lay_setting: {
			Context context = getApplicationContext();
			// Holders are paired with settingItems by position j, so the list needs at least as
			// many entries as the page has holders or get(j) throws; each holder's tag is replaced
			// with its SettingItem, which onClick later reads.
			ArrayList<SettingItem> settingItems = SettingsHelper.loadSettingItems(context);
			int j = 0;
			Iterator settingHolders = ((ArrayList) this.pages.get(R.id.lay_setting)).iterator();
			while (settingHolders.hasNext()) {
				ButtonHolder holder = (ButtonHolder) settingHolders.next();
				SettingItem settingItem = (SettingItem) settingItems.get(j);
				holder.view.setTag(settingItem);
				textView = (TextView) holder.view;
				// The value picks icon, label and selected state; toggles reflect live system
				// state, while action items (1, 10, 11, 12) are always shown selected. Values
				// outside 1 to 13 only receive the tag.
				switch (settingItem.value) {

				case 1:
					textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(
							getApplicationContext(), "selector_ic_screen_lightness"), null, null);
					textView.setText(R.string.screen_lightness);
					textView.setSelected(true);
					break;
				case 2:
					textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(
							getApplicationContext(), "selector_ic_auto_orientation"), null, null);
					textView.setText(R.string.auto_orientation);
					textView.setSelected(SettingsHelper.isAutoRotateEnabled(context));
					break;
				case 3:
					textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(
							getApplicationContext(), "selector_ic_flashlight"), null, null);
					textView.setText(R.string.flashlight);
					if (this.settings.isTorchOn()) {
						textView.setSelected(true);
					} else
						textView.setSelected(false);
					break;
				case 4: {
					textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(
							getApplicationContext(), "selector_ic_bluetooth"), null, null);
					textView.setText(R.string.blue_tooth);
					BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					// A device with no Bluetooth adapter shows the toggle unselected.
					textView.setSelected(bluetoothAdapter != null && bluetoothAdapter.isEnabled());
					break;
				}
				case 5:
					textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(
							getApplicationContext(), "selector_ic_mobile_network"), null, null);
					textView.setText(R.string.moblie_network);
					NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
							.getActiveNetworkInfo();
					// Type 0 is ConnectivityManager.TYPE_MOBILE, so this is selected only when the
					// active network is mobile; with Wi-Fi active it shows unselected even if
					// mobile data is on.
					textView.setSelected((null != info) && (info.getType() == 0));
					break;
				case 6:
					textView.setCompoundDrawablesWithIntrinsicBounds(null,
							resources.getDrawable(getApplicationContext(), "selector_ic_wifi"), null, null);
					textView.setText(R.string.wifi);
					textView.setSelected(((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
					break;
				case 7:
					textView.setCompoundDrawablesWithIntrinsicBounds(null,
							resources.getDrawable(getApplicationContext(), "selector_ic_gps"), null, null);
					textView.setText(R.string.gps);
					LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
					textView.setSelected(lm.isProviderEnabled("gps"));
					break;
				case 8:
					// Modes 2, 1 and 0 pick the normal, vibration and silent icon and label; any
					// other value only marks the view selected and leaves its previous icon and
					// text.
					switch (SettingsHelper.getRingerMode(getApplicationContext())) {
					default:
						textView.setSelected(true);
						break;
					case 2:
						textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(
								getApplicationContext(), "selector_ic_ringer_normal"), null, null);
						textView.setText(R.string.normal);
						break;
					case 1:
						textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(
								getApplicationContext(), "selector_ic_ringer_vibration"), null, null);
						textView.setText(R.string.vibration);
						break;
					case 0:
						textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(
								getApplicationContext(), "selector_ic_ringer_silent"), null, null);
						textView.setText(R.string.silent);
						break;
					}
					break;
				case 9:
					textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(
							getApplicationContext(), "selector_ic_airplane"), null, null);
					textView.setText(R.string.airplane_mode);
					// Reads the airplane flag with default 0, so a missing setting shows as off.
					textView.setSelected(Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) == 1);
					break;
				case 10:
					textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(
							getApplicationContext(), "selector_ic_volume_up"), null, null);
					textView.setText(R.string.volume_up);
					textView.setSelected(true);
					break;
				case 11:
					textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(
							getApplicationContext(), "selector_ic_volume_down"), null, null);
					textView.setText(R.string.volume_down);
					textView.setSelected(true);
					break;
				case 12:
					textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(
							getApplicationContext(), "selector_ic_screen_light"), null, null);
					textView.setText(R.string.screen_light);
					textView.setSelected(true);
					break;
				case 13:
					boolean isAutoSync = SettingsHelper.isMasterSyncEnabled();
					textView.setCompoundDrawablesWithIntrinsicBounds(null,
							resources.getDrawable(getApplicationContext(), "selector_ic_sync"), null, null);
					textView.setText(R.string.auto_sync);
					textView.setSelected(isAutoSync);

				}
				// j advances once per holder, keeping holders and setting items aligned.
				j++;
			}
			break;
		}
		case R.id.lay_favor: {
			PackageManager packageManager = getPackageManager();
			// Favourite page: each slot's package is read from the "config" preferences under
			// "favor_" plus its slot index.
			SharedPreferences pref = getSharedPreferences("config", MODE_PRIVATE);
			Iterator favorHolders = ((ArrayList) this.pages.get(R.id.lay_favor)).iterator();
			while (favorHolders.hasNext()) {
				ButtonHolder holder = (ButtonHolder) favorHolders.next();
				int index = 0;
				// Slots btn_app_1 to btn_app_8 map to indexes 1 to 8; any other holder id keeps
				// index 0 and reads key "favor_0".
				switch (holder.id) {
				default:
					break;
				case R.id.btn_app_1:
					index = 1;
					break;
				case R.id.btn_app_2:
					index = 2;
					break;
				case R.id.btn_app_3:
					index = 3;
					break;
				case R.id.btn_app_4:
					index = 4;
					break;
				case R.id.btn_app_5:
					index = 5;
					break;
				case R.id.btn_app_6:
					index = 6;
					break;
				case R.id.btn_app_7:
					index = 7;
					break;
				case R.id.btn_app_8:
					index = 8;
					break;
				}
				// An empty string means the slot has no favourite.
				String packageName = pref.getString("favor_" + index, "");
				IconItem iconItem = new IconItem();
				iconItem.id = index;
				iconItem.description = packageName;

				ImageView imgView = (ImageView) holder.view;
				Drawable iconDrawable = null;
				try {
					// An empty or uninstalled package name throws NameNotFoundException; it is
					// caught, the icon and title stay unset and the ImageView keeps its previous
					// drawable.
					ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
					iconDrawable = appInfo.loadIcon(packageManager);
					String appName = appInfo.loadLabel(packageManager).toString();

					iconItem.icon = iconDrawable;
					iconItem.title = appName;
					imgView.setImageDrawable(iconDrawable);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				// The empty-slot background depends only on whether a name is stored, not on
				// whether the package was found.
				if (packageName.equals("")) {
					imgView.setBackgroundDrawable(resources.getDrawable(getApplicationContext(),
							"selector_ic_favor_null"));
				} else {
					imgView.setBackgroundDrawable(resources.getDrawable(getApplicationContext(), "selector_ic_favor"));
				}
				// onClick and onLongClick read this tag: id is the slot index and description the
				// package name.
				holder.view.setTag(iconItem);
			}
			break;

		}
		case R.id.lay_screen_lightness: {
			// Brightness page: the slider range 0 to 255 matches the value returned by
			// getScreenBrightness.
			SeekBar seekBar = (SeekBar) panelView.findViewById(R.id.sb_screen_lightness);
			SeekBar timeoutSeekBar = (SeekBar) panelView.findViewById(R.id.sb_screen_timeout);
			int lightness = SettingsHelper.getScreenBrightness(getApplicationContext());
			CheckBox checkBox = (CheckBox) panelView.findViewById(R.id.cb_auto_screen_lightness);
			boolean isAutoBright = SettingsHelper.isBrightnessAutoMode(getApplicationContext());
			checkBox.setChecked(isAutoBright);
			seekBar.setMax(255);
			seekBar.setProgress(lightness);
			// fillAfter keeps the operation area at full opacity after the fade-in ends.
			AlphaAnimation alphaAnim = new AlphaAnimation(0.0F, 1.0F);
			alphaAnim.setInterpolator(new AccelerateInterpolator(1.0F));
			alphaAnim.setFillAfter(true);
			alphaAnim.setDuration(this.animDuration);
			this.panelView.findViewById(R.id.lay_screen_lightness_operation).startAnimation(alphaAnim);
			int timeout = SettingsHelper.getScreenOffTimeout(getApplicationContext());
			int progress = 0;
			int timeoutValue = 15000;
			String str;
			// Timeouts under 60000 ms are shown in seconds, for example 30000 as 30; longer ones
			// in whole minutes by integer division, so 90000 shows as 1 and 600000 as 10.
			if (timeout < 60000) {
				str = getString(R.string.screen_timeout_second,
						new Object[] { Integer.valueOf(timeout / 1000) });
				((TextView) this.panelView.findViewById(R.id.tv_screen_timeout)).setText(str);
			} else {
				str = getString(R.string.screen_timeout_minutes,
						new Object[] { Integer.valueOf(timeout / 60000) });
				((TextView) this.panelView.findViewById(R.id.tv_screen_timeout)).setText(str);
			}
			// seek bar steps double from 15 seconds upwards
			for (;;) {
				// The chosen step is the first whose value 15000 * 2^progress reaches the timeout:
				// 15000 gives 0, 30000 gives 1, 45000 rounds up to 2. A timeout above 480000
				// reaches progress 6 and exits without setting the bar, leaving its previous
				// position.
				if (timeout <= timeoutValue) {
					timeoutSeekBar.setProgress(progress);
					break;
				}
				timeoutValue *= 2;
				progress++;
				if (progress >= 6)
					break;
			}
		}
		}
	}

	/**
	 * startForeground and setForeground are called through the Method objects found in onCreate;
	 * one that was not found is skipped. Each failure is only printed, so the second call still
	 * runs. A non-null notification is also posted under the same id.
	 */
	private void updateForegroundNotification(int id, Notification notification) {
		Object[] startArgs = null;
		if (this.startForegroundMethod != null) {
			startArgs = new Object[2];
			startArgs[0] = Integer.valueOf(id);
			startArgs[1] = notification;
			// A null notification is replaced with a blank one so startForeground always receives
			// a Notification object.
			if (notification == null) {
				startArgs[1] = new Notification();
			}
		}
		try {
			if (this.startForegroundMethod != null)
				this.startForegroundMethod.invoke(this, startArgs);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		Object[] foregroundArgs = { Boolean.TRUE };
		try {
			if (this.setForegroundMethod != null)
				this.setForegroundMethod.invoke(this, foregroundArgs);
			if (notification != null)
				((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stopping before starting makes onDestroy run and then onCreate, which removes and re-adds
	 * the overlays and re-registers the receivers.
	 */
	public static void restartService(Context context) {
		Intent intent = new Intent(context, EasyTouchService.class);
		context.stopService(intent);
		context.startService(intent);
	}

	/**
	 * Runs the action for a main or second panel cell chosen by the ControlItem in the view's tag;
	 * the tag must be set, and types outside 1 to 11 do nothing.
	 */
	private void runItemAction(View childView) {
		ControlItem controlItem = (ControlItem) childView.getTag();
		switch (controlItem.type) {

		case 1:
			// The panel starts its hide animation before the home screen is launched.
			collapsePanel(true);
			try {
				Intent homeIntent = new Intent("android.intent.action.MAIN");
				homeIntent.addCategory("android.intent.category.HOME");
				// 1 << 28 is Intent.FLAG_ACTIVITY_NEW_TASK, needed to start an activity from a
				// service context.
				homeIntent.addFlags(1 << 28);
				startActivity(homeIntent);
			} catch (SecurityException e) {
				e.printStackTrace();
				// A denied start is reported by a toast posted to the handler.
				handler.post(new ShowToastRunnable(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			// Types 2 and 3 replace the main page with the favourite or the setting page.
			switchPage(R.id.lay_main_custom, R.id.lay_favor);
			break;
		case 3:
			switchPage(R.id.lay_main_custom, R.id.lay_setting);
			break;
		case 4:
			ServiceController.getInstance().lockScreen(this);
			collapsePanel(true);
			break;
		case 5:
			ServiceController.getInstance().startLauncher(getApplicationContext());
			// collapsePanel(false) does nothing, so the panel stays attached after the launcher
			// starts.
			collapsePanel(false);
			break;
		case 6: {
			long freeMemMB = SettingsHelper.freeMemory(getApplicationContext());
			// A positive freed amount is shown as a formatted size; zero or less shows the error
			// toast.
			if (freeMemMB > 0L) {
				Toast.makeText(
						getApplicationContext(),
						getString(R.string.cleaned_ram_n,
								Formatter.formatFileSize(getApplicationContext(), freeMemMB)), Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(getApplicationContext(), getString(R.string.error_clean_memory_cleanly),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case 7:
			// key code 4: back
			ServiceController.getInstance().runCommand(this, "1", new int[] { 4 });
			break;
		case 8:
			// key code 82: menu
			ServiceController.getInstance().runCommand(this, "1", new int[] { 82 });
			collapsePanel(true);
			break;
		case 9: {
			PackageManager packageManager = getApplicationContext().getPackageManager();
			try {
				// freeStorageAndNotify is looked up by reflection and made accessible; any
				// failure, including a missing method, shows the failure toast, and the result
				// arrives through the CacheCleanObserver.
				Method method = PackageManager.class.getDeclaredMethod("freeStorageAndNotify", new Class[] { Long.TYPE,
						android.content.pm.IPackageDataObserver.class });
				method.setAccessible(true);
				// The requested size exceeds the int range, so it is passed as a long.
				method.invoke(packageManager, new Long(10240000000L), new CacheCleanObserver(this));
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), R.string.failure_clean_cache, Toast.LENGTH_LONG)
						.show();
			}
			break;
		}
		case 10: {
			SharedPreferences pref = getSharedPreferences("config", MODE_PRIVATE);
			// A stored package name is launched after animDuration so the panel's hide animation
			// finishes first; with none stored, the chooser opens with request code 1002.
			String packageName = pref.getString("time_app_package_name", "");
			if (!StringChecks.isEmpty(packageName)) {
				collapsePanel(true);
				handler.postDelayed(new ServiceLaunchRunnable(this, packageName), animDuration);
			} else {
				Intent intent = new Intent(getApplicationContext(), AppChooseActivity.class);
				intent.putExtra("title", getString(R.string.choose_alarm_app));
				intent.putExtra("request", 1002);
				intent.addFlags(1 << 28);
				startActivity(intent);
				collapsePanel(true);
			}
			break;
		}
		case 11:
			SettingsHelper.getInstance();
			// Modes 0, 1 and 2 each schedule a different screenshot method; any other mode does
			// nothing.
			int screenshotMode = SettingsHelper.getScreenshotMode(getApplicationContext());
			switch (screenshotMode) {

			case 0:
				ServiceController.getInstance().scheduleFramebufferScreenshot(this);
				break;
			case 1:
				ServiceController.getInstance().schedulePowerHomeScreenshot(this);
				break;
			case 2:
				ServiceController.getInstance().schedulePowerVolumeDownScreenshot(this);
			}

		}

	}

	// hides the notification again and brings back the floating button
	static void restoreFloatButton(EasyTouchService service) {
		// Order matters: the button is shown first, then stopForeground(true), the notification is
		// cancelled, setForeground(false) runs and the service re-enters the foreground with id
		// 10001. The args array is reused by replacing its single element.
		service.showFloatButton();
		Object[] args = new Object[] { Boolean.TRUE };
		try {
			if (service.stopForegroundMethod != null)
				service.stopForegroundMethod.invoke(service, args);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// the app name string id doubles as the notification id
		((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(R.string.app_name);
		args[0] = Boolean.FALSE;
		try {
			if (service.setForegroundMethod != null)
				service.setForegroundMethod.invoke(service, args);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// Returns to the foreground the same way onCreate does, with a blank notification.
		service.updateForegroundNotification(10001, null);
	}

	/**
	 * Builds a cell's exit, the reverse of buildShowAnimation: the slide to the offset accelerates
	 * and fades out, and fillAfter holds the cell hidden at the end position until another
	 * animation starts on it.
	 */
	private Animation buildHideAnimation(float xValue, float yValue) {
		AnimationSet set = new AnimationSet(true);
		set.setInterpolator(new AccelerateInterpolator(2.0F));
		TranslateAnimation translate = new TranslateAnimation(2, 0.0F, 2, xValue, 2, 0.0F, 2, yValue);
		translate.setFillAfter(true);
		translate.setDuration(this.animDuration);
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
		alpha.setFillAfter(true);
		alpha.setDuration(this.animDuration);
		set.addAnimation(translate);
		set.addAnimation(alpha);
		set.setFillAfter(true);
		set.setDuration(this.animDuration);
		return set;
	}

	/**
	 * Attaches the panel with the layout params set in onCreate; the main page is made invisible
	 * and its entrance posted with delay 0, so it runs on a later pass of the handler's loop,
	 * after this attach. Locking on panelView serialises this with showPanelPage and
	 * collapsePanel.
	 */
	final void showPanel() {
		synchronized (this.panelView) {
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) this.panelView.getLayoutParams();
			this.windowManager.addView(this.panelView, params);
			this.panelView.findViewById(R.id.lay_main_custom).setVisibility(View.INVISIBLE);
			this.handler.postDelayed(new MainPageRevealRunnable(this), 0L);
			// The "selected_first" flag defaults to true and is set false right after the tip, so
			// the swipe hint appears only once.
			if (NetworkUtil.getBoolean(getApplicationContext(), "selected_first", true)) {
				Toast.makeText(getApplicationContext(),
						getApplicationContext().getResources().getString(R.string.tips_swipe_change_panel),
						Toast.LENGTH_SHORT).show();
				NetworkUtil.putBoolean(getApplicationContext(), "selected_first", false);
			}
		}
	}

	/**
	 * Attaches the panel like showPanel but reveals the given page and shows no tip.
	 */
	static void showPanelPage(EasyTouchService service, int pageId) {
		synchronized (service.panelView) {
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.panelView.getLayoutParams();
			service.windowManager.addView(service.panelView, params);
			service.panelView.findViewById(pageId).setVisibility(View.INVISIBLE);
			service.handler.postDelayed(new PageRevealRunnable(service, pageId), 0L);
		}
	}

	/**
	 * Sends the floating button to the notification area: tapping the notification broadcasts
	 * buttonShowAction to this service's receiver. 1 << 27 is PendingIntent.FLAG_UPDATE_CURRENT.
	 */
	final void showNotification(boolean showTicker) {
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(
				buttonShowAction), 1 << 27);
		Context appContext = getApplicationContext();
		String appName = getString(R.string.app_name);
		String msgTicker = getString(R.string.click_here_back_to_screen);
		Notification notification = new Notification(R.drawable.ic_launcher, appName, System.currentTimeMillis());
		// 64 is Notification.FLAG_FOREGROUND_SERVICE, the flag used for a foreground service's
		// notification.
		notification.flags = 64;
		notification.setLatestEventInfo(appContext, appName, msgTicker, pendingIntent);
		notification.contentIntent = pendingIntent;
		if (showTicker) {
			// Pattern {0, 75} vibrates at once for 75 ms.
			notification.vibrate = new long[] { 0L, 75L };
		}
		// the app name string id doubles as the notification id
		updateForegroundNotification(R.string.app_name, notification);
		// The button is hidden 200 ms later.
		this.handler.postDelayed(new HideFloatButtonRunnable(this), 200L);
	}

	final void startBackgroundTask() {
		// Each call starts a new loader thread.
		new AppListLoaderThread(this).start();
	}

	/**
	 * Lets other classes reach the private refreshPageItems.
	 */
	static void refreshPage(EasyTouchService service, int pageId) {
		service.refreshPageItems(pageId);
	}

	/**
	 * Builds the button on the first call; later calls reuse its current layout params, so it
	 * reappears where it last was. Every call adds it to the window manager.
	 */
	final void showFloatButton() {
		this.floatButtonShown = true;

		WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams layoutParams;
		if (this.floatButton == null) {
			int x;
			int y;
			SettingsHelper.getInstance();
			layoutParams = new WindowManager.LayoutParams();
			layoutParams.type = 2007;
			// 40 is FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCH_MODAL, so the button neither takes key
			// focus nor blocks touches outside it.
			layoutParams.flags = 40;
			// The window side is half the button dimension plus the icon size; a 96 px dimension
			// with an icon size of 40 gives 48 + 40 = 88 px square.
			int visibleSize = getResources().getDimensionPixelSize(R.dimen.size_float_button) / 2;

			layoutParams.height = layoutParams.width = visibleSize + SettingsHelper.getIconSize(this);
			// -3 is PixelFormat.TRANSLUCENT and gravity 51 is Gravity.TOP | Gravity.LEFT, so x and
			// y are measured from the top-left corner.
			layoutParams.format = -3;
			layoutParams.gravity = 51;
			DisplayMetrics displayMetrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(displayMetrics);
			SharedPreferences pref = getSharedPreferences("config", MODE_PRIVATE);
			x = pref.getInt("float_button_x", -1);
			y = pref.getInt("float_button_y", -1);
			// Only when both coordinates are unsaved does the button start at the screen's width
			// and height, the bottom-right corner; a single -1 is used as it is.
			if ((x == -1) && (y == -1)) {
				x = displayMetrics.widthPixels;
				y = displayMetrics.heightPixels;
			}
			layoutParams.x = x;
			layoutParams.y = y;

			floatButton = new FloatImageButton(this);
			floatButton.setBackgroundDrawable(resources.getDrawable(getApplicationContext(),
					"selector_btn_assistive"));
			int alpha = SettingsHelper.getAlpha(this);
			Drawable background = floatButton.getBackground();
			// The background alpha is the setting plus 55, so a setting of 200 gives a fully
			// opaque 255.
			int value = alpha + 55;
			background.setAlpha(value);
			floatButton.setSingleTapListener(new SingleTapActionListener(this));
			floatButton.setLongPressListener(new LongPressActionListener(this));
			floatButton.setDoubleTapListener(new DoubleTapActionListener(this));

		} else {
			layoutParams = (WindowManager.LayoutParams) this.floatButton.getLayoutParams();
		}
		windowManager.addView(floatButton, layoutParams);

	}

	/**
	 * Runs the action configured for a gesture code: 1 opens the panel, 2 moves to the
	 * notification with vibration, 3 runs a GestureActionRunner, 4 a quick action whose failures
	 * are only printed, 5 locks the screen, 6 starts the launcher; other types do nothing.
	 */
	static void performGestureAction(EasyTouchService service, int gesture) {
		SettingsHelper.getInstance();
		switch (SettingsHelper.getClickAction(service.getApplicationContext(), gesture).type) {
		case 1:
			service.showPanel();
			break;
		case 2:
			service.showNotification(true);
			break;
		case 3:
			new GestureActionRunner(service).execute();
			break;
		case 4:
			try {
				ServiceController.getInstance().runQuickAction();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 5:
			ServiceController.getInstance().lockScreen(service);
			break;
		case 6:
			ServiceController.getInstance().startLauncher(service);
			break;
		default:
			break;
		}
	}

	/**
	 * The flag is cleared before removal, and a failed removal, such as a button not attached, is
	 * only printed.
	 */
	static void hideFloatButton(EasyTouchService service) {
		service.floatButtonShown = false;
		WindowManager windowManager = (WindowManager) service.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		try {
			windowManager.removeView(service.floatButton);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * One Animation per cell position is shared by every page, so setting the listener replaces
	 * the one attached for the previous holder at that cell. The centre cell returns null and is
	 * not animated.
	 */
	public final Animation getShowAnimation(ButtonHolder buttonHolder) {
		int column = buttonHolder.column;
		int row = buttonHolder.row;
		Animation anim = this.showAnimations[column][row];
		if (anim != null) {
			Animation.AnimationListener listener = new PanelShowAnimationListener(this, buttonHolder);
			anim.setAnimationListener(listener);
		}
		return anim;
	}

	/**
	 * With from > 0 the from page is refreshed and its cells animated out, and a positive to is
	 * shown by a PanelShowRunnable after animDuration. With from <= 0 and to > 0 the to page is
	 * refreshed and animated in at once. collapsePanel passes to = 0, which only hides.
	 */
	public final void switchPage(int from, int to) {
		if (from > 0) {
			// currentPageId is set to from before the refresh and moved to to once the next page
			// is scheduled.
			this.currentPageId = from;
			refreshPageItems(from);
			for (Iterator iterator = ((ArrayList) pages.get(from)).iterator(); iterator.hasNext();) {
				ButtonHolder holder = (ButtonHolder) iterator.next();
				Animation anim = hideAnimations[holder.column][holder.row];
				if (anim != null) {
					Animation.AnimationListener listener = new PanelHideAnimationListener(this, holder);
					anim.setAnimationListener(listener);
				}
				if (anim != null)
					holder.view.startAnimation(anim);
			}
			if (to > 0) {
				this.currentPageId = to;
				PanelShowRunnable runnable = new PanelShowRunnable(this, to);
				this.handler.postDelayed(runnable, animDuration);
			}
		}
		if ((from <= 0) && (to > 0)) {
			this.currentPageId = to;
			refreshPageItems(to);
			View nextPageView = this.panelView.findViewById(to);
			// The page is made visible before its cells animate in, so the entrance is seen.
			nextPageView.setVisibility(View.VISIBLE);

			Iterator iterator = ((ArrayList) pages.get(to)).iterator();
			while (iterator.hasNext()) {
				ButtonHolder holder = (ButtonHolder) iterator.next();
				Animation showAnim = getShowAnimation(holder);
				if (showAnim != null) {
					holder.view.startAnimation(showAnim);
				}
			}
		}
	}

	/**
	 * Only acts when showAnim is true: the current page animates out, then the overlay removal is
	 * posted after animDuration so it runs after the animation ends. Exceptions, such as a page id
	 * missing from pages, are swallowed.
	 */
	public final void collapsePanel(boolean showAnim) {
		synchronized (this.panelView) {
			try {
				if (showAnim) {
					switchPage(this.currentPageId, 0);
					Runnable serviceRunnable = new RemoveOverlayRunnable(this);
					this.handler.postDelayed(serviceRunnable, animDuration);
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_setting:
			switchPage(R.id.lay_setting, R.id.lay_main_custom);
			break;
		case R.id.btn_setting_1:
		case R.id.btn_setting_2:
		case R.id.btn_setting_3:
		case R.id.btn_setting_4:
		case R.id.btn_setting_5:
		case R.id.btn_setting_6:
		case R.id.btn_setting_7:
		case R.id.btn_setting_8: {
			// The SettingItem tag is set by refreshPageItems, so the setting page has to be
			// refreshed before its buttons are clicked.
			View itemView = ((ButtonHolder) itemsById.get(Integer.valueOf(v.getId()))).view;
			SettingItem ctrlItem = (SettingItem) itemView.getTag();
			int i = ctrlItem.value;
			switch (i) {
			default:
				break;
			case 1:
				switchPage(R.id.lay_setting, R.id.lay_screen_lightness);
				break;
			case 2: {
				// Toggles invert the view's selected state, write that to the system, then flip
				// the view; the selected state decides the next click.
				boolean enable = !itemView.isSelected();
				ContentResolver contentResolver = getApplicationContext().getContentResolver();
				if (enable) {
					Settings.System.putInt(contentResolver, "accelerometer_rotation", 1);
				} else {
					Settings.System.putInt(contentResolver, "accelerometer_rotation", 0);
				}
				itemView.setSelected(!itemView.isSelected());
				break;
			}
			case 3:
				this.settings.setTorch(!itemView.isSelected());
				itemView.setSelected(!itemView.isSelected());
				break;
			case 4: {
				boolean enable = !itemView.isSelected();
				BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
				// Without an adapter nothing is switched, yet the view still flips.
				if (defaultAdapter != null) {
					if (enable) {
						defaultAdapter.enable();
					} else {
						defaultAdapter.disable();
					}
				}
				itemView.setSelected(!itemView.isSelected());
				break;
			}
			case 5: {
				boolean enable = !itemView.isSelected();
				ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				Class[] paramTypes = { Boolean.TYPE };
				// hidden API, only reachable through reflection
				try {
					// A failed reflective call is only printed and the view still flips.
					ConnectivityManager.class.getMethod("setMobileDataEnabled", paramTypes).invoke(connectivityManager,
							Boolean.valueOf(enable));
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				itemView.setSelected(!itemView.isSelected());
				break;
			}
			case 6: {
				boolean enable = !itemView.isSelected();
				((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(enable);
				itemView.setSelected(!itemView.isSelected());
				break;
			}
			case 7:
				// The current selected state is passed to setGpsEnabled; when it returns false,
				// location settings open instead. The panel collapses either way.
				if (!SettingsHelper.setGpsEnabled(getApplicationContext(), itemView.isSelected())) {
					Intent locationSettingsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
					locationSettingsIntent.setFlags(1 << 28);
					startActivity(locationSettingsIntent);
				}
				collapsePanel(true);
				break;
			case 8: {
				TextView textView = (TextView) itemView;
				// Cycles normal (2) to vibration (1) to silent (0) and back to normal, updating
				// icon and label; any other mode changes nothing.
				switch (SettingsHelper.getRingerMode(getApplicationContext())) {
				case 2:
					SettingsHelper.setRingerMode(getApplicationContext(), 1);
					textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(
							getApplicationContext(), "selector_ic_ringer_vibration"), null, null);
					textView.setText(R.string.vibration);

					break;
				case 1:
					SettingsHelper.setRingerMode(getApplicationContext(), 0);

					textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(
							getApplicationContext(), "selector_ic_ringer_silent"), null, null);
					textView.setText(R.string.silent);

					break;

				case 0:
					SettingsHelper.setRingerMode(getApplicationContext(), 2);
					textView.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(
							getApplicationContext(), "selector_ic_ringer_normal"), null, null);
					textView.setText(R.string.normal);
					break;
				}
				break;
			}
			case 9: {
				boolean enable = !itemView.isSelected();
				Context appContext = getApplicationContext();
				ContentResolver contentResolver = appContext.getContentResolver();
				if (enable) {
					// The setting is written first and then the airplane-mode broadcast is sent so
					// listeners pick up the new value.
					Settings.System.putInt(contentResolver, "airplane_mode_on", 1);
					appContext.sendBroadcast(new Intent("android.intent.action.AIRPLANE_MODE"));
				} else {
					Settings.System.putInt(contentResolver, "airplane_mode_on", 0);
					appContext.sendBroadcast(new Intent("android.intent.action.AIRPLANE_MODE"));
				}
				itemView.setSelected(!itemView.isSelected());
				break;
			}
			case 10:
				((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(2, 1, 3);
				break;
			case 11:
				((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(2, -1, 3);
				break;
			case 12:
				Intent lightIntent = new Intent(getApplicationContext(), ScreenLightActivity.class);
				lightIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(lightIntent);
				collapsePanel(true);
				break;
			case 13:
				// Unlike the other toggles this reads the live sync setting, not the view;
				// failures are ignored and the view still follows the intended state.
				boolean syncEnabled = SettingsHelper.isMasterSyncEnabled();
				if (syncEnabled) {
					try {
						ContentResolver.setMasterSyncAutomatically(false);
					} catch (Exception e) {
					}
					itemView.setSelected(false);
				} else {
					try {
						ContentResolver.setMasterSyncAutomatically(true);
					} catch (Exception e) {
					}
					itemView.setSelected(true);
				}
				break;
			}

		}
			break;
		case R.id.btn_back_favor:
			switchPage(R.id.lay_favor, R.id.lay_main_custom);
			break;
		case R.id.btn_back_screen_lightness:
			switchPage(R.id.lay_screen_lightness, R.id.lay_setting);
			break;
		case R.id.btn_main_panel_0:
		case R.id.btn_main_panel_1:
		case R.id.btn_main_panel_2:
		case R.id.btn_main_panel_3:
		case R.id.btn_main_panel_4:
		case R.id.btn_main_panel_5:
		case R.id.btn_main_panel_6:
		case R.id.btn_main_panel_7:
		case R.id.btn_main_panel_8:
		case R.id.btn_second_panel_0:
		case R.id.btn_second_panel_1:
		case R.id.btn_second_panel_2:
		case R.id.btn_second_panel_3:
		case R.id.btn_second_panel_4:
		case R.id.btn_second_panel_5:
		case R.id.btn_second_panel_6:
		case R.id.btn_second_panel_7:
		case R.id.btn_second_panel_8:
			runItemAction(v);
			break;
		default:
			// Favourite slots: an id with no holder is ignored. A stored package is launched after
			// animDuration once the panel starts closing; an empty slot opens the chooser with
			// request 1001 and the slot index.
			int id = v.getId();
			ButtonHolder holder = (ButtonHolder) this.itemsById.get(Integer.valueOf(id));
			if (null == holder)
				return;
			IconItem icon_ctrl_item = (IconItem) holder.view.getTag();
			if ((icon_ctrl_item.description != null) && (!(icon_ctrl_item.description.equals("")))) {
				collapsePanel(true);
				this.handler.postDelayed(new ServiceLaunchRunnable(this, icon_ctrl_item.description), animDuration);
			} else {
				Intent intent = new Intent(getApplicationContext(), AppChooseActivity.class);
				intent.putExtra("title", getString(R.string.choose_app));
				intent.putExtra("request", 1001);
				intent.putExtra("index", icon_ctrl_item.id);
				intent.addFlags(1 << 28);
				startActivity(intent);
				collapsePanel(true);

			}
			break;

		}
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		// Snaps the button only while it is on screen, so a hidden button is not touched.
		if (this.floatButton != null && this.floatButtonShown)
			this.floatButton.snapToCurrentPosition();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		this.settings = SettingsHelper.getInstance();
		this.animDuration = SettingsHelper.getAnimDuration(getApplicationContext());
		this.resources = ThemeManager.getInstance(getApplicationContext());
		this.panelView = (WindowView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_easytouch, null);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// The panel covers the whole screen (-1 is MATCH_PARENT) with the same non-focusable,
		// non-touch-modal flags and translucent format as the button.
		params.type = 2007;
		params.flags = 40;
		params.width = -1;
		params.height = -1;
		params.windowAnimations = android.R.style.Animation_Dialog;
		params.dimAmount = 1.0F;
		params.format = -3;
		this.panelView.setLayoutParams(params);

		// A tap on the panel background collapses it; lay_frame gets its own listener so taps
		// inside the frame are consumed there and do not reach the panel's.
		panelView.setOnClickListener(new CollapsePanelClickListener(this));
		View actionBar = panelView.findViewById(R.id.lay_frame);

		actionBar.setOnClickListener(new NoOpClickListener(this));
		actionBar.setBackgroundDrawable(resources.getDrawable(getApplicationContext(), "bg_touch"));

		// The main page is a ViewPager whose adapter supplies its pages.
		pager = (ViewPager) panelView.findViewById(R.id.lay_main_custom);
		pager.setAdapter(new MainPanelAdapter(this));
		pager.setOnPageChangeListener(new SecondPanelPageListener(this));
		panelView.findViewById(R.id.btn_back_setting).setOnClickListener(this);

		panelView.findViewById(R.id.btn_setting_1).setOnClickListener(this);
		panelView.findViewById(R.id.btn_setting_2).setOnClickListener(this);
		panelView.findViewById(R.id.btn_setting_3).setOnClickListener(this);
		panelView.findViewById(R.id.btn_setting_4).setOnClickListener(this);
		panelView.findViewById(R.id.btn_setting_5).setOnClickListener(this);
		panelView.findViewById(R.id.btn_setting_6).setOnClickListener(this);
		panelView.findViewById(R.id.btn_setting_7).setOnClickListener(this);
		panelView.findViewById(R.id.btn_setting_8).setOnClickListener(this);

		panelView.findViewById(R.id.btn_back_favor).setOnClickListener(this);
		// Each favourite slot takes both clicks, which launch or choose an app, and long clicks,
		// which clear the slot.
		View favoriteSlot1 = this.panelView.findViewById(R.id.btn_app_1);
		favoriteSlot1.setOnClickListener(this);
		favoriteSlot1.setLongClickable(true);
		favoriteSlot1.setOnLongClickListener(this);
		View favoriteSlot2 = this.panelView.findViewById(R.id.btn_app_2);
		favoriteSlot2.setOnClickListener(this);
		favoriteSlot2.setLongClickable(true);
		favoriteSlot2.setOnLongClickListener(this);
		View favoriteSlot3 = this.panelView.findViewById(R.id.btn_app_3);
		favoriteSlot3.setOnClickListener(this);
		favoriteSlot3.setLongClickable(true);
		favoriteSlot3.setOnLongClickListener(this);
		View favoriteSlot4 = this.panelView.findViewById(R.id.btn_app_4);
		favoriteSlot4.setOnClickListener(this);
		favoriteSlot4.setLongClickable(true);
		favoriteSlot4.setOnLongClickListener(this);
		View favoriteSlot5 = this.panelView.findViewById(R.id.btn_app_5);
		favoriteSlot5.setOnClickListener(this);
		favoriteSlot5.setLongClickable(true);
		favoriteSlot5.setOnLongClickListener(this);
		View favoriteSlot6 = this.panelView.findViewById(R.id.btn_app_6);
		favoriteSlot6.setOnClickListener(this);
		favoriteSlot6.setLongClickable(true);
		favoriteSlot6.setOnLongClickListener(this);
		View favoriteSlot7 = this.panelView.findViewById(R.id.btn_app_7);
		favoriteSlot7.setOnClickListener(this);
		favoriteSlot7.setLongClickable(true);
		favoriteSlot7.setOnLongClickListener(this);
		View favoriteSlot8 = this.panelView.findViewById(R.id.btn_app_8);
		favoriteSlot8.setOnClickListener(this);
		favoriteSlot8.setLongClickable(true);
		favoriteSlot8.setOnLongClickListener(this);
		this.panelView.findViewById(R.id.btn_back_screen_lightness).setOnClickListener(this);
		CheckBox auto_brightness_checkbox = (CheckBox) this.panelView.findViewById(R.id.cb_auto_screen_lightness);
		auto_brightness_checkbox.setOnCheckedChangeListener(new AutoBrightnessCheckListener(this));

		SeekBar brightsSeekBar = (SeekBar) this.panelView.findViewById(R.id.sb_screen_lightness);
		brightsSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

		SeekBar timeoutSeekBar = (SeekBar) this.panelView.findViewById(R.id.sb_screen_timeout);
		// Six steps match the doubling loop in refreshPageItems, from 15 seconds up to 960
		// seconds.
		timeoutSeekBar.setMax(6);
		timeoutSeekBar.setOnSeekBarChangeListener(new TimeoutSeekBarListener(this));

		initAnimations();

		new InitPanelsThread(this).start();
		// add the floatbutton for the panel view
		this.showFloatButton();
		// One receiver handles both filters; package broadcasts carry a package: URI, so the
		// second filter needs the "package" data scheme to match them.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(appLauncherChangedAction);
		intentFilter.addAction(buttonShowAction);
		intentFilter.addAction(buttonHideAction);
		intentFilter.addAction(settingChangedAction);
		intentFilter.addAction(animationSettingChangedAction);

		intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

		intentFilter.addAction(Intent.ACTION_USER_PRESENT);
		intentFilter.addAction(openTouchAction);
		intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(this.receiver, intentFilter);
		IntentFilter packageFilter = new IntentFilter();
		packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		packageFilter.addDataScheme("package");
		registerReceiver(this.receiver, packageFilter);

		// The legacy setForeground may be missing where startForeground and stopForeground exist:
		// a failed lookup leaves its method null, and the initial foreground call, the app list
		// loader and the asset copy thread run either way.
		Class easyCls = getClass();
		try {
			this.setForegroundMethod = easyCls.getMethod("setForeground", this.setForegroundParams);
		} catch (Exception e) {
		}
		try {
			this.startForegroundMethod = easyCls.getMethod("startForeground", this.startForegroundParams);
			this.stopForegroundMethod = easyCls.getMethod("stopForeground", this.stopForegroundParams);
		} catch (Exception e) {
		}
		// Enters the foreground under id 10001 with a blank notification.
		updateForegroundNotification(10001, null);
		startBackgroundTask();
		new AssetCopyThread(this).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.receiver != null) {
			// A single unregister removes the receiver from both filters it was registered with.
			unregisterReceiver(this.receiver);
		}
		// The panel and the float button are each removed in their own try, so one that is not
		// attached does not stop the other's removal, the release or the cache clearing.
		if (this.windowManager != null) {
			try {
				this.windowManager.removeView(this.panelView);
			} catch (Exception e) {
			}
			try {
				this.windowManager.removeView(this.floatButton);
			} catch (Exception e) {
			}
			// Releasing the controller and clearing the theme cache happen only when windowManager
			// was obtained.
			ServiceController.getInstance().release();
			ThemeManager.getInstance(getApplicationContext()).clearCache();
		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		default:
			int index = v.getId();
			ButtonHolder holder = (ButtonHolder) this.itemsById.get(Integer.valueOf(index));
			if (holder == null)
				return true;
			IconItem icon_ctrl_item = (IconItem) holder.view.getTag();
			if ((icon_ctrl_item.description != null) && (!(icon_ctrl_item.description.equals("")))) {
				// Clearing a favourite updates the tag, the saved preference and the image at
				// once; an already empty slot is left unchanged.
				icon_ctrl_item.description = "";
				SettingsHelper.saveFavorite(getApplicationContext(), icon_ctrl_item.id, "");
				ImageView imageView = (ImageView) holder.view;
				imageView.setImageDrawable(null);
				imageView
						.setBackgroundDrawable(resources.getDrawable(getApplicationContext(), "selector_ic_favor_null"));
			}
			return true;
		case R.id.btn_main_panel_0:
		case R.id.btn_main_panel_1:
		case R.id.btn_main_panel_2:
		case R.id.btn_main_panel_3:
		case R.id.btn_main_panel_4:
		case R.id.btn_main_panel_5:
		case R.id.btn_main_panel_6:
		case R.id.btn_main_panel_7:
		case R.id.btn_main_panel_8:
		case R.id.btn_second_panel_0:
		case R.id.btn_second_panel_1:
		case R.id.btn_second_panel_2:
		case R.id.btn_second_panel_3:
		case R.id.btn_second_panel_4:
		case R.id.btn_second_panel_5:
		case R.id.btn_second_panel_6:
		case R.id.btn_second_panel_7:
		case R.id.btn_second_panel_8:
			ControlItem controlItem = (ControlItem) v.getTag();
			// Types 4, 1, 3 and 10 have long-press actions; other types do nothing.
			switch (controlItem.type) {

			case 4:
				// key code 26: power
				ServiceController.getInstance().runCommand(getApplicationContext(), "2", new int[] { 26 });
				collapsePanel(true);
				break;
			case 1:
				collapsePanel(true);
				// Recent apps are toggled after half of animDuration, while the panel is still
				// closing.
				handler.postDelayed(new RecentAppsToggleRunnable(this), animDuration / 2);
				break;
			case 3:
				Intent settingsIntent = new Intent("android.settings.SETTINGS");
				settingsIntent.addFlags(1 << 28);
				startActivity(settingsIntent);
				collapsePanel(true);
				break;
			case 10:
				Intent intent = new Intent(getApplicationContext(), AppChooseActivity.class);
				intent.putExtra("title", getString(R.string.choose_alarm_app));
				intent.putExtra("request", 1002);
				intent.addFlags(1 << 28);
				startActivity(intent);
				collapsePanel(true);
			}
		}
		return true;
	}

}
