/*
 * Loads and shows one interstitial ad on the UI thread of the shared MainActivity.activity, using
 * the ad unit id in PayConstants.insertID. showAd posts to the UI thread, and show builds a fresh
 * InterstitialAd, attaches a listener and starts the load. The listener displays the ad as soon as
 * it reports ready and destroys it when it closes. While the ad shows, the listener clears the
 * shared flag MainActivity.bShowInsert.
 */
package com.zenbevio.www;

import android.os.Handler;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InsertActivity {
    private static final String TAG = "test insert:";
    private static InterstitialAd mInterstitialAd;

    public static void showAd() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InsertActivity.show();
            }
        });
    }

    private static void show() {
        // Each call replaces the static reference, so onAdClose destroys the most recently created
        // ad.
        mInterstitialAd = new InterstitialAd(MainActivity.activity, PayConstants.insertID);
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdFailed(String error) {
            }

            @Override
            public void onAdReady() {
                InsertActivity.mInterstitialAd.showAd();
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e(InsertActivity.TAG, "onAdFailed:code=" + code + ", msg:" + msg);
            }

            @Override
            public void onAdShow() {
                Log.e(InsertActivity.TAG, "onAdShow");
                // The flag stays false for 15000 ms, after which the posted runnable sets it back
                // to true.
                MainActivity.bShowInsert = false;
                // Allow another interstitial only after a cooldown
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.bShowInsert = true;
                    }
                }, 15000L);
            }

            @Override
            public void onAdClose() {
                Log.e(InsertActivity.TAG, "onAdClose");
                if (InsertActivity.mInterstitialAd != null) {
                    InsertActivity.mInterstitialAd.destroyAd();
                }
            }
        });
        // The ad is shown only later, from onAdReady; loadAd does not display anything itself.
        mInterstitialAd.loadAd();
    }
}
