/*
 * Sends the floating button's long press to the service's shared gesture dispatcher. All three
 * gesture listeners use that one dispatcher and differ only in the code they pass.
 */
package com.calbevex.assistivetouch.iphonepink;

import com.calbevex.assistivetouch.ui.LongPressListener;

/** 面板选择回调实现.<p>长按时调用的面板.</p>*/
final class LongPressActionListener implements LongPressListener {

  final EasyTouchService service;
  LongPressActionListener(EasyTouchService easyTouchService) {
    service = easyTouchService;
  }

  @Override
  public final void onLongPress() {
    // Code 3 is the long-press gesture; 1 and 2 belong to the single-tap and double-tap listeners.
    EasyTouchService.performGestureAction(service, 3);
  }

}
