/*
 * Settings screen fragment. onCreate keeps the application context and onCreateView inflates the
 * layout. onActivityCreated then fills the checkboxes and lock-mode radio group from
 * SettingsHelper, attaches the listener classes that write changes back, and routes every
 * clickable row to onClick. onClick opens the market, share, feedback, update-check, about,
 * customisation and guide screens, the full-version dialog, or the device-admin-aware uninstall
 * flow. The listener classes read this fragment's context field, so they rely on onCreate having
 * run. The fragment lifecycle order makes sure context and rootView both exist when
 * onActivityCreated wires the views.
 */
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
import com.umeng.fb.FeedbackAgent;

public class SettingsFragment extends Fragment implements View.OnClickListener {

	/**
	 * Set in onCreateView and read by onActivityCreated and the upgrade click. It is null until
	 * the layout is inflated.
	 */
	private View rootView;
	/**
	 * A snapshot of the stored enable flag, taken when the views are set up. Toggling the checkbox
	 * later does not update it.
	 */
	private boolean assistantTouchEnabled;
	/**
	 * The application context rather than the activity, taken in onCreate. It is package-private
	 * so the listener and dialog classes can read it.
	 */
	Context context;

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		CheckBox enableAssistantTouchCb = (CheckBox) rootView
				.findViewById(R.id.cb_assistant_touch_enable);

		assistantTouchEnabled = SettingsHelper.getInstance()
				.isAssistantTouchEnabled(context);
		// The checked state is restored before the listener is attached. Otherwise, restoring the
		// stored value would fire AssistantToggleListener and rewrite the preference and start or
		// stop the service.
		enableAssistantTouchCb.setChecked(assistantTouchEnabled);
		enableAssistantTouchCb
				.setOnCheckedChangeListener(new AssistantToggleListener(this));

		CheckBox autoOpenCb = (CheckBox) rootView
				.findViewById(R.id.cb_auto_open);
		// As above, the stored value is applied before AutoOpenListener is attached, so setting up
		// the view writes nothing.
		autoOpenCb.setChecked(SettingsHelper.getInstance().isAutoOpenEnabled(
				context));
		autoOpenCb.setOnCheckedChangeListener(new AutoOpenListener(this));

		CheckBox hideWhenScreenOffCb = (CheckBox) rootView
				.findViewById(R.id.cb_hide_when_screen_off);
		hideWhenScreenOffCb.setChecked(SettingsHelper.getInstance()
				.isHideWhenScreenOff(context));
		hideWhenScreenOffCb
				.setOnCheckedChangeListener(new HideOnScreenOffListener(this));

		View rateView = rootView.findViewById(R.id.lay_rate);
		rateView.setOnClickListener(this);

		View shareView = rootView.findViewById(R.id.lay_share);
		shareView.setOnClickListener(this);

		View reportProbView = rootView.findViewById(R.id.lay_feedback);
		reportProbView.setOnClickListener(this);

		View updateView = rootView.findViewById(R.id.lay_upgrade);
		updateView.setOnClickListener(this);

		rootView.findViewById(R.id.lay_long_del_ad).setOnClickListener(this);
		rootView.findViewById(R.id.lay_more_shere_app).setOnClickListener(this);
		rootView.findViewById(R.id.lay_uninstall).setOnClickListener(this);

		// lock mode changes

		int lockType = SettingsHelper.getInstance().getLockScreenType(context);

		RadioGroup lockScreenModeGrp = (RadioGroup) rootView
				.findViewById(R.id.rg_lockscreen_type);
		// Type 1 selects the normal button and any other value the root button, the values
		// ModeChangeListener writes for them.
		if (lockType == 1) {
			lockScreenModeGrp.check(R.id.rb_normal);
		} else {
			lockScreenModeGrp.check(R.id.rb_root);
		}
		// Attached after check() so the initial selection does not write the lock type straight
		// back through ModeChangeListener.
		lockScreenModeGrp.setOnCheckedChangeListener(new ModeChangeListener(this));

		rootView.findViewById(R.id.lay_about).setOnClickListener(this);
		rootView.findViewById(R.id.lay_about_root).setOnClickListener(this);
		rootView.findViewById(R.id.lay_custom_action).setOnClickListener(this);
		rootView.findViewById(R.id.lay_p_setting).setOnClickListener(this);
		rootView.findViewById(R.id.lay_screenshot_setting).setOnClickListener(this);
		rootView.findViewById(R.id.lay_guide).setOnClickListener(this);
		rootView.findViewById(R.id.lay_how_uninstall).setOnClickListener(this);
		
		// The recommend-app row stays visible only when offers are supported and the special
		// channel flag is off. Unsupported offers, or supported offers with the flag on, hide it.
		if(OfferSupportChecker.isOfferSupported(context)){
			if(AdChannelPrefs.getInstance(context).isSpecialEnabled()){
				rootView.findViewById(R.id.lay_recommend_app).setVisibility(View.GONE);
			}
		}else{
			rootView.findViewById(R.id.lay_recommend_app).setVisibility(View.GONE);
		}
		
		// These two rows are hidden on every setup, regardless of the checks above.
		rootView.findViewById(R.id.lay_more_shere_app).setVisibility(View.GONE);
		rootView.findViewById(R.id.lay_how_uninstall).setVisibility(View.GONE);
		
	}

	@Override
	public void onClick(View v) {
		// Each case matches a row registered in onActivityCreated. Any other id falls to default
		// and does nothing.
		switch (v.getId()) {
		case R.id.lay_rate:
			// The rated flag is written before the market launch is tried, so it stays set even
			// when no app can open the market link.
			context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
					.putBoolean("rated", true).commit();
			// startActivity throws when no activity handles the market URI, and the catch turns
			// that into a toast instead of a crash.
			try {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				marketIntent.setData(Uri.parse("market://details?id="
						+ context.getPackageName()));
				startActivity(marketIntent);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, getString(R.string.error_no_market_client),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.lay_share:
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.info_share));
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.title_share));
			shareIntent.setType("text/plain");
			startActivity(shareIntent);
			break;
		case R.id.lay_feedback:
			FeedbackAgent feedbackAgent = new FeedbackAgent(getActivity());
			feedbackAgent.sync();
			feedbackAgent.startFeedbackActivity();
			break;
		case R.id.lay_upgrade:
			// update() starts the check with the view's context. The listener then receives the
			// result and answers with a dialog or a toast.
			com.umeng.update.UmengUpdateAgent.update(rootView.getContext());
			com.umeng.update.UmengUpdateAgent.setUpdateOption();
			com.umeng.update.UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
			break;
		case R.id.lay_about:
			startActivity(new Intent(context, AboutActivity.class));
			break;
		case R.id.lay_about_root:
			startActivity(new Intent(context, AboutROOTActivity.class));
			break;
		case R.id.lay_uninstall:
			DevicePolicyManager mDPM = (DevicePolicyManager) context
					.getSystemService(Context.DEVICE_POLICY_SERVICE);
			ComponentName mDeviceAdmin = new ComponentName(context,
					LockScreenAdmin.class);
			boolean adminActive = mDPM.isAdminActive(mDeviceAdmin);//判断是否激活了管理员组件
			Logger.log("adminActive="+adminActive);
			// Android will not uninstall an app whose device admin is active, so the admin is
			// released first. If removal returns normally, control falls through to the uninstall
			// intent below.
			if (adminActive) {//若已经激活，则释放该组件
				try {
					mDPM.removeActiveAdmin(mDeviceAdmin);
				} catch (Exception e) {
					e.printStackTrace();

					Toast.makeText(context, getString(R.string.choose_device_manager),
							Toast.LENGTH_SHORT).show();
					
					// If removal throws, the security settings screen lets the user deactivate the
					// admin by hand; the uninstall screen is not opened over it.
					Intent settings = new Intent(Settings.ACTION_SECURITY_SETTINGS);
					settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(settings);
					break;
				}
			}
			// Reached when no admin was active or removing it returned normally. The uninstall
			// screen is requested for this app's own package.
			Intent settings = IntentFactory.createUninstallIntent(context.getPackageName());
			settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(settings);
			break;
		case R.id.lay_p_setting:
			startActivity(new Intent(context, PersonalizationSetting.class));
			break;
		case R.id.lay_screenshot_setting:
			startActivity(new Intent(context, ScreentshotSetting.class));
			break;
		case R.id.lay_custom_action:
			startActivity(new Intent(context, CustomActionActivity.class));
			break;
		case R.id.lay_guide:
			startActivity(new Intent(context, GuideActivity.class));
			break;
		case R.id.lay_long_del_ad:
			// The dialog only informs the user. Its single confirm button dismisses it through
			// DialogDismissListener.
			AlertDialogBuilder builder=new AlertDialogBuilder(getActivity());
			builder.setTitle(R.string.title_update_to_full_version);
			builder.applyDefaultStyle();
			builder.setMessage(R.string.msg_update_to_full_version);
			builder.setPositiveButton(R.string.confirm, new DialogDismissListener(this));
			builder.create().show();
			break;
		case R.id.lay_more_shere_app:
			// Uses the host activity, not the stored application context, both to create the
			// provider and to resume offers.
			OfferProviderFactory.createProvider(getActivity()).resumeOffers(getActivity());
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeping the application context lets listeners and toasts use it without holding on to
		// the activity. getActivity is non-null here because the fragment is attached during
		// onCreate.
		context = getActivity().getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.layout_fragment_settings, container, false);
		return rootView;
	}

}
