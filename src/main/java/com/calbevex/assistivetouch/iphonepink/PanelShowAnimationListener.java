/*
 * Listens to a panel item's show animation. When the animation starts, the item's view is made
 * visible and message 1 carrying the item goes to the service handler. End and repeat do nothing.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import com.calbevex.assistivetouch.model.ButtonHolder;

/** 功能面板显示动画监听器.<p>发送动画开始的消息.</p>*/
final class PanelShowAnimationListener implements Animation.AnimationListener {
  final EasyTouchService service;
  private final ButtonHolder panelItem;
  PanelShowAnimationListener(EasyTouchService easyTouchService, ButtonHolder item) {
    service = easyTouchService;
    panelItem = item;
  }
  @Override
  public final void onAnimationEnd(Animation anim) {
  }
  @Override
  public final void onAnimationRepeat(Animation anim) {
  }
  @Override
  public final void onAnimationStart(Animation anim) {
    // Made visible before the animation's frames draw, so the item is seen while it animates in
    // and not only afterwards.
    panelItem.view.setVisibility(View.VISIBLE);
    Message msg = service.handler.obtainMessage(1);
    msg.obj = panelItem;
    msg.sendToTarget();
  }
}
