/*
 * Stores one wall-clock time per g key in a ConcurrentHashMap: b records the current time,
 * overwriting any earlier one, and a reads it back.
 */
package com.applovin.impl.sdk.c;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Timings store: the time recorded under each timing key.
 */
public class h
{
    private final Map<g, Long> timestamps = new ConcurrentHashMap<>();

    /**
     * The time recorded under the key, or 0 when none is.
     */
    public long a(g key)
    {
        // Absent keys give 0, so callers never get null here.
        return timestamps.getOrDefault( key, 0L );
    }

    /**
     * Records the current time under the key.
     */
    public void b(g key)
    {
        timestamps.put( key, System.currentTimeMillis() );
    }
}
