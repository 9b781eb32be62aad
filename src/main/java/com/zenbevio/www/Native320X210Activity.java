/*
 * Shows a single native ad as a floating window over MainActivity.activity, at a position the
 * caller gives. Init inflates the layout once and keeps it in static fields. showAd then stores
 * the position on the UI thread, sets up the image loader, releases any earlier ad and creates a
 * NativeAd whose load starts at once. When the load succeeds, show fills the container with the
 * first ad's image, logo and button text, adds it to the window manager and wires the click
 * handlers. Every click handler ends in destroyAd, which releases on the UI thread; all state is
 * static and shared between these steps.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class Native320X210Activity extends Activity {
    private static final String TAG = "test nativeIcon:";
    private static AQuery mAQuery;
    private static INativeAdData mINativeAdData;
    private static NativeAd mNativeAd;
    /**
     * Set just before the container is added as a window and nulled after removal, so releaseAd
     * removes the view only while it is attached.
     */
    private static ViewManager mWindowManager;
    /**
     * Window offsets copied from showAd and applied to the layout params in show.
     */
    private static int nX;
    private static int nY;
    private static RelativeLayout nativeAdContainer;
    /**
     * True from a completed show until the next release.
     */
    private static boolean showSuc;
    private static View view;

    /**
     * Must run before showAd, because initView, show and releaseAd use view and nativeAdContainer.
     */
    public static void Init() {
        view = View.inflate(MainActivity.activity, R.layout.activity_native_advance_text_img_320_210_2, null);
        nativeAdContainer = view.findViewById(R.id.native_advance_text_img_320_210);
        nativeAdContainer.setVisibility(View.GONE);
    }

    /**
     * x and y are only stored here; they take effect when a load succeeds and show builds the
     * layout params.
     */
    public static void showAd(int x, int y) {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Native320X210Activity.nX = x;
                Native320X210Activity.nY = y;
                // Configures the shared image loader with defaults before show requests any image.
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(MainActivity.activity));
                Native320X210Activity.initView();
                Native320X210Activity.initData();
            }
        });
    }

    private static void initView() {
        mAQuery = new AQuery(MainActivity.activity);
        // A new ad replaces the previous one: its overlay is removed and its NativeAd released.
        releaseAd();
        nativeAdContainer.setVisibility(View.GONE);
    }

    private static void click() {

    }

    private static void loadAd() {
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        }
    }

    private static void show() {
        // Nothing is shown if the ad data from the last load is missing or no longer valid, and
        // the container then stays hidden.
        if (mINativeAdData == null || !mINativeAdData.isAdValid()) {
            return;
        }
        nativeAdContainer.setVisibility(View.VISIBLE);
        // Attach the ad container as an overlay window at the requested position
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // WRAP_CONTENT: the window takes the container's own size.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = nX;
        layoutParams.y = nY;
        // With FLAG_NOT_FOCUSABLE, the overlay does not take key focus, so key input keeps going
        // to the activity window behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowManager = (WindowManager) MainActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(nativeAdContainer, layoutParams);

        // Only the first image of the ad is displayed; an ad with no images leaves img_iv as
        // inflated.
        if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
            showImage(mINativeAdData.getImgFiles().get(0).getUrl(), view.findViewById(R.id.img_iv));
        }
        if (mINativeAdData.getLogoFile() != null) {
            showImage(mINativeAdData.getLogoFile().getUrl(), view.findViewById(R.id.logo_iv));
        }
        // The image and the button report the click to the ad data and then release the ad, while
        // the close icon only releases it.
        mAQuery.id(view.findViewById(R.id.img_iv)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mINativeAdData.onAdClick(v);
                Native320X210Activity.destroyAd();
            }
        });
        mAQuery.id(view.findViewById(R.id.close_iv)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Native320X210Activity.destroyAd();
            }
        });
        // A null button text becomes an empty label.
        mAQuery.id(view.findViewById(R.id.click_bn)).text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "").clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mINativeAdData.onAdClick(v);
                Native320X210Activity.destroyAd();
            }
        });
        // Reports the impression with the container once it is attached and filled.
        mINativeAdData.onAdShow(nativeAdContainer);
        showSuc = true;
    }

    private static void showImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    private static void initData() {
        // Each load makes a new NativeAd. Failures are only logged, and success hands the first ad
        // of a non-empty result to show.
        mNativeAd = new NativeAd(MainActivity.activity, PayConstants.nativeID_320210, new INativeAdListener() {
            @Override
            public void onAdFailed(NativeAdError error) {
                Log.e(TAG, "onAdFailed:" + error.toString());
            }

            @Override
            public void onAdError(NativeAdError error, INativeAdData adData) {
                Log.e(TAG, "onAdError:" + error.toString());
            }

            @Override
            public void onAdSuccess(List<INativeAdData> adList) {
                // A null or empty list is ignored, leaving any earlier ad data in place.
                if (adList != null && adList.size() > 0) {
                    mINativeAdData = adList.get(0);
                    Log.e(TAG, "onAdSuccess");
                    show();
                }
            }
        });
        loadAd();
    }

    /**
     * Public entry point that moves the release onto the UI thread, because it touches views and
     * the window manager.
     */
    public static void destroyAd() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Native320X210Activity.releaseAd();
            }
        });
    }

    /**
     * Hides the container, removes it from the window manager if it was added, destroys the
     * NativeAd and resets showSuc. Clearing mWindowManager means a repeated call skips the
     * removal.
     */
    private static void releaseAd() {
        if (nativeAdContainer != null) {
            nativeAdContainer.setVisibility(View.GONE);
            if (mWindowManager != null) {
                mWindowManager.removeView(nativeAdContainer);
                mWindowManager = null;
            }
        }
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
        showSuc = false;
    }
}
