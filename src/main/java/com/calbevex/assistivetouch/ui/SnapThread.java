/*
 * Background animation that moves the floating button from a drop point to the nearest screen edge
 * and remembers where it ended. It measures the distance to each edge and picks the smallest. It
 * then walks toward that edge 30 pixels per step, posting each position to the button's
 * PositionHandler and sleeping 20 ms between steps. The final position is committed to the
 * "config" preferences.
 */
package com.calbevex.assistivetouch.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.DisplayMetrics;

final class SnapThread extends Thread {
	final FloatImageButton button;
	private final int startY;
	private final int startX;

	/**
	 * Argument order is y before x, and FloatImageButton.snapToEdge passes them in that order.
	 */
	SnapThread(FloatImageButton floatImageButton, int startY, int startX) {
		this.button = floatImageButton;
		this.startY = startY;
		this.startX = startX;
	}

	public final void run() {
		int index;
		int step;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		button.windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		int buttonWidth = button.getLayoutParams().width;
		// distances to the top, bottom, left and right screen edges
		int[] distances = new int[]{this.startY - buttonWidth, height - this.startY, this.startX - (buttonWidth / 2), (width - this.startX) - (buttonWidth / 2)};
		// On a tie the lower index wins because of the strict comparison, so top beats bottom and
		// left beats right.
		int nearest = 0;
		for (index = 1; index < distances.length; index++) {
			if (distances[index] < distances[nearest]) {
				nearest = index;
			}
		}
		switch (nearest) {
			case 0: {
				// Step count is the distance divided by 30, rounded up: a distance of 75 gives 2
				// full steps plus 1 for the remainder 15, so 3.
				int steps = distances[0] / 30;
				if (distances[0] % 30 > 0) {
					steps++;
				}
				// A button dropped on or past the edge still takes one step, which saves it.
				steps = Math.max(steps, 1);
				step = 1;
				while (step <= steps) {
					int newX = this.startX - (buttonWidth / 2);
					// Clamped at 0 so the last, partial step lands exactly on the top edge instead
					// of overshooting.
					int newY = Math.max(0, (this.startY - (step * 30)) - buttonWidth);
					Message message = button.handler.obtainMessage();
					message.arg1 = newX;
					message.arg2 = newY;
					message.sendToTarget();
					// Only the last step writes preferences, so the saved position is the resting
					// one; commit writes synchronously on this background thread.
					if (steps == step) {
						SharedPreferences.Editor edit = button.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
						edit.putInt("float_button_x", newX);
						edit.putInt("float_button_y", newY);
						edit.commit();
					}
					try {
						// Each step appears about 20 ms after the last, so 3 steps take roughly 60
						// ms.
						Thread.sleep(20);
						step++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				break;
			}
			case 1: {
				int steps = distances[1] / 30;
				if (distances[1] % 30 > 0) {
					steps++;
				}
				steps = Math.max(steps, 1);
				step = 1;
				while (step <= steps) {
					int newX = this.startX - (buttonWidth / 2);
					// Clamped so the button's top stops at height minus buttonWidth, keeping it
					// fully on screen at the bottom.
					int newY = Math.min(height - buttonWidth, this.startY - buttonWidth + (step * 30));
					Message message = button.handler.obtainMessage();
					message.arg1 = newX;
					message.arg2 = newY;
					message.sendToTarget();
					if (steps == step) {
						SharedPreferences.Editor edit = button.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
						edit.putInt("float_button_x", newX);
						edit.putInt("float_button_y", newY);
						edit.commit();
					}
					try {
						Thread.sleep(20);
						step++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				break;
			}
			case 2: {
				int steps = distances[2] / 30;
				if (distances[2] % 30 > 0) {
					steps++;
				}
				steps = Math.max(steps, 1);
				step = 1;
				while (step <= steps) {
					// Worked case: screen 1080×1920, buttonWidth 120, drop at x 100, y 900 gives
					// distances 780, 1020, 40, 920, so left wins with 2 steps; x goes 10 then 0
					// and y stays 780.
					int newX = Math.max(0, (this.startX - (buttonWidth / 2)) - (step * 30));
					int newY = this.startY - buttonWidth;
					Message message = button.handler.obtainMessage();
					message.arg1 = newX;
					message.arg2 = newY;
					message.sendToTarget();
					if (steps == step) {
						SharedPreferences.Editor edit = button.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
						edit.putInt("float_button_x", newX);
						edit.putInt("float_button_y", newY);
						edit.commit();
					}
					try {
						Thread.sleep(20);
						step++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				break;
			}
			case 3: {
				int steps = distances[3] / 30;
				if (distances[3] % 30 > 0) {
					steps++;
				}
				steps = Math.max(steps, 1);
				step = 1;
				while (step <= steps) {
					// Clamped so the button's left edge stops at width minus buttonWidth, flush
					// with the right edge.
					int newX = Math.min(width - buttonWidth, (this.startX - (buttonWidth / 2)) + (step * 30));
					int newY = this.startY - buttonWidth;
					Message message = button.handler.obtainMessage();
					message.arg1 = newX;
					message.arg2 = newY;
					message.sendToTarget();
					if (steps == step) {
						SharedPreferences.Editor edit = button.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
						edit.putInt("float_button_x", newX);
						edit.putInt("float_button_y", newY);
						edit.commit();
					}
					try {
						Thread.sleep(20);
						step++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				break;
			}
			default:
				break;
		}
	}
}
