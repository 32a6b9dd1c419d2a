/*
 * Theme gallery fragment. onCreate starts ThemeLoaderThread to fetch the theme list and schedules
 * ThemeLoadTimeoutRunnable after 6.5 seconds. ThemeLoaderThread and showCachedThemes pass lists to
 * updateThemeStates, which works out each theme's install status from PackageManager and the theme
 * APK directory. It then posts EmptyStateRunnable and, if the fragment is still attached,
 * AdapterUpdateRunnable. The handler is a ThemeHandler, so offer-point messages also arrive on it
 * and update pointsText. The package-private fields are shared with these helper classes.
 * showingCache makes a later network result skip the grid update when a cached list is already on
 * screen.
 */
package com.calbevex.assistivetouch.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbevex.assistivetouch.adapter.ActionItemAdapter;
import com.calbevex.assistivetouch.util.ImageLoaders;
import com.calbevex.assistivetouch.iphonepink.R;
import com.calbevex.assistivetouch.model.ThemeBean;
import com.calbevex.assistivetouch.providers.AdChannelPrefs;
import com.calbevex.assistivetouch.providers.OfferProviderFactory;
import com.calbevex.assistivetouch.providers.OfferSupportChecker;
import com.calbevex.assistivetouch.providers.ThemeManager;
import com.calbevex.simpletools.common.DownloadService;
import com.calbevex.simpletools.common.model.DownloadTask;
import com.calbevex.simpletools.common.util.EnvironmentUtils;
import com.calbevex.simpletools.common.util.Logger;
import com.calbevex.simpletools.common.util.NetworkUtil;

import java.io.File;
import java.util.ArrayList;

public class ThemeFragment extends Fragment {

	/**
	 * Created by AdapterUpdateRunnable on the handler's thread. It is null until the first list
	 * has been shown, which onResume and onStart check before refreshing.
	 */
	ActionItemAdapter adapter;

	/**
	 * Created during field setup, so it binds to the looper of the thread that constructs the
	 * fragment. Background threads post all view work through it.
	 */
	Handler handler = new ThemeHandler(this);

	View rootView;
	GridView gridView;

	Context context;
	TextView pointsText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();

		// The timeout runnable runs 6500 ms after creation unless onDestroy has cleared the
		// handler's queue first.
		handler.postDelayed(new ThemeLoadTimeoutRunnable(this), 6500);

		new ThemeLoaderThread(ThemeFragment.this).start();
		handler.postDelayed(new Runnable() {
			public void run() {
			}
		}, 8000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		System.out.println("ThemeFragment.onCreateView");

		rootView = inflater.inflate(R.layout.layout_fragment_theme, container, false);
		gridView = (GridView) rootView.findViewById(R.id.gv_theme);

		// set animation for grid
		// 1.Animation enter-screen
		final AnimationSet set = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(200);
		set.addAnimation(alphaAnimation);

		// Each grid child fades in over 200 ms while sliding up from one full own height below its
		// place. The controller staggers children by half the animation's duration.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(300);
		set.addAnimation(translateAnimation);
		final LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		gridView.setLayoutAnimation(controller);

		pointsText = (TextView) rootView.findViewById(R.id.tv_gold);
		// The offer and my-theme buttons each get their own listener class holding this fragment.
		rootView.findViewById(R.id.btn_offer).setOnClickListener(new ThemeShopClickListener(this));

		rootView.findViewById(R.id.btn_my_theme).setOnClickListener(new ThemeListClickListener(this));
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Loaded images, the offer provider and the handler's pending work are released together
		// with the fragment.
		handler.removeCallbacksAndMessages(null);
		ImageLoaders.getImageLoader(context).clearMemoryCache();
		OfferProviderFactory.createProvider(context).stopOffers(context);
	}

	/**
	 * Set by ThemeLoaderThread once either fetch returns a non-empty list.
	 */
	boolean networkLoaded = false;
	/**
	 * Offer points shown in pointsText. ThemeHandler sets this to -1 when loading the points
	 * fails.
	 */
	int points = 0;

	/**
	 * Set when showCachedThemes finds cached themes. ThemeLoaderThread then skips its own grid
	 * update but still saves the fresh list.
	 */
	boolean showingCache = false;

	@Override
	public void onResume() {
		super.onResume();
		Logger.log("ThemeFragment.onResume");
		if (adapter != null) {
			// Status is checked again on return because a theme may have been installed or removed
			// while the fragment was paused. A null adapter means no list has been shown yet.
			updateThemeStates(adapter.getThemes());
		}
		// Offers start when offers are unsupported, or when they are supported and the special
		// flag is on. Supported without the flag starts nothing.
		if(OfferSupportChecker.isOfferSupported(context)){
			if(AdChannelPrefs.getInstance(context).isSpecialEnabled()){
				OfferProviderFactory
				.createProvider(context)
				.initOffers(context, handler);
			}
		}else{
			OfferProviderFactory
			.createProvider(context)
			.initOffers(context, handler);
		}
		
	}

	@Override
	public void onStart() {
		super.onStart();

		// Nothing is refreshed before the first list is shown, or once the fragment is detached.
		if (adapter != null && getActivity() != null) {
			// PackageManager lookups run off the main thread; the grid is notified on the handler.
			new ThemeStateRefreshThread(this).start();
		}
	}

	/**
	 * Storage is checked before the network, and only the first failing check shows its toast.
	 * Otherwise a DownloadTask is handed to DownloadService to save into the theme directory under
	 * the given file's name, so the caller chooses the APK file name.
	 */
	void downloadTheme(File file, ThemeBean theme) {
		if (!EnvironmentUtils.isStorageAvailable()) {
			Toast.makeText(context, R.string.error_sdcard_not_available, Toast.LENGTH_SHORT).show();
		} else if (!NetworkUtil.isNetworkAvailable(context)) {
			Toast.makeText(context, R.string.error_network_not_available, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), R.string.theme_begin_download, Toast.LENGTH_SHORT).show();
			String url = theme.apkUrl;
			DownloadTask downloadTask = new DownloadTask(theme.getLocalizedName(), url,
					ThemeManager.getThemeDirectory(), file.getName());
			Logger.log("downloadTask.urlstr" + url);
			Intent intent = new Intent(context, DownloadService.class);
			intent.putExtra("download_task", downloadTask);
			context.startService(intent);
		}
	}

	void showCachedThemes() {
		ThemeManager.getInstance(context);
		ArrayList<ThemeBean> themes = ThemeManager.getInstance(context).readCachedThemes(context);
		// A null or empty cache sets the error-state views directly instead of posting them, so
		// this branch needs the main thread.
		if (themes != null && themes.size() > 0) {
			Logger.log("ThemeFragment.show themes from cache.");
			showingCache = true;
			updateThemeStates(themes);
		} else {
			gridView.setVisibility(View.GONE);
			rootView.findViewById(R.id.tv_error).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.tv_progress).setVisibility(View.GONE);
		}
	}

	// status: 1 not installed, 2 apk downloaded, 3 installed, 4 older version installed
	void refreshThemeStates(ArrayList<ThemeBean> themes) {
		// Uses the same status rules as updateThemeStates but only changes the beans. Nothing is
		// posted, so the grid is not told about the new statuses here.
		if (themes != null && themes.size() > 0) {
			FragmentActivity activity = getActivity();
			if (activity != null) {
				PackageManager pm = activity.getPackageManager();
				for (ThemeBean theme : themes) {
					String tpkgName = theme.packageName;
					try {
						PackageInfo packageInfo = pm.getPackageInfo(tpkgName, 0);
						if (packageInfo != null) {
							// For example, an installed versionCode of 5 against a listed 7 gives
							// status 4, while an installed 7 or 8 gives 3.
							if (packageInfo.versionCode < theme.versionCode) {
								theme.status = 4;
							} else {
								theme.status = 3;
							}
						}
					} catch (PackageManager.NameNotFoundException e) {
						// The directory string is joined directly to the package name and ".apk".
						// The file is looked for in the theme directory, where downloadTheme
						// saves.
						File apk = new File(ThemeManager.getThemeDirectory()
								+ theme.packageName + ".apk");
						if (apk.exists()) {
							theme.status = 2;
						} else {
							theme.status = 1;
						}
					}
				}
			}
		}
	}

	/**
	 * May be called from any thread, since all view work is posted. EmptyStateRunnable is queued
	 * first and AdapterUpdateRunnable last, so the final state shows the grid with this list, even
	 * when the list is null or empty.
	 */
	final void updateThemeStates(ArrayList<ThemeBean> themes) {

		handler.post(new EmptyStateRunnable(this));

		if (themes != null && themes.size() > 0) {

			FragmentActivity activity = getActivity();

			// When the fragment is detached, only the error state already queued above will run.
			if (activity == null) {
				return;
			}

			PackageManager pm = activity.getPackageManager();

			PackageInfo packageInfo = null;

			for (ThemeBean theme : themes) {
				String tpkgName = theme.packageName;

				try {
					packageInfo = pm.getPackageInfo(tpkgName, 0);
					if (packageInfo != null) {
						if (packageInfo.versionCode < theme.versionCode) {
							theme.status = 4;
						} else {
							theme.status = 3;
						}
					}
				} catch (PackageManager.NameNotFoundException e) {
					File apk = new File(
							ThemeManager
									.getThemeDirectory()
									+ theme.packageName + ".apk");
					if (apk.exists()) {
						theme.status = 2;
					} else {
						theme.status = 1;
					}
				}
			}
		}
		handler.post(new AdapterUpdateRunnable(this, themes));
	}
}
