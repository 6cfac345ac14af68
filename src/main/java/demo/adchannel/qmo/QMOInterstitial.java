/*
 * Wraps the MetaAdApi interstitial call for one fixed code and relays its callbacks to JavaScript.
 * showAd passes this object to showInterstitialAd, and the SDK then reports show, click, failure
 * and close back here. Each of those four events builds a {"cmd":..., "adinfo":{}} object. The
 * object is converted by StringUtils.stringToJson and embedded as a quoted argument to the
 * interstitial JavaScript handler, which SysMgr.runJS executes.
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

public class QMOInterstitial implements IAdCallback {


    /**
     * adParamInfo is not read; every instance is given the same TAG and code regardless of the
     * manager key it is cached under.
     */
    public static QMOInterstitial creator(AdParamInfo adParamInfo)
    {
        QMOInterstitial obj = new QMOInterstitial();
        obj.TAG = "QMOInterstitial";
        obj.code = 999000003;
        return obj;
    }
    private String TAG = QMOInterstitial.class.getSimpleName();
    private int code;

    public void loadAd(AdParamInfo adParamInfo) {
        Log.d(TAG,"loadAd");
    }


    public void showAd(AdParamInfo adParamInfo) {
        Log.d(TAG,"showAd");
        // This object is the listener, so the callbacks below answer this call.
        MetaAdApi.get().showInterstitialAd(code, this);
    }

    public void closeAd(AdParamInfo adParamInfo) {
        Log.d(TAG,"closeAd");
        MetaAdApi.get().closeBannerAd();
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
            // The handler tells events apart only by cmd; here it is "start", and adinfo carries
            // no fields.
            String jsStr = "hw_jsbridge_showinterstitialback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClick() {
        Log.i(TAG, "onAdClicked");
        try {
            JSONObject dict = new JSONObject();
            dict.put("cmd", "click");
            JSONObject adinfo = new JSONObject();
            dict.put("adinfo", adinfo);
            String jsonStr = StringUtils.stringToJson(dict.toString(), true);
            String jsStr = "hw_jsbridge_showinterstitialback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * msg goes only to the log; the JavaScript payload has cmd "error" and an empty "error"
     * object, without the SDK's code or msg.
     */
    @Override
    public void onAdShowFailed(int code, String msg) {
        Log.i(TAG, "onInterstitialAdPlayFailed:"+msg);
        try {
            JSONObject dict = new JSONObject();
            dict.put("cmd", "error");
            JSONObject adinfo = new JSONObject();
            dict.put("adinfo", adinfo);
            JSONObject errorMsg = new JSONObject();
            dict.put("error", errorMsg);
            String jsonStr = StringUtils.stringToJson(dict.toString(), true);
            String jsStr = "hw_jsbridge_showinterstitialback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends cmd "close" through the interstitial handler once the SDK reports the ad closed.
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
            String jsStr = "hw_jsbridge_showinterstitialback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
