/*
 * Stand-in for the AdtAds ads SDK, which no registry serves; an ad service is not rebuilt here.
 * No network: a load succeeds when init was given an app key and the placement id is non-empty,
 * else it fails with ERROR_NO_FILL. Each callback is posted to the main thread, as the SDK's are.
 */
package com.aiming.mdt.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdtAds {
    public static final int ERROR_NO_FILL = 1;

    private static String sAppKey;

    public static void init(Activity activity, String appKey) {
        sAppKey = appKey;
    }

    public static boolean canLoad(String placementId) {
        return !TextUtils.isEmpty(sAppKey) && !TextUtils.isEmpty(placementId);
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
