// Stand-in for the HeyTap mobile ad SDK (not the real SDK): a native ad served from an
// inventory that whoever plays the ad network sets, answered on the main looper as the SDK does.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    public static final int NO_FILL = 1;
    /** The ads the network serves, or null when it has none to fill. */
    public static List<INativeAdData> inventory;
    private final INativeAdListener listener;
    private boolean destroyed;

    /**
     * context and posId are ignored in this stub, unlike the real SDK, which uses the position id
     * to request its ads.
     */
    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final List<INativeAdData> ads = inventory == null ? null : new ArrayList<>(inventory);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A destroyed ad answers nothing.
                if (destroyed) {
                    return;
                }
                if (ads == null) {
                    listener.onAdFailed(new NativeAdError(NO_FILL, "no ad to fill"));
                } else {
                    listener.onAdSuccess(ads);
                }
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
    }
}
