package com.norvania.dianjinweb.web;

import android.app.Activity;

/**
 * The SDK's screens: the title bar's back button calls goBack.
 */
public class BaseActivity extends Activity {
    public void goBack() {
        finish();
    }
}
