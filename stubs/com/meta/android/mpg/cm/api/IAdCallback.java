// Stand-in for the ad SDK: the events of a shown ad, and those a video adds.
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    void onAdShow();

    void onAdShowFailed(int code, String msg);

    void onAdClose();

    void onAdClick();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdClose(Boolean isFinish);

        void onAdClickSkip();

        void onAdReward();
    }
}
