/*
 * Plain key enum for the event service c, where only each constant's identity matters.
 */
package com.applovin.impl.sdk.c;

/**
 * Event keys that the stats recorder d reports under.
 */
public enum b
{
    a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, A, B
}
