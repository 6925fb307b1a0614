/*
 * Adds the notification group on top of the level 19 builder and passes every other parameter
 * through unchanged.
 */
package c.m.x.a.ep;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Level 20 adds the group.
 */
class BuilderKitKatWatch extends BuilderKitKat {
    BuilderKitKatWatch(Context context, String group, CharSequence title, CharSequence text,
            int smallIcon, Bitmap largeIcon, CharSequence subText, int number,
            PendingIntent contentIntent, PendingIntent fullScreenIntent, CharSequence ticker,
            int progressMax, int progress, boolean progressIndeterminate, boolean showWhen,
            int priority, String category, int color, Notification publicVersion, Uri sound,
            int ledOn, int ledOff, int flags) {
        super(context, group, title, text, smallIcon, largeIcon, subText, number, contentIntent,
                fullScreenIntent, ticker, progressMax, progress, progressIndeterminate, showWhen,
                priority, category, color, publicVersion, sound, ledOn, ledOff, flags);
        // Runs after super, which created b; notifications that share the same group string are
        // bundled together by the platform.
        b.setGroup(group);
    }
}
