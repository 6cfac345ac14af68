// Stand-in for the script engine (a whole engine, not rebuilt here): it keeps the proxy and the
// options, shows a plain view in place of the game and runs no script; its life calls are logged.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static final String TAG = "GameEngine";
    private final Context mContext;
    private final Map<String, String> mOptions = new HashMap<String, String>();
    private IPluginRuntimeProxy mProxy;
    private View mView;

    public GameEngine(Context context) {
        mContext = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        mProxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        mOptions.put(key, value);
    }

    @Override
    public void game_plugin_init(int option) {
        Object cacheDir = mProxy.laya_get_value("CacheDir");
        mView = new View(mContext);
        mView.setBackgroundColor(Color.DKGRAY);
        Log.i(TAG, "init " + option + " gameUrl=" + mOptions.get("gameUrl")
                + " localize=" + mOptions.get("localize") + " cache=" + cacheDir);
    }

    @Override
    public View game_plugin_get_view() {
        return mView;
    }

    @Override
    public void game_plugin_onPause() {
        Log.i(TAG, "onPause");
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(TAG, "onResume");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.i(TAG, "onDestroy");
    }
}
