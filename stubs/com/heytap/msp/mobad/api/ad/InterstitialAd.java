// Stand-in for the HeyTap mobile ad SDK (not the real SDK): an interstitial played by a plain
// dialog over the activity, answered on the main looper as the SDK does.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    public static final int NO_FILL = 1;
    /** Whether the network has an interstitial to fill; whoever plays the ad network sets it. */
    public static boolean fill = true;
    private final Activity activity;
    private IInterstitialAdListener listener;
    private Dialog dialog;

    /**
     * posId is ignored in this stub, so every position gets the same ad, unlike the real SDK,
     * which requests the ad for that position.
     */
    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Whether the ad fills comes from a static flag, not from a network request.
                if (fill) {
                    listener.onAdReady();
                } else {
                    listener.onAdFailed(NO_FILL, "no ad to fill");
                }
            }
        });
    }

    /** The dialog's one button closes the ad; destroyAd takes the dialog away. */
    public void showAd() {
        Button close = new Button(activity);
        close.setText("Close ad");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClose();
            }
        });
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(close);
        dialog.show();
        listener.onAdShow();
    }

    public void destroyAd() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
