package c.m.x.a.ep;

import android.app.Notification;

/**
 * A builder that hands out the platform builder it wraps, for a style to be applied to it.
 */
interface NotificationBuilderWithBuilderAccessor {
    Notification.Builder getBuilder();

    /**
     * A style applied to getBuilder() shows only if applied before this is called.
     */
    Notification build();
}
