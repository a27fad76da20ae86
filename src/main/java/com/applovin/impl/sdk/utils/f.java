/*
 * Static orientation test that reads the context's current Configuration on each call, so it
 * follows rotations; landscape or an undefined orientation gives false.
 */
package com.applovin.impl.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.applovin.impl.sdk.h;

public class f
{
    /**
     * True when the context's configuration is portrait.
     */
    public static boolean a(Context context, h sdk)
    {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
