/*
 * Lists the states a download button can show. Each state carries a numeric code, a status label,
 * the button's action text, a button image file name, and whether the button responds to taps.
 */
package com.norvania.dianjinweb.core;

/**下载进度状态枚举*/
public enum DownloadState {
     DISPLAY(0, "可下载", "下载", "btn_download.png", true),
     PAUSE(1, "暂停中", "继续", "btn_continue.png", true),
     DOWNLOADING(2, "下载中", "暂停", "btn_pause.png", true),
     FAILED(3, "失败", "重试", "btn_download.png", true),
     COMPLETED(4, "下载成功", "安装", "btn_install.png", true),
     INSTALLED(5, "已安装", "已安装", "btn_installed.png", false),
     UPDATEABLE(6, "可更新", "更新", "btn_update.png", true),
     WAITTING(7, "等待中", "等待中", "btn_download.png", false),
     UNKOWN(-1, "错误", "错误", "", false);
     
     public int code;
     public String label;
     public String actionText;
     public String buttonImage;
     public boolean clickable;
     
     private DownloadState(int code, String label, String actionText,String buttonImage, boolean clickable) {
          this.code = code;
          this.label = label;
          this.actionText = actionText;
          this.buttonImage = buttonImage;
          this.clickable = clickable;
     }
     
     @Override
     public final String toString() {
          // For example, DOWNLOADING prints as CODE:2action:暂停, with no separator before action.
          return "CODE:" + code + "action:" + actionText;
     }

}
