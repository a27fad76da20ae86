/*
 * Base contract for one ad network. init only stores the Activity and listener that subclasses
 * show ads on and report to. The abstract methods cover the Activity lifecycle and the game's ad
 * requests by placement, position or name. Both fields stay null until init runs;
 * OneAdChannelADTTest calls the subclass's initAd first and then init.
 */
package com.solvobex.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the ad channels: keeps the game's Activity and listener, and declares what a channel does.
 */
public abstract class OneAdChannel {

    protected Activity mActivity;
    protected OneAdListener mAdListener;

    public void init(Activity activity, OneAdListener listener) {
        mActivity = activity;
        mAdListener = listener;
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onNewIntent(Intent intent);

    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract boolean onBackPressed();

    /**
     * The ADT channel returns "Adt", the same name its listener calls carry.
     */
    public abstract String getName();

    public abstract boolean isAdReady(String placement);

    public abstract void showInterstitial(String placement);

    public abstract boolean isRewardVideoReady();

    public abstract void showRewardVideoAd(String placement);

    /**
     * Position is a free string. OneAdChannelADTTest uses "top" and "middle" and expects each one
     * to be tracked as shown on its own.
     */
    public abstract void showBannerAds(String position);

    public abstract void removeBannerAds(String position);

    public abstract boolean isShowBannerAds(String position);

    public abstract boolean isBannerAdReady(String placement);

    public abstract void showCrossPromotionAds();

    public abstract boolean isNativeAdReady(String name);

    public abstract boolean isShowNativeAd(String name);

    public abstract void showNativeAd(String name, int widthRatio, int heightRatio);

    public abstract void removeNativeAd(String name);
}
