package c.m.x.a.ep;

/**
 * How an expanded notification shows; the builders of level 16 and up apply it.
 */
abstract class Style {
    CharSequence title;
    CharSequence text;
    /**
     * Null leaves the summary text unset.
     */
    CharSequence summary;
}
