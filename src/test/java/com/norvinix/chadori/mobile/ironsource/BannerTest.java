/*
 * Checks where the plugin puts banner views in host.parent, which holds the web view at child 0.
 * In overlap mode a full-size RelativeLayout is added after the web view, with the banner aligned
 * to its top or bottom. In stacked mode the web view and the banner share a vertical LinearLayout.
 * The createBanner arguments used here are the placement, whether the banner goes on top, a size
 * code, a width and height that code 7 uses, and a sixth flag that, when false, leaves the loaded
 * banner detached until showBanner. The banner helper finds the banner layout anywhere in a tree.
 */
package com.norvinix.chadori.mobile.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Banners in the view tree around the web view. Each test loads placements of its own. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private static final int OK = PluginResult.Status.OK.ordinal();
    private static final int ERROR = PluginResult.Status.ERROR.ordinal();

    private static CordovaHost initialized() throws Exception {
        final CordovaHost host = new CordovaHost();

        host.exec("initialize", "[\"appKey\", 1, \"\"]");

        return host;
    }

    /** The banner view attached below the view, or null when none is. */
    private static IronSourceBannerLayout banner(View view) {
        // Depth-first in child order, so when several banners are attached the first one met is
        // returned.
        if (view instanceof IronSourceBannerLayout) {
            return (IronSourceBannerLayout) view;
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final IronSourceBannerLayout found = banner(((ViewGroup) view).getChildAt(i));

                if (found != null) {
                    return found;
                }
            }
        }

        return null;
    }

    @Test
    public void createBannerShowsItOverTheWebViewAtTheTop() throws Exception {
        final CordovaHost host = initialized();

        // Exactly one bannerLoaded is expected, which shows a single load per createBanner.
        assertEquals(OK, host.exec("createBanner", "[\"\", true, 0, 0, 0, true, false]").getStatus());
        assertEquals(1, host.eventNames().stream().filter("bannerLoaded"::equals).count());

        // Index 1, because CordovaHost added the web view first, at index 0.
        final RelativeLayout container = (RelativeLayout) host.parent.getChildAt(1);
        final IronSourceBannerLayout banner = banner(container);

        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        assertSame(container, banner.getParent());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_TOP));
    }

    @Test
    public void sizeCodesPickTheBannerSize() throws Exception {
        final CordovaHost host = initialized();
        // Each row is {code, width, height}. Codes 0 and 3 both give 320x50, and code 7 takes the
        // 300 and 60 passed as the fourth and fifth arguments. Each placement name is used once,
        // so no load gets capped.
        final int[][] sizes = {{0, 320, 50}, {1, 320, 90}, {2, 300, 250}, {3, 320, 50}, {7, 300, 60}};

        for (int[] size : sizes) {
            host.exec("createBanner", "[\"size" + size[0] + "\", true, " + size[0] + ", 300, 60, true, false]");

            final IronSourceBannerLayout banner = banner(host.parent);

            assertEquals(size[1], banner.getMinimumWidth());
            assertEquals(size[2], banner.getMinimumHeight());
        }
    }

    @Test
    public void showBannerAttachesOnlyALoadedBannerAndOnlyOnce() throws Exception {
        final CordovaHost host = initialized();

        // Before any createBanner, showBanner still answers OK but adds nothing: only the web view
        // is in parent.
        assertEquals(OK, host.exec("showBanner", "[]").getStatus());
        assertEquals(1, host.parent.getChildCount());

        host.exec("createBanner", "[\"manual\", false, 0, 0, 0, false, false]");
        assertEquals(1, host.eventNames().stream().filter("bannerLoaded"::equals).count());
        // The banner loaded, but with the sixth argument false it is not attached anywhere.
        assertNull(banner(host.parent));

        host.exec("showBanner", "[]");
        host.exec("showBanner", "[]");
        // The second showBanner adds no second container: the count stays at the web view plus
        // one.
        assertEquals(2, host.parent.getChildCount());
        // The second argument was false, so the banner aligns to the bottom.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner(host.parent).getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void hideShowAndDestroyTakeTheBannerOutAndPutItBack() throws Exception {
        final CordovaHost host = initialized();

        host.exec("createBanner", "[\"hide\", true, 0, 0, 0, true, false]");
        assertEquals(OK, host.exec("hideBanner", "[]").getStatus());
        assertNull(banner(host.parent));

        host.exec("showBanner", "[]");
        assertEquals(2, host.parent.getChildCount());

        assertEquals(OK, host.exec("destroyBanner", "[]").getStatus());
        // After destroyBanner, a later showBanner attaches nothing, which shows the destroyed
        // banner is not kept for reuse.
        assertNull(banner(host.parent));

        host.exec("showBanner", "[]");
        assertNull(banner(host.parent));
    }

    @Test
    public void stackedModePutsTheBannerBesideTheWebViewAndStaysAfterInitialize() throws Exception {
        // Each position gets a fresh host, because the overlap can be set only before initialize.
        for (boolean top : new boolean[] {true, false}) {
            final CordovaHost host = new CordovaHost();

            assertEquals(OK, host.exec("setBannerOverlap", "[false]").getStatus());
            host.exec("initialize", "[\"appKey\", 1, \"\"]");

            final PluginResult late = host.exec("setBannerOverlap", "[true]");

            assertEquals(ERROR, late.getStatus());
            assertEquals("Java: \"setBannerOverlap\" method execution error. The overlap can't change once the SDK is initialized.", late.getStrMessage());

            host.exec("createBanner", "[\"stacked-" + top + "\", " + top + ", 0, 0, 0, true, false]");

            // In stacked mode the web view is moved into a vertical LinearLayout, which itself
            // sits in host.parent.
            final LinearLayout container = (LinearLayout) host.webView.getParent();

            assertSame(host.parent, container.getParent());
            assertEquals(LinearLayout.VERTICAL, container.getOrientation());
            assertEquals(2, container.getChildCount());
            // Weight 1 lets the web view take all the height the banner leaves.
            assertEquals(1.0f, ((LinearLayout.LayoutParams) host.webView.getLayoutParams()).weight, 0.0f);
            // The banner sits inside a wrapper view, which is child 0 when on top and child 1 when
            // at the bottom.
            assertSame(container.getChildAt(top ? 0 : 1), banner(host.parent).getParent());

            host.exec("hideBanner", "[]");
            // Hiding removes the wrapper and leaves the web view alone in the container.
            assertEquals(1, container.getChildCount());

            host.exec("showBanner", "[]");
            // Showing again reuses the same container rather than moving the web view a second
            // time.
            assertSame(container, host.webView.getParent());
            assertEquals(2, container.getChildCount());
            assertSame(container.getChildAt(top ? 0 : 1), banner(host.parent).getParent());
        }
    }

    @Test
    public void bannerCallsAnswerTheirArguments() throws Exception {
        final CordovaHost host = initialized();

        // Two arguments are too few, so the call answers the Invalid JSON data error.
        final PluginResult missing = host.exec("createBanner", "[\"\", true]");

        assertEquals(ERROR, missing.getStatus());
        assertEquals("Java: \"createBanner\" method execution error. Invalid JSON data.", missing.getStrMessage());

        assertEquals("{\"isCapped\":false,\"placementName\":\"banner-cap\"}", new JSONObject(host.exec("isBannerPlacementCapped", "[\"banner-cap\"]").getMessage()).toString());

        // Three loads reach the stub's cap of 3, so the fourth query answers capped.
        for (int i = 0; i < 3; i++) {
            host.exec("createBanner", "[\"banner-cap\", true, 0, 0, 0, false, false]");
        }

        assertEquals("{\"isCapped\":true,\"placementName\":\"banner-cap\"}", new JSONObject(host.exec("isBannerPlacementCapped", "[\"banner-cap\"]").getMessage()).toString());
    }
}
