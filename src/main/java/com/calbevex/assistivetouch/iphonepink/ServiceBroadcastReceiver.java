/*
 * Reacts to the broadcasts the service receives. Custom actions restore or hide the floating
 * button and open the panel or a panel page. Package and locale changes reload the app list, and a
 * setting change resizes and re-fades the button. Screen-off, unlock and battery broadcasts update
 * the button's visibility and the stored battery level. Each branch compares the action with one
 * constant, and the two booleans carry state from a screen-off to the next unlock.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.WindowManager;

import com.calbevex.assistivetouch.providers.ServiceController;
import com.calbevex.assistivetouch.providers.SettingsHelper;
import com.calbevex.simpletools.common.util.Logger;

/** BroadcastReceiver实现类.<p>注册接收系统通知的广播接收器.</p> */
final class ServiceBroadcastReceiver extends BroadcastReceiver {
  final EasyTouchService service;
  /**
   * True from a screen-off that left the button alone until the next USER_PRESENT, which clears it
   * instead of restoring the button.
   */
  private boolean skipUserPresent = false;
  /**
   * True while the button is hidden because the screen went off. It stops further screen-off
   * broadcasts from setting skipUserPresent and is cleared on unlock.
   */
  private boolean hiddenByScreenOff = false;

  ServiceBroadcastReceiver(EasyTouchService easyTouchService) {
    super();
    service = easyTouchService;
  }

  /**
   * 处理系统广播和自定义广播.
   * */
  @Override
  public final void onReceive(Context mContext, Intent intent) {
    String str = intent.getAction();
    Logger.log("action=" + str);

    if (str.equals(EasyTouchService.buttonShowAction)) {
      EasyTouchService.restoreFloatButton(service);
    }
    
    if (str.equals(EasyTouchService.buttonHideAction)) {
      service.showNotification(true);
    }

    if (str.equals(EasyTouchService.panelShowAction)) {
      service.showPanel();
    }

    //应用安装、卸载或语言变化
    if (str.equals("android.intent.action.PACKAGE_ADDED") //
      || str.equals(EasyTouchService.appLauncherChangedAction) //
      || str.equals("android.intent.action.PACKAGE_REMOVED") //
      || str.equals("android.intent.action.LOCALE_CHANGED") //
      ) {
      // Any install, removal, launcher change or locale change rebuilds the app list, because
      // labels and their sort order can change.
      service.startBackgroundTask();
    }
      
    //自定义广播接收器——设置发生变化的广播
    if (str.equals(EasyTouchService.settingChangedAction)) {
      if (service.floatButton == null) {
        // With no floating button there is nothing to resize, so the method returns here.
        return;
      }
      SettingsHelper.getInstance();
      WindowManager wm = (WindowManager) service.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
      WindowManager.LayoutParams lParams = (WindowManager.LayoutParams) service.floatButton
        .getLayoutParams();

      // Side = size_float_button / 2 + icon size, using integer division. For example, 120 px and
      // size 30 give 60 + 30 = 90 px.
      lParams.height = lParams.width = mContext.getResources().getDimensionPixelSize(
        R.dimen.size_float_button)
        / 2
        + SettingsHelper.getIconSize(mContext);
      int alpha = SettingsHelper.getAlpha(service.getApplicationContext());
      // Stored alpha plus 55. With the personalization seek bar's range of 0 to 200, this gives 55
      // to 255, so the button never becomes fully transparent.
      service.floatButton.getBackground().setAlpha(alpha + 55);
      service.floatButton.invalidate();
      service.floatButton.setLayoutParams(lParams);

      try {
        wm.updateViewLayout(service.floatButton, lParams);
      } catch (Exception e1) {
        // 悬浮按钮尚未添加时更新会抛异常，先添加再更新
        try {
          wm.addView(service.floatButton, lParams);
          wm.updateViewLayout(service.floatButton, lParams);
        } catch (Exception e2) {
        }
      }
    }
      
    if (str.equals(EasyTouchService.animationSettingChangedAction)) {
      // The duration is read again before initAnimations, so the rebuilt animations use the new
      // value.
      service.animDuration = SettingsHelper.getAnimDuration(service.getApplicationContext());
      service.initAnimations();
    }
    if (str.equals(Intent.ACTION_USER_PRESENT)) {
      // Example: with hide-on-screen-off enabled and the button shown, screen-off hides the button
      // and sets hiddenByScreenOff. On unlock, skipUserPresent is false and the button is not
      // shown, so it is restored.
      if (!skipUserPresent && !service.floatButtonShown) {
        EasyTouchService.restoreFloatButton(service);
      } else {
        skipUserPresent = false;
      }
      hiddenByScreenOff = false;
    }
    //屏幕熄灭时的广播
    if (str.equals(Intent.ACTION_SCREEN_OFF)) {
      if (SettingsHelper.isHideWhenScreenOff(service.getApplicationContext()) == true && service.floatButtonShown == true ) {
        service.showNotification(false);
        hiddenByScreenOff = true;
      } else if (!hiddenByScreenOff) {
        // Set when the screen turns off without hiding the button, so the following USER_PRESENT
        // is skipped; a button the screen-off hid still comes back.
        skipUserPresent = true;
      }
    }
    
    //打开指定面板
    if (str.equals(EasyTouchService.openTouchAction)) {
      // Falls back to the settings page when the intent carries no panel_id.
      int intExtra = intent.getIntExtra("panel_id", R.id.lay_setting);
      EasyTouchService.showPanelPage(service, intExtra);
    }
    
    //电池电量变化的广播
    if (str.equals(Intent.ACTION_BATTERY_CHANGED)) {
      int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
      int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
      // Level as a percentage: a level of 45 on a scale of 50 gives 4500 / 50 = 90. Missing extras
      // default to 0 and 100.
      int finalPoints = current * 100 / total;
      ServiceController.getInstance().setBatteryLevel(finalPoints);
    }
    
  }
  
}
