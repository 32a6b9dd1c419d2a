/*
 * Holds the display options and text of a notification as public fields, with no behaviour of its
 * own.
 */
package com.norvania.dianjinweb.core;

import android.app.Notification;

public final class NotificationConfig {
    public boolean autoCancel;
    public float alpha;
    public boolean ongoing;
    public Notification notification;
    public int priority;
    public int iconRes;
    public float scale;
    public boolean silent;
    public long timestamp;
    public String title;
    public String text;
}
