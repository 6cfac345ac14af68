// Stand-in for the login/analytics SDK: the answer to getVerConfig (the SDK's spelling stays).
package com.qmo.game.mpsdk.base;

public interface OnVerControllerListener {
    void comlete(VerConfig config);
}
