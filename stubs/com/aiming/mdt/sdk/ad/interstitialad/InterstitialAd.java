/* Stand-in for the AdtAds SDK's interstitial ad; see com.aiming.mdt.sdk.AdtAds. */
package com.aiming.mdt.sdk.ad.interstitialad;

import android.app.Activity;

import com.aiming.mdt.sdk.AdtAds;

import java.util.HashSet;
import java.util.Set;

public class InterstitialAd {
    private static final InterstitialAd sInstance = new InterstitialAd();

    private final Set<String> mLoaded = new HashSet<>();
    private InterstitialAdListener mListener;

    public static InterstitialAd getInstance() {
        return sInstance;
    }

    public void setListener(InterstitialAdListener listener) {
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

    /** Showing a loaded ad ends with its close; the user is taken to have closed it at once. */
    public void showAd(Activity activity, String placementId) {
        if (mLoaded.remove(placementId)) {
            AdtAds.post(() -> mListener.onAdClosed(placementId));
        }
    }
}
