/*
 * Keeps, for each ad, a map from b key to the latest long value, and logs every write. b
 * overwrites a value, a counts up by reading with c and writing with b, and c reads. All three
 * lock the instance, so the read and the write in a happen as one step.
 */
package com.applovin.impl.sdk.c;

import android.util.Log;

import com.applovin.impl.sdk.AppLovinAdBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Event service: keeps, in memory, the last value reported under each event for each ad. The ad
 * may be null.
 */
public class c
{
    private static final String TAG = "AppLovinEventService";

    /**
     * Keyed by ad identity, and the key may be null since HashMap accepts a null key.
     */
    private final Map<AppLovinAdBase, Map<b, Long>> values = new HashMap<>();

    /**
     * Keeps the value under the event for the ad.
     */
    public synchronized void b(b event, long value, AppLovinAdBase ad)
    {
        values.computeIfAbsent( ad, key -> new HashMap<>() ).put( event, value );
        Log.d( TAG, "event " + event + " = " + value + " for ad " + ad );
    }

    /**
     * Counts the event up by one for the ad.
     */
    public synchronized void a(b event, AppLovinAdBase ad)
    {
        final Long count = c( event, ad );
        // No value kept counts as 0, so the first call stores 1 and the next stores 2.
        b( event, count == null ? 1 : count + 1, ad );
    }

    /**
     * The value kept under the event for the ad, or null when none is.
     */
    public synchronized Long c(b event, AppLovinAdBase ad)
    {
        final Map<b, Long> adValues = values.get( ad );
        return adValues == null ? null : adValues.get( event );
    }
}
