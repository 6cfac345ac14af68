// Stand-in for the login/analytics SDK: the login callbacks.
package com.qmo.game.mpsdk.base;

public interface OnLoginListener {
    void onSuccess(Account account);

    void onError(String code, String message);

    void onCancel();

    void onDenied();

    void onGetUserInfo(String openId, String nickName, String avatar, String userInfo);
}
