/*
 * Builds a Notification for API 21 and later, the newest path NotificationHelper chooses. It is
 * final, so no subclass overrides it.
 */
package c.m.x.a.ep;

import android.app.Notification;

final class NotificationImplLollipop extends NotificationImplKitKatWatch {
    @Override
    public final Notification build(NotificationParams p) {
        // Unlike the older paths, this builder also gets colorized, audioStream, vibrate and
        // ledArgb.
        BuilderLollipop b = new BuilderLollipop(p.context,
                p.group, p.title, p.text, p.smallIcon, p.largeIcon,
                p.subText, p.number, p.contentIntent,
                p.fullScreenIntent, p.ticker, p.progressMax,
                p.progress, p.progressIndeterminate,
                p.showWhen, p.priority, p.category, p.color, p.colorized,
                p.publicVersion, p.sound, p.audioStream,
                p.vibrate, p.ledArgb, p.ledOn, p.ledOff, p.flags);

        NotificationHelper.addActionsToBuilder(b, p.actions);
        NotificationHelper.addStyleToBuilder(b, p.style);

        return b.build();
    }
}
