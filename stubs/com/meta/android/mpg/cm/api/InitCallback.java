// Stand-in for the ad SDK (an ad service, not rebuilt): init's callback.
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
