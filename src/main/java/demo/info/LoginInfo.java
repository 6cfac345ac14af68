/*
 * Collects the account and user info from a login and renders them as the JSON text the script
 * receives.
 */
package demo.info;

import com.qmo.game.mpsdk.base.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a login gives the script: {"account":{"openid":...},"userinfo":{"openid":...}}.
 */
public class LoginInfo {
    private Account account;
    private UserInfo userinfo;

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            // Both setters must have run first: a null account or userinfo throws
            // NullPointerException, which the catch below does not take.
            json.put("account", new JSONObject().put("openid", account.getOpenId()));
            json.put("userinfo", userinfo.toJsonObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
