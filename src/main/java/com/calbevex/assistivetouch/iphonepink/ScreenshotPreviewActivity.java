/*
 * Shows a saved screenshot. The file path comes from the launching intent's screenshot_filepath
 * extra and is decoded into a bitmap for the preview image. A click on the preview is handled by
 * DeleteScreenshotClickListener.
 */
package com.calbevex.assistivetouch.iphonepink;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.calbevex.simpletools.common.BaseActivity;

/**
 * 屏幕截图预览Activity.
 * 
 * <p>实现截图后的预览.</p>
 */
public class ScreenshotPreviewActivity extends BaseActivity {
  private Bitmap bitmap;
  String filePath;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_screenshot_preview);
    
    ImageView preview = (ImageView) findViewById(R.id.iv_screenshot_preview);
    preview.setOnClickListener(new DeleteScreenshotClickListener(this));
    
    filePath = getIntent().getStringExtra("screenshot_filepath");
    bitmap = BitmapFactory.decodeFile(filePath);
    // decodeFile returns null when the path is missing or cannot be decoded, and the preview is
    // then left empty.
    if(bitmap != null) {
      preview.setImageBitmap(bitmap);
    }
  }

}
