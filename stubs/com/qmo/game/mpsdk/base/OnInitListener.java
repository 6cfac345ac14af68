// Stand-in for the login/analytics SDK (a sign-in service, not rebuilt): init's callback.
package com.qmo.game.mpsdk.base;

public interface OnInitListener {
    void complete();
}
