/*
 * Exercises the Facebook functions through AirHost. Login and permission requests open screens
 * that answer() settles with cancel, or with ok, an id and a name; dialogs open screens answered
 * ok. Results are checked both in the callback events and by querying back what the calls stored.
 * Every test initializes with Google off and Facebook on, and most log in as user 1001 first.
 */
package com.renvorix.socialsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The Facebook jobs, through the FB activities and the Graph. */
public class FacebookTest extends SocialTestBase {

    @Test
    public void initializeWithFacebookOnGivesAnEmptySession() throws Exception {
        // With Facebook on and nobody logged in, the callback carries status 0 and an empty uid.
        host.call("initialize", GG_OFF, FB_ON);
        JSONObject status = jsonEvent("initializeCallback");
        assertEquals(0, status(status, "facebook"));
        assertEquals("", uid(status, "facebook"));
    }

    @Test
    public void loginFBConnectsTheChosenAccountOrStaysEmptyOnCancel() throws Exception {
        initialize(GG_OFF, FB_ON);
        host.call("loginFB");
        // The login screen asks only for public_profile.
        assertEquals(Arrays.asList("public_profile"),
                host.openScreens().get(0).intent.getStringArrayListExtra("permissions"));
        // Cancel leaves the session empty at status 0; the second login, answered ok with id 1001,
        // gives status 1 and that uid.
        host.answer("cancel");
        assertEquals(0, status(jsonEvent("loginFBCallback"), "facebook"));

        host.call("loginFB");
        host.answer("ok", "1001", "Bob Smith");
        JSONObject status = jsonEvent("loginFBCallback");
        assertEquals(1, status(status, "facebook"));
        assertEquals("1001", uid(status, "facebook"));
    }

    @Test
    public void logoutFBEmptiesTheSession() throws Exception {
        initialize(GG_OFF, FB_ON);
        logInFacebook("1001", "Bob Smith");
        host.call("logoutFB");
        JSONObject status = jsonEvent("logoutFBCallback");
        assertEquals(0, status(status, "facebook"));
        assertEquals("", uid(status, "facebook"));
    }

    @Test
    public void infosFBGiveTheProfile() throws Exception {
        initialize(GG_OFF, FB_ON);
        logInFacebook("1001", "Bob Q Smith");
        JSONObject profile = new JSONObject(host.call("getInfosFB").getAsString());
        assertEquals("1001", profile.getString("userId"));
        assertEquals("Bob", profile.getString("firstName"));
        assertEquals("Q", profile.getString("middleName"));
        assertEquals("Smith", profile.getString("lastName"));
        assertEquals("Bob Q Smith", profile.getString("name"));
        // The test expects the name Bob Q Smith to come back split into first name Bob, middle
        // name Q and last name Smith, with an empty refreshDate.
        assertEquals("", profile.getString("refreshDate"));
    }

    @Test
    public void requestFBWithDialogSendsTheContentBuiltFromTheJson() throws Exception {
        initialize(GG_OFF, FB_ON);
        logInFacebook("1001", "Bob Smith");
        // The test expects actionType 2 and filters 2 to reach the dialog as ASKFOR and
        // APP_NON_USERS. Of the two recipients only 2002 reaches the to extra, and the suggestions
        // list carries 2004.
        host.call("requestFBWithDialog", "{\"actionType\":2,\"filters\":2,\"message\":\"Come\","
                + "\"title\":\"Level 3\",\"recipients\":[\"2002\",\"2003\"],\"recipientSuggestions\":[\"2004\"]}");
        Intent dialog = host.openScreens().get(0).intent;
        assertEquals("ASKFOR", dialog.getStringExtra("action_type"));
        assertEquals("APP_NON_USERS", dialog.getStringExtra("filters"));
        assertEquals("Come", dialog.getStringExtra("message"));
        assertEquals("2002", dialog.getStringExtra("to"));
        assertEquals(Arrays.asList("2004"), dialog.getStringArrayListExtra("suggestions"));
        host.answer("ok");
        JSONObject event = jsonEvent("requestFBWithDialogCallback");
        assertTrue(event.getBoolean("status"));
        JSONObject result = new JSONObject(event.getString("result"));
        // The result lists the recipient that got the request, 2002, and its request id must match
        // the entry under me/apprequests.
        assertEquals("[\"2002\"]", result.getJSONArray("to").toString());
        String requestId = result.getString("request");
        assertEquals(requestId, query("me/apprequests?fields=id").getJSONArray("data").getJSONObject(0).getString("id"));
    }

    @Test
    public void sharesPutTheLinkInTheFeedWithOrWithoutADialog() throws Exception {
        initialize(GG_OFF, FB_ON);
        logInFacebook("1001", "Bob Smith");
        host.call("shareFBLinkContentWithDialog", "{\"contentTitle\":\"Level 3\",\"contentURL\":\"https://game.example/3\"}");
        host.answer("ok");
        assertTrue(jsonEvent("shareFBLinkContentWithDialogCallback").getBoolean("status"));

        final List<Boolean> shared = new ArrayList<Boolean>();
        // shareFB is called straight from Java with false, and the test expects no screen to open;
        // settle runs what it started, after which the delegate has been called once with true.
        SevenSocial.shareFB(new ShareLinkContent.Builder().setContentUrl(Uri.parse("https://game.example/4")).build(),
                false, new SevenSocialRequestDelegate() {
                    @Override
                    public void call(boolean pStatus, Object pResult) {
                        shared.add(pStatus);
                    }
                });
        host.settle();
        assertEquals(Arrays.asList(true), shared);
        assertTrue(host.openScreens().isEmpty());
        // The feed lists the newest share first: the link shared without a dialog is at index 0
        // and the dialog's link at index 1.
        JSONArray feed = query("me/feed?fields=link").getJSONArray("data");
        assertEquals("https://game.example/4", feed.getJSONObject(0).getString("link"));
        assertEquals("https://game.example/3", feed.getJSONObject(1).getString("link"));
    }

    @Test
    public void publishPermissionIsGrantedByRequestToPublishOG() throws Exception {
        initialize(GG_OFF, FB_ON);
        logInFacebook("1001", "Bob Smith");
        // Publishing is not allowed after a plain login; requestToPublishOG opens a screen asking
        // for publish_actions, which the same account answers ok.
        assertFalse(host.call("isAllowedToPublishOG").getAsBool());
        host.call("requestToPublishOG");
        assertEquals(Arrays.asList("publish_actions"),
                host.openScreens().get(0).intent.getStringArrayListExtra("permissions"));
        host.answer("ok", "1001", "Bob Smith");
        assertTrue(jsonEvent("requestToPublishOGCallback").getBoolean("status"));
        assertTrue(host.call("isAllowedToPublishOG").getAsBool());
    }

    @Test
    public void queryFBSplitsThePathFromRepeatedFieldsAndALimit() throws Exception {
        initialize(GG_OFF, FB_ON);
        logInFacebook("1001", "Bob Smith");
        for (String title : new String[] {"first", "second", "third"}) {
            host.call("writeFB", "me/trophies", "{\"title\":\"" + title + "\",\"rank\":1}");
        }
        // Clears the three writeFBCallback events before querying.
        host.takeEvents();
        // The repeated fields parameters select title and id only, so rank is left out, and limit
        // 2 keeps two of the three trophies, newest first, which makes third the first entry.
        JSONArray data = query("me/trophies?fields=title&fields=id&limit=2").getJSONArray("data");
        assertEquals(2, data.length());
        assertEquals("third", data.getJSONObject(0).getString("title"));
        assertTrue(data.getJSONObject(0).has("id"));
        assertFalse(data.getJSONObject(0).has("rank"));

        JSONObject me = query("me");
        assertEquals("Bob Smith", me.getString("name"));
    }

    @Test
    public void queryFBWithoutASessionReportsFailure() throws Exception {
        initialize(GG_OFF, FB_ON);
        host.call("queryFB", "me");
        // Without a login the query fails, reported as status false in queryFBCallback.
        assertFalse(jsonEvent("queryFBCallback").getBoolean("status"));
    }

    @Test
    public void writeFBStoresTheObjectUnlessItsParametersAreUnreadable() throws Exception {
        initialize(GG_OFF, FB_ON);
        logInFacebook("1001", "Bob Smith");
        host.call("writeFB", "me/trophies", "{not json");
        // Unreadable parameters give no callback event at all, not even a failure event.
        assertTrue(host.takeEvents().isEmpty());

        host.call("writeFB", "me/trophies", "{\"title\":\"gold\"}");
        JSONObject event = jsonEvent("writeFBCallback");
        assertTrue(event.getBoolean("status"));
        JSONObject stored = query("me/trophies").getJSONArray("data").getJSONObject(0);
        // The id returned in the callback result is the id of the stored object.
        assertEquals(event.getJSONObject("result").getString("id"), stored.getString("id"));
        assertEquals("gold", stored.getString("title"));
    }

    @Test
    public void scoresArePostedOnlyWhenHigherAndAchievementsArePosted() throws Exception {
        initialize(GG_OFF, FB_ON);
        logInFacebook("1001", "Bob Smith");
        host.call("setGlobalScore", "100");
        // 50 is below the stored 100 and is not posted; 150 is higher and is posted, so two scores
        // remain, with 150 first.
        host.call("setGlobalScore", "50");
        host.call("setGlobalScore", "150");
        host.call("unlockAchievement", "ach-1", "https://game.example/achievements/1");
        JSONArray scores = query("me/scores?fields=score").getJSONArray("data");
        assertEquals(2, scores.length());
        assertEquals(150, scores.getJSONObject(0).getInt("score"));
        assertEquals(100, scores.getJSONObject(1).getInt("score"));
        assertEquals("https://game.example/achievements/1",
                query("me/achievements").getJSONArray("data").getJSONObject(0).getString("achievement"));
    }

    @Test
    public void aSessionChangeWithNoRequestWaitingIsBroadcast() {
        initialize(GG_OFF, FB_ON);
        logInFacebook("1001", "Bob Smith");
        final List<Intent> received = new ArrayList<Intent>();
        // The receiver is registered after the login, so only the later logout is counted.
        LocalBroadcastManager.getInstance(host.app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(SevenSocial.SEVEN_SOCIAL_SESSION_UPDATED));

        // Logging out through LoginManager rather than logoutFB leaves no request waiting, so the
        // change goes out as a single local broadcast carrying Facebook status 0 in userInfo, with
        // no AIR event.
        LoginManager.getInstance().logOut();
        host.settle();
        assertEquals(1, received.size());
        HashMap<?, ?> userInfo = (HashMap<?, ?>) received.get(0).getSerializableExtra("userInfo");
        assertEquals(0, ((SevenSocialStatusInfo) userInfo.get("facebook")).getStatus());
        assertTrue(host.takeEvents().isEmpty());
    }
}
