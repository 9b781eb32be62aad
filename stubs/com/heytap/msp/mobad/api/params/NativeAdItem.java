// Stand-in for the HeyTap mobile ad SDK (not the real SDK): the plain ad item that the stand-in
// NativeAd serves. Whoever plays the ad network makes it; it records what the app reports.
package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAdItem implements INativeAdData {
    private final boolean valid;
    private final List<INativeAdFile> imgFiles = new ArrayList<>();
    private final INativeAdFile logoFile;
    private final String clickBnText;
    public int clicks;
    public View shownIn;

    /** imgUrl and logoUrl may be null: the ad then has no image file or no logo. */
    public NativeAdItem(boolean valid, String imgUrl, String logoUrl, String clickBnText) {
        this.valid = valid;
        if (imgUrl != null) {
            imgFiles.add(file(imgUrl));
        }
        this.logoFile = logoUrl == null ? null : file(logoUrl);
        this.clickBnText = clickBnText;
    }

    private static INativeAdFile file(final String url) {
        return new INativeAdFile() {
            @Override
            public String getUrl() {
                return url;
            }
        };
    }

    @Override
    public boolean isAdValid() {
        return valid;
    }

    @Override
    public List<INativeAdFile> getImgFiles() {
        return imgFiles;
    }

    @Override
    public INativeAdFile getLogoFile() {
        return logoFile;
    }

    @Override
    public String getClickBnText() {
        return clickBnText;
    }

    @Override
    public void onAdClick(View view) {
        clicks++;
    }

    @Override
    public void onAdShow(View view) {
        shownIn = view;
    }
}
