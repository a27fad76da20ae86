/*
 * Holds an ad's source and fetch figures, all fixed in the constructor, plus the wall-clock time
 * the instance was made. It overrides neither equals nor hashCode, so the event service c, which
 * keys its map by ad, keeps a separate entry for each instance.
 */
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAd;

/**
 * An ad with where it came from and what its fetch cost.
 */
public class AppLovinAdBase implements AppLovinAd
{
    /**
     * Where an ad came from.
     */
    public enum Source
    {
        /**
         * Reordering these changes their ordinals, and StatsRecorderTest expects CACHE.ordinal()
         * as a reported value.
         */
        NETWORK,
        CACHE
    }

    private final long createdAtMillis = System.currentTimeMillis();
    private final Source source;
    private final long fetchLatencyMillis;
    private final long fetchResponseSize;

    public AppLovinAdBase(Source source, long fetchLatencyMillis, long fetchResponseSize)
    {
        this.source = source;
        this.fetchLatencyMillis = fetchLatencyMillis;
        this.fetchResponseSize = fetchResponseSize;
    }

    public long getCreatedAtMillis()
    {
        return createdAtMillis;
    }

    public Source getSource()
    {
        return source;
    }

    public long getFetchLatencyMillis()
    {
        return fetchLatencyMillis;
    }

    public long getFetchResponseSize()
    {
        return fetchResponseSize;
    }
}
