/*
 * Base for the Robolectric tests: before each test it builds MainActivity through setup and drains
 * the main looper, and its helpers let tests run posted work and read logged messages by tag.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does; the script's replies are read where the engine gets them. */
abstract class AppTestBase {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    static void idle() {
        // Runs every task already due on the main looper; delayed ones wait until the clock is
        // advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> replies() {
        return logs("ConchJNI");
    }
}
