/*
 * Checks that, with no initialize, the ad actions still answer OK to their callbacks and report
 * the failure through window events. It also checks that a failed banner load leaves the view tree
 * unchanged.
 */
package com.norvinix.chadori.mobile.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An SDK never initialized: this class runs in a JVM of its own, and nothing here initializes. */
@RunWith(RobolectricTestRunner.class)
public class BeforeInitializeTest {
    private static final int OK = PluginResult.Status.OK.ordinal();

    /**
     * Every error the stub raises has a code from 1 to 7 and a non-empty message, so both checks
     * hold for any of them.
     */
    private static void assertError(JSONObject argument) throws Exception {
        final JSONObject error = argument.getJSONObject("error");

        assertTrue(error.getInt("code") > 0);
        assertTrue(error.getString("message").length() > 0);
    }

    @Test
    public void adsAskedForBeforeInitializeReportTheirFailure() throws Exception {
        final CordovaHost host = new CordovaHost();

        assertEquals("{\"isAvailable\":false}", new JSONObject(host.exec("isRewardVideoAvailable", "[]").getMessage()).toString());
        assertEquals(OK, host.exec("showRewardedVideo", "[\"\"]").getStatus());
        assertError(host.event("rewardedVideoFailed"));

        assertEquals(OK, host.exec("createInterstitial", "[]").getStatus());
        assertError(host.event("interstitialLoadFailed"));

        final int children = host.parent.getChildCount();

        assertEquals(OK, host.exec("createBanner", "[\"\", true, 0, 0, 0, true, false]").getStatus());
        assertError(host.event("bannerLoadFailed"));
        // The child count is unchanged, so no container is added for a banner whose load failed.
        assertEquals(children, host.parent.getChildCount());
    }
}
