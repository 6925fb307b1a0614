/*
 * Builds through the platform builder and keeps its setup in an overridable builder method, so
 * later levels extend the chain and reuse build.
 */
package c.m.x.a.ep;

import android.app.Notification;

/**
 * Levels 11 to 13 use the platform builder; subText, priority, progress, actions and style are
 * dropped.
 */
class NotificationImplHoneycomb extends NotificationImplGingerbread {
    @Override
    public Notification build(NotificationParams p) {
        // getNotification builds the notification; the LED durations are written afterwards and
        // the flags ORed in, which keeps the builder's own flags.
        Notification n = builder(p).getNotification();
        n.ledOnMS = p.ledOn;
        n.ledOffMS = p.ledOff;
        n.flags |= p.flags;
        return n;
    }

    Notification.Builder builder(NotificationParams p) {
        Notification.Builder b = new Notification.Builder(p.context)
                .setContentTitle(p.title).setContentText(p.text)
                .setSmallIcon(p.smallIcon).setLargeIcon(p.largeIcon)
                .setNumber(p.number).setContentIntent(p.contentIntent)
                .setTicker(p.ticker).setSound(p.sound);
        if (p.fullScreenIntent != null) {
            b.setFullScreenIntent(p.fullScreenIntent, p.priority > Notification.PRIORITY_DEFAULT);
        }
        return b;
    }
}
