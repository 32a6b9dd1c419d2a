/*
 * Activity opened from the push notification; it adds nothing beyond BaseActivity's window setup
 * and analytics.
 */
package com.calbevex.simpletools.common;

import android.os.Bundle;

public class KuzaiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
