/*
 * Wraps the MetaAdApi video call for one fixed full-screen code and receives its callbacks. show
 * passes this object to showVideoAd, and the SDK then calls back here. Show, skip, close, click,
 * reward and failure each produce a {"cmd":..., "adinfo":{}} object. That object is turned into
 * text by StringUtils.stringToJson and sent through SysMgr.runJS as an argument to the full-screen
 * JavaScript handler. The reward video class builds its payloads the same way but uses its own
 * code and handler name.
 */
package demo.adchannel.qmo;

import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import demo.adchannel.info.AdParamInfo;
import demo.sys.SysMgr;
import demo.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QMOFullVideo implements IAdCallback.IVideoIAdCallback {

    /**
     * adParamInfo is not read; every instance gets the same TAG and code.
     */
    public static QMOFullVideo creator(AdParamInfo adParamInfo)
    {
        QMOFullVideo obj = new QMOFullVideo();
        obj.TAG = "QMOFullVideo";
        obj.code = 999000001;
        return obj;
    }
    private String TAG;
    private int code;

    public void loadAd(AdParamInfo adParamInfo) {
        Log.d(TAG,"loadAd,_ad.isAdReady():");
    }

    public void show(AdParamInfo adParamInfo) {
        Log.d(TAG,"showAd");
        // Uses the same SDK method as the reward video wrapper, with only the code and this
        // callback object telling them apart.
        MetaAdApi.get().showVideoAd(code, this);

    }

    @Override
    public void onAdShow() {
        Log.i(TAG, "onAdShow");
        try {
            JSONObject dict = new JSONObject();
            dict.put("cmd", "start");
            JSONObject adinfo = new JSONObject();
            dict.put("adinfo", adinfo);
            String jsonStr = StringUtils.stringToJson(dict.toString(), true);
            // The JavaScript side receives cmd "start" for this event and tells events apart by
            // cmd alone; adinfo is always an empty object in this class.
            String jsStr = "hw_jsbridge_showfullscreenvideoback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClose(Boolean isFinish) {

    }

    /**
     * A skip is forwarded to JavaScript as cmd "skip"; the reward video wrapper only logs this
     * event.
     */
    @Override
    public void onAdClickSkip() {
        Log.i(TAG, "onFullVideoAdSkip:");
        try {
            JSONObject dict = new JSONObject();
            dict.put("cmd", "skip");
            JSONObject adinfo = new JSONObject();
            dict.put("adinfo", adinfo);
            String jsonStr = StringUtils.stringToJson(dict.toString(), true);
            String jsStr = "hw_jsbridge_showfullscreenvideoback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The SDK's code and msg are neither logged nor sent; the payload carries an empty "error"
     * object next to cmd "error".
     */
    @Override
    public void onAdShowFailed(int code, String msg) {
        Log.i(TAG, "onRewardedVideoAdPlayFailed");
        try {
            JSONObject dict = new JSONObject();
            dict.put("cmd", "error");
            JSONObject adinfo = new JSONObject();
            dict.put("adinfo", adinfo);
            JSONObject errorMsg = new JSONObject();
            dict.put("error", errorMsg);
            String jsonStr = StringUtils.stringToJson(dict.toString(), true);
            String jsStr = "hw_jsbridge_showfullscreenvideoback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * The no-argument close callback is the one that tells JavaScript the ad closed, with cmd
     * "close".
     */
    @Override
    public void onAdClose() {
        Log.i(TAG, "onAdClose");
        try {
            JSONObject dict = new JSONObject();
            dict.put("cmd", "close");
            JSONObject adinfo = new JSONObject();
            dict.put("adinfo", adinfo);
            String jsonStr = StringUtils.stringToJson(dict.toString(), true);
            String jsStr = "hw_jsbridge_showfullscreenvideoback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClick() {
        Log.i(TAG, "onAdClick");
        try {
            JSONObject dict = new JSONObject();
            dict.put("cmd", "click");
            JSONObject adinfo = new JSONObject();
            dict.put("adinfo", adinfo);
            String jsonStr = StringUtils.stringToJson(dict.toString(), true);
            String jsStr = "hw_jsbridge_showfullscreenvideoback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A reward event is sent as cmd "reward" through the same full-screen handler as the other
     * events.
     */
    @Override
    public void onAdReward() {
        Log.i(TAG, "onReward");
        try {
            JSONObject dict = new JSONObject();
            dict.put("cmd", "reward");
            JSONObject adinfo = new JSONObject();
            dict.put("adinfo", adinfo);
            String jsonStr = StringUtils.stringToJson(dict.toString(), true);
            String jsStr = "hw_jsbridge_showfullscreenvideoback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
