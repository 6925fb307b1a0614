/*
 * Shared groundwork for the tests. Before each test, static state of the manager and the library
 * classes is reset by reflection, the broadcast manager singleton is dropped, and a new AirHost is
 * built over a MAIN intent. The helpers call a function, answer the screen it opens and drain the
 * events it dispatched. event and jsonEvent then read one payload, and status and uid pick one
 * service's fields from it.
 */
package com.renvorix.socialsdk;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.GraphServer;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.google.android.gms.games.Games;
import com.renvorix.socialsdk.example.AirHost;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test starts from a fresh manager and fresh stand-in state, with the AIR host of the
 * example over a plain app launch.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SocialTestBase {
    /**
     * In the Google config "activated" is the number 1 or 0, while in the Facebook config it is a
     * boolean.
     */
    static final String GG_ON = "{\"activated\":1,\"leaderboard_id\":\"board-1\"}";
    static final String GG_OFF = "{\"activated\":0,\"leaderboard_id\":\"board-1\"}";
    static final String FB_ON = "{\"activated\":true,\"app_id\":\"1\",\"permissions\":[\"public_profile\"]}";
    static final String FB_OFF = "{\"activated\":false,\"app_id\":\"1\",\"permissions\":[]}";

    protected AirHost host;

    @Before
    public void freshState() throws Exception {
        resetStatics(SevenSocialMgr.class, SevenSocial.class, Games.Players.class, Games.Leaderboards.class, Games.Achievements.class,
                AccessToken.class, AccessTokenTracker.class, Profile.class, ProfileTracker.class,
                GraphServer.class, LoginManager.class);
        // Nulling mInstance makes the next getInstance create a new LocalBroadcastManager, so
        // receivers registered in an earlier test do not hear this test's broadcasts.
        Field broadcastManager = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcastManager.setAccessible(true);
        broadcastManager.set(null, null);
        host = new AirHost(new Intent(Intent.ACTION_MAIN));
    }

    /** Empties the static collections and clears the other static references that can be set. */
    static void resetStatics(Class<?>... types) throws IllegalAccessException {
        for (Class<?> type : types) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers)) {
                    // Instance fields are skipped, since only class-level state outlives a test.
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(null);
                // Collections and maps are cleared in place, so final ones such as GraphServer's
                // maps are emptied too.
                if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else if (!Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                    // Only non-final object references are nulled. Primitives such as
                    // GraphServer.lastId are left alone, so its ids keep counting from one test to
                    // the next.
                    field.set(null, null);
                }
            }
        }
    }

    /** The payload of the event with that code among those dispatched since the last look. */
    protected String event(String code) {
        String found = null;
        // If the code was dispatched more than once, the last payload wins. Events with other
        // codes taken in this pass are not kept.
        for (String[] event : host.takeEvents()) {
            if (event[0].equals(code)) {
                found = event[1];
            }
        }
        // A missing event fails the test and names the code.
        assertNotNull("no event " + code, found);
        return found;
    }

    protected JSONObject jsonEvent(String code) throws Exception {
        return new JSONObject(event(code));
    }

    /** The status of "native" or "facebook" in a status payload. */
    static int status(JSONObject statusInfos, String service) throws Exception {
        // getJSONObject and getInt throw JSONException when the service or "status" is absent,
        // which fails the test.
        return statusInfos.getJSONObject(service).getInt("status");
    }

    static String uid(JSONObject statusInfos, String service) throws Exception {
        return statusInfos.getJSONObject(service).getString("uid");
    }

    protected void initialize(String gg, String fb) {
        host.call("initialize", gg, fb);
        // The initialize events are drained so that a later event() call sees only what the test's
        // own calls dispatched.
        host.takeEvents();
    }

    /** Signs in through loginNative's sign-in screen. */
    protected void signInGoogle(String id, String name) {
        host.call("loginNative");
        host.answer("ok", id, name);
        // The loginNative callback is drained so the test starts its own checks from a signed-in
        // state with no pending events.
        host.takeEvents();
    }

    /** Logs in through loginFB's login screen. */
    protected void logInFacebook(String id, String name) {
        host.call("loginFB");
        host.answer("ok", id, name);
        host.takeEvents();
    }

    /** The Graph result of a queryFB. */
    protected JSONObject query(String query) throws Exception {
        host.call("queryFB", query);
        // The Graph answer is nested under "result" in the queryFBCallback payload.
        return jsonEvent("queryFBCallback").getJSONObject("result");
    }
}
