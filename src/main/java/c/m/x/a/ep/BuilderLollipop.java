/*
 * Completes the builder chain for level 21 and up, adding its settings to the builder that the
 * superclass constructors prepared.
 */
package c.m.x.a.ep;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

/**
 * Level 21 adds category, color, publicVersion, the audio stream, vibration and the LED color;
 * colorized is applied from level 26, where the platform has it.
 */
class BuilderLollipop extends BuilderKitKatWatch {
    BuilderLollipop(Context context, String group, CharSequence title, CharSequence text,
            int smallIcon, Bitmap largeIcon, CharSequence subText, int number,
            PendingIntent contentIntent, PendingIntent fullScreenIntent, CharSequence ticker,
            int progressMax, int progress, boolean progressIndeterminate, boolean showWhen,
            int priority, String category, int color, boolean colorized,
            Notification publicVersion, Uri sound, int audioStream, long[] vibrate, int ledArgb,
            int ledOn, int ledOff, int flags) {
        super(context, group, title, text, smallIcon, largeIcon, subText, number, contentIntent,
                fullScreenIntent, ticker, progressMax, progress, progressIndeterminate, showWhen,
                priority, category, color, publicVersion, sound, ledOn, ledOff, flags);
        // setSound with a stream replaces the sound that the level 16 constructor set without one,
        // so audioStream decides where the sound plays.
        b.setCategory(category).setColor(color).setPublicVersion(publicVersion)
                .setSound(sound, audioStream).setVibrate(vibrate);
        // Lights are only set when a duration is nonzero; with both at 0 the builder keeps its
        // default. build still copies ledOn and ledOff onto the result afterwards.
        if (ledOn != 0 || ledOff != 0) {
            b.setLights(ledArgb, ledOn, ledOff);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            b.setColorized(colorized);
        }
    }
}
