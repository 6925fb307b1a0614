/*
 * Drives the extension through AirHost as the AIR side would and checks the status events it
 * dispatches, covering initialization, status queries, the launch app link, logging and a repeated
 * plugin initialize. Status -1 is what these tests expect for a service that is switched off or
 * unreadable, and 0 for Facebook on with no session.
 */
package com.renvorix.socialsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.renvorix.socialsdk.example.AirHost;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The extension's start and the calls that need no service. */
public class AirSideTest extends SocialTestBase {

    @Test
    public void initializeWithBothServicesOffOrUnreadableReportsThemUnavailable() throws Exception {
        // The Facebook settings are not valid JSON, yet the callback still comes and reports
        // Facebook as -1, like a service switched off.
        host.call("initialize", GG_OFF, "{not json");
        JSONObject status = jsonEvent("initializeCallback");
        assertEquals(-1, status(status, "native"));
        assertEquals(-1, status(status, "facebook"));
    }

    @Test
    public void initializeWithDelayTakesANonNumericDelayAsNone() throws Exception {
        host.call("initializeWithDelay", GG_OFF, FB_OFF, "soon");
        JSONObject status = jsonEvent("initializeCallback");
        assertEquals(-1, status(status, "native"));
        assertEquals(-1, status(status, "facebook"));
    }

    @Test
    public void statusInfosAndIsInitializedFollowTheInitialization() throws Exception {
        assertFalse(host.call("isInitialized").getAsBool());
        initialize(GG_OFF, FB_ON);
        assertTrue(host.call("isInitialized").getAsBool());
        // With Facebook on and nobody logged in, it reads status 0 with an empty uid, while the
        // switched-off native service reads -1.
        JSONObject status = new JSONObject(host.call("getStatusInfos").getAsString());
        assertEquals(-1, status(status, "native"));
        assertEquals(0, status(status, "facebook"));
        assertEquals("", uid(status, "facebook"));
    }

    @Test
    public void lastDeepLinkIsTheAppLinkTheAppWasLaunchedFromOrEmpty() throws Exception {
        assertEquals("{\"targetURL\":\"\"}", host.call("getLastDeepLink").getAsString());
        initialize(GG_ON, FB_OFF);
        assertEquals("{\"targetURL\":\"\"}", host.call("getLastDeepLink").getAsString());

        // The reset comes before a second host is built. That host is launched with an
        // al_applink_data bundle, and getLastDeepLink is then expected to return its target_url.
        resetStatics(SevenSocialMgr.class);
        Bundle appLinkData = new Bundle();
        appLinkData.putString("target_url", "https://game.example/levels/3");
        host = new AirHost(new Intent(Intent.ACTION_MAIN).putExtra("al_applink_data", appLinkData));
        initialize(GG_OFF, FB_ON);
        assertEquals("https://game.example/levels/3",
                new JSONObject(host.call("getLastDeepLink").getAsString()).getString("targetURL"));
    }

    @Test
    public void logReachesLogcatAndTheAirSideUntilTheContextIsDisposed() {
        AIRSevenSocialExtension.log("hello");
        assertEquals("hello", event("LOGGING"));
        assertEquals("hello", ShadowLog.getLogsForTag(AIRSevenSocialExtension.TAG).get(0).msg);

        FREContext context = AIRSevenSocialExtension.context;
        context.dispose();
        AIRSevenSocialExtension.log("after");
        // After dispose, the disposed context holds no events and the extension's static context
        // is null, so the later log dispatches nothing to the AIR side.
        assertTrue(context.takeEvents().isEmpty());
        assertNull(AIRSevenSocialExtension.context);
    }

    @Test
    public void pluginRefusesASecondInitializeWhileTheFirstIsPending() {
        SevenSocialPlugin plugin = new SevenSocialPlugin();
        plugin.initialize(host.app, GG_ON, FB_OFF, "first");
        plugin.initialize(host.app, GG_ON, FB_OFF, "second");
        // The plugin is called straight from Java, so settle is needed to run what the two calls
        // started.
        host.settle();
        String logged = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SevenSocialPlugin")) {
            logged += item.msg + "\n";
        }
        // The second initialize is logged as an error, while the reported status comes from the
        // first call: native 0 and Facebook -1, as GG_ON and FB_OFF asked.
        assertTrue(logged, logged.contains("SevenSocialPlugin::Initialize::error"));
        assertTrue(logged, logged.contains(
                "proxyConnectionStatus::{\"native\":{\"uid\":\"\",\"status\":0},\"facebook\":{\"uid\":\"\",\"status\":-1}}"));
    }
}
