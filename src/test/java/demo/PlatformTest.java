/*
 * Calls JSBridge platform entry points on a started app and checks their returned values, the
 * replies logged under ConchJNI and the calls that reach the login/analytics SDK, plus toast,
 * vibration and string escaping.
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Vibrator;

import demo.utils.StringUtils;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest extends AppTestBase {

    @Test
    public void nowIsEpochMillis() {
        long before = System.currentTimeMillis();
        double now = JSBridge.hw_jsbridge_now("");
        // Bounds taken before and after the call show the value is the current time in epoch
        // milliseconds.
        assertTrue(now >= before && now <= System.currentTimeMillis());
    }

    @Test
    public void umsConfigAndSuggestListReply() {
        JSBridge.hw_jsbridge_mpsdk_getumsconfig("");
        JSBridge.hw_jsbridge_mpsdk_getsuggestlist("{\"index\":6}");
        // Replies embed JSON text in quotes; the suggest list reply takes the request index 6 as
        // its name suffix.
        assertEquals(Arrays.asList("hw_jsbridge_mpsdk_getumsconfigback('{}')",
                "hw_jsbridge_mpsdk_getsuggestlistcomplete_6('[]')"), replies());
    }

    @Test
    public void reportEventReachesSdkOnlyWithEventId() {
        JSBridge.hw_jsbridge_mpsdk_reportevent("{\"eventid\":\"7\",\"param1\":\"a\",\"param2\":\"b\"}");
        JSBridge.hw_jsbridge_mpsdk_reportevent("{\"eventid\":\"8\",\"param2\":\"b\"}");
        JSBridge.hw_jsbridge_mpsdk_reportevent("{\"param1\":\"a\"}");
        JSBridge.hw_jsbridge_reportdownloadapkinfo();
        // Entry 0 of the MpsdkApi log is its init. Event 8, sent without param1, is logged with
        // both params empty, and the event with no eventid is not reported.
        assertEquals(Arrays.asList("reportEvent 7 a b", "reportEvent 8  ", "reportDownloadedApkInfo"),
                logs("MpsdkApi").subList(1, 4));
    }

    @Test
    public void loginRepliesWithAccountAndUserInfo() throws Exception {
        JSBridge.hw_jsbridge_login("");
        idle();
        String reply = replies().get(0);
        assertTrue(reply, reply.startsWith("hw_jsbridge_logincomplete('") && reply.endsWith("')"));
        // The prefix hw_jsbridge_logincomplete(' is 27 characters and the reply ends with a quote
        // and bracket, so this cut leaves only the JSON.
        JSONObject info = new JSONObject(reply.substring(27, reply.length() - 2));
        String openid = info.getJSONObject("account").getString("openid");
        assertFalse(openid.isEmpty());
        // The same open id, which MpsdkApi makes from a random UUID, fills both account and
        // userinfo.
        assertEquals(openid, info.getJSONObject("userinfo").getString("openid"));
    }

    @Test
    public void adTaskAnswersReturned() throws Exception {
        assertEquals("", JSBridge.hw_jsbridge_getadtaskid());
        // Query answers come back as JSON text that echoes the task id.
        assertEquals("t1", new JSONObject(JSBridge.hw_jsbridge_queryadtaskinfo("t1")).getString("taskId"));
    }

    @Test
    public void pkgInfoOfThisAppOtherAndUnknown() throws Exception {
        // An empty name means this app, whose info also carries the SDK's empty packageConfig.
        JSONObject own = new JSONObject(JSBridge.hw_jsbridge_getpkginfo(""));
        assertEquals("demo.app", own.getString("packageName"));
        assertEquals(1, own.getInt("versionCode"));
        assertEquals("1.0", own.getString("versionName"));
        assertEquals(0, own.getJSONObject("packageConfig").length());

        PackageInfo other = new PackageInfo();
        other.packageName = "other.app";
        other.versionName = "2.5";
        shadowOf(activity.getPackageManager()).installPackage(other);
        JSONObject info = new JSONObject(JSBridge.hw_jsbridge_getpkginfo("other.app"));
        assertEquals("2.5", info.getString("versionName"));
        // Another installed app gives its version but no packageConfig; an unknown name gives an
        // empty string.
        assertFalse(info.has("packageConfig"));

        assertEquals("", JSBridge.hw_jsbridge_getpkginfo("no.such.app"));
    }

    @Test
    public void checkAppInstallRepliesOnlyToCompleteRequests() {
        JSBridge.hw_jsbridge_checkappinstall("{\"index\":3,\"pkgnamelist\":\"demo.app,no.such.app\"}");
        // The comma-separated names map to whether each is installed, and index 3 becomes the
        // reply name's suffix.
        assertEquals(Collections.singletonList(
                "hw_jsbridge_checkappinstallcomplete_3('{\"demo.app\":true,\"no.such.app\":false}')"), replies());
        JSBridge.hw_jsbridge_checkappinstall("{\"index\":3}");
        JSBridge.hw_jsbridge_checkappinstall("{\"index\":-1,\"pkgnamelist\":\"demo.app\"}");
        // A request without pkgnamelist, or with index -1, gets no reply.
        assertEquals(1, replies().size());
    }

    @Test
    public void showToastShowsText() {
        JSBridge.hw_jsbridge_showtoast("hello");
        // The toast appears only after posted work runs.
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vibrateByType() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        JSBridge.hw_jsbridge_vibrate("1");
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        JSBridge.hw_jsbridge_vibrate("2");
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        JSBridge.hw_jsbridge_vibrate("3");
        assertArrayEquals(new long[] {1000, 1000, 1000}, shadowOf(vibrator).getPattern());
        // Type 1 vibrates 300 ms, type 2 1000 ms, and type 3 plays the pattern 1000, 1000, 1000
        // once, repeat -1 meaning no repeat.
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }

    @Test
    public void stringToJsonEscapesForItsQuote() {
        assertEquals("a\\'b\\\\c\\nd\\re\"", StringUtils.stringToJson("a'b\\c\nd\re\"", true));
        assertEquals("a'\\\"", StringUtils.stringToJson("a'\"", false));
    }
}
