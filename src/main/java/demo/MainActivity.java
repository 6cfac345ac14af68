/*
 * Hosts the game: onCreate publishes the instance, initialises the ad manager and the SDK, goes
 * fullscreen, shows the splash dialog and starts the update check. checkApkUpdate(Context) loads
 * assets/config.ini into the engine config, then either runs AutoUpdateAPK or reports 1 directly.
 * A result of 1 runs initEngine, which builds the game engine plugin, sets its view as the content
 * and sets isLoad; any other result finishes the activity. Without a network a dialog offers the
 * settings screen, and returning from it through onActivityResult repeats the whole check. The
 * lifecycle callbacks forward to the plugin only after isLoad is true.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.qmo.game.mpsdk.base.MpsdkApi;
import com.qmo.game.mpsdk.base.OnInitListener;

import demo.adchannel.AdChannelMgr;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

public class MainActivity extends Activity {
    public static String TAG = "MainActivity";
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Static handle used by JSBridge for context, package manager and system services; set at the
     * start of onCreate.
     */
    public static MainActivity Inst;
    /**
     * Shared with JSBridge, whose splash methods change it from the UI thread.
     */
    public static SplashDialog mSplashDialog;
    /**
     * Used both as the request code for the network settings screen and as the update-check result
     * that starts the engine.
     */
    public final static int AR_CHECK_UPDATE = 1;
    /**
     * Guards the lifecycle callbacks, since mPlugin stays null until initEngine has run.
     */
    public boolean isLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Inst = this;
        AdChannelMgr.getInst().Init();
        //初始化mpsdk
        //参数1.context 2.qmconfig文件路径 3.回调callback
        MpsdkApi.getInstance().init(this, null, new OnInitListener(){
            @Override
            public void complete() {
                Log.i(TAG, "Init->over");
            }
        });

        // Must come before any setContentView, which here only happens later in initEngine;
        // requesting a window feature after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        JSBridge.mMainActivity = this;

        mSplashDialog = new SplashDialog(Inst);
        mSplashDialog.showSplash();

        checkApkUpdate(this);
    }

    public void initEngine() {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true"); //是否是单机版本

        //启动单机游戏的入口
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.html");
        int option = 3;
        mPlugin.game_plugin_init(option);


        // isLoad is set only after the plugin view is in place, so onPause, onResume and onDestroy
        // never reach a half-built plugin.
        setContentView(mPlugin.game_plugin_get_view());
        this.isLoad = true;
    }


    // 判断网络是否可用
    public boolean isOpenNetwork(Context context) {
        // When the config turns network checking off, the network counts as available and the
        // update check goes ahead.
        if(!config.GetInstance().m_bCheckNetwork){
            return true;
        }
        ConnectivityManager connManager = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // No active network info, or one that is unavailable or not connected, counts as offline.
        if (connManager.getActiveNetworkInfo() != null
                && connManager.getActiveNetworkInfo().isAvailable()
                && connManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }


    /**
     * nType is passed through as the request code, so onActivityResult can tell that the settings
     * screen was opened by the update check.
     */
    public void settingNetwork(final Context context, final int nType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface disetting, int which) {
                try {
                    Intent intent;
                    // 判读手机系统版本号
                    if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        // 3.0以上
                        intent = new Intent(
                                android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        // On API level 10 and below the wireless settings screen is opened by
                        // explicit component instead of the settings action.
                        intent = new Intent();
                        ComponentName component = new ComponentName(
                                "com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.setAction("android.intent.action.VIEW");
                    }

                    ((Activity) context).startActivityForResult(intent, nType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Declining closes the activity, since the game cannot start without passing the
                // check.
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false); // 使除了dialog以外的地方不能被点击
        alertDialog.show();
    }


    public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {
        if (isOpenNetwork(context)) // 网络状态
        {
            // Any value other than "0" hands the update to AutoUpdateAPK, whose result is passed
            // on unchanged; "0" skips it and reports 1.
            String channel = config.GetInstance().getProperty("IsHandleUpdateAPK","0");
            if (!"0".equals(channel)) {
                Log.e("0","==============Java流程 checkApkUpdate");
                new AutoUpdateAPK(context,new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer object) {
                        Log.e("",">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(object);
                    }
                });
            } else {
                Log.e("0","==============Java流程 checkApkUpdate 不许要自己管理update");
                callback.onReceiveValue(AR_CHECK_UPDATE);
            }
        } else {
            // No callback is made here; the flow resumes only when the settings screen returns to
            // onActivityResult.
            settingNetwork(context, AR_CHECK_UPDATE);
        }
    }

    public void checkApkUpdate(final Context context) {

        // The config must be loaded before the overload below reads m_bCheckNetwork and
        // IsHandleUpdateAPK; it is reloaded on every retry.
        InputStream inputStream = this.getClass().getResourceAsStream("/assets/config.ini");
        config.GetInstance().init(inputStream);
        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer result) {
                int checkResult = result.intValue();
                // Only 1 starts the engine: with the network up and IsHandleUpdateAPK at "0", the
                // callback gets AR_CHECK_UPDATE (1) and initEngine runs.
                if (checkResult == 1) {
                    initEngine();
                } else { //退出游戏
                    finish();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored; any return from the settings screen reruns the check, which
        // shows the dialog again while still offline.
        if (requestCode == AR_CHECK_UPDATE) {
            checkApkUpdate(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(isLoad) {
            mPlugin.game_plugin_onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isLoad) {
            mPlugin.game_plugin_onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(isLoad) {
            mPlugin.game_plugin_onDestory();
        }
    }

    boolean isExit = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
