/*
 * Background loader for ThemeFragment. It asks ThemeManager for the theme list and makes a second
 * fetch when the first returns null or nothing. For a non-empty result it marks networkLoaded,
 * updates the grid unless cached themes are already shown, and stores the list twice: serialised
 * into the app's private "themebeans" directory and through saveLoadedThemes. When both fetches
 * come back empty, the fragment is left untouched.
 */
package com.calbevex.assistivetouch.fragment;

import android.content.Context;

import com.calbevex.assistivetouch.model.ThemeBean;
import com.calbevex.assistivetouch.providers.ThemeManager;
import com.calbevex.simpletools.common.util.Logger;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

final class ThemeLoaderThread extends Thread {

	final ThemeFragment themeFragment;
	ThemeLoaderThread(ThemeFragment themeFragment) {
		this.themeFragment=themeFragment;
	}

	@Override
	public final void run() {
		Logger.log("ThemeFragment.loading themes.");
		ArrayList<ThemeBean> themes = ThemeManager.getInstance(themeFragment.context).fetchThemes(themeFragment.context);
		if (themes == null || themes.size() <= 0) {
			themes = ThemeManager.getInstance(themeFragment.context).fetchBmobThemes(
					themeFragment.context);
		}

		themeFragment.getActivity();
		if(themes!=null&&themes.size()>0){
			Logger.log("ThemeFragment.show themes from network.");
			// get from network
			themeFragment.networkLoaded = true;
			// updateThemeStates posts its view work to the handler, so calling it from this thread
			// is allowed.
			if(!themeFragment.showingCache){
				themeFragment.updateThemeStates(themes);
			}

			// cache the theme list on disk
			ThemeManager.getInstance(themeFragment.context);
			Context context = themeFragment.context;
			try {
				// getDir with mode 0 opens the private directory, creating it if needed. Writing
				// the list needs every ThemeBean to be serialisable. A write failure is only
				// printed, and saveLoadedThemes below still runs.
				ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(
						context.getDir("themebeans", 0).getAbsolutePath()
								+ "/themebeans-bae.obj"));
				stream.writeObject(themes);
				stream.flush();
				stream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			ThemeManager.getInstance(themeFragment.context).saveLoadedThemes(themeFragment.context, themes);
		}

	}

}
