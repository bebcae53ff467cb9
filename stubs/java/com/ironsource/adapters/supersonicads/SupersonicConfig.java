// Stands in for the ironSource SDK, which this project does not rebuild: a plain replacement
// that lets the plugin run, with no network and no real ads.
package com.ironsource.adapters.supersonicads;

import android.util.Log;

import java.util.Map;

public class SupersonicConfig {
    private static final SupersonicConfig CONFIG = new SupersonicConfig();

    private boolean clientSideCallbacks;

    public static SupersonicConfig getConfigObj() {
        return CONFIG;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
        Log.i("IronSource", "setClientSideCallbacks " + clientSideCallbacks);
        this.clientSideCallbacks = clientSideCallbacks;
    }

    public boolean getClientSideCallbacks() {
        return this.clientSideCallbacks;
    }

    public void setOfferwallCustomParams(Map<String, String> params) {
        Log.i("IronSource", "setOfferwallCustomParams " + params);
    }
}
