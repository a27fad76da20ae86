/*
 * Walks the game's whole ad flow once as a demo rather than a check. It asserts nothing, and its
 * results are the log lines written by its listener methods and by the components it drives.
 * Posted work on the main looper runs only when the test idles it, so each idle marks where loads,
 * closes and retries happen.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.c.d;
import com.applovin.impl.sdk.h;
import com.solvobex.ads.OneAdChannelADT;
import com.solvobex.ads.OneAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The game's part, run under Robolectric: an Activity with a banner container in a RelativeLayout,
 * the ADT channel set up and its ads shown, and one stats recorder fed through a display.
 * Run it with the README's command; it is kept out of the plain test run by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class Example implements OneAdListener {

    private static final String TAG = "Example";

    @Test
    public void run() {
        // The core is made before the Activity so that its tracker is registered in time to see
        // the resume inside setup().
        h sdk = new h(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layout = new RelativeLayout(activity);
        FrameLayout bannerContainer = new FrameLayout(activity);
        // The container needs RelativeLayout params because the channel aligns the banner with
        // RelativeLayout rules.
        layout.addView(bannerContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(layout);

        OneAdChannelADT channel = new OneAdChannelADT();
        // A non-empty key and non-empty ids let every stub load succeed.
        channel.initAd("example-app-key", "example-interstitial", "example-banner", "example-video", bannerContainer);
        channel.init(activity, this);
        // Runs the posted load callbacks, so every ad is ready before the shows below.
        shadowOf(getMainLooper()).idle();

        channel.showBannerAds("bottom");
        Log.d(TAG, "banner shown: " + channel.isShowBannerAds("bottom") + ", views in its container: " + bannerContainer.getChildCount());
        channel.showInterstitial("level_end");
        channel.showRewardVideoAd("extra_life");
        // Delivers the close and reward callbacks to the listener methods at the end of this
        // class.
        shadowOf(getMainLooper()).idle();

        d recorder = new d(new AppLovinAdBase(AppLovinAdBase.Source.NETWORK, 350, 20480), sdk);
        // a() comes first because, per StatsRecorderTest, b() and i() report only after it; the
        // second e(...) call keeps the first value.
        recorder.a();
        recorder.b();
        recorder.i();
        recorder.e(System.currentTimeMillis());
        recorder.e(System.currentTimeMillis());

        // A minute of play: the banner refreshes, and a load that failed retries.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Stops the banner's periodic reload, as OneAdChannelADTTest checks.
        channel.onDestroy();
    }

    @Override
    public void onInterstitialAdFinished(String channelName) {
        Log.d(TAG, "interstitial finished: " + channelName);
    }

    @Override
    public void onVideoAdEnd() {
        Log.d(TAG, "video ended");
    }

    @Override
    public void onVideoAdFinished(String channelName, String placement, boolean skipped) {
        Log.d(TAG, "video rewarded: " + channelName + ", skipped: " + skipped);
    }
}
