package c.m.x.a.ep;

import android.app.Notification;

/**
 * Levels 9 and 10 add the full-screen intent to the base fields.
 */
class NotificationImplGingerbread extends NotificationImplBase {
    @Override
    public Notification build(NotificationParams p) {
        Notification n = super.build(p);
        // A null intent leaves the notification without one.
        n.fullScreenIntent = p.fullScreenIntent;
        return n;
    }
}
