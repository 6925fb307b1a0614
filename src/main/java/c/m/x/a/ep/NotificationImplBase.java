package c.m.x.a.ep;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Below level 9: the notification's fields are set directly, and its title and text through
 * setLatestEventInfo, which the platform dropped at level 23.
 */
class NotificationImplBase implements NotificationImpl {
    @Override
    public Notification build(NotificationParams p) {
        Notification n = new Notification();
        n.icon = p.smallIcon;
        n.tickerText = p.ticker;
        n.number = p.number;
        n.contentIntent = p.contentIntent;
        n.sound = p.sound;
        n.ledOnMS = p.ledOn;
        n.ledOffMS = p.ledOff;
        // OR-ed, so flags already on the notification stay set.
        n.flags |= p.flags;
        try {
            // Reached by reflection because the method is gone from level 23; any reflective
            // failure, including one thrown inside it, leaves title and text out.
            Notification.class.getMethod("setLatestEventInfo", Context.class, CharSequence.class,
                    CharSequence.class, PendingIntent.class)
                    .invoke(n, p.context, p.title, p.text, p.contentIntent);
        } catch (ReflectiveOperationException e) {
            // not on this platform: title and text are dropped
        }
        return n;
    }
}
