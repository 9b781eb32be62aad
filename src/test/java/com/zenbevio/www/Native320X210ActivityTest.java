/*
 * Robolectric tests of the 320x210 native overlay, driven through NativeAd's static inventory.
 * show() sets what the network serves, asks for an ad at (40, 60) and drains the main looper so
 * the posted answer arrives. overlays() then finds the overlay among the window manager's views by
 * its id. The helper loading() shows which image URI ImageLoader began for a view.
 */
package com.zenbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Native320X210ActivityTest {
    // Files that are not there: ImageLoader keeps them as loading (URL_WIDTHxHEIGHT) and fetches nothing.
    private static final String IMG = "file:///ads/img.png";
    private static final String LOGO = "file:///ads/logo.png";

    @Before
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void removeOverlay() {
        Native320X210Activity.destroyAd();
    }

    /** Serves the ads (null: none to fill) and lets the game ask for one at (40, 60). */
    private static void show(NativeAdItem... ads) {
        // A null argument means no fill. A call with no arguments gives an empty list, which the
        // network answers as a success with no ads.
        NativeAd.inventory = ads == null ? null : Arrays.<INativeAdData>asList(ads);
        Native320X210Activity.showAd(40, 60);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> overlays() {
        ShadowWindowManagerImpl windows = Shadow.extract(MainActivity.activity.getSystemService(Context.WINDOW_SERVICE));
        List<View> overlays = new ArrayList<>();
        for (View window : windows.getViews()) {
            // Only views with the overlay's id count, so other windows are skipped.
            if (window.getId() == R.id.native_advance_text_img_320_210) {
                overlays.add(window);
            }
        }
        return overlays;
    }

    private static String loading(View overlay, int id) {
        // Null when no load was started for that view.
        return ImageLoader.getInstance().getLoadingUriForView((ImageView) overlay.findViewById(id));
    }

    @Test
    public void firstAdIsAttachedVisibleAtTheGivenPlace() {
        NativeAdItem first = new NativeAdItem(true, IMG, LOGO, "Play now");
        NativeAdItem second = new NativeAdItem(true, IMG, LOGO, "Other");
        show(first, second);

        // Two ads are served but only the first is used: there is one overlay, and onAdShow
        // reaches only the first item.
        assertEquals(1, overlays().size());
        View overlay = overlays().get(0);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(40, params.x);
        assertEquals(60, params.y);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);
        // The overlay must not take focus, so key input keeps going to the window beneath it.
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
        // Only the prefix is checked, because ImageLoader appends the view's size to the URI.
        assertTrue(loading(overlay, R.id.img_iv).startsWith(IMG + "_"));
        assertTrue(loading(overlay, R.id.logo_iv).startsWith(LOGO + "_"));
        assertEquals("Play now", ((Button) overlay.findViewById(R.id.click_bn)).getText().toString());
        // onAdShow received the overlay view itself, which the item records in shownIn.
        assertSame(overlay, first.shownIn);
        assertNull(second.shownIn);
    }

    @Test
    public void adWithoutButtonTextOrLogoShowsEmptyTextAndNoLogo() {
        show(new NativeAdItem(true, IMG, null, null));

        View overlay = overlays().get(0);
        assertEquals("", ((Button) overlay.findViewById(R.id.click_bn)).getText().toString());
        assertNull(loading(overlay, R.id.logo_iv));
    }

    @Test
    public void invalidAdEmptyListAndFailedLoadAttachNothing() {
        NativeAdItem invalid = new NativeAdItem(false, IMG, LOGO, "Play now");
        // Three misses in turn: an ad that reports itself invalid, then an empty list, then a null
        // inventory, which fails the load.
        show(invalid);
        show();
        show((NativeAdItem[]) null);

        assertTrue(overlays().isEmpty());
        assertNull(invalid.shownIn);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("test nativeIcon:");
        // Only the last log is checked. It comes from the null inventory and is formatted by
        // NativeAdError.toString.
        assertEquals("onAdFailed:NativeAdError{code=" + NativeAd.NO_FILL + ", msg=no ad to fill}",
                logs.get(logs.size() - 1).msg);
    }

    @Test
    public void tapOnTheButtonOrImageReportsAClickAndRemovesTheOverlay() {
        // Both the button and the image count as a click. Each pass builds a new ad, so its clicks
        // start at zero.
        for (int id : new int[] {R.id.click_bn, R.id.img_iv}) {
            NativeAdItem ad = new NativeAdItem(true, IMG, LOGO, "Play now");
            show(ad);
            overlays().get(0).findViewById(id).performClick();

            // Exactly one click reaches onAdClick, so a tap is not reported twice.
            assertEquals(1, ad.clicks);
            assertTrue(overlays().isEmpty());
        }
    }

    @Test
    public void tapOnCloseRemovesTheOverlayWithoutAClick() {
        NativeAdItem ad = new NativeAdItem(true, IMG, LOGO, "Play now");
        show(ad);
        overlays().get(0).findViewById(R.id.close_iv).performClick();

        assertEquals(0, ad.clicks);
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void destroyAdBeforeAnyShowOrTwiceRemovesTheOverlayOnce() {
        // Calling destroyAd with nothing shown must not throw.
        Native320X210Activity.destroyAd();
        show(new NativeAdItem(true, IMG, LOGO, "Play now"));
        View overlay = overlays().get(0);
        Native320X210Activity.destroyAd();
        Native320X210Activity.destroyAd();

        assertTrue(overlays().isEmpty());
        // The removed overlay is also hidden again.
        assertEquals(View.GONE, overlay.getVisibility());

        // A destroyed NativeAd answers no pending load.
        NativeAd.inventory = Arrays.<INativeAdData>asList(new NativeAdItem(true, IMG, LOGO, "Play now"));
        Native320X210Activity.showAd(40, 60);
        Native320X210Activity.destroyAd();
        // The looper is idled only after destroyAd, which makes the load's answer arrive too late
        // to be shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void aSecondShowAdReplacesTheFirstOverlay() {
        show(new NativeAdItem(true, IMG, LOGO, "First"));
        show(new NativeAdItem(true, IMG, LOGO, "Second"));
        assertEquals(1, overlays().size());
        assertEquals("Second", ((Button) overlays().get(0).findViewById(R.id.click_bn)).getText().toString());

        // Two calls before either load answers.
        Native320X210Activity.showAd(40, 60);
        // Whatever the earlier pending load does, only one overlay may remain once both answers
        // are drained.
        show(new NativeAdItem(true, IMG, LOGO, "Third"));
        assertEquals(1, overlays().size());
    }
}
