/*
 * Checks MainActivity start-up under Robolectric: online it shows the splash and engine view,
 * offline a dialog either opens wireless settings and checks again on return or finishes, config
 * keys change the network and update checks, and engine lifecycle calls pass only once loaded.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import layaair.game.config.config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tests make the device offline by setting a null active network on this manager's shadow.
     */
    private final ConnectivityManager connectivity = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    private final ShadowConnectivityManager network = shadowOf(connectivity);

    private static void readConfig(String text) {
        // Feeds key=value lines to the shared config singleton, as in CheckNetwork=0.
        config.GetInstance().init(new ByteArrayInputStream(text.getBytes()));
    }

    @Test
    public void onlineStartShowsSplashAndEngineView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertTrue(activity.isLoad);
        // The content view gains a child and the window carries the full-screen flag.
        assertNotNull(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The first GameEngine log is the engine init, carrying the game url, localize flag and
        // cache path.
        String init = AppTestBase.logs("GameEngine").get(0);
        assertTrue(init, init.contains("gameUrl=http://stand.alone.version/index.html localize=true cache=/"));
    }

    @Test
    public void offlineStartAsksForSettingsAndChecksAgainOnReturn() {
        // Kept so the same network can be restored before returning from settings.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isLoad);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestBase.idle();
        // The positive button starts wireless settings for a result with AR_CHECK_UPDATE, which
        // ties the return to the re-check.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

        network.setActiveNetworkInfo(online);
        // With the network back, the result is delivered by hand; the activity checks again and
        // now loads.
        activity.onActivityResult(settings.requestCode, 0, null);
        assertTrue(activity.isLoad);
    }

    @Test
    public void offlineStartFinishesOnNo() {
        network.setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The negative button finishes the activity instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestBase.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkNetworkZeroCountsAsOnline() {
        network.setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isOpenNetwork(activity));
        readConfig("CheckNetwork=0\n");
        // Still offline, but CheckNetwork=0 makes the check pass.
        assertTrue(activity.isOpenNetwork(activity));
    }

    @Test
    public void handledUpdateGoesThroughAutoUpdateApk() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppTestBase.logs("AutoUpdateAPK").isEmpty());
        readConfig("IsHandleUpdateAPK=1\n");
        AtomicInteger result = new AtomicInteger();
        // result::set takes the update check's answer; with IsHandleUpdateAPK=1 it is 1 and
        // AutoUpdateAPK logs once, where startup with the default config logged nothing.
        activity.checkApkUpdate(activity, result::set);
        assertEquals(1, result.get());
        assertEquals(1, AppTestBase.logs("AutoUpdateAPK").size());
    }

    @Test
    public void lifeReachesEngineOnlyOnceLoaded() {
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // An activity that never loaded runs its whole lifecycle without any GameEngine log.
        assertTrue(AppTestBase.logs("GameEngine").isEmpty());

        network.setActiveNetworkInfo(online);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().resume().pause().stop().destroy();
        // Entry 0 is the init; then setup's resume, pause, resume, pause and destroy follow, stop
        // adding no entry.
        assertEquals(Arrays.asList("onResume", "onPause", "onResume", "onPause", "onDestroy"),
                AppTestBase.logs("GameEngine").subList(1, 6));
    }
}
