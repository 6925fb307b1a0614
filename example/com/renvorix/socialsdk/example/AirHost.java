package com.renvorix.socialsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.AIRSevenSocialExtension;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays the AIR runtime and Android for the extension, under Robolectric: it opens the AIR app's
 * activity, creates the extension's context, calls its functions with string arguments, then
 * does Android's part: it launches the activities the code started, runs the main looper, delays
 * included, and hands each screen's result back to the activity that asked for it. The screens
 * the stand-ins open wait for the person at the device, whom answer() plays.
 */
public class AirHost {
    /** A screen opened for a result, waiting for the person's answer. */
    public static final class Screen {
        public final Intent intent;
        final int requestCode;
        final Activity requester;

        Screen(Intent intent, int requestCode, Activity requester) {
            this.intent = intent;
            this.requestCode = requestCode;
            this.requester = requester;
        }

        @Override
        public String toString() {
            Bundle extras = intent.getExtras();
            String type = intent.getComponent().getClassName();
            // With a dot, only the simple class name is kept, e.g. "a.b.LoginActivity" gives
            // "LoginActivity"; with none, lastIndexOf is -1 and the whole name is kept.
            StringBuilder shown = new StringBuilder(type.substring(type.lastIndexOf('.') + 1));
            // An intent without extras prints just the type.
            for (String key : extras == null ? new HashSet<String>() : extras.keySet()) {
                shown.append(' ').append(key).append('=').append(extras.get(key));
            }
            return shown.toString();
        }
    }

    public final Activity app;
    public final FREContext context;
    /**
     * Activities started without a request code, newest last; requester() searches them from the
     * end.
     */
    private final List<Activity> launched = new ArrayList<Activity>();
    private final List<Screen> screens = new ArrayList<Screen>();

    /** Opens the app's activity from the launch intent, then creates the extension's context. */
    public AirHost(Intent launchIntent) {
        app = Robolectric.buildActivity(Activity.class, launchIntent).setup().get();
        AIRSevenSocialExtension extension = new AIRSevenSocialExtension();
        extension.initialize();
        context = extension.createContext(null);
        context.setActivity(app);
    }

    /** Calls the named function with string arguments, then does Android's part. */
    public FREObject call(String function, String... args) {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            objects[i] = FREObject.newObject(args[i]);
        }
        // Threads running before the call are noted, so settle waits only for those the call
        // started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        FREObject result = context.getFunctions().get(function).call(context, objects);
        settle(before);
        return result;
    }

    /** The person answers the oldest open screen, e.g. "ok", "42", "Alice", or "cancel". */
    public void answer(String... words) {
        Screen screen = screens.remove(0);
        // A copy, so the stored screen's intent is left as it was; the words ride under "answer".
        Intent intent = new Intent(screen.intent).putExtra("answer", words);
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // Only created: the result code and intent it set by the end of onCreate are what is
        // handed back.
        ShadowActivity shown = shadowOf(Robolectric.buildActivity(type(intent), intent).create().get());
        shadowOf(screen.requester).callOnActivityResult(screen.requestCode, shown.getResultCode(),
                shown.getResultIntent());
        settle(before);
    }

    /** The screens waiting for the person, oldest first. */
    public List<Screen> openScreens() {
        return screens;
    }

    /** The status events dispatched since the last call, {code, level} each. */
    public List<String[]> takeEvents() {
        return context.takeEvents();
    }

    /** Does Android's part after a call made straight to the Java side. */
    public void settle() {
        settle(Thread.getAllStackTraces().keySet());
    }

    private void settle(Set<Thread> before) {
        boolean started;
        // Repeats while a pass started activities, since a launched screen or a delivered result
        // can start more threads, tasks or activities.
        do {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(thread)) {
                    try {
                        // Each new thread gets at most 5 seconds, so one that never ends cannot
                        // hang the host; it is then left running.
                        thread.join(5000);
                    } catch (InterruptedException e) {
                        // Keeps the interrupt visible to the caller instead of swallowing it.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Delayed tasks run now too, so posted-with-delay work is done before results are
            // read.
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            started = false;
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                started = true;
                // A negative request code is a plain start: the activity is set up at once; others
                // wait in screens for answer().
                if (next.requestCode < 0) {
                    launched.add(Robolectric.buildActivity(type(next.intent), next.intent).setup().get());
                } else {
                    // The requester is fixed when the screen is started, not when it is answered.
                    screens.add(new Screen(next.intent, next.requestCode, requester()));
                }
            }
        } while (started);
    }

    private static Class<? extends Activity> type(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // A component naming a class that is not on the classpath cannot be run, so the host
            // stops.
            throw new IllegalStateException(e);
        }
    }

    /** A screen's requester: the latest launched activity that is still running. */
    private Activity requester() {
        // Newest first, skipping finishing activities; the app's own activity when none is left.
        for (int i = launched.size() - 1; i >= 0; i--) {
            if (!launched.get(i).isFinishing()) {
                return launched.get(i);
            }
        }
        return app;
    }
}
