package c.m.x.a.ep;

import android.app.Notification;

/**
 * Builds a notification from its parameters with the platform calls of one level.
 */
interface NotificationImpl {
    /**
     * Settings the level lacks are dropped, never rejected.
     */
    Notification build(NotificationParams p);
}
