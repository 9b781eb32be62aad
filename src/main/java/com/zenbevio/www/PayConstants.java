/*
 * Constant ad position ids: one for the interstitial and one for the 320x210 native ad.
 */
package com.zenbevio.www;

/**
 * Ad position ids. The real ids are the app owner's; these are placeholders.
 */
public class PayConstants {
    public static final String insertID = "insert-position-id";
    public static final String nativeID_320210 = "native-320x210-position-id";
}
