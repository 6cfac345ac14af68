/*
 * Holds the open id and turns it into the userinfo object that LoginInfo nests.
 */
package demo.info;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private String openid;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    JSONObject toJsonObject() throws JSONException {
        return new JSONObject().put("openid", openid);
    }
}
