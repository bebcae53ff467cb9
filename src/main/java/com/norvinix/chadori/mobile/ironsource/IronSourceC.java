/*
 * Connects a Cordova web page to the IronSource ad SDK for rewarded video, interstitial, offerwall
 * and banner ads. Each JavaScript call arrives in execute as an action name and a JSON argument
 * array. execute moves the work to the UI thread and hands it to a private method, which reads the
 * arguments, calls the static IronSource API and answers success or error on the CallbackContext.
 * SDK listener callbacks go the other way: fireEventTrigger turns each one into a window event in
 * the web view. The mode flags must be set through setMode before "initialize", because
 * _initIronSource reads them once. Banner methods share the loaded and showing flags and the
 * current layout references, which decide whether a show, hide or destroy does anything.
 */
package com.norvinix.chadori.mobile.ironsource;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.mediationsdk.sdk.SegmentListener;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plugin object is itself the listener for rewarded video, interstitial, offerwall and segment
 * callbacks. Each banner layout instead gets its own anonymous BannerListener in _loadBanner, so
 * those callbacks always refer to the latest banner.
 */
public class IronSourceC extends CordovaPlugin implements RewardedVideoListener, InterstitialListener, OfferwallListener, SegmentListener {
    /**
     * Used as the log tag and also inside the text of the unknown-action error that execute sends
     * back to the page.
     */
    private static final String TAG = "IronSourceC";

    /**
     * Each event name becomes the first argument to cordova.fireWindowEvent, so page code listens
     * for exactly these strings on window. Renaming a constant silently breaks any page listener
     * that uses the old name.
     */
    private static final String EVENT_REWARDED_VIDEO_OPENED = "rewardedVideoOpened";
    private static final String EVENT_REWARDED_VIDEO_CLOSED = "rewardedVideoClosed";
    private static final String EVENT_REWARDED_VIDEO_AVAILABILITY_CHANGED = "rewardedVideoAvailabilityChanged";
    private static final String EVENT_REWARDED_VIDEO_STARTED = "rewardedVideoStarted";
    private static final String EVENT_REWARDED_VIDEO_ENDED = "rewardedVideoEnded";
    private static final String EVENT_REWARDED_VIDEO_REWARDED = "rewardedVideoRewardReceived";
    private static final String EVENT_REWARDED_VIDEO_FAILED = "rewardedVideoFailed";
    private static final String EVENT_REWARDED_VIDEO_CLICKED = "rewardedVideoClicked";

    private static final String EVENT_INTERSTITIAL_READY = "interstitialReady";
    private static final String EVENT_INTERSTITIAL_LOAD_FAILED = "interstitialLoadFailed";
    private static final String EVENT_INTERSTITIAL_OPENED = "interstitialOpened";
    private static final String EVENT_INTERSTITIAL_CLOSED = "interstitialClosed";
    private static final String EVENT_INTERSTITIAL_SHOW_SUCCEEDED = "interstitialShowSucceeded";
    private static final String EVENT_INTERSTITIAL_SHOW_FAILED = "interstitialShowFailed";
    private static final String EVENT_INTERSTITIAL_CLICKED = "interstitialClicked";

    private static final String EVENT_OFFERWALL_OPENED = "offerwallOpened";
    private static final String EVENT_OFFERWALL_AVAILABILITY_CHANGED = "offerwallAvailabilityChanged";
    private static final String EVENT_OFFERWALL_SHOW_FAILED = "offerwallShowFailed";
    private static final String EVENT_OFFERWALL_CREDITED = "offerwallCredited";
    private static final String EVENT_OFFERWALL_CREDITS_FAILED = "offerwallCreditsFailed";
    private static final String EVENT_OFFERWALL_CLOSED = "offerwallClosed";

    private static final String EVENT_BANNER_LOADED = "bannerLoaded";
    private static final String EVENT_BANNER_LOAD_FAILED = "bannerLoadFailed";
    private static final String EVENT_BANNER_CLICKED = "bannerClicked";
    private static final String EVENT_BANNER_SCREEN_PRESENTED = "bannerScreenPresented";
    private static final String EVENT_BANNER_SCREEN_DISMISSED = "bannerScreenDismissed";
    private static final String EVENT_BANNER_LEFT_APPLICATION = "bannerLeftApplication";

    private static final String EVENT_SEGMENT_RECEIVED = "segmentReceived";

    private static final String EVENT_INITIALIZATION = "initializationCompleted";

    private static final String FALLBACK_USER_ID = "userId";

    /**
     * All four ad units are on by default. setMode overwrites them, _initIronSource reads them to
     * choose which units to init, and getMode reports them. In the shown code nothing
     * re-initializes the SDK, so changing them after "initialize" only changes what getMode
     * reports.
     */
    private boolean isBanner = true;
    private boolean isInterstitial = true;
    private boolean isRewardedVideo = true;
    private boolean isOfferwall = true;

    /**
     * Set only once the SDK init-complete callback has run, or straight away when every ad unit is
     * turned off. After that, setBannerOverlap answers an error.
     */
    private boolean isInitialized = false;

    /**
     * isBannerLoaded becomes true in the banner's load callback and false in _destroyBanner.
     * isBannerShowing becomes true at the end of _showBanner and false in _hideBanner. Together
     * they make _showBanner act only on a loaded banner that is not already on screen.
     */
    private boolean isBannerShowing;
    private boolean isBannerLoaded;

    /**
     * bannerTop and bannerAutoShow are replaced on every createBanner, while bannerOverlap is
     * changed only by setBannerOverlap. All three are read when the banner is shown, not when it
     * is loaded.
     */
    private boolean bannerTop = false;
    private boolean bannerOverlap = true;
    private boolean bannerAutoShow = false;

    /**
     * parentLayout is the web view's parent, captured at show time. bannerContainerLayout is a
     * fresh RelativeLayout built on each show. _hideBanner does nothing unless both are set and a
     * banner layout still exists.
     */
    private ViewGroup parentLayout;
    private IronSourceBannerLayout mIronSourceBannerLayout;
    private RelativeLayout bannerContainerLayout = null;

    /**
     * One segment object lives for the plugin's lifetime, so fields from earlier setSegment calls
     * stay set, and each call sends the accumulated object to the SDK.
     */
    private IronSourceSegment mIronSegment = new IronSourceSegment();

    private CordovaWebView webview;

    /**
     * Sets the context of the Command. This can then be used to do things like
     * get file paths associated with the Activity.
     *
     * @param cordova The context of the main Activity.
     * @param webView The CordovaWebView Cordova is running in.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        // fireEventTrigger needs the web view to run JavaScript, and _showBanner needs it to find
        // where to insert the banner.
        this.webview = webView;

        // Both banner flags start false, so showBanner does nothing until a banner has been
        // created and has finished loading.
        this.isBannerLoaded = false;
        this.isBannerShowing = false;

        // The plugin is the SDK's listener from the start, so a show or load asked for before
        // init still reports its outcome to the page. The banner has no listener here, because
        // _loadBanner attaches one to each banner layout.
        IronSource.setRewardedVideoListener(this);
        IronSource.setInterstitialListener(this);
        IronSource.setOfferwallListener(this);
        IronSource.setSegmentListener(this);
        // The parent initialize runs after the listeners are registered, so any SDK callback can
        // already reach this object.
        super.initialize(cordova, webView);
    }

    @Override
    public boolean execute(final String action, JSONArray args, final CallbackContext callbackContext) {
        // self is the plugin, captured for use inside the UI-thread lambda below.
        final IronSourceC self = this;

        // Every action runs on the UI thread, because the banner actions add and remove views. The
        // result reaches JavaScript later through callbackContext, not through the return value.
        cordova.getActivity().runOnUiThread(() -> {
            switch (action) {
                // Expects [appKey, idMode, userId]; see init for how idMode selects the user id.
                case "initialize":
                    self.init(args, callbackContext);

                    break;
                // Privacy Methods
                case "setConsent":
                    self.setConsent(args, callbackContext);

                    break;
                case "setMetaData":
                    self.setMetaData(args, callbackContext);

                    break;
                case "setMetaDataBool":
                    self.setMetaDataBool(args, callbackContext);

                    break;
                // SDK Methods
                case "setSegment":
                    self.setSegment(args, callbackContext);

                    break;
                case "setVideoServerParams":
                    self.setVideoServerParams(args, callbackContext);

                    break;
                case "clearVideoServerParams":
                    self.clearVideoServerParams(callbackContext);

                    break;
                case "setOfferwallCustomParams":
                    self.setOfferwallCustomParams(args, callbackContext);

                    break;
                case "setShouldTrackNetworkState":
                    self.setShouldTrackNetworkState(args, callbackContext);

                    break;
                case "setDynamicUserID":
                    self.setDynamicUserID(args, callbackContext);

                    break;
                case "setClientSideCallbacks":
                    self.setClientSideCallbacks(args, callbackContext);

                    break;
                // Reward Video Methods
                case "isRewardVideoAvailable":
                    self.isRewardVideoAvailable(callbackContext);

                    break;
                case "showRewardedVideo":
                    self.showRewardedVideo(args, callbackContext);

                    break;
                case "getVideoPlacementInfo":
                    self.getVideoPlacementInfo(args, callbackContext);

                    break;
                case "isVideoPlacementCapped":
                    self.isVideoPlacementCapped(args, callbackContext);

                    break;
                // Interstitial Methods
                case "createInterstitial":
                    self.createInterstitial(callbackContext);

                    break;
                case "isInterstitialReady":
                    self.isInterstitialReady(callbackContext);

                    break;
                case "isInterstitialPlacementCapped":
                    self.isInterstitialPlacementCapped(args, callbackContext);

                    break;
                case "showInterstitial":
                    self.showInterstitial(args, callbackContext);

                    break;
                // Offerwall Methods
                case "showOfferwall":
                    self.showOfferwall(args, callbackContext);

                    break;
                case "getOfferwallCredits":
                    self.getOfferwallCredits(callbackContext);

                    break;
                // Banner Methods
                case "createBanner":
                    self.createBanner(args, callbackContext);

                    break;
                case "showBanner":
                    self.showBanner(callbackContext);

                    break;
                case "hideBanner":
                    self.hideBanner(callbackContext);

                    break;
                case "destroyBanner":
                    self.destroyBanner(callbackContext);

                    break;
                case "isBannerPlacementCapped":
                    self.isBannerPlacementCapped(args, callbackContext);

                    break;
                // Custom Method for mode
                case "setMode":
                    self.setMode(args, callbackContext);

                    break;
                case "getMode":
                    self.getMode(callbackContext);

                    break;
                case "setBannerOverlap":
                    self.setBannerOverlap(args, callbackContext);

                    break;
                // Custom Methods
                case "validateIntegration":
                    self.validateIntegration(callbackContext);

                    break;
                case "setCompliance":
                    self.setCompliance(args, callbackContext);

                    break;
                case "setChildDirected":
                    self.setChildDirected(args, callbackContext);

                    break;
                case "setDeviceIdOptOut":
                    self.setDeviceIdOptOut(args, callbackContext);

                    break;
                default:
                    // An unknown action is answered here with an error instead of a false return.
                    // For example, action "foo" gets back "\"foo\" is not a recognized
                    // \"IronSourceC\" method."
                    callbackContext.error("\"" + action + "\" is not a recognized \"" + TAG + "\" method.");

                    break;
            }
        });

        // Always true, even for unknown actions, so Cordova never produces its own invalid-action
        // error for this plugin.
        return true;
    }

    @Override
    public void onResume(boolean multitasking) {
        // Activity resume is passed on to the SDK after Cordova's own handling.
        super.onResume(multitasking);
        IronSource.onResume(this.cordova.getActivity());
    }

    @Override
    public void onPause(boolean multitasking) {
        super.onPause(multitasking);
        // Activity pause is passed on to the SDK in the same way as resume.
        IronSource.onPause(this.cordova.getActivity());
    }

    /**
     * Runs the SDK's integration check, which logs what it finds, then calls success.
     */
    private void validateIntegration(final CallbackContext callbackContext) {
        IntegrationHelper.validateIntegration(this.cordova.getActivity());

        callbackContext.success();
    }

    /**
     * Expects one object holding the booleans "reward", "interstitial", "offerwall" and "banner".
     * getBoolean throws on a missing or non-boolean key, and the flags are assigned in order. So
     * with "offerwall" missing, reward and interstitial are already changed when the error is
     * sent.
     */
    private void setMode(final JSONArray args, final CallbackContext callbackContext) {
        try {
            final JSONObject options = args.getJSONObject(0);

            this.isRewardedVideo = options.getBoolean("reward");
            this.isInterstitial = options.getBoolean("interstitial");
            this.isOfferwall = options.getBoolean("offerwall");
            this.isBanner = options.getBoolean("banner");

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("setMode"));
        }
    }

    // IronSource Init Methods: 0 = advertiser id, 2 = given user id, otherwise built-in id
    private void init(final JSONArray args, final CallbackContext callbackContext) {
        // All three indexes must be present even when idMode ignores userId, because getString
        // throws for an index past the end of the array, and the call then answers an error.
        try {
            final String appKey = args.getString(0);
            final int idMode = args.getInt(1);
            final String userId = args.getString(2);

            // Example: idMode 0 asks the device for its advertiser id, idMode 2 uses the userId
            // argument, and idMode 1 or any other number passes "" so the SDK's built-in generator
            // is used.
            final boolean isInternalUserId = idMode == 0;
            final boolean isExternalUserId = idMode == 2;

            if (isInternalUserId) {
                final IronSourceC self = this;

                // The advertiser id lookup runs in the background. onPostExecute then runs on the
                // UI thread, so _initIronSource is called on the UI thread on this path as on the
                // others. The page's callback is answered only after the lookup ends.
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... params) {
                        return IronSource.getAdvertiserId(self.cordova.getActivity());
                    }

                    @Override
                    protected void onPostExecute(String advertisingId) {
                        // A null or empty advertiser id falls back to the built-in generator
                        // instead of failing the call.
                        if (self.isStringEmpty(advertisingId)) {
                            self._initIronSource(appKey, "", callbackContext);

                            Log.i(TAG, "The built-in IronSource user id generator has been used. ()");
                        } else {
                            self._initIronSource(appKey, advertisingId, callbackContext);

                            Log.i(TAG, "The user's advertising id has been used. (" + advertisingId + ")");
                        }
                    }

                }.execute();
            } else if (isExternalUserId) {
                // An empty userId in mode 2 falls back to the built-in generator in the same way.
                if (this.isStringEmpty(userId)) {
                    this._initIronSource(appKey, "", callbackContext);

                    Log.i(TAG, "The built-in IronSource user id generator has been used. ()");
                } else {
                    this._initIronSource(appKey, userId, callbackContext);

                    Log.i(TAG, "The user's advertising id has been used. (" + userId + ")");
                }
            } else {
                this._initIronSource(appKey, "", callbackContext);

                Log.i(TAG, "The built-in IronSource user id generator has been used. ()");
            }
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("init"));
        }
    }

    // Privacy Methods
    private void setConsent(final JSONArray args, final CallbackContext callbackContext) {
        try {
            // The boolean is passed straight to the SDK. A missing or non-boolean argument makes
            // getBoolean throw, and the page gets the "Invalid JSON data" error.
            boolean consent = args.getBoolean(0);

            IronSource.setConsent(consent);

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("setConsent"));
        }
    }
    /**
     * setCompliance, setChildDirected and setDeviceIdOptOut all store their boolean as SDK
     * metadata under a fixed key, turned into the string "true" or "false" by String.valueOf.
     */
    private void setCompliance(final JSONArray args, final CallbackContext callbackContext) {
        try {
            boolean compliance = args.getBoolean(0);

            IronSource.setMetaData("do_not_sell", String.valueOf(compliance));

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("setCompliance"));
        }
    }
    private void setChildDirected(final JSONArray args, final CallbackContext callbackContext) {
        try {
            boolean childDirected = args.getBoolean(0);

            IronSource.setMetaData("is_child_directed", String.valueOf(childDirected));

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("setChildDirected"));
        }
    }
    private void setDeviceIdOptOut(final JSONArray args, final CallbackContext callbackContext) {
        try {
            boolean optOut = args.getBoolean(0);

            IronSource.setMetaData("is_deviceid_optout", String.valueOf(optOut));

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("setDeviceIdOptOut"));
        }
    }

    /**
     * Passes any key and string value to the SDK as they are. setMetaDataBool below does the same
     * but first turns its boolean into "true" or "false".
     */
    private void setMetaData(final JSONArray args, final CallbackContext callbackContext) {
        try {
            final String key = args.getString(0);
            final String value = args.getString(1);

            IronSource.setMetaData(key, value);

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("setMetaData"));
        }
    }
    private void setMetaDataBool(final JSONArray args, final CallbackContext callbackContext) {
        try {
            final String key = args.getString(0);
            final boolean value = args.getBoolean(1);

            IronSource.setMetaData(key, String.valueOf(value));

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("setMetaDataBool"));
        }
    }

    // SDK Methods
    private void setSegment(final JSONArray args, final CallbackContext callbackContext) {
        try {
            // The first argument must be a JSON object. A number or string there makes
            // getJSONObject throw, and the page gets the error.
            final JSONObject options = args.getJSONObject(0);
            // names() returns null for an empty object, so {} gets an empty array and sets
            // nothing.
            final JSONArray names = options.names() != null ? options.names() : new JSONArray();

            // Known keys go to typed setters, and any other key is stored as a custom string.
            // Example: {"level":3,"vip":"gold"} calls setLevel(3) and setCustom("vip","gold"). A
            // value of the wrong type, such as "age":"ten", throws midway. Keys handled before it
            // stay set on mIronSegment, IronSource.setSegment is skipped and the page gets an
            // error.
            for (int i = 0; i < names.length(); i++) {
                final String key = names.getString(i);

                switch (key) {
                    case "segmentName":
                        this.mIronSegment.setSegmentName(options.getString(key));

                        break;
                    case "age":
                        this.mIronSegment.setAge(options.getInt(key));

                        break;
                    case "gender":
                        this.mIronSegment.setGender(options.getString(key));

                        break;
                    case "level":
                        this.mIronSegment.setLevel(options.getInt(key));

                        break;
                    case "userCreationDate":
                        this.mIronSegment.setUserCreationDate(options.getLong(key));

                        break;
                    case "iapTotal":
                        this.mIronSegment.setIAPTotal(options.getDouble(key));

                        break;
                    case "isPaying":
                        this.mIronSegment.setIsPaying(options.getBoolean(key));

                        break;
                    default:
                        this.mIronSegment.setCustom(key, options.getString(key));

                        break;
                }
            }

            // The whole accumulated segment is sent, including fields from earlier calls that this
            // call did not mention.
            IronSource.setSegment(this.mIronSegment);

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("setSegment"));
        }
    }
    private void setVideoServerParams(final JSONArray args, final CallbackContext callbackContext) {
        try {
            final JSONObject options = args.getJSONObject(0);
            // As in setSegment, an empty object gives an empty names array. Every value is turned
            // into a string, so {"coins": 5} sends "5".
            final JSONArray names = options.names() != null ? options.names() : new JSONArray();
            // The map is built new on each call from only this call's keys.
            final Map<String, String> params = new HashMap<String, String>();

            for (int i = 0; i < names.length(); i++) {
                final String key = names.getString(i);

                params.put(key, options.getString(key));
            }

            // The map is handed to the SDK only after every key has been read, so a failure while
            // reading keys sends nothing.
            IronSource.setRewardedVideoServerParameters(params);

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("setVideoServerParams"));
        }
    }
    private void clearVideoServerParams(final CallbackContext callbackContext) {
        // The clear call takes no arguments, so the page callback always gets success.
        IronSource.clearRewardedVideoServerParameters();

        callbackContext.success();
    }
    private void setOfferwallCustomParams(final JSONArray args, final CallbackContext callbackContext) {
        try {
            final JSONObject options = args.getJSONObject(0);
            // The keys and values are turned into strings the same way as in setVideoServerParams,
            // but the map goes to the SupersonicConfig object instead of the IronSource
            // rewarded-video call.
            final JSONArray names = options.names() != null ? options.names() : new JSONArray();
            final Map<String, String> params = new HashMap<String, String>();

            for (int i = 0; i < names.length(); i++) {
                final String key = names.getString(i);

                params.put(key, options.getString(key));
            }

            SupersonicConfig.getConfigObj().setOfferwallCustomParams(params);

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("setOfferwallCustomParams"));
        }
    }
    private void setShouldTrackNetworkState(final JSONArray args, final CallbackContext callbackContext) {
        try {
            boolean shouldTrack = args.getBoolean(0);

            // The SDK gets the current activity along with the flag.
            IronSource.shouldTrackNetworkState(this.cordova.getActivity(), shouldTrack);

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("setShouldTrackNetworkState"));
        }
    }
    private void setDynamicUserID(final JSONArray args, final CallbackContext callbackContext) {
        try {
            final String dynamicUserId = args.getString(0);

            // The string is passed to the SDK as it is, with no check for an empty value.
            IronSource.setDynamicUserId(dynamicUserId);

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("setDynamicUserID"));
        }
    }
    private void setClientSideCallbacks(final JSONArray args, final CallbackContext callbackContext) {
        try {
            final boolean enable = args.getBoolean(0);

            // Like setOfferwallCustomParams, this changes the shared SupersonicConfig object
            // rather than calling IronSource directly.
            SupersonicConfig.getConfigObj().setClientSideCallbacks(enable);

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("setClientSideCallbacks"));
        }
    }

    // Reward Video Methods
    private void isRewardVideoAvailable(final CallbackContext callbackContext) {
        try {
            // The value shows only the current availability, and later changes arrive as
            // rewardedVideoAvailabilityChanged events.
            final boolean availability = IronSource.isRewardedVideoAvailable();

            JSONObject response = new JSONObject();

            response.put("isAvailable", availability);

            callbackContext.success(response);
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("isRewardVideoAvailable"));
        }
    }
    /**
     * A null or empty placement name uses the no-argument overload, which shows the default
     * placement. success only confirms the request was made. What the ad does is reported later
     * through the rewardedVideo window events.
     */
    private void showRewardedVideo(final JSONArray args, final CallbackContext callbackContext) {
        try {
            final String placementName = args.getString(0);

            if (this.isStringEmpty(placementName)) {
                IronSource.showRewardedVideo();
            } else {
                IronSource.showRewardedVideo(placementName);
            }

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("showRewardedVideo"));
        }
    }
    private void getVideoPlacementInfo(final JSONArray args, final CallbackContext callbackContext) {
        try {
            final String placementName = args.getString(0);
            // The placement lookup can return null, for example for a name the SDK does not know.
            final Placement placement = IronSource.getRewardedVideoPlacementInfo(placementName);

            JSONObject response = new JSONObject();

            // With no placement found, the reply still has all three keys. Example: asking for
            // "bonus" gives {"placementName":"bonus","rewardName":"","rewardAmount":0}. The page
            // can read the fields without checking for null.
            if (placement == null) {
                response.put("placementName", placementName);
                response.put("rewardName", "");
                response.put("rewardAmount", 0);
            } else {
                response.put("placementName", placement.getPlacementName());
                response.put("rewardName", placement.getRewardName());
                response.put("rewardAmount", placement.getRewardAmount());
            }

            callbackContext.success(response);
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("getVideoPlacementInfo"));
        }
    }
    /**
     * Each capped-check reply repeats the placement name next to isCapped, so the page can match
     * replies when several checks are pending. The interstitial and banner versions below do the
     * same.
     */
    private void isVideoPlacementCapped(final JSONArray args, final CallbackContext callbackContext) {
        try {
            final String placementName = args.getString(0);
            final boolean capped = IronSource.isRewardedVideoPlacementCapped(placementName);

            JSONObject response = new JSONObject();

            response.put("isCapped", capped);
            response.put("placementName", placementName);

            callbackContext.success(response);
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("isVideoPlacementCapped"));
        }
    }

    // Interstitial Methods
    private void createInterstitial(final CallbackContext callbackContext) {
        // success only means the load was asked for. The result comes later as an
        // interstitialReady or interstitialLoadFailed window event.
        IronSource.loadInterstitial();

        callbackContext.success();
    }
    private void isInterstitialReady(final CallbackContext callbackContext) {
        try {
            // The reply only reflects readiness at this moment. The page can wait for
            // interstitialReady instead of polling.
            final boolean ready = IronSource.isInterstitialReady();

            final JSONObject response = new JSONObject();

            response.put("isReady", ready);

            callbackContext.success(response);
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("isInterstitialReady"));
        }
    }
    private void isInterstitialPlacementCapped(final JSONArray args, final CallbackContext callbackContext) {
        try {
            final String placementName = args.getString(0);
            final boolean capped = IronSource.isInterstitialPlacementCapped(placementName);

            final JSONObject response = new JSONObject();

            response.put("isCapped", capped);
            response.put("placementName", placementName);

            callbackContext.success(response);
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("isInterstitialPlacementCapped"));
        }
    }
    /**
     * An empty or null placement uses the default-placement overload, as in showRewardedVideo.
     * Success or failure of the show is reported by the interstitialShowSucceeded and
     * interstitialShowFailed events.
     */
    private void showInterstitial(final JSONArray args, final CallbackContext callbackContext) {
        try {
            final String placementName = args.getString(0);

            if (this.isStringEmpty(placementName)) {
                IronSource.showInterstitial();
            } else {
                IronSource.showInterstitial(placementName);
            }

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("showInterstitial"));
        }
    }

    // Offerwall Methods
    private void showOfferwall(final JSONArray args, final CallbackContext callbackContext) {
        try {
            final String placementName = args.getString(0);

            // The same empty-name rule picks between the default and named offerwall overloads.
            if (this.isStringEmpty(placementName)) {
                IronSource.showOfferwall();
            } else {
                IronSource.showOfferwall(placementName);
            }

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("showOfferwall"));
        }
    }
    /**
     * The callback gets no credit data. Credits arrive later through offerwallCredited, or
     * offerwallCreditsFailed on error.
     */
    private void getOfferwallCredits(final CallbackContext callbackContext) {
        IronSource.getOfferwallCredits();

        callbackContext.success();
    }

    // Banner Methods
    private void createBanner(final JSONArray args, final CallbackContext callbackContext) {
        // Expects [placement, top, sizeCode, width, height, autoShow, adaptive]. All seven indexes
        // must exist, even when width and height go unused, or the call answers an error and the
        // current banner is left alone.
        try {
            final String placement = args.getString(0);
            final boolean top = args.getBoolean(1);
            final int sizeCode = args.getInt(2);
            final int width = args.getInt(3);
            final int height = args.getInt(4);
            final boolean autoShow = args.getBoolean(5);
            final boolean adaptive = args.getBoolean(6);

            final ISBannerSize bannerSize;

            // Codes 0 to 3 pick a preset size and ignore width and height. Any other code, such as
            // 4 or -1, builds a custom size from width and height.
            switch (sizeCode) {
                case 0:
                    bannerSize = ISBannerSize.BANNER;

                    break;
                case 1:
                    bannerSize = ISBannerSize.LARGE;

                    break;
                case 2:
                    bannerSize = ISBannerSize.RECTANGLE;

                    break;
                case 3:
                    bannerSize = ISBannerSize.SMART;

                    break;
                default:
                    // Custom size
                    bannerSize = new ISBannerSize(width, height);

                    break;
            }

            bannerSize.setAdaptive(adaptive);

            // Stored before loading because the load callback reads bannerAutoShow and _showBanner
            // reads bannerTop, possibly before this method's caller acts again.
            this.bannerTop = top;
            this.bannerAutoShow = autoShow;

            // Hide has to run before destroy. _hideBanner needs mIronSourceBannerLayout to remove
            // the views, and _destroyBanner sets it to null. The other order would leave the old
            // container in the view tree.
            this._hideBanner();
            this._destroyBanner();
            this._loadBanner(bannerSize, placement);

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("createBanner"));
        }
    }
    private void showBanner(final CallbackContext callbackContext) {
        // Answers success even when _showBanner did nothing because no banner is loaded yet or one
        // is already showing.
        this._showBanner();

        callbackContext.success();
    }
    private void hideBanner(final CallbackContext callbackContext) {
        this._hideBanner();

        callbackContext.success();
    }
    private void destroyBanner(final CallbackContext callbackContext) {
        // Same hide-then-destroy order as in createBanner, and for the same reason.
        this._hideBanner();
        this._destroyBanner();

        callbackContext.success();
    }
    private void isBannerPlacementCapped(final JSONArray args, CallbackContext callbackContext) {
        try {
            final String placementName = args.getString(0);
            final boolean capped = IronSource.isBannerPlacementCapped(placementName);

            final JSONObject response = new JSONObject();

            response.put("isCapped", capped);
            response.put("placementName", placementName);

            callbackContext.success(response);
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("isBannerPlacementCapped"));
        }
    }

    // Custom Method for mode
    private void getMode(final CallbackContext callbackContext) {
        // Reports the flags as they are now, which may differ from what "initialize" actually used
        // if setMode was called after it.
        try {
            final JSONObject options = new JSONObject();

            options.put("isBanner", this.isBanner);
            options.put("isInterstitial", this.isInterstitial);
            options.put("isRewardedVideo", this.isRewardedVideo);
            options.put("isOfferwall", this.isOfferwall);

            callbackContext.success(options);
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("getMode"));
        }
    }
    private void setBannerOverlap(final JSONArray args, final CallbackContext callbackContext) {
        // Once the SDK has finished initializing, the overlap can no longer change, and the call
        // reports an error.
        if (this.isInitialized) {
            callbackContext.error("Java: \"setBannerOverlap\" method execution error. The overlap can't change once the SDK is initialized.");

            return;
        }

        try {
            // The value is read on the next _showBanner, so it also affects a banner that is
            // already loaded.
            this.bannerOverlap = args.getBoolean(0);

            callbackContext.success();
        } catch (JSONException e) {
            callbackContext.error(this.debugErrorLog("setBannerOverlapMode"));
        }
    }

    // IronSource Init Methods
    private void _initIronSource(final String appKey, final String userId, CallbackContext callbackContext) {
        // With an empty id, setUserId is skipped and the SDK falls back on its own id.
        if (!this.isStringEmpty(userId)) {
            IronSource.setUserId(userId);
        }

        // Each enabled unit is initialized. Its listener was registered in initialize, so no early
        // callbacks for that unit are missed.
        if (this.isRewardedVideo) {
            // Each enabled unit gets its own init call with the same app key.
            IronSource.init(this.cordova.getActivity(), appKey, IronSource.AD_UNIT.REWARDED_VIDEO);
        }

        if (this.isInterstitial) {
            IronSource.init(this.cordova.getActivity(), appKey, IronSource.AD_UNIT.INTERSTITIAL);
        }

        if (this.isOfferwall) {
            IronSource.init(this.cordova.getActivity(), appKey, IronSource.AD_UNIT.OFFERWALL);
        }

        if (this.isBanner) {
            IronSource.init(this.cordova.getActivity(), appKey, IronSource.AD_UNIT.BANNER);
        }

        // One more init call registers a completion listener, and only that listener sets
        // isInitialized and fires initializationCompleted. With every unit off, nothing is
        // initialized, and the flag and event are set at once so the page still gets the event.
        if (this.isRewardedVideo || this.isInterstitial || this.isOfferwall || this.isBanner) {
            IronSource.init(this.cordova.getActivity(), appKey, () -> {
                this.isInitialized = true;

                this.fireEventTrigger(EVENT_INITIALIZATION);
            });
        } else {
            this.isInitialized = true;

            this.fireEventTrigger(EVENT_INITIALIZATION);
        }

        // success does not wait for the completion listener. The page should treat the
        // initializationCompleted window event as the signal that the SDK is ready.
        callbackContext.success();
    }

    // Banner Methods
    private void _loadBanner(final ISBannerSize bSize, final String placementName) {
        // A new layout replaces the field on every load. createBanner has already destroyed the
        // previous one.
        this.mIronSourceBannerLayout = IronSource.createBanner(this.cordova.getActivity(), bSize);

        if (this.mIronSourceBannerLayout != null) {
            final IronSourceC self = this;

            this.mIronSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    // The page gets bannerLoaded and the banner is marked loaded. If autoShow was
                    // false, nothing is shown until the page calls showBanner.
                    self.fireEventTrigger(EVENT_BANNER_LOADED);

                    self.isBannerLoaded = true;

                    if (self.bannerAutoShow) {
                        self._showBanner();
                    }
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                    // The failure event carries the SDK error in the {"error":{code,message}}
                    // shape from ironSourceErrorJSON.
                    self.fireEventTrigger(EVENT_BANNER_LOAD_FAILED, self.ironSourceErrorJSON(ironSourceError));
                }

                @Override
                public void onBannerAdClicked() {
                    self.fireEventTrigger(EVENT_BANNER_CLICKED);
                }

                @Override
                public void onBannerAdScreenPresented() {
                    self.fireEventTrigger(EVENT_BANNER_SCREEN_PRESENTED);
                }

                @Override
                public void onBannerAdScreenDismissed() {
                    self.fireEventTrigger(EVENT_BANNER_SCREEN_DISMISSED);
                }

                @Override
                public void onBannerAdLeftApplication() {
                    self.fireEventTrigger(EVENT_BANNER_LEFT_APPLICATION);
                }
            });
        }

        // An empty or null placement name loads the default banner placement.
        if (this.isStringEmpty(placementName)) {
            IronSource.loadBanner(this.mIronSourceBannerLayout);
        } else {
            IronSource.loadBanner(this.mIronSourceBannerLayout, placementName);
        }
    }
    private void _showBanner() {
        // Calling show twice, or before loading finishes, changes nothing. This guard also keeps
        // the layout from being added to a second parent.
        if (this.mIronSourceBannerLayout != null && this.isBannerLoaded && !this.isBannerShowing) {
            final boolean top = this.bannerTop;
            final boolean overlap = this.bannerOverlap;

            // In overlap mode, a full-size RelativeLayout is added over the web view's parent,
            // with the banner centered at the top or bottom. The banner covers web content instead
            // of shrinking it.
            if (overlap) {
                this.parentLayout = (ViewGroup) this.webview.getView().getParent();

                // Create the Android layout for the banner
                this.bannerContainerLayout = new RelativeLayout(this.cordova.getActivity());

                RelativeLayout.LayoutParams bannerContainerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                bannerLayoutParams.addRule(top ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
                bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                this.bannerContainerLayout.setGravity(top ? Gravity.TOP : Gravity.BOTTOM);

                // The container is added as the parent's last child, after the web view that is
                // already there.
                this.parentLayout.addView(this.bannerContainerLayout, bannerContainerLayoutParams);

                this.bannerContainerLayout.addView(this.mIronSourceBannerLayout, bannerLayoutParams);
            } else {
                // In non-overlap mode, the web view and banner share a vertical LinearLayout. The
                // web view has weight 1, so it shrinks to leave room for the banner.
                this.parentLayout = (ViewGroup) this.webview.getView().getParent();

                View childView = this.webview.getView();
                ViewGroup cordovaParentView = (ViewGroup) childView.getParent();
                // A web view already wrapped by an earlier show keeps its LinearLayout, so showing
                // again after a hide does not nest it in another one.
                LinearLayout container = cordovaParentView instanceof LinearLayout ? (LinearLayout) cordovaParentView : new LinearLayout(this.webview.getContext());

                // Create the Android layout for the banner
                this.bannerContainerLayout = new RelativeLayout(this.cordova.getActivity());

                RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // Wrap the web view in a vertical container so the banner sits beside it
                if (cordovaParentView != null && cordovaParentView != container) {
                    cordovaParentView.removeView(childView);

                    container.setOrientation(LinearLayout.VERTICAL);
                    container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.0f));

                    // Weight 1 with MATCH_PARENT height lets the web view take whatever height the
                    // banner container does not use.
                    childView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

                    container.addView(childView);

                    cordovaParentView.addView(container);
                }

                this.bannerContainerLayout.setGravity(top ? Gravity.TOP : Gravity.BOTTOM);

                bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                this.bannerContainerLayout.addView(this.mIronSourceBannerLayout, bannerLayoutParams);

                this.mIronSourceBannerLayout.setLayoutParams(bannerLayoutParams);

                // With top placement the banner goes in at index 0, before the web view. Otherwise
                // it is appended below it.
                if (top) {
                    container.addView(this.bannerContainerLayout, 0);
                } else {
                    container.addView(this.bannerContainerLayout);
                }
            }

            // Set only after the views are attached. A show that fails the guard leaves the flag
            // unchanged.
            this.isBannerShowing = true;
        }
    }
    private void _hideBanner() {
        // The flag is cleared before any checks, so a later show can add the banner again even if
        // nothing was attached here.
        this.isBannerShowing = false;

        if (this.mIronSourceBannerLayout != null && this.parentLayout != null && this.bannerContainerLayout != null) {
            // Each view is removed only if it is attached, so hiding twice or hiding a banner that
            // was never shown does nothing. The container is removed from the parent it has, which
            // in non-overlap mode is the LinearLayout, not parentLayout.
            if (this.mIronSourceBannerLayout.getParent() != null) {
                this.bannerContainerLayout.removeView(this.mIronSourceBannerLayout);
            }

            if (this.bannerContainerLayout.getParent() != null) {
                ((ViewGroup) this.bannerContainerLayout.getParent()).removeView(this.bannerContainerLayout);
            }
        }
    }
    private void _destroyBanner() {
        // Clearing the loaded flag makes _showBanner refuse until a new banner loads. The field is
        // set to null after the SDK destroy, which is why callers hide first.
        this.isBannerLoaded = false;

        if (this.mIronSourceBannerLayout != null) {
            IronSource.destroyBanner(this.mIronSourceBannerLayout);

            this.mIronSourceBannerLayout = null;
        }
    }

    // Error
    private JSONObject ironSourceErrorJSON(final IronSourceError ironSourceError) {
        // The payload shape is {"error":{"code":...,"message":...}}. If a put fails, the warning
        // is logged and an empty or partial object is still returned, so the failure event still
        // fires.
        JSONObject output = new JSONObject();
        JSONObject errorObj = new JSONObject();

        try {
            errorObj.put("code", ironSourceError.getErrorCode());
            errorObj.put("message", ironSourceError.getErrorMessage());

            output.put("error", errorObj);
        } catch (JSONException e) {
            Log.w(TAG, "A failure event's expected argument is undefined or null.", e);
        }

        return output;
    }

    // Debug error
    private String debugErrorLog(String m) {
        // Example: "setMode" gives the text Java: "setMode" method execution error. Invalid JSON
        // data.
        return "Java: \"" + m + "\" method execution error. Invalid JSON data.";
    }

    // Event trigger
    private void fireEventTrigger(final String eventName) {
        // Builds a javascript: URL that calls cordova.fireWindowEvent with the name in single
        // quotes. It is posted to the UI thread, where the WebView has to be used, so listener
        // callbacks can call it from any thread.
        final CordovaWebView wView = this.webview;

        this.cordova.getActivity()
                .runOnUiThread(() -> wView.loadUrl(String.format("javascript:cordova.fireWindowEvent('%s');", eventName)));
    }
    private void fireEventTrigger(final String eventName, final JSONObject result) {
        final CordovaWebView wView = this.webview;

        // The JSON text is inserted as a JavaScript object literal and becomes the event data.
        // Example: javascript:cordova.fireWindowEvent('rewardedVideoAvailabilityChanged',
        // {"isAvailable":true});
        this.cordova.getActivity()
                .runOnUiThread(() -> wView.loadUrl(String.format("javascript:cordova.fireWindowEvent('%s', %s);", eventName, result.toString())));
    }

    private boolean isStringEmpty(final String object) {
        // TextUtils.isEmpty is true for both null and "".
        return TextUtils.isEmpty(object);
    }

    // Callback for RewardedVideoListener
    public void onRewardedVideoAdOpened() {
        // Each rewarded-video callback with no data becomes a bare window event. Callbacks with
        // data pass a JSON object through the two-argument fireEventTrigger.
        this.fireEventTrigger(EVENT_REWARDED_VIDEO_OPENED);
    }
    public void onRewardedVideoAdClosed() {
        this.fireEventTrigger(EVENT_REWARDED_VIDEO_CLOSED);
    }
    /**
     * The page gets {"isAvailable":true} or {"isAvailable":false}. A failure to build the object
     * only logs a warning, and no event is sent.
     */
    public void onRewardedVideoAvailabilityChanged(final boolean available) {
        try {
            final JSONObject objData = new JSONObject();

            objData.put("isAvailable", available);

            this.fireEventTrigger(EVENT_REWARDED_VIDEO_AVAILABILITY_CHANGED, objData);
        } catch (JSONException e) {
            Log.w(TAG, "An event's expected argument is undefined or null.", e);
        }
    }
    public void onRewardedVideoAdStarted() {
        this.fireEventTrigger(EVENT_REWARDED_VIDEO_STARTED);
    }
    public void onRewardedVideoAdEnded() {
        this.fireEventTrigger(EVENT_REWARDED_VIDEO_ENDED);
    }
    public void onRewardedVideoAdRewarded(final Placement placement) {
        try {
            final JSONObject objData = new JSONObject();

            // A null placement still gives all three keys, with "" and 0, so the page can read
            // them without checking for null.
            if (placement == null) {
                objData.put("placementName", "");
                objData.put("rewardName", "");
                objData.put("rewardAmount", 0);
            } else {
                objData.put("placementName", placement.getPlacementName());
                objData.put("rewardName", placement.getRewardName());
                objData.put("rewardAmount", placement.getRewardAmount());
            }

            this.fireEventTrigger(EVENT_REWARDED_VIDEO_REWARDED, objData);
        } catch (JSONException e) {
            Log.w(TAG, "An event's expected argument is undefined or null.", e);
        }
    }
    public void onRewardedVideoAdShowFailed(final IronSourceError ironSourceError) {
        // Show failures use the shared error payload from ironSourceErrorJSON.
        this.fireEventTrigger(EVENT_REWARDED_VIDEO_FAILED, this.ironSourceErrorJSON(ironSourceError));
    }
    public void onRewardedVideoAdClicked(final Placement placement) {
        try {
            final JSONObject objData = new JSONObject();

            // Same null handling and payload shape as in onRewardedVideoAdRewarded.
            if (placement == null) {
                objData.put("placementName", "");
                objData.put("rewardName", "");
                objData.put("rewardAmount", 0);
            } else {
                objData.put("placementName", placement.getPlacementName());
                objData.put("rewardName", placement.getRewardName());
                objData.put("rewardAmount", placement.getRewardAmount());
            }

            this.fireEventTrigger(EVENT_REWARDED_VIDEO_CLICKED, objData);
        } catch (JSONException e) {
            Log.w(TAG, "An event's expected argument is undefined or null.", e);
        }
    }

    // Callback for InterstitialListener
    public void onInterstitialAdReady() {
        // Interstitial callbacks with no data fire bare events. Load and show failures carry the
        // error payload from ironSourceErrorJSON.
        this.fireEventTrigger(EVENT_INTERSTITIAL_READY);
    }
    public void onInterstitialAdLoadFailed(final IronSourceError ironSourceError) {
        this.fireEventTrigger(EVENT_INTERSTITIAL_LOAD_FAILED, this.ironSourceErrorJSON(ironSourceError));
    }
    public void onInterstitialAdOpened() {
        this.fireEventTrigger(EVENT_INTERSTITIAL_OPENED);
    }
    public void onInterstitialAdClosed() {
        this.fireEventTrigger(EVENT_INTERSTITIAL_CLOSED);
    }
    public void onInterstitialAdShowSucceeded() {
        this.fireEventTrigger(EVENT_INTERSTITIAL_SHOW_SUCCEEDED);
    }
    public void onInterstitialAdShowFailed(final IronSourceError ironSourceError) {
        this.fireEventTrigger(EVENT_INTERSTITIAL_SHOW_FAILED, this.ironSourceErrorJSON(ironSourceError));
    }
    public void onInterstitialAdClicked() {
        this.fireEventTrigger(EVENT_INTERSTITIAL_CLICKED);
    }

    // Callback for OfferwallListener
    public void onOfferwallAvailable(final boolean available) {
        // The offerwall availability event uses the same {"isAvailable":...} shape as the
        // rewarded-video one.
        try {
            final JSONObject objData = new JSONObject();

            objData.put("isAvailable", available);

            this.fireEventTrigger(EVENT_OFFERWALL_AVAILABILITY_CHANGED, objData);
        } catch (JSONException e) {
            Log.w(TAG, "An event's expected argument is undefined or null.", e);
        }
    }
    public void onOfferwallOpened() {
        this.fireEventTrigger(EVENT_OFFERWALL_OPENED);
    }
    public void onOfferwallShowFailed(final IronSourceError ironSourceError) {
        this.fireEventTrigger(EVENT_OFFERWALL_SHOW_FAILED, this.ironSourceErrorJSON(ironSourceError));
    }
    public boolean onOfferwallAdCredited(final int credits, final int totalCredits, final boolean totalCreditsFlag) {
        try {
            final JSONObject objData = new JSONObject();

            // The SDK's three values are forwarded unchanged, for example
            // {"credits":10,"totalCredits":50,"totalCreditsFlag":false}.
            objData.put("credits", credits);
            objData.put("totalCredits", totalCredits);
            objData.put("totalCreditsFlag", totalCreditsFlag);

            this.fireEventTrigger(EVENT_OFFERWALL_CREDITED, objData);
        } catch (JSONException e) {
            Log.w(TAG, "An event's expected argument is undefined or null.", e);
        }

        // Returns true on every call, after the event is queued, even when building the payload
        // failed and no event was sent.
        return true;
    }
    public void onGetOfferwallCreditsFailed(final IronSourceError ironSourceError) {
        // Credit-fetch failures use the same error payload as the other failure events.
        this.fireEventTrigger(EVENT_OFFERWALL_CREDITS_FAILED, this.ironSourceErrorJSON(ironSourceError));
    }
    public void onOfferwallClosed() {
        this.fireEventTrigger(EVENT_OFFERWALL_CLOSED);
    }

    // Callback for SegmentListener
    public void onSegmentReceived(final String segment) {
        try {
            final JSONObject objData = new JSONObject();

            // The received segment name goes to the page as {"segmentName":...}.
            objData.put("segmentName", segment);

            this.fireEventTrigger(EVENT_SEGMENT_RECEIVED, objData);
        } catch (JSONException e) {
            Log.w(TAG, "An event's expected argument is undefined or null.", e);
        }
    }
}
