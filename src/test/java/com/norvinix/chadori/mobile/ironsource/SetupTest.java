/*
 * Checks initialize and what it sends to the SDK, how the id mode picks a user id, setMode,
 * privacy and user settings, and whether pause and resume reach the SDK. Results are read from the
 * stub's log lines through CordovaHost.sdkLog. Tests that create several hosts clear ShadowLog in
 * between, so each assertion sees only the calls made since.
 */
package com.norvinix.chadori.mobile.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import java.util.Arrays;
import java.util.List;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Initialize, ad-unit mode, privacy, user settings and the app's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    private static final int OK = PluginResult.Status.OK.ordinal();
    private static final int ERROR = PluginResult.Status.ERROR.ordinal();

    /**
     * Keeps only the per-unit init lines, such as "init appKey BANNER". The listener init logs the
     * set, as in "init appKey [BANNER]", and its brackets and spaces fail the pattern.
     */
    private static List<String> unitInits() {
        final List<String> inits = CordovaHost.sdkLog();

        inits.removeIf(line -> !line.matches("init appKey [A-Z_]+"));

        return inits;
    }

    private static boolean userIdSet() {
        return CordovaHost.sdkLog().stream().anyMatch(line -> line.startsWith("setUserId"));
    }

    @Test
    public void initializeInitializesEveryUnitThenFiresInitializationCompleted() throws Exception {
        final CordovaHost host = new CordovaHost();

        // Id mode 1 with an empty id initializes every unit, in this fixed order, and sets no user
        // id.
        assertEquals(OK, host.exec("initialize", "[\"appKey\", 1, \"\"]").getStatus());
        assertTrue(host.eventNames().contains("initializationCompleted"));
        assertEquals(Arrays.asList("init appKey REWARDED_VIDEO", "init appKey INTERSTITIAL", "init appKey OFFERWALL", "init appKey BANNER"), unitInits());
        assertFalse(userIdSet());
    }

    @Test
    public void idModeDecidesTheUserId() throws Exception {
        new CordovaHost().exec("initialize", "[\"appKey\", 2, \"user-7\"]");
        assertTrue(CordovaHost.sdkLog().contains("setUserId user-7"));

        ShadowLog.clear();
        // Mode 2 with an empty id sets no user id.
        new CordovaHost().exec("initialize", "[\"appKey\", 2, \"\"]");
        assertFalse(userIdSet());

        // Mode 0 looks the advertising id up in the background, and answers only after it.
        final PausedExecutorService background = new PausedExecutorService();
        final CordovaHost host = new CordovaHost();

        // AsyncTask work now waits on the paused executor until runAll. So exec returns before any
        // result is sent, and results.get gives null.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The stub's getAdvertiserId reads this ANDROID_ID.
        Settings.Secure.putString(host.activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        ShadowLog.clear();

        assertNull(host.exec("initialize", "[\"appKey\", 0, \"\"]"));
        background.runAll();
        host.idle();
        // This host made exactly one call, so the first value in results is the answer to
        // initialize.
        assertEquals(OK, host.results.values().iterator().next().getStatus());
        assertTrue(CordovaHost.sdkLog().contains("setUserId device-42"));

        // With no ANDROID_ID the stub answers "", so no user id is set, yet initialization still
        // completes.
        Settings.Secure.putString(host.activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        ShadowLog.clear();

        final CordovaHost noId = new CordovaHost();

        assertNull(noId.exec("initialize", "[\"appKey\", 0, \"\"]"));
        background.runAll();
        noId.idle();
        assertTrue(noId.eventNames().contains("initializationCompleted"));
        assertFalse(userIdSet());
    }

    @Test
    public void initializeWithArgumentsMissingAnswersAnErrorAndInitializesNothing() throws Exception {
        final CordovaHost host = new CordovaHost();

        final PluginResult result = host.exec("initialize", "[]");

        assertEquals(ERROR, result.getStatus());
        // The message names "init", not "initialize". The empty log and event list show that the
        // arguments are checked before any SDK call.
        assertEquals("Java: \"init\" method execution error. Invalid JSON data.", result.getStrMessage());
        assertTrue(CordovaHost.sdkLog().isEmpty());
        assertTrue(host.eventNames().isEmpty());
    }

    @Test
    public void setModeChoosesTheUnitsThatInitialize() throws Exception {
        final CordovaHost host = new CordovaHost();

        assertEquals(OK, host.exec("setMode", "[{\"reward\":false,\"interstitial\":true,\"offerwall\":false,\"banner\":true}]").getStatus());
        assertEquals("{\"isBanner\":true,\"isInterstitial\":true,\"isRewardedVideo\":false,\"isOfferwall\":false}",
                new JSONObject(host.exec("getMode", "[]").getMessage()).toString());

        host.exec("initialize", "[\"appKey\", 1, \"\"]");
        // Only the units switched on initialize, in the same order as the full set.
        assertEquals(Arrays.asList("init appKey INTERSTITIAL", "init appKey BANNER"), unitInits());

        // With every unit off, nothing is initialized and the event still fires.
        final CordovaHost none = new CordovaHost();

        ShadowLog.clear();
        none.exec("setMode", "[{\"reward\":false,\"interstitial\":false,\"offerwall\":false,\"banner\":false}]");
        none.exec("initialize", "[\"appKey\", 1, \"\"]");
        assertTrue(none.eventNames().contains("initializationCompleted"));
        assertTrue(unitInits().isEmpty());

        // The offerwall key is missing, so all four keys are required.
        final PluginResult partial = none.exec("setMode", "[{\"reward\":true,\"interstitial\":true,\"banner\":true}]");

        assertEquals(ERROR, partial.getStatus());
        assertEquals("Java: \"setMode\" method execution error. Invalid JSON data.", partial.getStrMessage());
    }

    @Test
    public void privacySettingsReachTheSdk() throws Exception {
        final CordovaHost host = new CordovaHost();

        host.exec("setConsent", "[true]");

        for (String flag : new String[] {"true", "false"}) {
            host.exec("setCompliance", "[" + flag + "]");
            host.exec("setChildDirected", "[" + flag + "]");
            host.exec("setDeviceIdOptOut", "[" + flag + "]");
        }

        assertEquals(OK, host.exec("setMetaData", "[\"key\", \"value\"]").getStatus());
        assertEquals(OK, host.exec("setMetaDataBool", "[\"flag\", true]").getStatus());
        // Compliance, child-directed and device-id opt-out become metadata keys with the flag as
        // text. The exact list also shows that no other SDK calls were logged.
        assertEquals(Arrays.asList("setConsent true",
                "setMetaData do_not_sell=true", "setMetaData is_child_directed=true", "setMetaData is_deviceid_optout=true",
                "setMetaData do_not_sell=false", "setMetaData is_child_directed=false", "setMetaData is_deviceid_optout=false",
                "setMetaData key=value", "setMetaData flag=true"), CordovaHost.sdkLog());

        final PluginResult wrongType = host.exec("setConsent", "[\"maybe\"]");

        assertEquals(ERROR, wrongType.getStatus());
        // A string where a boolean is expected answers the Invalid JSON data error.
        assertEquals("Java: \"setConsent\" method execution error. Invalid JSON data.", wrongType.getStrMessage());
    }

    @Test
    public void setSegmentKeepsEarlierFieldsAndFiresSegmentReceived() throws Exception {
        final CordovaHost host = new CordovaHost();

        host.exec("initialize", "[\"appKey\", 1, \"\"]");
        // Cleared after initialize, so the log checks see only setSegment lines.
        ShadowLog.clear();

        assertEquals(OK, host.exec("setSegment", "[{\"segmentName\":\"whales\",\"age\":30,\"tier\":3}]").getStatus());
        assertEquals("{\"segmentName\":\"whales\"}", host.event("segmentReceived").toString());
        // A key the segment does not know, such as tier, reaches the SDK as custom.tier.
        assertTrue(CordovaHost.sdkLog().containsAll(Arrays.asList("setSegment segmentName=whales", "setSegment age=30", "setSegment custom.tier=3")));

        ShadowLog.clear();
        host.exec("setSegment", "[{\"gender\":\"female\",\"level\":4,\"userCreationDate\":1700000000000,\"iapTotal\":9.5,\"isPaying\":true}]");
        // The second call logs the earlier fields again before the new ones, so fields accumulate
        // across calls.
        assertEquals(Arrays.asList("setSegment segmentName=whales", "setSegment age=30", "setSegment custom.tier=3",
                "setSegment gender=female", "setSegment level=4", "setSegment userCreationDate=1700000000000",
                "setSegment iapTotal=9.5", "setSegment isPaying=true"), CordovaHost.sdkLog());
    }

    @Test
    public void dynamicUserIdAndNetworkTrackingReachTheSdk() throws Exception {
        final CordovaHost host = new CordovaHost();

        assertEquals(OK, host.exec("setDynamicUserID", "[\"dyn-1\"]").getStatus());
        assertEquals(OK, host.exec("setShouldTrackNetworkState", "[true]").getStatus());
        // The action setDynamicUserID reaches the SDK as setDynamicUserId.
        assertEquals(Arrays.asList("setDynamicUserId dyn-1", "shouldTrackNetworkState true"), CordovaHost.sdkLog());
    }

    @Test
    public void theAppsPauseAndResumeReachTheSdk() throws Exception {
        final CordovaHost host = new CordovaHost();

        // Makes sure the plugin instance exists. Cordova's PluginManager creates a plugin on its
        // first use unless it is set to load at startup, and only an existing instance receives
        // pause and resume.
        host.exec("getMode", "[]");
        host.cordovaWebView.handlePause(false);
        host.cordovaWebView.handleResume(false);
        assertEquals(Arrays.asList("onPause", "onResume"), CordovaHost.sdkLog());
    }
}
