/*
 * Picks one notification builder implementation for the running Android version when the class
 * loads and keeps it in impl. It also offers two shared steps that each implementation's build
 * method uses to copy actions and a style onto its platform builder.
 */
package c.m.x.a.ep;

import android.os.Build;

import java.util.ArrayList;

public final class NotificationHelper {
    // implementation matching the running platform version
    static NotificationImpl impl;
    static {
        // Thresholds are tested from newest down and the first match wins, so SDK 19 gets the
        // KitKat implementation, SDK 20 the watch one, and anything below 9 the base one.
        if (Build.VERSION.SDK_INT >= 21) {
            impl = new NotificationImplLollipop();
        } else if (Build.VERSION.SDK_INT >= 20) {
            impl = new NotificationImplKitKatWatch();
        } else if (Build.VERSION.SDK_INT >= 19) {
            impl = new NotificationImplKitKat();
        } else if (Build.VERSION.SDK_INT >= 16) {
            impl = new NotificationImplJellyBean();
        } else if (Build.VERSION.SDK_INT >= 14) {
            impl = new NotificationImplIceCreamSandwich();
        } else if (Build.VERSION.SDK_INT >= 11) {
            impl = new NotificationImplHoneycomb();
        } else if (Build.VERSION.SDK_INT >= 9) {
            impl = new NotificationImplGingerbread();
        } else {
            impl = new NotificationImplBase();
        }
    }

    /**
     * Adds every action in list order; a null list throws NullPointerException in the loop.
     */
    static void addActionsToBuilder(NotificationBuilderWithActions builder, ArrayList actions) {
        for (Action action : (ArrayList<Action>) actions) {
            builder.addAction(action);
        }
    }

    /**
     * A null style, or one of another type, leaves the builder unchanged; only the media style
     * also passes its session token and showActions flag.
     */
    static void addStyleToBuilder(NotificationBuilderWithBuilderAccessor builder, Style style) {
        if (style != null) {
            if (style instanceof TextStyle) {
                TextStyle textStyle = (TextStyle)style;
                StyleApplier.apply(builder, textStyle.title, textStyle.text,
                        textStyle.summary, textStyle.icon);
            } else if (style instanceof PictureStyle) {
                PictureStyle pictureStyle = (PictureStyle)style;
                StyleApplier.apply(builder, pictureStyle.title, pictureStyle.text,
                        pictureStyle.summary, pictureStyle.icon);
            } else if (style instanceof MediaStyle) {
                MediaStyle mediaStyle = (MediaStyle)style;
                StyleApplier.apply(builder, mediaStyle.title, mediaStyle.text,
                        mediaStyle.summary, mediaStyle.icon,
                        mediaStyle.mediaSessionToken, mediaStyle.showActions);
            }
        }
    }
}
