/*
 * Robolectric tests for MIBid, driven through the ad SDK stubs. Each listener callback is recorded
 * as a text event. expect compares the recorded list with the wanted one and then clears it, so
 * each check sees only the events since the previous check. setUp inits with a non-empty app id
 * before every test, which leaves an "init true" event that each test consumes or clears first.
 */
package com.games.gp.sdks.ad.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.games.gp.sdks.ad.models.PushType;
import com.games.gp.sdks.newad.BidListener;
import com.games.gp.sdks.newad.BiddingItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MIBidTest {
    private final List<String> events = new ArrayList<String>();
    /**
     * Whatever object getInstance returns, setUp's initSDK stores this test's activity and
     * listener in it before each test.
     */
    private final MIBid bid = MIBid.getInstance();
    private Activity activity;

    private final BidListener listener = new BidListener() {
        public void onInitResult(boolean success) {
            events.add("init " + success);
        }

        public void onLoadResult(boolean success, int code, String msg, BiddingItem item) {
            // An empty message adds nothing after the last space, so "load true 1 " means success,
            // code 1 and an empty message.
            events.add("load " + success + " " + code + " " + msg);
        }

        public void onDisplay(BiddingItem item) {
            events.add("display");
        }

        public void onClose(BiddingItem item) {
            events.add("close");
        }

        public void onPlayResult(boolean success, String msg, BiddingItem item) {
            events.add("play " + success + " " + msg);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bid.initSDK(activity, "2882303761520000000", "5000000000000", "", listener);
    }

    private static BiddingItem item(PushType type, String unit) {
        BiddingItem item = new BiddingItem();
        item.type = type;
        item.appUnit = unit;
        return item;
    }

    private void expect(String... expected) {
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    @Test
    public void initNeedsAppId() {
        expect("init true");
        // An empty app id makes the init stub fail, and that failure must reach the listener
        // passed in this call.
        bid.initSDK(activity, "", "", "", listener);
        expect("init false");
    }

    @Test
    public void interstitialLoadsAndPlays() {
        // Drops setUp's init event.
        events.clear();
        BiddingItem ad = item(PushType.AD, "unit-ad");
        assertTrue(bid.hasType(PushType.AD));
        bid.loadAd(ad);
        expect("load true 1 ");
        bid.showAd(ad);
        // Showing the interstitial is expected to give only a successful play result, with no
        // display or close event.
        expect("play true ");
        bid.loadAd(item(PushType.AD, ""));
        // The stub's error code and text for an empty unit id are expected to pass through
        // unchanged.
        expect("load false -100 empty tag id");
    }

    @Test
    public void rewardVideoIsCachedThenPlaysThrough() {
        events.clear();
        BiddingItem video = item(PushType.Video, "unit-video");
        assertTrue(bid.hasType(PushType.Video));
        bid.loadAd(video);
        expect("load true 1 ");
        // The loaded video is expected in the Redis cache under its unit id.
        assertNotNull(Redis.getKey("unit-video"));
        bid.showAd(video);
        // The stub fires shown, video complete, reward and closed, in that order. The adapter is
        // expected to report display, a successful play, close, and then a failed play with an
        // empty message.
        expect("display", "play true ", "close", "play false ");
        bid.showAd(video);
        // The cached ad has already been shown once, so the stub's "ad already shown" error is
        // expected as a failed play carrying that text.
        expect("play false ad already shown");
        bid.showAd(item(PushType.Video, "never-loaded"));
        // A unit id that was never loaded has no cache entry and is expected to give a "cache
        // error" failure.
        expect("play false cache error");
    }
}
