/* Stand-in for the AdtAds SDK's banner view; see com.aiming.mdt.sdk.AdtAds. */
package com.aiming.mdt.sdk.ad.bannerad;

import android.app.Activity;
import android.view.View;

import com.aiming.mdt.sdk.AdtAds;

public class BannerAd extends View {
    private final String mPlacementId;
    private BannerAdListener mListener;
    private boolean mDestroyed;

    public BannerAd(Activity activity, String placementId) {
        super(activity);
        mPlacementId = placementId;
    }

    public void setListener(BannerAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        final boolean loaded = AdtAds.canLoad(mPlacementId);
        AdtAds.post(() -> {
            if (mDestroyed) {
                return;
            }
            if (loaded) {
                mListener.onAdReady();
            } else {
                mListener.onAdFailed(AdtAds.ERROR_NO_FILL);
            }
        });
    }

    /** No callback comes after this. */
    public void destroy() {
        mDestroyed = true;
    }
}
