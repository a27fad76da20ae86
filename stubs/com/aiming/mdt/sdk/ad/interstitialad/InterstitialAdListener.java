/* Stand-in for the AdtAds SDK's interstitial callbacks; see com.aiming.mdt.sdk.AdtAds. */
package com.aiming.mdt.sdk.ad.interstitialad;

public interface InterstitialAdListener {
    void onAdReady(String placementId);

    void onAdClicked(String placementId);

    void onAdFailed(String placementId, int error);

    void onAdClosed(String placementId);
}
