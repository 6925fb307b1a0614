// Stand-in for the AIR runtime's Java API (com.adobe.fre), which only the AIR runtime supplies.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An extension context. The runtime gives it the AIR app's activity; the status events it
 * dispatches are kept in order, for whoever plays the AIR side to read.
 */
public abstract class FREContext {
    private Activity activity;
    private final List<String[]> events = new ArrayList<String[]>();

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    /** Called by the runtime once the AIR app's activity exists. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Here the event is only queued for takeEvents; the runtime delivers it to ActionScript.
     */
    public void dispatchStatusEventAsync(String code, String level) {
        synchronized (events) {
            events.add(new String[] {code, level});
        }
    }

    /** Hands the AIR side the events dispatched since the last call, {code, level} each. */
    public List<String[]> takeEvents() {
        synchronized (events) {
            List<String[]> taken = new ArrayList<String[]>(events);
            events.clear();
            return taken;
        }
    }
}
