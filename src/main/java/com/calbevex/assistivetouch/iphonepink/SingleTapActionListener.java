/*
 * Sends the floating button's single tap to the service's shared gesture dispatcher. All three
 * gesture listeners use that one dispatcher and differ only in the code they pass.
 */
package com.calbevex.assistivetouch.iphonepink;

import com.calbevex.assistivetouch.ui.SingleTapListener;

/** 面板选择回调实现.<p>单击时调用的面板.</p>*/
final class SingleTapActionListener implements SingleTapListener {
  final EasyTouchService service;
  SingleTapActionListener(EasyTouchService easyTouchService) {
    service = easyTouchService;
  }

  @Override
  public final void onSingleTap() {
    // Code 1 is the single-tap gesture; 2 and 3 belong to the double-tap and long-press listeners.
    EasyTouchService.performGestureAction(service, 1);
  }
  
}
