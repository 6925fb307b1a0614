/*
 * Holds one notification button's icon resource, title and intent; a builder's addAction passes
 * the three to the platform unchanged.
 */
package c.m.x.a.ep;

import android.app.PendingIntent;

/**
 * A button of a notification.
 */
class Action {
    int icon;
    CharSequence title;
    PendingIntent actionIntent;

    Action(int icon, CharSequence title, PendingIntent actionIntent) {
        this.icon = icon;
        this.title = title;
        this.actionIntent = actionIntent;
    }
}
