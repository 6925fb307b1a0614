package c.m.x.a.ep;

import android.app.Notification;

/**
 * Levels 14 and 15 add the progress bar to the Honeycomb builder.
 */
class NotificationImplIceCreamSandwich extends NotificationImplHoneycomb {
    @Override
    Notification.Builder builder(NotificationParams p) {
        // Progress is added on top of the Honeycomb settings.
        return super.builder(p).setProgress(p.progressMax, p.progress, p.progressIndeterminate);
    }
}
