/*
 * Plain data holder filled before build; the implementations and builders read its fields
 * directly.
 */
package c.m.x.a.ep;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

/**
 * What a notification is built from; each implementation reads the settings its level has.
 */
class NotificationParams {
    Context context;
    String group;
    CharSequence title;
    CharSequence text;
    int smallIcon;
    Bitmap largeIcon;
    CharSequence subText;
    int number;
    PendingIntent contentIntent;
    PendingIntent fullScreenIntent;
    CharSequence ticker;
    int progressMax;
    int progress;
    boolean progressIndeterminate;
    boolean showWhen;
    /**
     * Compared against PRIORITY_DEFAULT to decide whether the full-screen intent is high priority.
     */
    int priority;
    String category;
    int color;
    boolean colorized;
    Notification publicVersion;
    Uri sound;
    int audioStream;
    long[] vibrate;
    int ledArgb;
    /**
     * Milliseconds, copied to ledOnMS and ledOffMS of the built notification.
     */
    int ledOn;
    int ledOff;
    /**
     * ORed into the built notification's flags.
     */
    int flags;
    // Action elements
    ArrayList actions = new ArrayList();
    Style style;
}
