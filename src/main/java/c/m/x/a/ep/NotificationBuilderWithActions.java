package c.m.x.a.ep;

/**
 * A builder that takes actions.
 */
interface NotificationBuilderWithActions {
    /**
     * Each call appends a button after those already added.
     */
    void addAction(Action action);
}
