/*
 * Drives the QMO ad handlers through JSBridge on a started app and reduces each script reply to
 * its function and cmd, so the tests assert which events, in which order, reach the script for
 * banner, interstitial, reward video and full-screen video ads.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import demo.adchannel.qmo.QMOBanner;
import demo.adchannel.qmo.QMOFullVideo;
import demo.adchannel.qmo.QMOInterstitial;
import demo.adchannel.qmo.QMORewardVideo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestBase {
    /**
     * Ad parameters: channel qmo, code 1001, and a layout that is a JSON string inside the JSON,
     * hence the triple backslashes, which leave the layout as the text {"topRate":0.1}.
     */
    private static final String PARAM = "{\"channel\":\"qmo\",\"code\":\"1001\",\"layout\":\"{\\\"topRate\\\":0.1}\"}";

    /** The cmd of each reply, as "function:cmd". */
    private static List<String> cmds() throws Exception {
        List<String> cmds = new ArrayList<String>();
        for (String reply : replies()) {
            // Each reply has the form name('json'): the body runs from after the opening bracket
            // and quote to before the closing quote and bracket, so hw_x('{"cmd":"start"}')
            // becomes hw_x:start.
            int open = reply.indexOf("('");
            String body = reply.substring(open + 2, reply.length() - 2);
            cmds.add(reply.substring(0, open) + ":" + new JSONObject(body).getString("cmd"));
        }
        return cmds;
    }

    @Test
    public void bannerShowsAndCloses() throws Exception {
        // Load and show both run before idle, and the list then holds only start, so loading sends
        // no reply.
        JSBridge.hw_jsbridge_loadbannerad(PARAM);
        JSBridge.hw_jsbridge_showbannerad(PARAM);
        idle();
        assertEquals(Arrays.asList("hw_jsbridge_showbannerback_default:start"), cmds());
        // Replies build up over the test, so after close the whole list is compared, start then
        // close.
        JSBridge.hw_jsbridge_closebannerad(PARAM);
        idle();
        assertEquals(Arrays.asList("hw_jsbridge_showbannerback_default:start",
                "hw_jsbridge_showbannerback_default:close"), cmds());
    }

    @Test
    public void interstitialLoadsItsOwnHandlerAndShows() throws Exception {
        JSBridge.hw_jsbridge_loadinterstitialad(PARAM);
        idle();
        // Loading logs loadAd under the QMOInterstitial tag and nothing under QMOBanner, so the
        // interstitial uses its own handler.
        assertEquals(Arrays.asList("loadAd"), logs("QMOInterstitial"));
        assertTrue(logs("QMOBanner").isEmpty());
        JSBridge.hw_jsbridge_showinterstitialad(PARAM);
        idle();
        assertEquals(Arrays.asList("hw_jsbridge_showinterstitialback_default:start",
                "hw_jsbridge_showinterstitialback_default:close"), cmds());
    }

    @Test
    public void rewardVideoPlaysToReward() throws Exception {
        JSBridge.hw_jsbridge_loadrewardvideoad(PARAM);
        JSBridge.hw_jsbridge_showrewardvideo(PARAM);
        idle();
        // One close is expected although MetaAdApi.showVideoAd calls both onAdClose(true) and
        // onAdClose().
        assertEquals(Arrays.asList("hw_jsbridge_showrewardvideoback_default:start",
                "hw_jsbridge_showrewardvideoback_default:reward",
                "hw_jsbridge_showrewardvideoback_default:close"), cmds());
    }

    @Test
    public void fullScreenVideoPlaysToReward() throws Exception {
        JSBridge.hw_jsbridge_loadfullscreenvideo(PARAM);
        JSBridge.hw_jsbridge_showfullscreenvideo(PARAM);
        idle();
        assertEquals(Arrays.asList("hw_jsbridge_showfullscreenvideoback_default:start",
                "hw_jsbridge_showfullscreenvideoback_default:reward",
                "hw_jsbridge_showfullscreenvideoback_default:close"), cmds());
    }

    @Test
    public void eventsTheSdkCanSendGiveTheirCmd() throws Exception {
        // Handlers are made with a null argument and their SDK callbacks are called directly, with
        // no load or show first.
        QMOBanner banner = QMOBanner.creator(null);
        banner.onAdClick();
        banner.onAdShowFailed(1, "no fill");
        QMOInterstitial interstitial = QMOInterstitial.creator(null);
        interstitial.onAdClick();
        interstitial.onAdShowFailed(1, "no fill");
        QMORewardVideo reward = QMORewardVideo.creator(null);
        reward.onAdClick();
        reward.onAdClickSkip();
        reward.onAdShowFailed(1, "no fill");
        QMOFullVideo full = QMOFullVideo.creator(null);
        full.onAdClick();
        full.onAdClickSkip();
        full.onAdShowFailed(1, "no fill");
        // Not every event gives a reply: the banner's show failure and the reward video's skip
        // send nothing, while the full-screen video's skip sends skip.
        assertEquals(Arrays.asList("hw_jsbridge_showbannerback_default:click",
                "hw_jsbridge_showinterstitialback_default:click",
                "hw_jsbridge_showinterstitialback_default:error",
                "hw_jsbridge_showrewardvideoback_default:click",
                "hw_jsbridge_showrewardvideoback_default:error",
                "hw_jsbridge_showfullscreenvideoback_default:click",
                "hw_jsbridge_showfullscreenvideoback_default:skip",
                "hw_jsbridge_showfullscreenvideoback_default:error"), cmds());
    }
}
