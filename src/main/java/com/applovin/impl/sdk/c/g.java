package com.applovin.impl.sdk.c;

/**
 * Timing keys of the timings store h.
 */
public enum g
{
    /** The video creative was fetched. */
    b,
    /** The video was cached. */
    d
}
