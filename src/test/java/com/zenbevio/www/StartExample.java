/*
 * Runs the whole start-up once and prints what results. It fills NativeAd's inventory with one ad
 * whose images are built-in Android drawables, then creates MainActivity. It asks for an
 * interstitial and for a native ad at (40, 60), drains the main looper, and prints each overlay's
 * place, visibility and button text.
 */
package com.zenbevio.www;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;

/**
 * The README's start, not a test: Android (Robolectric) creates MainActivity and this plays the
 * game's part. Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        // Sends Android log output to standard out, so the ad callbacks' log lines appear beside
        // the printed results.
        ShadowLog.stream = System.out;
        // What the stand-in ad network serves.
        NativeAd.inventory = Arrays.<INativeAdData>asList(
                new NativeAdItem(true, "drawable://" + android.R.drawable.ic_dialog_map,
                        "drawable://" + android.R.drawable.sym_def_app_icon, "Play now"));

        Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("MainActivity created: " + MainActivity.activity);

        MainActivity.showInsert();
        Native320X210Activity.showAd(40, 60);
        // Both ad requests only post their answers. This single idle delivers them, so the
        // interstitial and the overlay appear only now.
        ShadowLooper.idleMainLooper();

        ShadowWindowManagerImpl windows = Shadow.extract(MainActivity.activity.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            Button button = window.findViewById(R.id.click_bn);
            // Windows without the click button are skipped, so only native overlays are printed.
            if (button == null) {
                continue;
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            System.out.println("overlay at (" + params.x + ", " + params.y + "), "
                    + (window.getVisibility() == View.VISIBLE ? "visible" : "hidden")
                    + ", button: \"" + button.getText() + "\"");
        }
    }
}
