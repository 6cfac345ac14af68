/*
 * Wraps the MetaAdApi banner calls and acts as the SDK callback for them. showAd asks the SDK to
 * show a banner with a fixed code and passes this object as the listener. closeAd asks the SDK to
 * close the banner. The show, click and close callbacks each build a {"cmd":..., "adinfo":{}}
 * object, run it through StringUtils.stringToJson, and pass a call to a JavaScript handler to
 * SysMgr.runJS.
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

public class QMOBanner implements IAdCallback {
    /**
     * adParamInfo is not read; every instance gets the same TAG and code, so the manager's
     * separate cache keys still lead to the same SDK placement code.
     */
    public static QMOBanner creator(AdParamInfo adParamInfo)
    {
        QMOBanner obj = new QMOBanner();
        obj.TAG = "QMOBanner";
        obj.code = 999000002;
        return obj;
    }
    private String TAG = QMOBanner.class.getSimpleName();
    private int code;

    public void loadAd(AdParamInfo adParamInfo) {
        Log.d(TAG,"loadAd");

    }


    public void showAd(AdParamInfo adParamInfo) {
        Log.d(TAG,"showAd");
        // The SDK reports back to this instance through the IAdCallback methods below.
        MetaAdApi.get().showBannerAd(code, this);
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
            // The JSON text is placed inside single quotes as a JavaScript string argument to the
            // handler function that runJS executes.
            String jsStr = "hw_jsbridge_showbannerback_default('"+jsonStr+"')";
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
            String jsStr = "hw_jsbridge_showbannerback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed show is only logged here, so no JavaScript handler call is made for this outcome.
     */
    @Override
    public void onAdShowFailed(int code, String msg) {
        Log.i(TAG, "onAdShowFailed:"+msg);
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
            String jsStr = "hw_jsbridge_showbannerback_default('"+jsonStr+"')";
            SysMgr.getInst().runJS(jsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
