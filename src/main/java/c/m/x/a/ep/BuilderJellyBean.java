/*
 * Wraps a platform Notification.Builder that the constructor sets up from the flat parameter list,
 * lets actions be added and a style be applied through getBuilder, then builds. The LED durations
 * and extra flags are kept in fields and written onto the notification that build returns.
 * Subclasses for later levels call this constructor first and then change the same builder b.
 */
package c.m.x.a.ep;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The platform builder of levels 16 to 18; group, category, color and showWhen are not on these
 * levels and are dropped.
 */
class BuilderJellyBean implements NotificationBuilderWithActions,
        NotificationBuilderWithBuilderAccessor {
    final Notification.Builder b;
    private final int ledOn;
    private final int ledOff;
    private final int flags;

    BuilderJellyBean(Context context, String group, CharSequence title, CharSequence text,
            int smallIcon, Bitmap largeIcon, CharSequence subText, int number,
            PendingIntent contentIntent, PendingIntent fullScreenIntent, CharSequence ticker,
            int progressMax, int progress, boolean showWhen, int priority, String category,
            int color, Uri sound, int ledOn, int ledOff, int flags) {
        b = new Notification.Builder(context)
                .setContentTitle(title).setContentText(text)
                .setSmallIcon(smallIcon).setLargeIcon(largeIcon)
                .setSubText(subText).setNumber(number)
                .setContentIntent(contentIntent).setTicker(ticker)
                .setProgress(progressMax, progress, false)
                .setPriority(priority).setSound(sound);
        // Only set when given; the second argument asks for heads-up treatment above
        // PRIORITY_DEFAULT, so PRIORITY_HIGH (1) gives true and PRIORITY_DEFAULT (0) gives false.
        if (fullScreenIntent != null) {
            b.setFullScreenIntent(fullScreenIntent, priority > Notification.PRIORITY_DEFAULT);
        }
        this.ledOn = ledOn;
        this.ledOff = ledOff;
        this.flags = flags;
    }

    @Override
    public void addAction(Action action) {
        b.addAction(action.icon, action.title, action.actionIntent);
    }

    @Override
    public Notification.Builder getBuilder() {
        return b;
    }

    @Override
    public Notification build() {
        Notification n = b.build();
        // Written after b.build() so they land on the returned notification; flags are ORed in,
        // keeping any flags the builder already set.
        n.ledOnMS = ledOn;
        n.ledOffMS = ledOff;
        n.flags |= flags;
        return n;
    }
}
