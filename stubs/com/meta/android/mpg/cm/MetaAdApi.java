// Stand-in for the ad SDK (an ad service, not rebuilt): it shows no real ad; each ad is shown at
// once and reports its events to its callback, a video played to its end.
package com.meta.android.mpg.cm;

import android.app.Application;
import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final String TAG = "MetaAdApi";
    private static final MetaAdApi sInstance = new MetaAdApi();
    private IAdCallback mBanner;

    public static MetaAdApi get() {
        return sInstance;
    }

    public void init(Application application, String appId, InitCallback callback) {
        Log.i(TAG, "init " + appId);
        callback.onInitSuccess();
    }

    public String getApiVersion() {
        return "stand-in";
    }

    public void showBannerAd(int code, IAdCallback callback) {
        Log.i(TAG, "showBannerAd " + code);
        mBanner = callback;
        callback.onAdShow();
    }

    public void closeBannerAd() {
        Log.i(TAG, "closeBannerAd");
        if (mBanner != null) {
            IAdCallback banner = mBanner;
            mBanner = null;
            banner.onAdClose();
        }
    }

    public void showInterstitialAd(int code, IAdCallback callback) {
        Log.i(TAG, "showInterstitialAd " + code);
        callback.onAdShow();
        callback.onAdClose();
    }

    public void showVideoAd(int code, IAdCallback.IVideoIAdCallback callback) {
        Log.i(TAG, "showVideoAd " + code);
        callback.onAdShow();
        callback.onAdReward();
        callback.onAdClose(true);
        callback.onAdClose();
    }
}
