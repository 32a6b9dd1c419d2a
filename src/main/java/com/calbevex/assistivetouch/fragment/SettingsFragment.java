package com.calbevex.assistivetouch.fragment;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.calbevex.assistivetouch.iphonepink.AboutActivity;
import com.calbevex.assistivetouch.iphonepink.AboutROOTActivity;
import com.calbevex.assistivetouch.iphonepink.CustomActionActivity;
import com.calbevex.assistivetouch.iphonepink.GuideActivity;
import com.calbevex.assistivetouch.iphonepink.LockScreenAdmin;
import com.calbevex.assistivetouch.iphonepink.PersonalizationSetting;
import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.assistivetouch.iphonepink.ScreentshotSetting;
import com.calbevex.assistivetouch.providers.AdChannelPrefs;
import com.calbevex.assistivetouch.providers.OfferProviderFactory;
import com.calbevex.assistivetouch.providers.OfferSupportChecker;
import com.calbevex.assistivetouch.providers.SettingsHelper;
import com.calbevex.simpletools.common.dialog.AlertDialogBuilder;
import com.calbevex.simpletools.common.util.IntentFactory;
import com.calbevex.simpletools.common.util.Logger;
import com.umeng.fb.c_2;

/**
 * Settings screen: restores the toggles from SettingsHelper, routes every button to onClick, and
 * hides the offer row depending on the channel.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	private boolean assistantTouchEnabled;
	Context context;

	/**
	 * Relies on onCreate having set context and onCreateView having set rootView; both run earlier
	 * in the fragment lifecycle.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		CheckBox enableAssistantTouchCb = (CheckBox) rootView
				.findViewById(R.id.settings_enable_assistant_touch);

		// The saved state is applied before the listener is attached, so restoring it does not
		// start or stop the service.
		assistantTouchEnabled = SettingsHelper.getInstance()
				.isAssistantTouchEnabled(context);
		enableAssistantTouchCb.setChecked(assistantTouchEnabled);
		enableAssistantTouchCb
				.setOnCheckedChangeListener(new AssistantToggleListener(this));

		CheckBox autoOpenCb = (CheckBox) rootView
				.findViewById(R.id.settings_enable_auto_open);
		// Same order as above: check first, then listen, so setup writes nothing back.
		autoOpenCb.setChecked(SettingsHelper.getInstance().isAutoOpenEnabled(
				context));
		autoOpenCb.setOnCheckedChangeListener(new AutoOpenListener(this));

		CheckBox hideWhenScreenOffCb = (CheckBox) rootView
				.findViewById(R.id.settings_enable_hide_when_scrren_off);
		hideWhenScreenOffCb.setChecked(SettingsHelper.getInstance()
				.isHideWhenScreenOff(context));
		hideWhenScreenOffCb
				.setOnCheckedChangeListener(new HideOnScreenOffListener(this));

		View rateView = rootView.findViewById(R.id.btn_rate);
		rateView.setOnClickListener(this);

		View shareView = rootView.findViewById(R.id.btn_share);
		shareView.setOnClickListener(this);

		View reportProbView = rootView.findViewById(R.id.btn_report_problem);
		reportProbView.setOnClickListener(this);

		View updateView = rootView.findViewById(R.id.btn_check_update);
		updateView.setOnClickListener(this);

		rootView.findViewById(R.id.settings_unlock_theme_layout).setOnClickListener(this);
		rootView.findViewById(R.id.btn_latest_features).setOnClickListener(this);
		rootView.findViewById(R.id.btn_disable_device_manager).setOnClickListener(this);

		// lock mode changes

		int lockType = SettingsHelper.getInstance().getLockScreenType(context);

		RadioGroup lockScreenModeGrp = (RadioGroup) rootView
				.findViewById(R.id.lock_screen_mode_grp);
		// Type 1 selects the ios7 button, the same value ModeChangeListener writes for it; any
		// other value keeps the layout's default.
		if (lockType == 1) {
			lockScreenModeGrp.check(R.id.lock_screen_mode_ios7);
		}
		// Attached after the restore so the initial check is not saved back.
		lockScreenModeGrp.setOnCheckedChangeListener(new ModeChangeListener(this));

		rootView.findViewById(R.id.btn_about).setOnClickListener(this);
		rootView.findViewById(R.id.btn_about_root).setOnClickListener(this);
		rootView.findViewById(R.id.btn_custom_action).setOnClickListener(this);
		rootView.findViewById(R.id.btn_personalization).setOnClickListener(this);
		rootView.findViewById(R.id.btn_screenshot).setOnClickListener(this);
		rootView.findViewById(R.id.btn_show_user_guide).setOnClickListener(this);
		rootView.findViewById(R.id.settings_custom_divider).setOnClickListener(this);
		
		lockScreenModeGrp.check(R.id.lock_screen_mode_lollipop);
		
		// The offer row stays visible only when offers are supported and the special flag is off.
		if(OfferSupportChecker.isOfferSupported(context)){
			if(AdChannelPrefs.getInstance(context).isSpecialEnabled()){
				rootView.findViewById(R.id.settings_offer_layout).setVisibility(View.GONE);
			}
		}else{
			rootView.findViewById(R.id.settings_offer_layout).setVisibility(View.GONE);
		}
		
		rootView.findViewById(R.id.btn_latest_features).setVisibility(View.GONE);
		rootView.findViewById(R.id.settings_custom_divider).setVisibility(View.GONE);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_rate:
			// Marked as rated before the store is launched, so the flag is kept even when no store
			// app can open the link.
			context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
					.putBoolean("rated", true).commit();
			try {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				marketIntent.setData(Uri.parse("market://details?id="
						+ context.getPackageName()));
				startActivity(marketIntent);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, getString(R.string.toast_no_gp),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_share:
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.share_subject));
			shareIntent.setType("text/plain");
			startActivity(shareIntent);
			break;
		case R.id.btn_report_problem:
			c_2 feedbackAgent = new c_2(getActivity());
			feedbackAgent.e();
			feedbackAgent.b();
			break;
		case R.id.btn_check_update:
			com.umeng.b.b.a(rootView.getContext());
			com.umeng.b.b.a();
			com.umeng.b.b.a(new UpdateCheckListener(this));
			break;
		case R.id.btn_about:
			startActivity(new Intent(context, AboutActivity.class));
			break;
		case R.id.btn_about_root:
			startActivity(new Intent(context, AboutROOTActivity.class));
			break;
		case R.id.btn_disable_device_manager:
			DevicePolicyManager mDPM = (DevicePolicyManager) context
					.getSystemService(Context.DEVICE_POLICY_SERVICE);
			ComponentName mDeviceAdmin = new ComponentName(context,
					LockScreenAdmin.class);
			boolean adminActive = mDPM.isAdminActive(mDeviceAdmin);//判断是否激活了管理员组件
			Logger.log("adminActive="+adminActive);
			if (adminActive) {//若已经激活，则释放该组件
				try {
					// An active device admin cannot be uninstalled, so it is removed before the
					// uninstall screen opens.
					mDPM.removeActiveAdmin(mDeviceAdmin);
					Intent unintall=IntentFactory.createUninstallIntent(context.getPackageName());
					unintall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(unintall);
				} catch (Exception e) {
					e.printStackTrace();

					Toast.makeText(context, getString(R.string.toast_error_disable_device_manager),
							Toast.LENGTH_SHORT).show();
					
					// If removal throws, the security settings screen lets the user deactivate the
					// admin by hand.
					Intent settings = new Intent(Settings.ACTION_SECURITY_SETTINGS);
					settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(settings);
				}
			}
			Intent settings = IntentFactory.createUninstallIntent(context.getPackageName());
			settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(settings);
			break;
		case R.id.btn_personalization:
			startActivity(new Intent(context, PersonalizationSetting.class));
			break;
		case R.id.btn_screenshot:
			startActivity(new Intent(context, ScreentshotSetting.class));
			break;
		case R.id.btn_custom_action:
			startActivity(new Intent(context, CustomActionActivity.class));
			break;
		case R.id.btn_show_user_guide:
			startActivity(new Intent(context, GuideActivity.class));
			break;
		case R.id.settings_unlock_theme_layout:
			AlertDialogBuilder builder=new AlertDialogBuilder(getActivity());
			builder.setTitle(R.string.dialog_title_unlock_theme);
			builder.applyDefaultStyle();
			builder.setMessage(R.string.unlock_guide);
			builder.setPositiveButton(R.string.btn_dialog_confirm, new DialogDismissListener(this));
			builder.create().show();
			break;
		case R.id.btn_latest_features:
			OfferProviderFactory.createProvider(getActivity().getParent()).showOffers(getActivity().getParent());
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context outlives the activity; the listener classes and the preference
		// writes all use it.
		context = getActivity().getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		rootView = inflater.inflate(R.layout.fragment_settings, container, false);
		return rootView;
	}

}
