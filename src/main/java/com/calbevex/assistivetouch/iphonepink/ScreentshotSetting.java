/*
 * Screenshot settings screen. A spinner over the screenshot_modes array shows the stored mode, a
 * checkbox shows the invert-colour flag, and a text view shows the capture directory reported by
 * ScreenCapture. Changes are handled by ScreenshotModeSelectedListener and
 * ScreenshotCheckedListener. The back button finishes the activity through this class's own
 * onClick.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.sec.android.app.screencapture.ScreenCapture;
import com.calbevex.assistivetouch.providers.SettingsHelper;
import com.calbevex.simpletools.common.BaseActivity;

/**
 * 屏幕截图设置Activity.
 * 
 * <p>选择截图模式,反色以及存放路径.</p>
 */
public class ScreentshotSetting extends BaseActivity implements View.OnClickListener {

  private Spinner spinner;

  @Override
  public void onClick(View v) {
    // The back button is the only view registered with this listener, so the switch has just the
    // one case.
    switch (v.getId()) {
      case R.id.btn_navigation_back:
        finish();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_setting_screenshot);

    //截图模式
    spinner = (Spinner) findViewById(R.id.sp_screenshot_mode);
    // simple_spinner_item draws the closed spinner, and the dropdown layout set on the next line
    // draws the open list.
    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.screenshot_modes, android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
    SettingsHelper.getInstance();
    // The stored mode is used directly as the spinner position. Reordering screenshot_modes
    // changes what saved values mean.
    spinner.setSelection(SettingsHelper.getScreenshotMode(getApplicationContext()));
    spinner.setOnItemSelectedListener(new ScreenshotModeSelectedListener(this));

    //反色
    SettingsHelper.getInstance();
    // The checkbox is set from the stored flag before its listener is attached.
    boolean isInvertColor = SettingsHelper.isScreenInvertColor(getApplicationContext());
    CheckBox invertColor = (CheckBox) findViewById(R.id.cb_invert_colors);
    invertColor.setChecked(isInvertColor);
    invertColor.setOnCheckedChangeListener(new ScreenshotCheckedListener(this));

    //截图保存路径
    String capturePath = ScreenCapture.getDcimDirectory();
    TextView dcimDirectory = (TextView) findViewById(R.id.tv_dir);
    dcimDirectory.setText(capturePath);

    //关闭
    findViewById(R.id.btn_navigation_back).setOnClickListener(this);

  }

}
