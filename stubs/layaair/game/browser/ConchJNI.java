// Stand-in for the script engine's native bridge: it runs no script, it logs the text under tag
// ConchJNI so that every reply the app sends the script can be read.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
