/*
 * Three overloads, chosen by argument types, turn a style's title, text, summary and icon into a
 * platform style on the wrapped builder: an int icon gives big text, a Bitmap gives a big picture,
 * and a Bitmap with a session token gives a media style. Each works through getBuilder, so it must
 * run before build.
 */
package c.m.x.a.ep;

import android.app.Notification;
import android.graphics.Bitmap;
import android.media.session.MediaSession;
import android.os.Build;

/**
 * Applies a style to the platform builder: text as big text, a picture as a big picture, and a
 * media style from level 21, where the platform has it.
 */
final class StyleApplier {
    private StyleApplier() {
    }

    static void apply(NotificationBuilderWithBuilderAccessor b, CharSequence title,
            CharSequence text, CharSequence summary, int icon) {
        // The style constructor that takes the builder attaches the style to it, so no setStyle
        // call is needed here.
        Notification.BigTextStyle style = new Notification.BigTextStyle(b.getBuilder())
                .setBigContentTitle(title).bigText(text);
        if (summary != null) {
            style.setSummaryText(summary);
        }
        // An icon of 0 keeps the small icon already set.
        if (icon != 0) {
            b.getBuilder().setSmallIcon(icon);
        }
    }

    static void apply(NotificationBuilderWithBuilderAccessor b, CharSequence title,
            CharSequence text, CharSequence summary, Bitmap icon) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(b.getBuilder())
                .setBigContentTitle(title).bigPicture(icon);
        if (summary != null) {
            style.setSummaryText(summary);
        }
        if (text != null) {
            b.getBuilder().setContentText(text);
        }
    }

    static void apply(NotificationBuilderWithBuilderAccessor b, CharSequence title,
            CharSequence text, CharSequence summary, Bitmap icon,
            MediaSession.Token mediaSessionToken, int[] showActions) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Notification.Builder builder = b.getBuilder();
        builder.setStyle(new Notification.MediaStyle().setMediaSession(mediaSessionToken)
                .setShowActionsInCompactView(showActions == null ? new int[0] : showActions));
        if (title != null) {
            builder.setContentTitle(title);
        }
        if (text != null) {
            builder.setContentText(text);
        }
        if (summary != null) {
            builder.setSubText(summary);
        }
        if (icon != null) {
            builder.setLargeIcon(icon);
        }
    }
}
