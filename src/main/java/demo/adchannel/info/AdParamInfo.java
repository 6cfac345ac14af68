/*
 * Holds the parameters of one ad request and converts them to and from JSON text. The text
 * exchanged through these methods carries code, channel, layout and serial; activity is never read
 * from or written to JSON.
 */
package demo.adchannel.info;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdParamInfo {
    public Activity activity = null;
    public String code = null;
    public String channel = null;
    public LayoutRate layout = null;
    public String serial = null;

    /**
     * Returns null when the text is not a JSON object. Missing code or channel stay null, and a
     * missing serial becomes "". The layout value is read as a string and reparsed by LayoutRate,
     * so a broken layout yields a null layout instead of failing the whole object.
     */
    public static AdParamInfo fromJsonString(String jsonString){
        AdParamInfo adParamInfo = null;
        try{
            JSONObject json = new JSONObject(jsonString);
            adParamInfo = new AdParamInfo();
            String code = json.has("code") ? json.getString("code") : null;
            String channel = json.has("channel") ? json.getString("channel") : null;
            LayoutRate layout = json.has("layout") ? LayoutRate.fromJsonString(json.getString("layout")) : null;
            String serial = json.has("serial") ? json.getString("serial") : "";
            adParamInfo.code = code;
            adParamInfo.channel = channel;
            adParamInfo.serial = serial;
            adParamInfo.layout = layout;
        }catch (JSONException e){
            e.printStackTrace();
        }
        return adParamInfo;
    }

    public String toJsonString(){
        return this.toJsonObject().toString();
    }

    /**
     * org.json drops a key whose value is put as null, so null code, channel or layout are left
     * out of the output rather than written as JSON null.
     */
    public JSONObject toJsonObject(){
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("channel", channel);
            json.put("layout", layout == null ? null : layout.toJsonObject());
            json.put("serial", serial);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }


}
