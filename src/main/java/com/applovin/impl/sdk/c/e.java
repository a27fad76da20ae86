/*
 * Immutable holder for one boolean and four longs, which the getters return unchanged.
 * StatsRecorderTest builds e(true, 1, 2, 3, 4) and expects b.z = 1, b.e = 1, b.f = 2, b.v = 3 and
 * b.w = 4.
 */
package com.applovin.impl.sdk.c;

/**
 * An ad's stats, as the stats recorder d reports them.
 */
public class e
{
    private final boolean b;
    private final long c;
    private final long d;
    private final long g;
    private final long h;

    public e(boolean b, long c, long d, long g, long h)
    {
        this.b = b;
        this.c = c;
        this.d = d;
        this.g = g;
        this.h = h;
    }

    public boolean b()
    {
        return b;
    }

    public long c()
    {
        return c;
    }

    public long d()
    {
        return d;
    }

    public long g()
    {
        return g;
    }

    public long h()
    {
        return h;
    }
}
