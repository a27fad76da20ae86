/* Stand-in for the AdtAds SDK's rewarded video ad; see com.aiming.mdt.sdk.AdtAds. */
package com.aiming.mdt.sdk.ad.videoad;

import android.app.Activity;

import com.aiming.mdt.sdk.AdtAds;

import java.util.HashSet;
import java.util.Set;

public class VideoAd {
    private static final VideoAd sInstance = new VideoAd();

    private final Set<String> mLoaded = new HashSet<>();
    private VideoAdListener mListener;

    public static VideoAd getInstance() {
        return sInstance;
    }

    public void setListener(VideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(Activity activity, String placementId) {
        final boolean loaded = AdtAds.canLoad(placementId);
        AdtAds.post(() -> {
            if (loaded) {
                mLoaded.add(placementId);
                mListener.onAdReady(placementId);
            } else {
                mListener.onAdFailed(placementId, AdtAds.ERROR_NO_FILL);
            }
        });
    }

    /** Showing a loaded video ends with its reward, then its close: it is taken as watched to the end. */
    public void showAd(Activity activity, String placementId) {
        if (mLoaded.remove(placementId)) {
            AdtAds.post(() -> {
                mListener.onAdRewarded(placementId);
                mListener.onAdClosed(placementId);
            });
        }
    }
}
