// Stand-in for the HeyTap mobile ad SDK (not the real SDK): the native ad's callbacks.
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.List;

public interface INativeAdListener {
    void onAdFailed(NativeAdError error);

    void onAdError(NativeAdError error, INativeAdData adData);

    void onAdSuccess(List<INativeAdData> adList);
}
