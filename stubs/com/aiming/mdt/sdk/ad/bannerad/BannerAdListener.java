/* Stand-in for the AdtAds SDK's banner callbacks; see com.aiming.mdt.sdk.AdtAds. */
package com.aiming.mdt.sdk.ad.bannerad;

public interface BannerAdListener {
    void onAdReady();

    void onAdClicked();

    void onAdFailed(int error);
}
