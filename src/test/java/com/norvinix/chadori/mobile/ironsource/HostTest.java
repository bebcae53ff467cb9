/*
 * Checks answers that need no initialize: the default mode with all four units on, the error text
 * for an action the plugin does not know, validateIntegration reaching the SDK, and setters given
 * an empty object.
 */
package com.norvinix.chadori.mobile.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostTest {
    private static final int OK = PluginResult.Status.OK.ordinal();
    private static final int ERROR = PluginResult.Status.ERROR.ordinal();

    @Test
    public void getModeAnswersAllUnitsOnAndAnUnknownActionAnswersAnError() throws Exception {
        final CordovaHost host = new CordovaHost();

        final PluginResult mode = host.exec("getMode", "[]");

        assertEquals(OK, mode.getStatus());
        assertEquals("{\"isBanner\":true,\"isInterstitial\":true,\"isRewardedVideo\":true,\"isOfferwall\":true}",
                new JSONObject(mode.getMessage()).toString());

        final PluginResult unknown = host.exec("nope", "[]");

        assertEquals(ERROR, unknown.getStatus());
        // The message names both the action and the plugin's service name.
        assertEquals("\"nope\" is not a recognized \"IronSourceC\" method.", unknown.getStrMessage());
    }

    @Test
    public void validateIntegrationRunsTheSdkCheck() throws Exception {
        final CordovaHost host = new CordovaHost();

        assertEquals(OK, host.exec("validateIntegration", "[]").getStatus());
        assertTrue(CordovaHost.sdkLog().get(0).startsWith("validateIntegration"));
    }

    @Test
    public void anEmptyObjectSetsNothingAndAnswersSuccess() throws Exception {
        final CordovaHost host = new CordovaHost();

        // An empty object sets no fields, and each setter still answers OK.
        assertEquals(OK, host.exec("setSegment", "[{}]").getStatus());
        assertEquals(OK, host.exec("setVideoServerParams", "[{}]").getStatus());
        assertEquals(OK, host.exec("setOfferwallCustomParams", "[{}]").getStatus());
    }
}
