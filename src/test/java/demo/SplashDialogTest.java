/*
 * Calls the JSBridge splash entry points on a started app and checks the shared
 * MainActivity.mSplashDialog views: hiding, colours, tip rotation on the looper clock, percentage
 * clamping and text visibility.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashDialogTest extends AppTestBase {

    private static void waitForNextTip() {
        // Moves the looper clock forward by one tip interval, so the rotation runs exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashDialog.TIP_INTERVAL_MS));
    }

    @Test
    public void hideSplashTakesItAway() {
        JSBridge.hideSplash();
        idle();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void fontAndBackgroundColours() {
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#8000FF00");
        idle();
        SplashDialog splash = MainActivity.mSplashDialog;
        assertEquals(Color.RED, splash.mTipsView.getCurrentTextColor());
        assertEquals(Color.RED, splash.mPercentView.getCurrentTextColor());
        // #FF0000 parses to Color.RED on both texts; #8000FF00 keeps its 0x80 alpha in the
        // background ColorDrawable.
        assertEquals(0x8000FF00, ((ColorDrawable) splash.mBackground.getBackground()).getColor());
    }

    @Test
    public void tipsTurnWhileSplashIsUp() throws Exception {
        JSBridge.setTips(new JSONArray("[\"a\",\"b\"]"));
        idle();
        SplashDialog splash = MainActivity.mSplashDialog;
        // The first tip shows at once, the second after one interval, then the first again.
        assertEquals("a", splash.mTipsView.getText().toString());
        waitForNextTip();
        assertEquals("b", splash.mTipsView.getText().toString());
        waitForNextTip();
        assertEquals("a", splash.mTipsView.getText().toString());

        JSBridge.hideSplash();
        waitForNextTip();
        // After hideSplash the rotation is removed, so the text stays at a.
        assertEquals("a", splash.mTipsView.getText().toString());
    }

    @Test
    public void loadingHeldWithinZeroToHundred() {
        SplashDialog splash = MainActivity.mSplashDialog;
        JSBridge.loading(150);
        idle();
        // 150 clamps to 100% and -5 to 0%, while 42 stays as given.
        assertEquals("100%", splash.mPercentView.getText().toString());
        JSBridge.loading(42);
        idle();
        assertEquals("42%", splash.mPercentView.getText().toString());
        JSBridge.loading(-5);
        idle();
        assertEquals("0%", splash.mPercentView.getText().toString());
    }

    @Test
    public void showTextInfoHidesAndShowsTexts() {
        SplashDialog splash = MainActivity.mSplashDialog;
        JSBridge.showTextInfo(false);
        idle();
        // false makes both texts INVISIBLE; true makes them visible again.
        assertEquals(View.INVISIBLE, splash.mTipsView.getVisibility());
        assertEquals(View.INVISIBLE, splash.mPercentView.getVisibility());
        JSBridge.showTextInfo(true);
        idle();
        assertEquals(View.VISIBLE, splash.mPercentView.getVisibility());
    }
}
