/*
 * Checks that creating MainActivity stores it in the static field and that start-up inflates the
 * 320x210 overlay into Native320X210Activity's static container, hidden.
 */
package com.zenbevio.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startKeepsTheActivityAndInflatesTheHiddenOverlay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertSame(main, MainActivity.activity);
        // ReflectionHelpers reads the field by its name, so renaming the field breaks this test at
        // run time, not at compile time.
        View container = ReflectionHelpers.getStaticField(Native320X210Activity.class, "nativeAdContainer");
        assertEquals(R.id.native_advance_text_img_320_210, container.getId());
        assertEquals(View.GONE, container.getVisibility());
    }
}
