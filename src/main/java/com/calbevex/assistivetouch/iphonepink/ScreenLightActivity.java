/*
 * Turns the screen into a light source. onCreate saves this window's brightness and raises it to
 * the maximum, and onDestroy puts the saved value back.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.os.Bundle;
import android.view.WindowManager;

import com.calbevex.simpletools.common.BaseActivity;

/**
 * 手电Activity.
 * 
 * <p>屏幕光源效果,实现手电筒功能.</p>
 */
public class ScreenLightActivity extends BaseActivity {

  private float originalBrightness;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_screen_light);

    //亮度值
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    // Saved so that onDestroy restores the exact earlier override, including -1, which means the
    // window follows the system brightness.
    originalBrightness = lp.screenBrightness;
    lp.screenBrightness = 1.0f; //最大亮度
    getWindow().setAttributes(lp);
    
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    
    //还原亮度
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.screenBrightness = originalBrightness;
    getWindow().setAttributes(lp);
    
  }

}
