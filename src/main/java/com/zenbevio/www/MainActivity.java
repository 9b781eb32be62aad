/*
 * Starting point for the ad code: onCreate keeps the activity in a static field for the ad
 * classes, and showInsert checks a shared cooldown flag before asking for an interstitial.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.os.Bundle;

/**
 * The start. Both ad classes work on the activity kept here.
 */
public class MainActivity extends Activity {
    /**
     * Because the field is static, it holds the last created instance, and a recreated activity
     * replaces it.
     */
    public static Activity activity;
    // InsertActivity sets this false for 15 s after each interstitial display.
    public static boolean bShowInsert = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Native320X210Activity.Init();
    }

    /**
     * The game asks for an interstitial here: none is requested while bShowInsert is false.
     */
    public static void showInsert() {
        if (bShowInsert) {
            InsertActivity.showAd();
        }
    }
}
