/*
 * Builds a Notification for API 20 platforms with the same parameter set as the KitKat path; the
 * only difference is that it uses BuilderKitKatWatch.
 */
package c.m.x.a.ep;

import android.app.Notification;

class NotificationImplKitKatWatch extends NotificationImplKitKat {
    @Override
    public Notification build(NotificationParams p) {
        // NotificationHelper picks this class only when SDK_INT is exactly 20.
        BuilderKitKatWatch b = new BuilderKitKatWatch(p.context,
                p.group, p.title, p.text, p.smallIcon, p.largeIcon, 
                p.subText, p.number, p.contentIntent, 
                p.fullScreenIntent, p.ticker, p.progressMax, 
                p.progress, p.progressIndeterminate, 
                p.showWhen, p.priority, p.category, p.color, p.publicVersion, 
                p.sound, p.ledOn, p.ledOff, p.flags);

        NotificationHelper.addActionsToBuilder(b, p.actions);
        NotificationHelper.addStyleToBuilder(b, p.style);

        return b.build();
    }
}
