// Stand-in for the login/analytics SDK's account: an open id.
package com.qmo.game.mpsdk.base;

public class Account {
    private final String openId;

    public Account(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public String toString() {
        return "Account{openId=" + openId + "}";
    }
}
