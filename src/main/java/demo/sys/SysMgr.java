/*
 * Keeps one instance, created on the first getInst call, whose runJS hands the script text
 * straight to ConchJNI.RunJS.
 */
package demo.sys;

import layaair.game.browser.ConchJNI;

/**
 * Sends JS call text to the game script through the engine.
 */
public class SysMgr {
    private static SysMgr _inst = null;

    public static SysMgr getInst() {
        if (_inst == null) {
            _inst = new SysMgr();
        }
        return _inst;
    }

    public void runJS(String script) {
        ConchJNI.RunJS(script);
    }
}
