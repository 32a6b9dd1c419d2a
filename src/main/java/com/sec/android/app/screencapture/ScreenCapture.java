/*
 * Saves a screenshot. It reads the raw frame buffer through a native library, turns it into a
 * bitmap, and writes it as a quality-100 JPEG named after the current time under the public DCIM
 * folder. The library is loaded when the class is initialized. The native height and line-length
 * calls size the buffer before getFrameBuffer fills it. When the screen-invert setting is on, red
 * and blue are swapped before saving.
 */
package com.sec.android.app.screencapture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import com.calbevex.assistivetouch.providers.SettingsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenCapture {
	/**
	 * Returns null if reading the frame buffer, building the bitmap or writing the JPEG fails;
	 * otherwise the path of the saved JPEG.
	 */
	public static File captureScreen(Context appContext) {

		ScreenCapture capture = new ScreenCapture();

		// get the dimensions
		int h = capture.getHeight();
		int lineLength = capture.getLineLength();

		WindowManager winManager = (WindowManager) appContext
				.getSystemService(Context.WINDOW_SERVICE);

		PixelFormat pf = new PixelFormat();
		Display display = winManager.getDefaultDisplay();
		int pixelFormat = display.getPixelFormat();
		PixelFormat.getPixelFormatInfo(pixelFormat, pf);

		// For example, a 4320-byte line at 4 bytes per pixel gives w = 1080; any padding at the
		// end of a line is counted into the width.
		int w = lineLength / pf.bytesPerPixel; // line length is in bytes

		// create a byte buffer for the frame buffer
		byte[] buf = new byte[w * h * pf.bytesPerPixel];
		// The wrapper shares buf's storage, so data written into buf after wrapping is still read
		// through it.
		ByteBuffer bufferWrapper = ByteBuffer.wrap(buf);

		// get the framebuffer
		if (!capture.getFrameBuffer(buf)) {
			return null;
		}

		File retFile = null;
		boolean saved = false;
		Bitmap bmp;

		try {
			// The buffer is copied as ARGB_8888; copyPixelsFromBuffer throws if the buffer is
			// smaller than the bitmap needs, and the catch turns that into a null return.
			bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bmp.copyPixelsFromBuffer(bufferWrapper);
			if (SettingsHelper.getInstance().isScreenInvertColor(appContext)) {
				Bitmap swapped = swapChannels(bmp);
				bmp.recycle();
				bmp = swapped;
			}
		} catch (Exception e) {
			// retFile is still null here.
			return retFile;
		}

		try {
			Date date = new Date();
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd-HH-mm-ss");
			String time = format.format(date);
			// The name follows yyyy-MM-dd-HH-mm-ss.jpg, so two captures within the same second
			// write the same file.
			String filePath = getDcimDirectory() + "/" + time + ".jpg";
			retFile = new File(filePath);
			File parentFile = retFile.getParentFile();
			// Creates the DCIM folder when it does not exist yet.
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}
			FileOutputStream out = new FileOutputStream(filePath);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// saved is set only after the stream is closed, so an exception in the steps after it
			// still returns the written file.
			saved = true;

			Bitmap screenOther = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
			screenOther.copyPixelsFromBuffer(bufferWrapper);
			if (SettingsHelper.getInstance().isScreenInvertColor(appContext)) {
				swapChannels(screenOther);
				screenOther.recycle();
			}

		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception ee) {
			}
		}

		return saved ? retFile : null;
	}

	public static String getDcimDirectory() {
		File fileDcim = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		return fileDcim.getAbsolutePath();
	}

	// swaps the red and blue channels of every row into a new bitmap
	private static Bitmap swapChannels(Bitmap src) {
		Bitmap outputBitmap = null;
		int width = src.getWidth();
		int height = src.getHeight();

		outputBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);

		int[] newColors = new int[width];
		for (int y = 0; y < height; y++) {

			int[] startColors = new int[width];

			src.getPixels(startColors, 0, width, 0, y, width, 1);
			for (int i = 0; i < startColors.length; i++) {
				int color = startColors[i];
				// Color.rgb forces full alpha, so every output pixel is opaque.
				newColors[i] = Color.rgb(Color.blue(color), Color.green(color),
						Color.red(color));
			}

			outputBitmap.setPixels(newColors, 0, width, 0, y, width, 1);
		}

		return outputBitmap;
	}

	static {
		// Runs once when the class is initialized; if the library cannot be loaded, this throws
		// UnsatisfiedLinkError and no capture can run.
		System.loadLibrary("screencapture");
	}

	private native boolean getFrameBuffer(byte[] buff);

	private native int getHeight();

	private native int getLineLength();

}
