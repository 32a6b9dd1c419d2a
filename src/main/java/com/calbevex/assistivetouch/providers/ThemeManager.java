/*
 * Resolves drawables and colors by name, first in the chosen theme package's context and then in
 * the calling app. The theme context is cached until the theme changes. It also fetches the theme
 * market list over HTTP as JSON into ThemeBean objects, keeps the latest list in memory and falls
 * back to a serialized copy on disk. The chosen theme and the paid list both live in the "config"
 * preferences.
 */
package com.calbevex.assistivetouch.providers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevex.assistivetouch.model.ThemeBean;

import cn.bmob.init.BmobSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The chosen theme package (stored in "config" as theme_package, this app by default), its
 * resources looked up by name with this app's own as fallback, and the theme market list.
 */
public final class ThemeManager {
    // The theme market list: a JSON array of objects named like ThemeBean's fields.
    private static final String THEME_LIST_URL = "http://theme.example/themes.json";

    /**
     * One instance per process; the context given to getInstance is not kept.
     */
    private static ThemeManager instance;
    /**
     * The cached theme context; null means the next lookup creates it again.
     */
    private Context themeContext;
    /**
     * Set only by saveLoadedThemes and kept in memory for the life of the process.
     */
    private ArrayList<ThemeBean> loadedThemes;

    public static ThemeManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public static String getThemePackage(Context context) {
        // Because the default is this app's own package, an unset theme resolves every name in
        // this app.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("theme_package", context.getPackageName());
    }

    public final void setThemePackage(Context context, String packageName) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("theme_package", packageName).commit();
        // The cache is cleared after the commit, so the next lookup loads the new package.
        clearCache();
    }

    /** Drops the theme package context, so the next lookup reads the stored theme again. */
    public final void clearCache() {
        themeContext = null;
    }

    // Falls back to this app when the theme package is not installed.
    private Context getThemeContext(Context context) {
        if (themeContext == null) {
            try {
                // Flag 0 gives a context for the package's resources without loading its code.
                themeContext = context.createPackageContext(getThemePackage(context), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // The fallback context is cached as well, so a theme installed later is seen only
                // after clearCache.
                themeContext = context.getApplicationContext();
            }
        }
        return themeContext;
    }

    public final Drawable getDrawable(Context context, String name) {
        Context source = getThemeContext(context);
        // getIdentifier returns 0 when the theme lacks the name, so the lookup is repeated in the
        // calling app's package.
        int id = source.getResources().getIdentifier(name, "drawable", source.getPackageName());
        if (id == 0) {
            source = context;
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        // If neither package has the name, id stays 0 and getDrawable throws
        // Resources.NotFoundException.
        return source.getResources().getDrawable(id);
    }

    public final ColorStateList getColorStateList(Context context, String name) {
        Context source = getThemeContext(context);
        int id = source.getResources().getIdentifier(name, "color", source.getPackageName());
        if (id == 0) {
            source = context;
            id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        }
        // As with drawables, an id of 0 from both packages makes getColorStateList throw
        // Resources.NotFoundException.
        return source.getResources().getColorStateList(id);
    }

    public static void applyImage(Context context, ImageView view, String name) {
        view.setImageDrawable(getInstance(context).getDrawable(context, name));
    }

    public static void applyBackground(Context context, View view, String name) {
        view.setBackgroundDrawable(getInstance(context).getDrawable(context, name));
    }

    public static void applyTextColor(Context context, TextView view, String name) {
        view.setTextColor(getInstance(context).getColorStateList(context, name));
    }

    /** Where theme apks are downloaded; ends with a separator. */
    public static String getThemeDirectory() {
        // The path is built from the external storage root plus a fixed relative part, with no
        // check that it exists.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/easytouch/themes/";
    }

    /** Whether the theme's package is in the "paid_themes" list that buying appends to. */
    public static boolean isPaid(Context context, ThemeBean theme) {
        SharedPreferences prefs = context.getSharedPreferences("config", 0);
        // The check is a substring test on the whole stored string, and a null packageName throws
        // NullPointerException.
        return prefs.getString("paid_themes", "").contains(theme.packageName);
    }

    /**
     * The context is not used; the list always comes from THEME_LIST_URL.
     */
    public final ArrayList<ThemeBean> fetchThemes(Context context) {
        return fetchThemeList(THEME_LIST_URL);
    }

    /** The same list from the Bmob backend. */
    public final ArrayList<ThemeBean> fetchBmobThemes(Context context) {
        // The URL joins the SDK's base URL, its API version and "themes" with slashes.
        return fetchThemeList(BmobSdk.baseUrl + "/" + BmobSdk.apiVersion + "/themes");
    }

    // Null when the list can't be had; every theme starts as status 1, not installed.
    private static ArrayList<ThemeBean> fetchThemeList(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 5000 ms, so a stalled connection or read fails the fetch instead
            // of hanging.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream; the test for > 0 also ends the loop on a zero-byte
            // read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The whole body is decoded as UTF-8 before parsing. A body that is not a JSON array
            // throws, and the method returns null.
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            ArrayList<ThemeBean> themes = new ArrayList<ThemeBean>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // id, packageName, versionCode and apkUrl are required and throw when missing. The
                // other fields fall back to empty strings or 0 through optString and optInt.
                themes.add(new ThemeBean(o.getInt("id"), o.getString("packageName"), o.getInt("versionCode"),
                        o.optString("cName"), o.optString("eName"), o.optString("iconUrl"), o.getString("apkUrl"),
                        o.optString("coverUrl"), o.optInt("weight"), o.optInt("star"), o.optInt("gold"),
                        o.optInt("discount"), o.optInt("flag"), 1));
            }
            return themes;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Keeps the list just loaded for readCachedThemes. */
    public final void saveLoadedThemes(Context context, ArrayList<ThemeBean> themes) {
        // Only memory is updated; this method writes nothing to the disk copy.
        loadedThemes = themes;
    }

    /** The list loaded in this process, else the one saved in themebeans/themebeans-bae.obj; null if none. */
    public final ArrayList<ThemeBean> readCachedThemes(Context context) {
        if (loadedThemes != null) {
            // The in-memory list is returned without looking at the file.
            return loadedThemes;
        }
        try {
            // The file sits in the app's private "themebeans" directory, which getDir creates if
            // it is absent.
            ObjectInputStream stream = new ObjectInputStream(new FileInputStream(
                    context.getDir("themebeans", 0).getAbsolutePath() + "/themebeans-bae.obj"));
            // The cast is unchecked. A file that holds another type throws ClassCastException,
            // which is caught and yields null.
            ArrayList<ThemeBean> themes = (ArrayList<ThemeBean>) stream.readObject();
            stream.close();
            return themes;
        } catch (Exception e) {
            return null;
        }
    }
}
