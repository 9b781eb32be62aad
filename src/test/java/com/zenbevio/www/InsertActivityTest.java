/*
 * Robolectric tests of the interstitial path, covering MainActivity.showInsert, the dialog that
 * plays the ad and the 15-second cooldown flag. Each test resets the shared static flags before it
 * builds the activity. request() drains the main looper so the posted load answer runs before the
 * assertions.
 */
package com.zenbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.ad.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InsertActivityTest {
    @Before
    public void start() {
        // Both flags are static and the tests change them, so each test starts from true.
        // Otherwise a cooldown or a no-fill left by an earlier test could carry over.
        MainActivity.bShowInsert = true;
        InterstitialAd.fill = true;
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void request() {
        MainActivity.showInsert();
        // loadAd only posts its answer, so nothing is shown until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialShowsThenCoolsDownFor15SecondsAndCloses() {
        request();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(MainActivity.bShowInsert);

        // At 14 s the cooldown still holds: this request shows no new dialog, so the latest dialog
        // is still the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        request();
        assertSame(ad, ShadowDialog.getLatestDialog());

        // One more second reaches 15 s, and that clears the flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MainActivity.bShowInsert);
        request();
        Dialog next = ShadowDialog.getLatestDialog();
        assertNotSame(ad, next);
        assertTrue(next.isShowing());

        ((ViewGroup) next.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(next.isShowing());
    }

    @Test
    public void noFillIsLoggedAndKeepsTheFlag() {
        InterstitialAd.fill = false;
        request();

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(MainActivity.bShowInsert);
        assertEquals("onAdFailed:code=" + InterstitialAd.NO_FILL + ", msg:no ad to fill",
                ShadowLog.getLogsForTag("test insert:").get(0).msg);
    }
}
