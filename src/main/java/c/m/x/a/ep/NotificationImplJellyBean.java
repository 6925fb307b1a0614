/*
 * Builds a Notification for Jelly Bean-level platforms by copying the parameters into a
 * BuilderJellyBean, adding actions, applying the style, and calling build() last.
 */
package c.m.x.a.ep;

import android.app.Notification;

class NotificationImplJellyBean extends NotificationImplBase {
    @Override
    public Notification build(NotificationParams p) {
        // no publicVersion or colorized
        BuilderJellyBean b = new BuilderJellyBean(p.context, 
                p.group, p.title, p.text, p.smallIcon, p.largeIcon, p.subText,  
                p.number, p.contentIntent, p.fullScreenIntent, p.ticker, p.progressMax, 
                p.progress, p.showWhen, p.priority, p.category, p.color, 
                p.sound, p.ledOn, p.ledOff, p.flags);
        NotificationHelper.addActionsToBuilder(b, p.actions);
        NotificationHelper.addStyleToBuilder(b, p.style);
        return b.build();
    }
}
