// Stand-in for the HeyTap mobile ad SDK (not the real SDK): the interstitial's callbacks.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdFailed(String error);

    void onAdReady();

    void onAdClick();

    void onAdFailed(int code, String msg);

    void onAdShow();

    void onAdClose();
}
