/*
 * Sends the floating button's double tap to the service's shared gesture dispatcher. All three
 * gesture listeners use that one dispatcher and differ only in the code they pass.
 */
package com.calbevex.assistivetouch.iphonepink;

import com.calbevex.assistivetouch.ui.DoubleTapListener;

/** 面板选择回调实现.<p>双击时调用的面板.</p>*/
final class DoubleTapActionListener implements DoubleTapListener {
  final EasyTouchService service;
  DoubleTapActionListener(EasyTouchService easyTouchService) {
    service = easyTouchService;
  }

  @Override
  public final void onDoubleTap() {
    // Code 2 is the double-tap gesture; 1 and 3 belong to the single-tap and long-press listeners.
    EasyTouchService.performGestureAction(service, 2);
  }

}
