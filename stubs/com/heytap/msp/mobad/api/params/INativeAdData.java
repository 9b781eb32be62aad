// Stand-in for the HeyTap mobile ad SDK (not the real SDK): one native ad.
package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.List;

public interface INativeAdData {
    boolean isAdValid();

    List<INativeAdFile> getImgFiles();

    INativeAdFile getLogoFile();

    String getClickBnText();

    void onAdClick(View view);

    void onAdShow(View view);
}
