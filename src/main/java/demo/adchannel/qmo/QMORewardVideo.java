/*
 * Wraps the MetaAdApi video call for one fixed reward code and relays the SDK's callbacks to
 * JavaScript. show registers this object with showVideoAd. The show, failure, close, click and
 * reward callbacks then each build a {"cmd":..., "adinfo":{}} object and convert it with
 * StringUtils.stringToJson. The result is passed to SysMgr.runJS as a quoted argument to the
 * reward video JavaScript handler. Skip events are only logged.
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

public class QMORewardVideo implements IAdCallback.IVideoIAdCallback{

    /**
     * adParamInfo is not read; every instance gets the same TAG and code, which differs from the
     * full-screen wrapper's code passed to the same SDK method.
     */
    public static QMORewardVideo creator(AdParamInfo adParamInfo)
    {
        QMORewardVideo obj = new QMORewardVideo();
        obj.TAG = "QMORewardVideo";
        obj.code = 999000000;
        return obj;
    }
    private String TAG;
    private int code;

    public void loadAd(AdParamInfo adParamInfo) {
        Log.d(TAG,"loadAd,_ad.isAdReady():");
    }

    public void show(AdParamInfo adParamInfo) {
        Log.d(TAG,"showAd");
        // The SDK reports back to this instance, so each shown reward video ends up in the
        // callbacks below.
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
            // The JavaScript side receives cmd "start", and the other events reuse the same
            // handler name with a different cmd.
            String jsStr = "hw_jsbridge_showrewardvideoback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClose(Boolean isFinish) {

    }

    /**
     * Only logged, so unlike the full-screen wrapper, JavaScript receives no "skip" message.
     */
    @Override
    public void onAdClickSkip() {
        Log.i(TAG, "onAdClickSkip");
    }

    /**
     * The SDK's code and msg are not sent to JavaScript; the payload has cmd "error" and an empty
     * "error" object.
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
            String jsStr = "hw_jsbridge_showrewardvideoback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClose() {
        Log.i(TAG, "onAdClose");
        try {
            JSONObject dict = new JSONObject();
            dict.put("cmd", "close");
            JSONObject adinfo = new JSONObject();
            dict.put("adinfo", adinfo);
            String jsonStr = StringUtils.stringToJson(dict.toString(), true);
            String jsStr = "hw_jsbridge_showrewardvideoback_default('"+jsonStr+"')";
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
            String jsStr = "hw_jsbridge_showrewardvideoback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The reward reaches JavaScript only through this "reward" message; the close message sent by
     * onAdClose carries no indication of whether the reward was earned.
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
            String jsStr = "hw_jsbridge_showrewardvideoback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
