/*
 * Drives the plugin's rewarded video, interstitial and offerwall actions through a CordovaHost and
 * checks three things: what each call's callback got, the window events the page received, and the
 * lines logged under the IronSource tag. Most tests start from initialized(), which runs
 * initialize with id mode 1 and then empties both the event list and the log. The stub IronSource
 * keeps show counts per placement in static state, so the capping checks use placement names no
 * other test shows.
 */
package com.norvinix.chadori.mobile.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Rewarded video, interstitial and offerwall, on an initialized SDK. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * getStatus answers the status as an int ordinal, so the expected values are ordinals too.
     */
    private static final int OK = PluginResult.Status.OK.ordinal();

    /**
     * exec idles the main looper, so every event initialize posts is already in host.events when
     * it returns. Clearing the events and the log then means later assertions, such as
     * sdkLog().get(0), see only what the test's own calls produced.
     */
    private static CordovaHost initialized() throws Exception {
        final CordovaHost host = new CordovaHost();

        host.exec("initialize", "[\"appKey\", 1, \"\"]");
        host.events.clear();
        ShadowLog.clear();

        return host;
    }

    /**
     * Reparsing the callback message and serializing it again makes the answer compare against
     * org.json's output rather than the raw message text.
     */
    private static String answer(CordovaHost host, String action, String args) throws Exception {
        return new JSONObject(host.exec(action, args).getMessage()).toString();
    }

    @Test
    public void rewardedVideoPlaysThroughToTheReward() throws Exception {
        // Built by hand instead of with initialized(), because the availability event comes from
        // initialize and initialized() would clear it.
        final CordovaHost host = new CordovaHost();

        host.exec("initialize", "[\"appKey\", 1, \"\"]");
        // The stub posts this event only if a rewarded video listener is already set when
        // REWARDED_VIDEO initializes, so the event also shows that the plugin registers its
        // listener first.
        assertEquals("{\"isAvailable\":true}", host.event("rewardedVideoAvailabilityChanged").toString());
        assertEquals("{\"isAvailable\":true}", answer(host, "isRewardVideoAvailable", "[]"));

        host.events.clear();
        assertEquals(OK, host.exec("showRewardedVideo", "[\"DefaultRewardedVideo\"]").getStatus());
        // The stub posts all five callbacks in a single task, and exec's idle runs that task, so
        // the whole sequence is present in this order.
        assertEquals(Arrays.asList("rewardedVideoOpened", "rewardedVideoStarted", "rewardedVideoEnded", "rewardedVideoRewardReceived", "rewardedVideoClosed"), host.eventNames());
        assertEquals("{\"placementName\":\"DefaultRewardedVideo\",\"rewardName\":\"Coins\",\"rewardAmount\":10}", host.event("rewardedVideoRewardReceived").toString());
    }

    @Test
    public void videoPlacementsAnswerTheirRewardAndCapping() throws Exception {
        final CordovaHost host = initialized();

        // DefaultRewardedVideo is the only placement the stub knows. For any other name the SDK
        // returns null, and the plugin answers the name with an empty reward and an amount of 0.
        assertEquals("{\"placementName\":\"DefaultRewardedVideo\",\"rewardName\":\"Coins\",\"rewardAmount\":10}", answer(host, "getVideoPlacementInfo", "[\"DefaultRewardedVideo\"]"));
        assertEquals("{\"placementName\":\"unknown\",\"rewardName\":\"\",\"rewardAmount\":0}", answer(host, "getVideoPlacementInfo", "[\"unknown\"]"));
        assertEquals("{\"isCapped\":false,\"placementName\":\"video-cap\"}", answer(host, "isVideoPlacementCapped", "[\"video-cap\"]"));

        // With a cap of 3, the shows count 1, 2 and 3. The check count >= 3 is then true, so the
        // fourth query answers capped.
        for (int i = 0; i < 3; i++) {
            host.exec("showRewardedVideo", "[\"video-cap\"]");
        }

        assertEquals("{\"isCapped\":true,\"placementName\":\"video-cap\"}", answer(host, "isVideoPlacementCapped", "[\"video-cap\"]"));
    }

    @Test
    public void videoServerParamsAreSetAndCleared() throws Exception {
        final CordovaHost host = initialized();

        assertEquals(OK, host.exec("setVideoServerParams", "[{\"coins\":5,\"tier\":\"gold\"}]").getStatus());
        assertEquals(OK, host.exec("clearVideoServerParams", "[]").getStatus());

        final String params = CordovaHost.sdkLog().get(0);

        // contains is used because the order in which the parameter map prints its entries is not
        // pinned down.
        assertTrue(params.contains("coins=5") && params.contains("tier=gold"));
        assertEquals("clearRewardedVideoServerParameters", CordovaHost.sdkLog().get(1));
    }

    @Test
    public void anInterstitialLoadsAndShowsOnce() throws Exception {
        final CordovaHost host = initialized();

        assertEquals(OK, host.exec("createInterstitial", "[]").getStatus());
        assertEquals(Arrays.asList("interstitialReady"), host.eventNames());
        assertEquals("{\"isReady\":true}", answer(host, "isInterstitialReady", "[]"));

        host.events.clear();
        assertEquals(OK, host.exec("showInterstitial", "[\"\"]").getStatus());
        assertEquals(Arrays.asList("interstitialOpened", "interstitialShowSucceeded", "interstitialClosed"), host.eventNames());
        // The stub clears its ready flag on a successful show, so a new load is needed before the
        // next show.
        assertEquals("{\"isReady\":false}", answer(host, "isInterstitialReady", "[]"));

        host.exec("showInterstitial", "[\"\"]");
        // With nothing loaded, this second show fails with an error object that carries a message.
        assertTrue(host.event("interstitialShowFailed").getJSONObject("error").has("message"));
        // No shows were counted under "inter", so it is not capped.
        assertEquals("{\"isCapped\":false,\"placementName\":\"inter\"}", answer(host, "isInterstitialPlacementCapped", "[\"inter\"]"));
    }

    @Test
    public void theOfferwallShowsAndReportsCredits() throws Exception {
        // Built by hand, like the rewarded video test, so that the offerwallAvailabilityChanged
        // event from initialize is still there to check.
        final CordovaHost host = new CordovaHost();

        host.exec("initialize", "[\"appKey\", 1, \"\"]");
        assertEquals("{\"isAvailable\":true}", host.event("offerwallAvailabilityChanged").toString());

        host.events.clear();
        assertEquals(OK, host.exec("showOfferwall", "[\"\"]").getStatus());
        assertEquals(Arrays.asList("offerwallOpened", "offerwallClosed"), host.eventNames());

        host.exec("setClientSideCallbacks", "[true]");
        // The one visit above added 10 credits with none reported yet, so credits are 10 - 0 = 10.
        // The reported count then becomes 10.
        assertEquals(OK, host.exec("getOfferwallCredits", "[]").getStatus());
        assertEquals("{\"credits\":10,\"totalCredits\":10,\"totalCreditsFlag\":false}", host.event("offerwallCredited").toString());

        host.exec("setClientSideCallbacks", "[false]");
        host.exec("getOfferwallCredits", "[]");
        // With client-side callbacks off, the stub fails the request, and the event's error object
        // carries a code.
        assertTrue(host.event("offerwallCreditsFailed").getJSONObject("error").has("code"));

        // Cleared because setClientSideCallbacks also logged lines. The expected text is the map's
        // toString after the stub's prefix.
        ShadowLog.clear();
        assertEquals(OK, host.exec("setOfferwallCustomParams", "[{\"campaign\":\"spring\"}]").getStatus());
        assertEquals(Arrays.asList("setOfferwallCustomParams {campaign=spring}"), CordovaHost.sdkLog());
    }
}
