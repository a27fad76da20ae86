/*
 * Adapts the AdtAds SDK's banner, interstitial and rewarded-video ads to the OneAdChannel
 * interface. initAd must store the keys and banner container first. init then calls AdtAds.init
 * and creates and loads all three formats. The SDK listener callbacks keep ready flags that the
 * show methods check and clear, and closing an ad reloads it. Failed interstitial and video loads
 * retry after a delay up to a cap, while banners refresh after each ready and retry after each
 * failure with no cap. Banner placement is tracked per position so the shared container hides only
 * when no position is shown.
 */
package com.solvobex.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.bannerad.BannerAd;
import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.interstitialad.InterstitialAd;
import com.aiming.mdt.sdk.ad.interstitialad.InterstitialAdListener;
import com.aiming.mdt.sdk.ad.videoad.VideoAd;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.solvobex.onesdk.OneSDK;

import java.util.HashMap;
import java.util.Map;

public class OneAdChannelADT extends OneAdChannel {

    private static String TAG = "OneAdChannelADT";

    private String mAppKey;

    private String                  mBannerPlacementId;
    private String                  mInterstitialPlacementId;
    private String                  mVideoPlacementId;
    private FrameLayout             mBannerContainerView;
    private BannerAd                mBannerAd;
    private InterstitialAd          mInterstitialAd;
    private VideoAd                 mVideoAd;

    /**
     * Count consecutive load failures and reset to 0 on the next ready. Failures 1 to 5 each
     * schedule one retry, and the sixth in a row returns without retrying.
     */
    private int mVideoAdLoadFailCount = 0;
    private int mInterstitialFailCount = 0;

    /**
     * Maps each position string a caller passed to whether it is currently shown. It only ever
     * holds true or false, never null.
     */
    private Map<String, Boolean> mBannerShowMap = new HashMap<>();

    /**
     * Set only by the listeners' onAdReady, and cleared on each load, failure and show.
     */
    private boolean                 mInterstitialAdLoaded = false;
    private boolean                 mRewardedAdLoaded = false;

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Only the banner is destroyed. The interstitial and video instances are left as they are.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * Must be called before init, because initBannerAd dereferences mBannerContainerView and a
     * null container throws NullPointerException.
     */
    public void initAd(String appKey, String interstitialPlacementId, String bannerPlacementId, String videoPlacementId, FrameLayout bannerContainerView) {
        mAppKey = appKey;
        mInterstitialPlacementId = interstitialPlacementId;
        mBannerPlacementId = bannerPlacementId;
        mVideoPlacementId = videoPlacementId;
        mBannerContainerView = bannerContainerView;
    }

    @Override
    public void init(Activity activity, OneAdListener listener) {
        super.init(activity, listener);

        initAds();
    }

    private void initAds() {
        // The SDK is initialised with the app key before any ad instance is created or loaded.
        AdtAds.init(mActivity, mAppKey);

        initInterstitialAd();
        initBannerAd();
        initVideoAd();
    }

    private void initBannerAd() {
        Log.d(TAG, "banner ad placement id:" + mBannerPlacementId);
        // Hidden until showBannerAds makes it visible.
        mBannerContainerView.setVisibility(View.INVISIBLE);

        mBannerAd = new BannerAd(mActivity, mBannerPlacementId);

        mBannerAd.setListener(new BannerAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG, "banner onADReady");

                // Re-attaches the banner to the container on every ready, then schedules a refresh
                // load after a 20000 delay, so banners keep cycling.
                updateBannerView();

                OneSDK.AsyncRunOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadBannerAd();
                    }
                }, 20000);
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "banner onADClick");

            }

            @Override
            public void onAdFailed(int error) {
                Log.d(TAG, "banner onADFail:" + error);

                // Retries after a 5000 delay with no cap, unlike the interstitial and video
                // retries.
                OneSDK.AsyncRunOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadBannerAd();
                    }
                }, 5000);
            }

        });

        loadBannerAd();
    }

    private void initInterstitialAd() {
        Log.d(TAG, "interstitial ad placement id:" + mInterstitialPlacementId);

        //全屏广告实例
        mInterstitialAd = InterstitialAd.getInstance();
        //广告监听
        mInterstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady(String placementId) {
                Log.d(TAG, "interstitial onADReady");
                // A successful load resets the failure count, so a later failure streak gets five
                // fresh retries.
                mInterstitialFailCount = 0;
                mInterstitialAdLoaded = true;
            }

            @Override
            public void onAdClicked(String placementId) {
                Log.d(TAG, "interstitial onADClick");
            }

            @Override
            public void onAdFailed(String placementId, int error) {
                Log.d(TAG, "interstitial onADFail:" + placementId);
                mInterstitialAdLoaded = false;
                if (mInterstitialFailCount >= 5) {
                    return;
                }

                mInterstitialFailCount = mInterstitialFailCount + 1;
                Log.d(TAG, "interstitial fail count:" + mInterstitialFailCount);

                OneSDK.AsyncRunOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadInterstitialAd();
                    }
                }, 10000);
            }

            @Override
            public void onAdClosed(String placementId) {
                Log.d(TAG, "interstitial onADClose");

                // The listener is told the interstitial finished before the next one is requested.
                mAdListener.onInterstitialAdFinished(getName());

                //reload
                loadInterstitialAd();
            }
        });

        loadInterstitialAd();
    }

    private void initVideoAd() {
        Log.d(TAG, "video ad placement id:" + mVideoPlacementId);
        //视频广告实例
        mVideoAd = VideoAd.getInstance();
        mVideoAd.setListener(new VideoAdListener() {
            @Override
            public void onAdReady(String placementId) {
                Log.d(TAG, "video onADReady:" + placementId);
                mVideoAdLoadFailCount = 0;
                mRewardedAdLoaded = true;
            }

            @Override
            public void onAdClicked(String placementId) {
                Log.d(TAG, "video onADClick:" + placementId);
            }

            @Override
            public void onAdFailed(String placementId, int error) {
                Log.d(TAG, "video onADFail:" + placementId);
                mRewardedAdLoaded = false;
                if (mVideoAdLoadFailCount >= 5) {
                    return;
                }

                mVideoAdLoadFailCount = mVideoAdLoadFailCount + 1;
                Log.d(TAG, "video fail count:" + mVideoAdLoadFailCount);

                OneSDK.AsyncRunOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadVideoAd();
                    }
                }, 10000);
            }

            @Override
            public void onAdClosed(String placementId) {
                Log.d(TAG, "video onAdClosed");

                mAdListener.onVideoAdEnd();

                //reload
                loadVideoAd();
            }

            @Override
            public void onAdRewarded(String placementId) {
                Log.d(TAG, "video onAdRewarded");
                // Passes an empty string and false along with the channel name.
                mAdListener.onVideoAdFinished(getName(), "", false);
            }
        });

        loadVideoAd();
    }

    private void updateBannerView() {
        if (mBannerAd == null) {
            return;
        }

        // An Android view can have only one parent, so the banner is detached before it is added
        // again.
        if (mBannerAd.getParent() != null) {
            ((ViewGroup)mBannerAd.getParent()).removeView(mBannerAd);
        }

        mBannerContainerView.removeAllViews();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Inserted at index 0, filling the container's width and wrapping its height.
        mBannerContainerView.addView(mBannerAd, 0, lp);
    }

    private void loadBannerAd() {
        if (mBannerAd != null) {
            Log.d(TAG, "loadBannerAd");
            mBannerAd.loadAd();
        } else {
            Log.d(TAG, "loadBannerAd ad is null");
        }
    }

    private void loadInterstitialAd() {
        // Clearing first keeps isAdReady false until onAdReady fires for this request.
        mInterstitialAdLoaded = false;
        if (mInterstitialAd != null) {
            Log.d(TAG, "loadInterstitialAd");
            mInterstitialAd.loadAd(mActivity, mInterstitialPlacementId);
        } else {
            Log.d(TAG, "loadInterstitialAd ad is null");
        }
    }

    private void loadVideoAd() {
        mRewardedAdLoaded = false;
        if (mVideoAd != null) {
            Log.d(TAG, "loadVideoAd");
            mVideoAd.loadAd(mActivity, mVideoPlacementId);
        } else {
            Log.d(TAG, "loadVideoAd video ad is null");
        }
    }

    @Override
    public String getName() {
        return OneAdChannelNames.AD_CHANNEL_ADT;
    }

    @Override
    public boolean isAdReady(String placement) {
        // Ignores placement and reports only the single interstitial's state.
        Log.d(TAG, "isAdReady placement:" + placement + ",isReady:" + mInterstitialAdLoaded);
        return mInterstitialAdLoaded;
    }

    @Override
    public void showInterstitial(String placement) {
        Log.d(TAG, "showInterstitial placement:" + placement);
        //展示全屏广告，注意展示入口必须传入Activity
        if (mInterstitialAd != null && isAdReady(placement)) {
            // Shows using the stored placement id, not the argument.
            mInterstitialAd.showAd(mActivity, mInterstitialPlacementId);

            // Cleared at once so a second call cannot show again before the next onAdReady.
            mInterstitialAdLoaded = false;
        }
    }

    @Override
    public boolean isRewardVideoReady() {
        Log.d(TAG, "isRewardVideoReady " + mRewardedAdLoaded);
        return mRewardedAdLoaded;
    }

    @Override
    public void showRewardVideoAd(String placement) {
        Log.d(TAG, "showRewardVideoAd name:" + placement);

        if (mVideoAd != null && isRewardVideoReady()) {
            mVideoAd.showAd(mActivity, mVideoPlacementId);

            // As with interstitials, the flag stays false until the reload triggered on close
            // succeeds.
            mRewardedAdLoaded = false;
        }
    }

    //广告位置，可选top bottom
    @Override
    public void showBannerAds(String position) {
        // The cast requires the container's parent to be a RelativeLayout, otherwise
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBannerContainerView.getLayoutParams();
        if (position.equals("top")) {
            // addRule with 0 removes the opposite alignment. "top" clears bottom and sets top. Any
            // other string clears top and sets bottom.
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        mBannerContainerView.setLayoutParams(lp);
        mBannerContainerView.setVisibility(View.VISIBLE);

        mBannerShowMap.put(position, true);
        updateBannerView();
    }

    @Override
    public void removeBannerAds(String position) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBannerContainerView.getLayoutParams();
        if (position.equals("top")) {
            // Clears only the rule for this position, leaving the other alignment as it was.
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        }
        mBannerContainerView.setLayoutParams(lp);
        mBannerShowMap.put(position, false);
        boolean isHide = true;
        // Hides the container only if no other position is still marked shown. For example, after
        // showing "top" then "bottom", removing "top" leaves {top:false, bottom:true}, so the
        // container stays visible.
        for (Map.Entry<String, Boolean> entry : mBannerShowMap.entrySet()) {
            if (!entry.getKey().equals(position) && entry.getValue()) {
                isHide = false;
                break;
            }
        }
        if (isHide) {
            mBannerContainerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isShowBannerAds(String position) {
        // Positions never passed to showBannerAds or removeBannerAds read as not shown.
        if (mBannerShowMap.containsKey(position)) {
            return mBannerShowMap.get(position);
        } else {
            return false;
        }
    }

    @Override
    public void showCrossPromotionAds() {

    }

    @Override
    public boolean isBannerAdReady(String placement) {
        // Reports ready without checking whether any banner has loaded.
        return true;
    }

    @Override
    public boolean isNativeAdReady(String name) {
        return false;
    }

    @Override
    public boolean isShowNativeAd(String name) {
        return false;
    }

    @Override
    public void showNativeAd(String name, int widthRatio, int heightRatio) {

    }

    @Override
    public void removeNativeAd(String name) {

    }
}
