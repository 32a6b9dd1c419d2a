package com.calbevex.assistivetouch.iphonepink;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.calbevex.assistivetouch.providers.SettingsHelper;
import com.calbevex.simpletools.common.BaseActivity;

/**
 * 个性设置.
 * 
 * <p>设置浮动按钮的透明度,大小,以及面板动画效果.</p>
 */
public class PersonalizationSetting extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) { 
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_setting_personalization);

    //面板动画效果
    SettingsHelper.getInstance();
    // Button ids do not follow duration order: 230 checks rb_normal, 300 checks
    // rb_slow and 160 checks rb_quick. Any other stored value leaves no button
    // checked.
    int currentDuration = SettingsHelper.getAnimDuration(getApplicationContext());
    RadioGroup durationGroup = (RadioGroup) findViewById(R.id.rg_anim_speed);
    switch (currentDuration) {
      case 300:
        durationGroup.check(R.id.rb_slow);
        break;
      case 230:
        durationGroup.check(R.id.rb_normal);
        break;
      case 160:
        durationGroup.check(R.id.rb_quick);
        break;
    } 
    // The listener is attached after the initial check, so restoring the saved value does not
    // trigger it.
    durationGroup.setOnCheckedChangeListener(new AnimDurationListener(this));

    //透明度
    SeekBar alpha = (SeekBar) findViewById(R.id.sb_alpha);
    // The range 0 to 200 is shifted by 55 when applied, giving a drawable alpha of 55 to 255.
    alpha.setMax(200);
    SettingsHelper.getInstance();
    int currentAlpha = SettingsHelper.getAlpha(getApplicationContext());
    // Progress is set after setMax so the saved value is not clamped to the default maximum of
    // 100.
    alpha.setProgress(currentAlpha);
    alpha.setOnSeekBarChangeListener(new AlphaSeekListener(this));

    //浮动按钮大小
    SeekBar size = (SeekBar) findViewById(R.id.sb_size);
    // The button side becomes half of size_float_button plus this progress. For example, with 100
    // px the side ranges from 50 to 150 px.
    size.setMax(getResources().getDimensionPixelSize(R.dimen.size_float_button));
    SettingsHelper.getInstance();
    int currentSize = SettingsHelper.getIconSize(getApplicationContext());
    size.setProgress(currentSize);
    size.setOnSeekBarChangeListener(new SizeSeekListener(this));

    findViewById(R.id.btn_navigation_back).setOnClickListener(new PersonalizationCloseListener(this));
  }
  
}
