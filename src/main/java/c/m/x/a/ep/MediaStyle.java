package c.m.x.a.ep;

import android.graphics.Bitmap;
import android.media.session.MediaSession;

/**
 * A media player's notification: its session, and the indexes of the actions shown in compact
 * view; icon is the large icon.
 */
class MediaStyle extends Style {
    Bitmap icon;
    MediaSession.Token mediaSessionToken;
    /**
     * Indexes into the actions in the order added; null shows none.
     */
    int[] showActions;
}
