package c.m.x.a.ep;

import android.graphics.Bitmap;

/**
 * Shows icon as a big picture, with text as the content text.
 */
class PictureStyle extends Style {
    /**
     * Passed to bigPicture; a non-null text replaces the content text.
     */
    Bitmap icon;
}
