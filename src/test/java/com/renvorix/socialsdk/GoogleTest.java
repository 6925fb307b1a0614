/*
 * Tests the Google games functions by driving the AIR host. Each test first initializes with
 * Google on and Facebook off, and often signs a player in through loginNative. It then calls one
 * function and checks either the status event that function dispatches or the intent of the screen
 * it opens. In a status payload, status 1 with a uid means a player is signed in, and status 0
 * means no player is.
 */
package com.renvorix.socialsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

/** The Google Play Games services jobs, through GGSActivity. */
public class GoogleTest extends SocialTestBase {

    @Test
    public void initializeConnectsThePlayerSignedInOnTheDeviceOrReportsAnEmptySession() throws Exception {
        host.call("initialize", GG_ON, FB_OFF);
        // No player has signed in yet, so the first initialize reports status 0.
        assertEquals(0, status(jsonEvent("initializeCallback"), "native"));
        signInGoogle("g-42", "Alice");

        // Only the manager's statics are cleared here, not the games classes. The signed-in player
        // therefore survives, and the second initialize must find "g-42" without a new sign-in.
        resetStatics(SevenSocialMgr.class);
        host.call("initialize", GG_ON, FB_OFF);
        JSONObject status = jsonEvent("initializeCallback");
        assertEquals(1, status(status, "native"));
        assertEquals("g-42", uid(status, "native"));
    }

    @Test
    public void loginNativeReportsTheSignedInPlayerOrAFailedOrCancelledSignIn() throws Exception {
        initialize(GG_ON, FB_OFF);
        host.call("loginNative");
        host.answer("fail");
        // A "fail" answer and a "cancel" answer both end in status 0.
        assertEquals(0, status(jsonEvent("loginNativeCallback"), "native"));

        host.call("loginNative");
        host.answer("cancel");
        assertEquals(0, status(jsonEvent("loginNativeCallback"), "native"));

        host.call("loginNative");
        host.answer("ok", "g-42", "Alice");
        JSONObject status = jsonEvent("loginNativeCallback");
        assertEquals(1, status(status, "native"));
        assertEquals("g-42", uid(status, "native"));
    }

    @Test
    public void logoutNativeEmptiesTheSession() throws Exception {
        initialize(GG_ON, FB_OFF);
        signInGoogle("g-42", "Alice");
        host.call("logoutNative");
        JSONObject status = jsonEvent("logoutNativeCallback");
        assertEquals(0, status(status, "native"));
        // After logout the uid is the empty string rather than missing, and getInfosNative returns
        // null instead of a payload.
        assertEquals("", uid(status, "native"));
        assertNull(host.call("getInfosNative"));
    }

    @Test
    public void infosNativeGiveThePlayer() throws Exception {
        initialize(GG_ON, FB_OFF);
        signInGoogle("g-42", "Alice Liddell");
        // The two-word name checks that displayName keeps the whole name, not just its first word.
        JSONObject player = new JSONObject(host.call("getInfosNative").getAsString());
        assertEquals("g-42", player.getString("playerId"));
        assertEquals("Alice Liddell", player.getString("displayName"));
    }

    @Test
    public void gamesScreensOpenAndReportTheirClose() {
        initialize(GG_ON, FB_OFF);
        signInGoogle("g-42", "Alice");
        // Each row pairs a function with the "screen" extra that its opened intent must carry.
        String[][] screens = {
            {"displayNativeLeaderboard", "leaderboard"},
            {"displayNativeAchievement", "achievements"},
            {"displayNativeHome", "settings"}};
        for (String[] screen : screens) {
            host.call(screen[0]);
            Intent shown = host.openScreens().get(0).intent;
            assertEquals(screen[1], shown.getStringExtra("screen"));
            host.answer("close");
            // Once the screen closes, the callback payload is the empty string.
            assertEquals("", event(screen[0] + "Callback"));
        }
    }

    @Test
    public void scoresKeepTheBestAndAchievementsAreUnlocked() {
        initialize(GG_ON, FB_OFF);
        signInGoogle("g-42", "Alice");
        host.call("setGlobalScore", "50");
        // The lower score of 30 comes second, so the leaderboard must still show 50 as the best
        // score.
        host.call("setGlobalScore", "30");
        host.call("unlockAchievement", "ach-1", "https://game.example/achievements/1");

        host.call("displayNativeLeaderboard");
        Intent leaderboard = host.openScreens().get(0).intent;
        // "board-1" is the leaderboard_id carried in GG_ON.
        assertEquals("board-1", leaderboard.getStringExtra("leaderboard_id"));
        assertEquals(50, leaderboard.getLongExtra("best_score", -1));
        host.answer("close");
        host.call("displayNativeAchievement");
        assertEquals(Arrays.asList("ach-1"),
                host.openScreens().get(0).intent.getStringArrayListExtra("unlocked"));
    }

    @Test
    public void scoresAreNotSubmittedWithoutASignedInPlayer() {
        initialize(GG_ON, FB_OFF);
        host.call("setGlobalScore", "50");
        host.call("displayNativeLeaderboard");
        // Without a signed-in player no best score is attached, so getLongExtra falls back to its
        // default of -1.
        assertEquals(-1, host.openScreens().get(0).intent.getLongExtra("best_score", -1));
    }
}
