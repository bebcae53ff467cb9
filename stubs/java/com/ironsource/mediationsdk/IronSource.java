// Stands in for the ironSource SDK, which this project does not rebuild: a plain replacement
// that lets the plugin run, with no network and no real ads.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.mediationsdk.sdk.SegmentListener;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private static final String TAG = "IronSource";

    // The stand-in's pacing rule: a placement is capped once it has been shown (a banner: loaded)
    // this many times.
    private static final int CAP = 3;
    private static final int CREDITS_PER_VISIT = 10;

    private static final Placement DEFAULT_REWARDED = new Placement("DefaultRewardedVideo", "Coins", 10);
    private static final String DEFAULT_INTERSTITIAL = "DefaultInterstitial";
    private static final String DEFAULT_OFFERWALL = "DefaultOfferwall";
    private static final String DEFAULT_BANNER = "DefaultBanner";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<AD_UNIT> initialized = EnumSet.noneOf(AD_UNIT.class);
    private static final Map<String, Integer> shows = new HashMap<String, Integer>();

    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static OfferwallListener offerwallListener;
    private static SegmentListener segmentListener;

    private static boolean interstitialReady;
    private static int totalCredits;
    private static int reportedCredits;

    private static void log(String message) {
        Log.i(TAG, message);
    }

    private static IronSourceError error(int code, String message) {
        return new IronSourceError(code, message);
    }

    // Shows (or loads) of a placement, counted under its unit so that names do not clash.
    private static boolean isCapped(AD_UNIT unit, String placementName) {
        final Integer count = shows.get(unit + "/" + placementName);

        return count != null && count >= CAP;
    }

    private static void count(AD_UNIT unit, String placementName) {
        final String key = unit + "/" + placementName;
        final Integer count = shows.get(key);

        shows.put(key, count == null ? 1 : count + 1);
    }

    // Init
    public static void init(Activity activity, String appKey, AD_UNIT adUnit) {
        log("init " + appKey + " " + adUnit);
        initialized.add(adUnit);

        if (adUnit == AD_UNIT.REWARDED_VIDEO && rewardedVideoListener != null) {
            final RewardedVideoListener listener = rewardedVideoListener;

            MAIN.post(() -> listener.onRewardedVideoAvailabilityChanged(true));
        }

        if (adUnit == AD_UNIT.OFFERWALL && offerwallListener != null) {
            final OfferwallListener listener = offerwallListener;

            MAIN.post(() -> listener.onOfferwallAvailable(true));
        }
    }

    public static void init(Activity activity, String appKey, InitializationListener listener) {
        log("init " + appKey + " " + initialized);
        MAIN.post(listener::onInitializationComplete);
    }

    public static String getAdvertiserId(Context context) {
        // The stand-in device's advertising id is its ANDROID_ID.
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        return id == null ? "" : id;
    }

    // Settings
    public static void setUserId(String userId) {
        log("setUserId " + userId);
    }

    public static boolean setDynamicUserId(String dynamicUserId) {
        log("setDynamicUserId " + dynamicUserId);

        return true;
    }

    public static void setConsent(boolean consent) {
        log("setConsent " + consent);
    }

    public static void setMetaData(String key, String value) {
        log("setMetaData " + key + "=" + value);
    }

    public static void setSegmentListener(SegmentListener listener) {
        segmentListener = listener;
    }

    public static void setSegment(IronSourceSegment segment) {
        for (Map.Entry<String, String> field : segment.fields.entrySet()) {
            log("setSegment " + field.getKey() + "=" + field.getValue());
        }

        if (segmentListener != null) {
            final SegmentListener listener = segmentListener;

            MAIN.post(() -> listener.onSegmentReceived(segment.segmentName));
        }
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        log("shouldTrackNetworkState " + track);
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    // Rewarded video
    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setRewardedVideoServerParameters(Map<String, String> params) {
        log("setRewardedVideoServerParameters " + params);
    }

    public static void clearRewardedVideoServerParameters() {
        log("clearRewardedVideoServerParameters");
    }

    /**
     * Here availability is only whether the unit was initialized. The real SDK reports whether an
     * ad has been loaded from its network.
     */
    public static boolean isRewardedVideoAvailable() {
        return initialized.contains(AD_UNIT.REWARDED_VIDEO);
    }

    public static Placement getRewardedVideoPlacementInfo(String placementName) {
        return DEFAULT_REWARDED.getPlacementName().equals(placementName) ? DEFAULT_REWARDED : null;
    }

    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return isCapped(AD_UNIT.REWARDED_VIDEO, placementName);
    }

    public static void showRewardedVideo() {
        showRewardedVideo(DEFAULT_REWARDED.getPlacementName());
    }

    public static void showRewardedVideo(String placementName) {
        final RewardedVideoListener listener = rewardedVideoListener;

        if (listener == null) {
            return;
        }

        if (!isRewardedVideoAvailable()) {
            MAIN.post(() -> listener.onRewardedVideoAdShowFailed(error(1, "Rewarded video is not available.")));
        } else if (isRewardedVideoPlacementCapped(placementName)) {
            MAIN.post(() -> listener.onRewardedVideoAdShowFailed(error(2, "Placement " + placementName + " is capped.")));
        } else {
            final Placement known = getRewardedVideoPlacementInfo(placementName);
            final Placement placement = known != null ? known : new Placement(placementName, DEFAULT_REWARDED.getRewardName(), DEFAULT_REWARDED.getRewardAmount());

            count(AD_UNIT.REWARDED_VIDEO, placementName);
            // No ad is shown: all five callbacks run in one posted task. The real SDK shows a
            // full-screen ad and calls them as it plays and closes.
            MAIN.post(() -> {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoAdStarted();
                listener.onRewardedVideoAdEnded();
                listener.onRewardedVideoAdRewarded(placement);
                listener.onRewardedVideoAdClosed();
            });
        }
    }

    // Interstitial
    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        final InterstitialListener listener = interstitialListener;

        interstitialReady = initialized.contains(AD_UNIT.INTERSTITIAL);

        if (listener == null) {
            return;
        }

        if (interstitialReady) {
            MAIN.post(listener::onInterstitialAdReady);
        } else {
            MAIN.post(() -> listener.onInterstitialAdLoadFailed(error(3, "Interstitial is not initialized.")));
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isInterstitialPlacementCapped(String placementName) {
        return isCapped(AD_UNIT.INTERSTITIAL, placementName);
    }

    public static void showInterstitial() {
        showInterstitial(DEFAULT_INTERSTITIAL);
    }

    public static void showInterstitial(String placementName) {
        final InterstitialListener listener = interstitialListener;

        if (listener == null) {
            return;
        }

        if (!interstitialReady) {
            MAIN.post(() -> listener.onInterstitialAdShowFailed(error(4, "No interstitial is ready.")));
        } else if (isInterstitialPlacementCapped(placementName)) {
            MAIN.post(() -> listener.onInterstitialAdShowFailed(error(2, "Placement " + placementName + " is capped.")));
        } else {
            interstitialReady = false;
            count(AD_UNIT.INTERSTITIAL, placementName);
            MAIN.post(() -> {
                listener.onInterstitialAdOpened();
                listener.onInterstitialAdShowSucceeded();
                listener.onInterstitialAdClosed();
            });
        }
    }

    // Offerwall
    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void showOfferwall() {
        showOfferwall(DEFAULT_OFFERWALL);
    }

    public static void showOfferwall(String placementName) {
        final OfferwallListener listener = offerwallListener;

        if (listener == null) {
            return;
        }

        if (!initialized.contains(AD_UNIT.OFFERWALL)) {
            MAIN.post(() -> listener.onOfferwallShowFailed(error(5, "Offerwall is not initialized.")));
        } else if (isCapped(AD_UNIT.OFFERWALL, placementName)) {
            MAIN.post(() -> listener.onOfferwallShowFailed(error(2, "Placement " + placementName + " is capped.")));
        } else {
            // Each visit earns the user credits, reported by getOfferwallCredits.
            totalCredits += CREDITS_PER_VISIT;
            count(AD_UNIT.OFFERWALL, placementName);
            MAIN.post(() -> {
                listener.onOfferwallOpened();
                listener.onOfferwallClosed();
            });
        }
    }

    public static void getOfferwallCredits() {
        final OfferwallListener listener = offerwallListener;

        if (listener == null) {
            return;
        }

        // Credits are computed locally as 10 per visit minus those already reported. The real SDK
        // asks its servers for the user's credits.
        if (SupersonicConfig.getConfigObj().getClientSideCallbacks()) {
            final int credits = totalCredits - reportedCredits;
            final int total = totalCredits;

            reportedCredits = totalCredits;
            MAIN.post(() -> listener.onOfferwallAdCredited(credits, total, false));
        } else {
            MAIN.post(() -> listener.onGetOfferwallCreditsFailed(error(6, "Client-side callbacks are off.")));
        }
    }

    // Banner
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout layout) {
        loadBanner(layout, DEFAULT_BANNER);
    }

    public static void loadBanner(IronSourceBannerLayout layout, String placementName) {
        if (layout == null || layout.listener == null) {
            return;
        }

        if (!initialized.contains(AD_UNIT.BANNER) || layout.destroyed) {
            MAIN.post(() -> layout.listener.onBannerAdLoadFailed(error(7, "Banner is not initialized or was destroyed.")));
        } else if (isBannerPlacementCapped(placementName)) {
            MAIN.post(() -> layout.listener.onBannerAdLoadFailed(error(2, "Placement " + placementName + " is capped.")));
        } else {
            count(AD_UNIT.BANNER, placementName);
            // Loaded is reported with no network request and no ad content. The real SDK fetches a
            // banner ad before calling onBannerAdLoaded.
            MAIN.post(layout.listener::onBannerAdLoaded);
        }
    }

    public static void destroyBanner(IronSourceBannerLayout layout) {
        layout.destroyed = true;
    }

    public static boolean isBannerPlacementCapped(String placementName) {
        return isCapped(AD_UNIT.BANNER, placementName);
    }
}
