package com.norvinix.chadori.mobile.ironsource;

import static org.junit.Assert.assertEquals;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostTest {
    @Test
    public void getModeAnswersAllUnitsOnAndAnUnknownActionAnswersAnError() throws Exception {
        final CordovaHost host = new CordovaHost();

        final PluginResult mode = host.exec("getMode", "[]");

        assertEquals(PluginResult.Status.OK.ordinal(), mode.getStatus());
        assertEquals("{\"isBanner\":true,\"isInterstitial\":true,\"isRewardedVideo\":true,\"isOfferwall\":true}",
                new JSONObject(mode.getMessage()).toString());

        final PluginResult unknown = host.exec("nope", "[]");

        assertEquals(PluginResult.Status.ERROR.ordinal(), unknown.getStatus());
        assertEquals("\"nope\" is not a recognized \"IronSourceC\" method.", unknown.getStrMessage());
    }
}
