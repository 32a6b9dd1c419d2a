/*
 * Shows a single draggable icon in its own overlay window through the application's WindowManager.
 * getInstance creates it once and returns the same object afterwards. addToWindow adds the window
 * hidden; after that, visibility is driven by show and hide, or by the handler messages a
 * ForegroundChecker sends once polling is on. Dragging moves the window with the finger, and
 * releasing snaps it to the left or right screen edge and saves the position in the "floatview"
 * preferences, which the constructor reads back on the next creation. A release that moved less
 * than the touch slop counts as a click.
 */
package com.norvania.dianjinweb.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.norvania.dianjinweb.core.DensityUtil;
import com.norvania.dianjinweb.core.FloatingIconClickListener;
import com.norvania.dianjinweb.core.FloatingIconHandler;
import com.norvania.dianjinweb.core.FloatingIconImageCallback;
import com.norvania.dianjinweb.core.IconLoader;
import com.norvania.dianjinweb.core.ImageLoader;
import com.norvania.dianjinweb.core.ProviderFactory;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 浮动标
 */
public final class FloatingIcon extends ImageView {

	public static FloatingIcon instance = null;
	
	public static boolean isPolling(FloatingIcon icon) {
		return icon.polling;
	}

	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;

	private Point downPoint = new Point();
	private Point startPoint = new Point();
	private Point currentPoint = new Point();
	
	/**
	 * Package-private so ForegroundChecker, which runs on a Timer thread, can pass visibility
	 * changes to the main thread through it.
	 */
	Handler handler = new FloatingIconHandler(this, Looper.getMainLooper());
	
	private Timer timer;
	private TimerTask checkTask = null;
	
	private boolean polling;
	
	private FloatingIcon(Context context) {
		super(context);
		
		// 获得WindowManager
		windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

		// 浮动标的窗口参数
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.format = PixelFormat.RGBA_8888;
		// Not focusable and not touch-modal, so the icon takes no key focus and touches outside
		// its 72dp box reach the windows beneath.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		Point point = new Point();

		// 通过配置取出浮动标的位置
		SharedPreferences prefs = 
				getContext().getApplicationContext().getSharedPreferences("floatview", Context.MODE_PRIVATE);
		point.x = prefs.getInt("position_x", 0);
		// With no saved position the icon starts at the left edge with y equal to the display
		// height.
		point.y = prefs.getInt("position_y", windowManager != null ? 
				windowManager.getDefaultDisplay().getHeight() : 0);
		layoutParams.x = point.x;
		layoutParams.y = point.y;
		layoutParams.width = DensityUtil.toPx(context, 72f);
		layoutParams.height = DensityUtil.toPx(context, 72f);

		setScaleType(ScaleType.FIT_XY);
		// 加载浮动标图标
		Drawable drawable = IconLoader.getDrawable(context,
				ProviderFactory.getProviderCenter().getTheme(),
				"dianjin_cat_x.png");
		setImageDrawable(drawable);
		
		// 若配置中保存了浮动标图片地址则加载该图片
		String url = getContext().getApplicationContext()
				.getSharedPreferences("floatview", Context.MODE_PRIVATE).getString("icon_url", "");
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.getInstance().load(url, new FloatingIconImageCallback(this));
		}

		// 设置浮动标的点击事件
		setOnClickListener(new FloatingIconClickListener(this));
		setClickable(true);
		
		// 设置非轮询状态
		polling = false;
	}

	public static synchronized FloatingIcon getInstance(Context context) {
		// The first caller's context decides how the instance is built; contexts passed later are
		// ignored.
		if (instance == null) {
			instance = new FloatingIcon(context);
		}
		return instance;
	}

	public final void show() {
		setVisibility(View.VISIBLE);
	}

	public final void setPolling(boolean polling) {
		if (this.polling != polling) {
			this.polling = polling;
			if (this.polling == true) {
				// 设置为轮询状态，开始轮询
				checkTask = new ForegroundChecker(this);
				// A fresh Timer is made each time because a cancelled Timer cannot schedule again;
				// the check runs at once and then every 1000 ms.
				timer = new Timer();
				timer.schedule(checkTask, 0L, 1000L);
			} else {
				// 结束轮询
				timer.purge();
				timer.cancel();
				checkTask = null;
			}
		}
	}
	
	public final void hide() {
		setVisibility(View.GONE);
	}

	public final void addToWindow() {
		if (getParent() == null) {
			windowManager.addView(this, layoutParams);
			// Added as GONE, so the icon stays invisible until show() or the foreground checker
			// makes it visible.
			setVisibility(View.GONE);
		}
	}

	public final void removeFromWindow() {
		try {
			if (windowManager != null) {
				windowManager.removeView(this);
				timer.cancel();
				timer.purge();
				timer = null;
				polling = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		Rect rect = new Rect();

		getWindowVisibleDisplayFrame(rect);
		currentPoint.x = (int)event.getRawX();
		// Subtracting the visible frame's top turns raw screen coordinates into window y
		// coordinates measured below the status bar.
		currentPoint.y = (int)event.getRawY() - rect.top;

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// 获得当前点击位置
				downPoint.x = (int)event.getX();
				downPoint.y = (int)event.getY();
				// 开始点击位置
				startPoint.x = currentPoint.x;
				startPoint.y = currentPoint.y;
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				// Subtracting the touch offset inside the icon keeps the grabbed point under the
				// finger while dragging.
				layoutParams.x = currentPoint.x - downPoint.x;
				layoutParams.y = currentPoint.y - downPoint.y;
				windowManager.updateViewLayout(this, layoutParams);
				break;
			}

			case MotionEvent.ACTION_UP: {
				// 松开时贴靠到屏幕左边或右边
				int screenWidth = windowManager != null ?
						windowManager.getDefaultDisplay().getWidth() : 0;
				// Example: on a 1080 px wide screen, a release at x 700 is past 540, so x becomes
				// 1080; a release at x 300 gives 0.
				if (currentPoint.x > screenWidth / 2) {
					layoutParams.x = screenWidth;
				} else {
					layoutParams.x = 0;
				}
				windowManager.updateViewLayout(this, layoutParams);
				
				if (Math.abs(currentPoint.x - startPoint.x) < ViewConfiguration.getTouchSlop() &&
					Math.abs(currentPoint.y - startPoint.y) < ViewConfiguration.getTouchSlop()) {
					// 移动距离小于触摸阈值时视为点击
					performClick();
				}
				
				invalidate();

				// 保存位置在配置中
				SharedPreferences.Editor editor = 
						getContext().getApplicationContext().getSharedPreferences("floatview", Context.MODE_PRIVATE).edit();
				editor.putInt("position_x", layoutParams.x);
				editor.putInt("position_y", layoutParams.y);
				editor.commit();
				break;
			}

			default:
				break;
		}

		// Every event is consumed, which is why a click is detected by hand on ACTION_UP instead
		// of by ImageView.
		return true;
	}
	
}
