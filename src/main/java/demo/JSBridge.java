/*
 * Static entry points that the game's JavaScript layer calls by name. They cover splash-screen
 * control, services of the bundled SDK (version config, event reports, guest login, ad tasks),
 * device queries (package info, installed-app checks, vibration, toasts) and loading or showing
 * ads through AdChannelMgr. Work that touches views is posted to m_Handler, so it runs on the UI
 * thread whichever thread called in. Results go back either as a returned string or later as a JS
 * call string of the form name('json'), with the JSON passed through StringUtils.stringToJson and
 * run by SysMgr.runJS. Many methods read MainActivity.Inst or MainActivity.mSplashDialog, so
 * MainActivity.onCreate must have run before they are called.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.qmo.game.mpsdk.base.Account;
import com.qmo.game.mpsdk.base.MpsdkApi;
import com.qmo.game.mpsdk.base.OnLoginListener;
import com.qmo.game.mpsdk.base.OnVerControllerListener;
import com.qmo.game.mpsdk.base.VerConfig;

import demo.adchannel.AdChannelMgr;
import demo.adchannel.info.AdParamInfo;
import demo.info.LoginInfo;
import demo.info.UserInfo;
import demo.sys.SysMgr;
import demo.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    private static String TAG = "JSBridge";
    /**
     * Bound to the main looper, so each Runnable posted here runs on the UI thread, after the
     * calling method has already returned.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Assigned in MainActivity.onCreate; the methods shown here reach the activity through
     * MainActivity.Inst instead.
     */
    public static Activity mMainActivity = null;
    public JSBridge() {

    }

    public static void hideSplash(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // mSplashDialog is created in MainActivity.onCreate, so it is null if this runs
                // before that.
                MainActivity.mSplashDialog.dismissSplash() ;
            }
        });
    }

    public static void setFontColor(final String color){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor takes strings such as "#RRGGBB" or "#AARRGGBB"; an unparsable
                // one throws IllegalArgumentException inside this Runnable on the UI thread, not
                // in the caller.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }
    public static void setTips(final JSONArray tips){

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The JSON array is copied into a plain String[] because that is the form
                    // SplashDialog.setTips takes.
                    String[] tipsArray = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        tipsArray[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tipsArray) ;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void bgColor(final String color){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }
    public static void loading(final int percent){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setPercent(percent);
            }
        });
    }
    public static void showTextInfo(final boolean show){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////MPSDK使用
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static double hw_jsbridge_now(String unusedString){
        // Milliseconds since the epoch, widened to double; values of this size stay exact because
        // they are far below 2^53.
        return System.currentTimeMillis();
    }

    public static void hw_jsbridge_mpsdk_getumsconfig(String data){

         // The config request is asynchronous; this method returns at once, and the answer reaches
         // JS only when the SDK calls comlete.
         MpsdkApi.getInstance().getVerConfig(new OnVerControllerListener(){
             @Override
             public void comlete(VerConfig data) {
                 if(data != null){
                     // A JSON object with no fields is escaped and passed as the argument to
                     // hw_jsbridge_mpsdk_getumsconfigback.
                     JSONObject json = new JSONObject();
                     String callbackFuncName = "hw_jsbridge_mpsdk_getumsconfigback";
                     String jsonString = StringUtils.stringToJson(json.toString(), true);
                     String retStringValue= callbackFuncName + "('" + jsonString + "')";
                     SysMgr.getInst().runJS(retStringValue);
                 }else {
                     JSONObject json = new JSONObject();
                     String callbackFuncName = "hw_jsbridge_mpsdk_getumsconfigback";
                     String jsonString = StringUtils.stringToJson(json.toString(), true);
                     String retStringValue= callbackFuncName + "('" + jsonString + "')";
                     SysMgr.getInst().runJS(retStringValue);
                 }

             }
         });
    }

    public static void hw_jsbridge_mpsdk_reportevent(String data){
        try {
            // Expects an object such as {"eventid":"12","param1":"a"}; each key is optional, and
            // absent ones stay null.
            JSONObject json = new JSONObject(data);
            String strEventid = null;
            if(json.has("eventid")){
                strEventid = json.getString("eventid");
            }
            String strParam1 = null;
            if(json.has("param1")){
                strParam1 = json.getString("param1");
            }
            String strParam2 = null;
            if(json.has("param2")){
                strParam2 = json.getString("param2");
            }
            // eventid is required and the parameters fill left to right, with "" for the missing
            // ones. {"eventid":"12","param1":"a"} reports (12,"a",""),
            // {"eventid":"3","param2":"x"} reports (3,"","") because param2 is only used when
            // param1 is present, and no eventid reports nothing.
            if(strEventid != null && strParam1 != null && strParam2 != null){
                // A non-numeric eventid makes Integer.valueOf throw NumberFormatException, which
                // the JSONException handler below does not catch, so it reaches the caller.
                MpsdkApi.getInstance().reportEvent(Integer.valueOf(strEventid), strParam1,strParam2);
            }else if(strEventid != null && strParam1 != null){
                MpsdkApi.getInstance().reportEvent(Integer.valueOf(strEventid), strParam1,"");
            }else if(strEventid != null){
                MpsdkApi.getInstance().reportEvent(Integer.valueOf(strEventid), "","");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void hw_jsbridge_mpsdk_getsuggestlist(String data){
        //hw_jsbridge_mpsdk_getsuggestlist{"index":6}
        try {
            JSONObject json = new JSONObject(data);
            // index defaults to 0 when the request has no "index" key.
            int index = 0;
            if (json.has("index")) {
                index = json.getInt("index");
            }
            JSONArray jsonarray = new JSONArray();
            String jsonString = StringUtils.stringToJson(jsonarray.toString(), true);
            Log.d(TAG,"hw_jsbridge_mpsdk_getsuggestlist: " + jsonString);

            // The index becomes part of the JS function name, so each request's reply goes to a
            // function of its own: {"index":6} calls hw_jsbridge_mpsdk_getsuggestlistcomplete_6
            // with the escaped empty array.
            String retStringValue = "hw_jsbridge_mpsdk_getsuggestlistcomplete_" + index + "('" + jsonString + "')";
            SysMgr.getInst().runJS(retStringValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void hw_jsbridge_downloadqmolink(String data){
        Log.d(TAG,"hw_jsbridge_downloadqmolink: " + data);
        Log.e(TAG, "未传入参数");
    }

    public static void hw_jsbridge_downloadapkbyurl(String data){
        Log.d(TAG,"hw_jsbridge_downloadapkbyurl: " + data);
        Log.e(TAG, "未传入参数");
    }

    public static void hw_jsbridge_login(String _strUrl){
        // The argument is only logged; the login itself takes no input from JS.
        Log.d(TAG, "hw_jsbridge_login->" + _strUrl);
        // Posted so that the SDK's login call and its listener start from the UI thread.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                OnLoginListener onLoginListener = new OnLoginListener() {
                    @Override
                    public void onSuccess(Account credentialBean) {
                        Log.i(TAG, "Login::onSuccess:" + credentialBean.toString());
                        // The reply bundles the SDK account with a UserInfo holding only its
                        // openid, serialised through LoginInfo.toJsonString.
                        LoginInfo info = new LoginInfo() ;
                        info.setAccount(credentialBean) ;
                        UserInfo userInfo = new UserInfo();
                        userInfo.setOpenid(credentialBean.getOpenId());
                        info.setUserinfo(userInfo);
                        // Only success reaches JS, through hw_jsbridge_logincomplete; the error,
                        // cancel, denied and user-info callbacks below only log, so JS gets no
                        // call in those cases.
                        String retStringValue = String.format("hw_jsbridge_logincomplete('%s')", StringUtils.stringToJson(info.toJsonString(), true));
                        SysMgr.getInst().runJS(retStringValue);
                    }

                    @Override
                    public void onError(String code, String message) {
                        Log.e(TAG, "Login::onError: code: " + code + " message: " + message);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "Login::onCancel:" );
                    }

                    @Override
                    public void onDenied() {
                        Log.i(TAG, "Login::onDenied:" );
                    }

                    @Override
                    public void onGetUserInfo(String openId, String nickName, String avatar, String userInfo) {
                        Log.i(TAG, "Login::onGetUserInfo: openid: " + openId + " userinfo:" + userInfo);
                    }
                };
                MpsdkApi.getInstance().loginGuest(onLoginListener);
            }
        });
    }
    public static String hw_jsbridge_getadtaskid(){
        // Synchronous: the SDK's task id is returned straight to the JS caller.
        String strAdTaskId = MpsdkApi.getInstance().getAdTaskId();
        Log.d(TAG, "hw_jsbridge_getadtaskid: " + strAdTaskId);
        return strAdTaskId;
    }

    public static String hw_jsbridge_queryadtaskinfo(String strTaskId){
        Log.d(TAG, "hw_jsbridge_queryadtaskinfo: " + strTaskId);
        JSONObject obj = MpsdkApi.getInstance().queryAdTaskInfo(strTaskId);
        // The SDK's JSON object is returned as its string form, not escaped with stringToJson as
        // the async replies are.
        return obj.toString();
    }

    public static void hw_jsbridge_auth(String _strUrl){
        Log.d(TAG, "loginPlatform->" + _strUrl);
    }

    public static String hw_jsbridge_getpkginfo(String pkgname) {
        Log.d(TAG, "hw_jsbridge_getPackInfo->" + pkgname);
        JSONObject jsonObject = new JSONObject() ;
        String result = "";
        PackageInfo packageInfo = null;
        JSONObject jsondata = null;
        try{

            // An empty or null name means this app itself, and only in that case is the SDK's
            // config object attached.
            if (pkgname == null || pkgname.equals("")){
                pkgname = MainActivity.Inst.getPackageName();
                jsondata = MpsdkApi.getInstance().getMpConfigJsonObj();
            }

            PackageManager packageManager = MainActivity.Inst.getPackageManager();
            packageInfo = packageManager.getPackageInfo(pkgname, 0);



            jsonObject.put("packageName", packageInfo.packageName);
            jsonObject.put("versionCode", packageInfo.versionCode);
            jsonObject.put("versionName", packageInfo.versionName);
            // org.json drops a key whose value is null, so for any other package the reply has
            // only packageName, versionCode and versionName. For "" the reply also holds
            // packageConfig.
            jsonObject.put("packageConfig", jsondata);
            result = jsonObject.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves result as "", so the caller receives the escaped empty
            // string.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return StringUtils.stringToJson(result, true);
    }


    public static String hw_jsbridge_callbridge(String jsonCommandString) {
        Log.d(TAG, "callbridgedirect: " + jsonCommandString);
        return "";
    }

    public static void hw_jsbridge_setclipboarddata(String msg) {

    }

    public static void hw_jsbridge_showtoast(String msg) {
        Log.d(TAG, "showToast message: " + msg);

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Built and shown on the UI thread, because Toast.makeText needs a thread with a
                // Looper.
                Toast.makeText(MainActivity.Inst, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void hw_jsbridge_exitgame(String msg) {
        Log.d(TAG, "exitGame message: " + msg);

        // Ends the process at once; Activity callbacks such as onDestroy and the engine plugin's
        // teardown do not run.
        System.exit(0);
    }

    public static void hw_jsbridge_vibrate(String type) {
        Log.e(TAG, "vibrate:" + type);
        // Runs on the calling thread; the Vibrator service does not need the UI thread.
        Vibrator vibrator = (Vibrator)MainActivity.Inst.getSystemService(Context.VIBRATOR_SERVICE);

        // "1" gives 300 ms and "2" gives 1000 ms; every other value plays the pattern below.
        if (type.equals("1")) {
            vibrator.vibrate(300);
        } else if (type.equals("2")) {
            vibrator.vibrate(1000);
        } else {
            // A pattern alternates delay and on-time from its first entry, so this waits 1 s,
            // vibrates 1 s, then pauses 1 s; -1 means it plays once without repeating.
            long[] pattern = {1000, 1000, 1000};
            vibrator.vibrate(pattern, -1);
        }
    }

    public static void hw_jsbridge_jumpotherapp(String pkgname) {
        Log.d(TAG, "jumpOtherApp: " + pkgname);
    }

    public static void hw_jsbridge_checkappinstall(String jsonCommandString) {

        Log.d(TAG, "hw_jsbridge_checkappinstall->" + jsonCommandString);
        int index;
        String pkgnamelist;
        try {
            // Expects {"index":2,"pkgnamelist":"a,b"}; a missing key throws, and the method
            // returns without any reply to JS.
            JSONObject msgObject = new JSONObject(jsonCommandString);
            index = msgObject.getInt("index");
            pkgnamelist = msgObject.getString("pkgnamelist");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // An index of -1 means the caller wants no reply, so the method returns before checking
        // anything.
        if (index ==-1 || pkgnamelist == null){
            return;
        }
        // Names are split on bare commas with no trimming, so "a, b" looks up " b", which fails
        // and is reported as false.
        String[] pkgarray = pkgnamelist.split(",");
        PackageManager packageManager = null;
        PackageInfo packageInfo = null;
        Map<String, Boolean> resultMap = new HashMap<String, Boolean>();
        for(String pkgname : pkgarray){
            try {
                packageManager = MainActivity.Inst.getPackageManager();
                packageInfo = packageManager.getPackageInfo(pkgname, 0);
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = null;
                Log.i(TAG, "hw_jsbridge_checkappinstall->" + "未安装该包:" + pkgname);
            }
            Boolean isInstall = packageInfo == null ? false : true;
            // A name listed twice keeps a single key in the map, so duplicates collapse into one
            // entry in the reply.
            resultMap.put(pkgname, isInstall);
        }
        // Happens when the list has only commas: ",".split(",") gives an empty array, so no JS
        // call is made.
        if (resultMap.size() == 0){
            return;
        }
        Log.d(TAG, resultMap.toString());
        JSONObject packageJsonObject = new JSONObject();
        Set<Map.Entry<String, Boolean>> entrySet = resultMap.entrySet();
        Iterator<Map.Entry<String, Boolean>> it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<String, Boolean> entry = it.next();
            try {
                packageJsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
               e.printStackTrace();
            }
        }
        String jsonString = StringUtils.stringToJson(packageJsonObject.toString(), true);
        // For index 2 this runs hw_jsbridge_checkappinstallcomplete_2 with an object such as
        // {"a":true,"b":false}; the HashMap does not keep the order of the request.
        SysMgr.getInst().runJS("hw_jsbridge_checkappinstallcomplete_" + index + "('" + jsonString + "')");
    }

    public static void hw_jsbridge_share(String msg) {
        Log.d(TAG, "share message: " + msg);

    }

    public static void hw_jsbridge_sharewithqr(String msg) {
        Log.d(TAG, "share message: " + msg);

    }

    public static void hw_jsbridge_onekeyshare(String msg) {
        Log.d(TAG, "oneKeyShare message: " + msg);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////广告使用
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static void hw_jsbridge_loadbannerad(String msg){
        // Each ad method below follows the same path: post to the UI thread, parse msg into
        // AdParamInfo there, then hand it to the matching AdChannelMgr call, so parse errors
        // surface on the UI thread.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_loadbannerad: " + msg);
                AdParamInfo param = AdParamInfo.fromJsonString(msg);
                AdChannelMgr.getInst().loadBannerAd(param) ;
            }
        });
    }
    public static void hw_jsbridge_showbannerad(String msg){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_showbannerad: " + msg);
                AdParamInfo param = AdParamInfo.fromJsonString(msg);
                AdChannelMgr.getInst().showBannerAd(param) ;
            }
        });
    }
    public static void hw_jsbridge_closebannerad(String msg){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_closebannerad: " + msg);
                AdParamInfo param = AdParamInfo.fromJsonString(msg);
                AdChannelMgr.getInst().closeBanner(param) ;
            }
        });
    }
    public static void hw_jsbridge_loadinterstitialad(String msg){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_loadinterstitialad: " + msg);
                AdParamInfo param = AdParamInfo.fromJsonString(msg);
                AdChannelMgr.getInst().loadInterstitialAd(param) ;
            }
        });
    }
    public static void hw_jsbridge_showinterstitialad(String msg){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_showinterstitialad: " + msg);
                AdParamInfo param = AdParamInfo.fromJsonString(msg);
                AdChannelMgr.getInst().showInterstitialAd(param) ;
            }
        });
    }
    public static void hw_jsbridge_loadrewardvideoad(String msg){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_loadrewardvideoad: " + msg);
                AdParamInfo param = AdParamInfo.fromJsonString(msg);
                // Loading and showing are separate calls, so JS is expected to call
                // hw_jsbridge_loadrewardvideoad before hw_jsbridge_showrewardvideo for the same
                // ad.
                AdChannelMgr.getInst().loadRewardVideoAd(param) ;
            }
        });
    }
    public static void hw_jsbridge_showrewardvideo(String msg){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_showrewardvideo: " + msg);
                AdParamInfo param = AdParamInfo.fromJsonString(msg);
                AdChannelMgr.getInst().showRewardedVideoAd(param);
            }
        });
    }
    public static void hw_jsbridge_showopenorinstallappdialog(){
        Log.d(TAG, "hw_jsbridge_showopenorinstallappdialog");
    }
    public static void hw_jsbridge_installapkbypath(String idx){
        Log.d(TAG, "hw_jsbridge_installapkbypath: " + "path: " + idx);
    }
    public static String hw_jsbridge_getdownloadapkinfo(String time){
        Log.d(TAG, "hw_jsbridge_getdownloadapkinfo: " + "begintime: " + time);
        String data = "[]";
        return data;
    }
    public static void hw_jsbridge_reportdownloadapkinfo(){
        Log.d(TAG, "hw_jsbridge_reportdownloadapkinfo: ");
        // Synchronous hand-off to the SDK, with no reply sent back to JS.
        MpsdkApi.getInstance().reportDownloadedApkInfo();
    }
    public static String hw_jsbridge_getrewardloadedinfo(){
        Log.d(TAG, "hw_jsbridge_getrewardloadedinfo: ");
        return "";
    }


    public static void hw_jsbridge_loadfullscreenvideo(String msg){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "loadFullScreenVideo " + msg);
                AdParamInfo param = AdParamInfo.fromJsonString(msg);
                // The full-screen video path mirrors the reward video pair above: load first, then
                // show with hw_jsbridge_showfullscreenvideo.
                AdChannelMgr.getInst().loadFullScreenVideo(param);

            }
        });
    }
    public static void hw_jsbridge_showfullscreenvideo(String msg){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hw_jsbridge_showfullscreenvideo " + msg);
                AdParamInfo param = AdParamInfo.fromJsonString(msg);
                AdChannelMgr.getInst().showFullScreenVideo(param);

            }
        });
    }
    public static void hw_jsbridge_loadexpressad(String msg){
        Log.d(TAG, "hw_jsbridge_loadexpressad " + msg);
    }
    public static void hw_jsbridge_showexpressad(String msg){
        Log.d(TAG, "hw_jsbridge_showexpressad: " + msg);
    }
    public static void hw_jsbridge_closeexpressad(String msg){
        Log.d(TAG, "hw_jsbridge_closeexpressad");
    }


}
