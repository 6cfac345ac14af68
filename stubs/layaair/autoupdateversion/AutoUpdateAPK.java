// Stand-in for the script engine's update check: the update server is not part of this project
// and knows no newer version, so the check reports 1 (go on and start the game).
package layaair.autoupdateversion;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        Log.i("AutoUpdateAPK", "no newer version");
        callback.onReceiveValue(1);
    }
}
