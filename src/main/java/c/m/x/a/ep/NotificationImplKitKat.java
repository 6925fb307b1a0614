/*
 * Builds a Notification for KitKat-level platforms the same way as the Jelly Bean path, through
 * BuilderKitKat, which also receives progressIndeterminate and publicVersion.
 */
package c.m.x.a.ep;

import android.app.Notification;

class NotificationImplKitKat extends NotificationImplJellyBean {
    @Override
    public Notification build(NotificationParams p) {
        // no colorized or audioStream
        BuilderKitKat b = new BuilderKitKat(p.context,
                p.group, p.title, p.text, p.smallIcon, p.largeIcon, 
                p.subText, p.number, p.contentIntent, 
                p.fullScreenIntent, p.ticker, p.progressMax, 
                p.progress, p.progressIndeterminate, 
                p.showWhen, p.priority, p.category, p.color, p.publicVersion, 
                p.sound, p.ledOn, p.ledOff, p.flags);

        // Actions and style go onto the builder before build(), so both are part of the returned
        // Notification.
        NotificationHelper.addActionsToBuilder(b, p.actions);
        NotificationHelper.addStyleToBuilder(b, p.style);

        return b.build();
    }
}
