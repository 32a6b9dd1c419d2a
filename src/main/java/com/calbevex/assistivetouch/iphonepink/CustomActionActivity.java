/*
 * Screen for the three gesture slots. Each row click opens CustomActionChooseActivity with a type
 * extra: 1 for the click row, 2 for double click and 3 for long click. onResume reads the stored
 * action for those same three numbers from SettingsHelper and shows its label, so a choice made on
 * the next screen is visible on return.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calbevex.assistivetouch.providers.SettingsHelper;
import com.calbevex.simpletools.common.BaseActivity;

public class CustomActionActivity extends BaseActivity
        implements android.view.View.OnClickListener
{

    public CustomActionActivity()
    {
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(getApplicationContext(), CustomActionChooseActivity.class);
        // An id outside the three rows still starts the chooser, but without a type extra, which
        // that screen reads as 0.
        switch (view.getId())
        {
        case R.id.lay_custom_action_click:
            intent.putExtra("type", 1);
            break;
        case R.id.lay_custom_action_double_click:
            intent.putExtra("type", 2);
            break;
        case R.id.lay_custom_action_long_click:
            intent.putExtra("type", 3);
            break;
        default:
            break;
        }
        startActivity(intent);
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.layout_custom_action);
        findViewById(R.id.lay_custom_action_click).setOnClickListener(this);
        findViewById(R.id.lay_custom_action_double_click).setOnClickListener(this);
        findViewById(R.id.lay_custom_action_long_click).setOnClickListener(this);
        findViewById(R.id.btn_navigation_back).setOnClickListener(new CustomActionCloseListener(this));
    }

    protected void onResume()
    {
        // Labels are read here rather than in onCreate, so they are refreshed every time the
        // activity returns to the foreground.
        super.onResume();
        TextView textview = (TextView)findViewById(R.id.tv_action_one_click);
        SettingsHelper.getInstance();
        textview.setText(SettingsHelper.getClickAction(getApplicationContext(), 1).getLabel(getApplicationContext()));
        TextView textview1 = (TextView)findViewById(R.id.tv_action_double_click);
        SettingsHelper.getInstance();
        textview1.setText(SettingsHelper.getClickAction(getApplicationContext(), 2).getLabel(getApplicationContext()));
        TextView textview2 = (TextView)findViewById(R.id.tv_action_long_click);
        SettingsHelper.getInstance();
        textview2.setText(SettingsHelper.getClickAction(getApplicationContext(), 3).getLabel(getApplicationContext()));
    }
}
