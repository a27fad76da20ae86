/*
 * Drives OneAdChannelADT against the AdtAds stubs inside a real RelativeLayout. The main looper is
 * stepped by hand, so every load, close and retry happens only inside idle() or idleFor(). The
 * test is also the listener: each callback becomes a string in mEvents, and retry counts come from
 * the channel's log lines. The stubs fail a load when the app key or the placement id is empty, so
 * the arguments to start choose which loads fail.
 */
package com.solvobex.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.bannerad.BannerAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OneAdChannelADTTest implements OneAdListener {

    /**
     * Callbacks in the order they arrive, e.g. "interstitial Adt".
     */
    private final List<String> mEvents = new ArrayList<>();
    private Activity mActivity;
    private FrameLayout mContainer;
    private OneAdChannelADT mChannel;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layout = new RelativeLayout(mActivity);
        mContainer = new FrameLayout(mActivity);
        // The container sits inside a RelativeLayout so the banner test can cast these params and
        // read their alignment rules.
        layout.addView(mContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mActivity.setContentView(layout);
        mChannel = new OneAdChannelADT();
    }

    private void start(String appKey, String bannerPlacementId) {
        mChannel.initAd(appKey, "interstitial", bannerPlacementId, "video", mContainer);
        mChannel.init(mActivity, this);
        // Not ready yet: the stubs answer loads through posted callbacks, which run only at the
        // idle below.
        assertFalse(mChannel.isAdReady("start"));
        shadowOf(getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Advances the clock by millis and runs every delayed post that falls due in between.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static long logCount(String prefix) {
        // Counts the channel's log lines whose message starts with the prefix, e.g. one line per
        // failed interstitial load.
        return ShadowLog.getLogsForTag("OneAdChannelADT").stream().filter(log -> log.msg.startsWith(prefix)).count();
    }

    @Test
    public void initLoadsEveryAdIntoAHiddenContainer() {
        start("app-key", "banner");

        assertTrue(mChannel.isAdReady("start"));
        assertTrue(mChannel.isRewardVideoReady());
        assertTrue(mChannel.isBannerAdReady("any"));
        // The banner loads into a container that stays invisible until a position is shown.
        assertEquals(View.INVISIBLE, mContainer.getVisibility());
        assertTrue(mContainer.getChildAt(0) instanceof BannerAd);
        assertEquals("Adt", mChannel.getName());
    }

    @Test
    public void interstitialShowsOnceThenFinishesAndReloads() {
        start("app-key", "banner");

        mChannel.showInterstitial("level");
        assertFalse(mChannel.isAdReady("level"));
        // Ignored because nothing is loaded, so only one finish arrives. The idle also runs the
        // reload after the close, so the ad is ready again.
        mChannel.showInterstitial("level");
        shadowOf(getMainLooper()).idle();

        assertEquals(List.of("interstitial Adt"), mEvents);
        assertTrue(mChannel.isAdReady("level"));
    }

    @Test
    public void rewardVideoRewardsThenEndsAndReloads() {
        start("app-key", "banner");

        mChannel.showRewardVideoAd("bonus");
        assertFalse(mChannel.isRewardVideoReady());
        // The second show is ignored in the same way.
        mChannel.showRewardVideoAd("bonus");
        shadowOf(getMainLooper()).idle();

        // The two spaces come from the empty placement passed to onVideoAdFinished, and the reward
        // arrives before the end.
        assertEquals(List.of("video Adt  false", "video end"), mEvents);
        assertTrue(mChannel.isRewardVideoReady());
    }

    @Test
    public void failedLoadsRetryEveryTenSecondsAtMostFiveTimesUntilAReady() {
        start("", "banner");
        // With an empty key, loads fail at 0, 10 and 20 s, so 25 s gives 3 interstitial failures.
        idleFor(25000);
        assertEquals(3, logCount("interstitial onADFail"));

        AdtAds.init(mActivity, "app-key");
        // The next retry, at 30 s, falls within these 9 s and now succeeds.
        idleFor(9000);
        assertTrue(mChannel.isAdReady("level"));
        assertTrue(mChannel.isRewardVideoReady());

        // The ready reset the counts: the failures after a close get 5 retries again.
        AdtAds.init(mActivity, "");
        mChannel.showInterstitial("level");
        mChannel.showRewardVideoAd("bonus");
        idleFor(600000);
        // Per type, 1 failed reload after the close plus 5 retries makes 6. The 600 s let them all
        // run, and the interstitial stays unready.
        assertEquals(3 + 6, logCount("interstitial onADFail"));
        assertEquals(3 + 6, logCount("video onADFail"));
        assertFalse(mChannel.isAdReady("level"));
    }

    @Test
    public void bannerAlignsAndHidesOnlyWhenNoPositionIsShown() {
        start("app-key", "banner");
        // The same params object is read after each change, so the channel is expected to edit it
        // in place.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();

        mChannel.showBannerAds("top");
        assertEquals(RelativeLayout.TRUE, lp.getRule(RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(View.VISIBLE, mContainer.getVisibility());

        // A newer position replaces the alignment, and top's rule goes back to 0.
        mChannel.showBannerAds("middle");
        assertEquals(0, lp.getRule(RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(RelativeLayout.TRUE, lp.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));

        // Each position is tracked on its own, and the container hides only once none is shown.
        mChannel.removeBannerAds("top");
        assertFalse(mChannel.isShowBannerAds("top"));
        assertTrue(mChannel.isShowBannerAds("middle"));
        assertEquals(View.VISIBLE, mContainer.getVisibility());

        mChannel.removeBannerAds("middle");
        assertEquals(View.INVISIBLE, mContainer.getVisibility());
    }

    @Test
    public void bannerReloadsTwentySecondsAfterReadyUntilDestroyed() {
        start("app-key", "banner");
        // Cleared so that a reload shows as a new child. The load was ready at 0 s, so the reload
        // is due at 20 s: no child at 19 s, one at 21 s.
        mContainer.removeAllViews();

        idleFor(19000);
        assertEquals(0, mContainer.getChildCount());
        idleFor(2000);
        assertEquals(1, mContainer.getChildCount());

        // After onDestroy, no reload adds a view, even over 60 s.
        mChannel.onDestroy();
        mContainer.removeAllViews();
        idleFor(60000);
        assertEquals(0, mContainer.getChildCount());
    }

    @Test
    public void failedBannerRetriesEveryFiveSecondsWithoutLimit() {
        start("app-key", "");

        // Failures at 0, 5, ..., 40 s give 9 within 42 s, and a failed banner adds no view.
        idleFor(42000);

        assertEquals(9, logCount("banner onADFail"));
        assertEquals(0, mContainer.getChildCount());
    }

    @Override
    public void onInterstitialAdFinished(String channelName) {
        mEvents.add("interstitial " + channelName);
    }

    @Override
    public void onVideoAdEnd() {
        mEvents.add("video end");
    }

    @Override
    public void onVideoAdFinished(String channelName, String placement, boolean skipped) {
        // The placement is included, which is how the video test sees that it is empty.
        mEvents.add("video " + channelName + " " + placement + " " + skipped);
    }
}
