/*
 * Routes ad requests from a single shared manager to one cached wrapper object per ad format and
 * per channel/code pair. A caller obtains the manager through getInst, calls Init once to create
 * the four caches and start the MetaAdApi SDK, and then calls the load, show or close methods with
 * an AdParamInfo. Each of those methods looks up or creates the wrapper for that key, logs and
 * returns if none is available, and otherwise delegates to the wrapper. The wrapper then calls
 * MetaAdApi and relays its callbacks to JavaScript.
 */
package demo.adchannel;

import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

import demo.MainActivity;
import demo.adchannel.info.AdParamInfo;
import demo.adchannel.qmo.QMOBanner;
import demo.adchannel.qmo.QMOFullVideo;
import demo.adchannel.qmo.QMOInterstitial;
import demo.adchannel.qmo.QMORewardVideo;

import java.util.HashMap;

public class AdChannelMgr {
    private static AdChannelMgr _inst =null;
    private static String TAG = "AdChannelMgr";

    /**
     * Lazily builds the instance on the first call and returns the same one afterwards; Init is
     * not called here, so the caches stay null until a caller invokes it.
     */
    public static AdChannelMgr getInst(){
    if (_inst == null){
            _inst = new AdChannelMgr();
        }
        return _inst;
    }

    /**
     * Caches keyed by "channel_code", holding one wrapper per format and key; all four are null
     * until Init runs, so every load/show/close call needs Init first.
     */
    private HashMap<String, QMORewardVideo> _rewardADMap;
    private HashMap<String, QMOFullVideo> _fullADMap;
    private HashMap<String, QMOBanner> _bannerADMap;
    private HashMap<String, QMOInterstitial> _interstitialADMap;

    /**
     * Calling Init again replaces all four maps and discards cached wrappers. MainActivity.Inst
     * must already be set. SDK initialisation reports back through the callback and its result is
     * only logged, so load and show calls are not held back until it succeeds.
     */
    public void Init()
    {
        _rewardADMap = new HashMap<String, QMORewardVideo>();
        _fullADMap = new  HashMap<String, QMOFullVideo>();
        _bannerADMap =  new HashMap<String, QMOBanner>();
        _interstitialADMap = new HashMap<String, QMOInterstitial>();
        MetaAdApi.get().init(MainActivity.Inst.getApplication(),  "YOUR_META_AD_APP_ID",  new InitCallback() {
            @Override
            public void onInitSuccess() {
                Log.i(TAG, "初始化完成,版本号:"+MetaAdApi.get().getApiVersion());
            }

            @Override
            public void onInitFailed(int code, String msg) {
                Log.e(TAG, String.format("onInitFailed: code: %1d,  msg: %2s", code, msg));
            }
        });
    }

    /**
     * Cache lookup with creation on a miss; a null result from creator is not stored, so a later
     * call with the same key tries again.
     */
    private QMORewardVideo _getOrCreatorRewardAD(AdParamInfo adParamInfo)
    {
        QMORewardVideo ad = null;
        // String concatenation turns a null field into the text "null", so channel "qmo" and code
        // "7" give "qmo_7", and a null channel with code "7" gives "null_7".
        final String key = adParamInfo.channel+"_"+adParamInfo.code;
        ad = _rewardADMap.get(key);
        if (ad == null)
        {
            ad = QMORewardVideo.creator(adParamInfo);
            if (ad != null){
                _rewardADMap.put(key, ad);
            }
        }
        return ad;
    }

    private QMOFullVideo _getOrCreatorFullAD(AdParamInfo adParamInfo)
    {
        QMOFullVideo ad = null;
        final String key = adParamInfo.channel+"_"+adParamInfo.code;
        ad = _fullADMap.get(key);
        if (ad == null)
        {
            ad = QMOFullVideo.creator(adParamInfo);
            if (ad != null){
                _fullADMap.put(key, ad);
            }
        }
        return ad;
    }


    private QMOBanner _getOrCreatorBannerAD(AdParamInfo adParamInfo)
    {
        QMOBanner ad = null;
        final String key = adParamInfo.channel+"_"+adParamInfo.code;
        ad = _bannerADMap.get(key);
        if (ad == null)
        {
            ad = QMOBanner.creator(adParamInfo);
            if (ad != null){
                _bannerADMap.put(key, ad);
            }
        }
        return ad;
    }

    private QMOInterstitial _getOrCreatorInterstitialAD(AdParamInfo adParamInfo)
    {
        QMOInterstitial ad = null;
        final String key = adParamInfo.channel+"_"+adParamInfo.code;
        ad = _interstitialADMap.get(key);
        if (ad == null)
        {
            ad = QMOInterstitial.creator(adParamInfo);
            if (ad != null){
                 _interstitialADMap.put(key, ad);
                }
        }
        return ad;
    }

    /**
     * Load and show for the same channel/code reach the same cached wrapper, so the object shown
     * is the one that was loaded.
     */
    public void loadInterstitialAd(AdParamInfo adParamInfo)
    {
        QMOInterstitial ad = _getOrCreatorInterstitialAD(adParamInfo);
        if (ad == null)
        {
            Log.e(TAG, "loadInterstitialAd->创建Interstitial失败 channel:"+adParamInfo.channel+" code:"+adParamInfo.code);
            return;
        }
        ad.loadAd(adParamInfo);
    }

    public void showInterstitialAd(AdParamInfo adParamInfo)
    {
        QMOInterstitial ad = _getOrCreatorInterstitialAD(adParamInfo);
        if (ad == null)
        {
            Log.e(TAG, "showInterstitialAd->创建Interstitial失败 channel:"+adParamInfo.channel+" code:"+adParamInfo.code);
            return;
        }
        ad.showAd(adParamInfo);
    }

    /**
     * Video wrappers expose show(), while banner and interstitial wrappers expose showAd().
     */
    public void showRewardedVideoAd(AdParamInfo adParamInfo) {
        QMORewardVideo ad = _getOrCreatorRewardAD(adParamInfo);
        if (ad == null)
        {
            Log.e(TAG, "showRewardedVideoAd->创建视频失败 channel:"+adParamInfo.channel+" code:"+adParamInfo.code);
            return;
        }
        ad.show(adParamInfo);
    }

    public void loadRewardVideoAd(AdParamInfo adParamInfo) {
        QMORewardVideo ad = _getOrCreatorRewardAD(adParamInfo);
        if (ad == null)
        {
            Log.e(TAG, "loadRewardVideoAd->创建视频失败 channel:"+adParamInfo.channel+" code:"+adParamInfo.code);
            return;
        }
         ad.loadAd(adParamInfo);
    }

    public void loadFullScreenVideo(AdParamInfo adParamInfo){
        QMOFullVideo ad = _getOrCreatorFullAD(adParamInfo);
        if (ad == null)
        {
            Log.e(TAG, "loadFullScreenVideo->创建全屏视频失败 channel:"+adParamInfo.channel+" code:"+adParamInfo.code);
            return;
        }
        ad.loadAd(adParamInfo);
    }

    public void showFullScreenVideo(AdParamInfo adParamInfo){
        QMOFullVideo ad = _getOrCreatorFullAD(adParamInfo);
        if (ad == null)
        {
            Log.e(TAG, "showFullScreenVideo->创建全屏视频失败 channel:"+adParamInfo.channel+" code:"+adParamInfo.code);
            return;
        }
        ad.show(adParamInfo);
    }

    public void loadBannerAd(AdParamInfo adParamInfo){
        QMOBanner ad = _getOrCreatorBannerAD(adParamInfo);
        if (ad == null)
        {
            Log.e(TAG, "loadBannerAd->创建banner失败 channel:"+adParamInfo.channel+" code:"+adParamInfo.code);
            return;
        }
        ad.loadAd(adParamInfo);
    }

    public void showBannerAd(AdParamInfo adParamInfo){
        QMOBanner ad = _getOrCreatorBannerAD(adParamInfo);
        if (ad == null)
        {
            Log.e(TAG, "showBannerAd->创建banner失败 channel:"+adParamInfo.channel+" code:"+adParamInfo.code);
            return;
        }
        ad.showAd(adParamInfo);
    }

    /**
     * Creates a banner wrapper if none exists for the key, then closes it; unlike the other
     * methods, a null wrapper returns without logging.
     */
    public void closeBanner(AdParamInfo adParamInfo){
        QMOBanner ad = _getOrCreatorBannerAD(adParamInfo);
        if (ad == null)
        {
            return;
        }
        ad.closeAd(adParamInfo);
    }

    public void closeExpressAd(AdParamInfo adParamInfo){
    }
}
