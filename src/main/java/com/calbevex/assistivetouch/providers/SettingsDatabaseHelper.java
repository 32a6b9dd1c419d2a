/*
 * Opens the app's SQLite database easytouch.db at version 1 and creates its single table of hidden
 * launcher components. SettingsHelper.loadHiddenApps reads that table.
 */
package com.calbevex.assistivetouch.providers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SettingsDatabaseHelper extends SQLiteOpenHelper {
    public SettingsDatabaseHelper(Context context) {
        super(context, "easytouch.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqlitedatabase) {
        sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS t_hide_app_launcher (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, component_name TEXT)");
    }

    /**
     * Empty, so raising the version number runs no schema change.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j) {
    }
}
