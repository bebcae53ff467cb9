// Stands in for the ironSource SDK, which this project does not rebuild: a plain replacement
// that lets the plugin run, with no network and no real ads.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener listener;
    boolean destroyed;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);

        // The size is given in dp, and the view asks for at least that much room.
        final float density = activity.getResources().getDisplayMetrics().density;

        this.setMinimumWidth(Math.round(size.width * density));
        this.setMinimumHeight(Math.round(size.height * density));
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
