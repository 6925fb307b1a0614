package c.m.x.a.ep;

/**
 * Shows text as big text; a nonzero icon replaces the small icon.
 */
class TextStyle extends Style {
    /**
     * Zero keeps the notification's small icon.
     */
    int icon;
}
