// Stand-in for the HeyTap mobile ad SDK (not the real SDK): an image file of a native ad.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
