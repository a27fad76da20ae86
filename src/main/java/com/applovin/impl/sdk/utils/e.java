/*
 * Static version gate that compares the running SDK_INT with N, API level 24.
 */
package com.applovin.impl.sdk.utils;

import android.os.Build;

public class e
{
    /**
     * True from Android N on, where Activity.isInMultiWindowMode exists.
     */
    public static boolean h()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
