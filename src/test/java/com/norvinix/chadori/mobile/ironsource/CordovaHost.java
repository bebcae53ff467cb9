package com.norvinix.chadori.mobile.ironsource;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Xml;
import android.widget.FrameLayout;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

/**
 * Does a Cordova app's part with Cordova's own classes: the plugin entries come from plugin.xml,
 * calls go through PluginManager.exec as cordova.exec sends them, and the page's side is kept as
 * the callback results and the window events (javascript: URLs) that reach the web view.
 */
public class CordovaHost {
    /**
     * Group 1 is the event name and group 2 the optional JSON argument. A URL of any other shape
     * is skipped by eventNames and event.
     */
    private static final Pattern EVENT = Pattern.compile("^javascript:cordova\\.fireWindowEvent\\('([^']*)'(?:, (.*))?\\);$");

    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final FrameLayout parent = new FrameLayout(this.activity);
    public final List<String> events = new ArrayList<String>();
    public final Map<String, PluginResult> results = new HashMap<String, PluginResult>();
    private int callbackCount = 0;

    /**
     * The javascript: URLs are recorded instead of loaded, so no page script ever runs.
     */
    public final SystemWebView webView = new SystemWebView(this.activity) {
        @Override
        public void loadUrl(String url) {
            CordovaHost.this.events.add(url);
        }
    };

    /**
     * Results are kept by callback id. A later result for the same id replaces the earlier one, so
     * only the last result of a kept callback remains.
     */
    public final CordovaWebViewImpl cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(this.webView)) {
        @Override
        public void sendPluginResult(PluginResult result, String callbackId) {
            CordovaHost.this.results.put(callbackId, result);
        }
    };

    public CordovaHost() throws Exception {
        final ConfigXmlParser config = new ConfigXmlParser();
        final XmlPullParser xml = Xml.newPullParser();

        // The path is relative, so the tests must run with the project root as the working
        // directory.
        xml.setInput(new FileReader("plugin.xml"));
        config.parse(xml);

        this.cordovaWebView.init(new CordovaInterfaceImpl(this.activity), config.getPluginEntries(), config.getPreferences());
        // The web view becomes child 0 of parent, which BannerTest relies on.
        this.parent.addView(this.cordovaWebView.getView());
        this.activity.setContentView(this.parent);
    }

    /** Sends the call as cordova.exec does, then answers with what the page's callback got. */
    public PluginResult exec(String action, String argsJson) {
        // Every call gets a new id, so reading a result never returns one from an earlier call.
        final String callbackId = "IronSourceC" + this.callbackCount++;

        this.cordovaWebView.getPluginManager().exec("IronSourceC", action, callbackId, argsJson);
        // Runs the tasks posted to the main looper before the result is read. A result still
        // pending at that point, such as initialize in mode 0 before its background work, comes
        // back as null.
        this.idle();

        return this.results.get(callbackId);
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names of the window events the page got, in order. */
    public List<String> eventNames() {
        final List<String> names = new ArrayList<String>();

        for (String url : this.events) {
            final Matcher matcher = EVENT.matcher(url);

            if (matcher.matches()) {
                names.add(matcher.group(1));
            }
        }

        return names;
    }

    /** The argument of the last window event of that name, or null when there was none. */
    public JSONObject event(String name) throws Exception {
        JSONObject argument = null;

        for (String url : this.events) {
            final Matcher matcher = EVENT.matcher(url);

            if (matcher.matches() && matcher.group(1).equals(name)) {
                // An event without an argument reads as an empty object.
                argument = new JSONObject(matcher.group(2) == null ? "{}" : matcher.group(2));
            }
        }

        return argument;
    }

    /** What reached the SDK: the lines its log has under the tag "IronSource". */
    public static List<String> sdkLog() {
        final List<String> lines = new ArrayList<String>();

        // Log lines build up within a test until ShadowLog.clear, so tests clear the log before
        // the calls they check.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IronSource")) {
            lines.add(item.msg);
        }

        return lines;
    }
}
