/*
 * Tracks the timing of one ad's life, from creation and display to click, view, video start and
 * reward, and hands each value with an event key from b to eventService.b. The static overloads
 * pass fetch and stats values without needing an instance. Instance methods share the timestamps
 * under one lock. a() must run before the click, view and elapsed-time methods, because they only
 * compute a duration once displayStartMillis is set. Click, view, video start and reward are each
 * passed only the first time.
 */
package com.applovin.impl.sdk.c;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.sdk.AppLovinAd;

public class d
{
    private final AppLovinAdBase ad;
    private final c eventService;
    private final h adTimings;
    private final com.applovin.impl.sdk.h sdk;

    /**
     * Stays zero when the ad is not an AppLovinAdBase. Then a() never sets displayStartMillis, so
     * no duration since display is ever passed.
     */
    private final long createdAtMillis;

    /**
     * Once true, later calls to e(long) pass nothing.
     */
    private boolean rewardGranted;

    /**
     * Zero means "not yet". b(), i() and d(long) test the timestamp fields with "< 1" to treat
     * them as unset.
     */
    private long displayStartMillis;
    private long viewedAtMillis;
    private long clickedAtMillis;
    private long videoStartedAtMillis;

    /**
     * Guards the timestamps and the reward flag. Methods that only forward a caller's value do not
     * take it.
     */
    private final Object lock = new Object();

    public d(AppLovinAd ad, com.applovin.impl.sdk.h sdk)
    {
        if ( ad == null ) throw new IllegalArgumentException( "No ad specified" );
        if ( sdk == null ) throw new IllegalArgumentException( "No sdk specified" );

        this.eventService = sdk.U();
        this.adTimings = sdk.I();
        this.sdk = sdk;

        if ( ad instanceof AppLovinAdBase )
        {
            this.ad = (AppLovinAdBase) ad;
            this.createdAtMillis = this.ad.getCreatedAtMillis();

            // Passes the ad source's ordinal under b.a once, at construction. A non-AppLovinAdBase
            // ad skips this step.
            eventService.b( b.a, this.ad.getSource().ordinal(), this.ad );
        }
        else
        {
            this.ad = null;
            this.createdAtMillis = 0;
        }
    }

    public static void a(long timestampMillis, AppLovinAdBase ad, com.applovin.impl.sdk.h sdk)
    {
        // Does nothing when ad or sdk is null, instead of throwing as the constructor does.
        if ( ad == null || sdk == null ) return;

        sdk.U().b( b.b, timestampMillis, ad );
    }

    /**
      * Benchmarks associated with fetching an ad.
      */
    public static void a(AppLovinAdBase ad, com.applovin.impl.sdk.h sdk)
    {
        if ( ad == null || sdk == null ) return;

        sdk.U().b( b.c, ad.getFetchLatencyMillis(), ad );

        sdk.U().b( b.d, ad.getFetchResponseSize(), ad );
    }

    public static void a(e adStats, AppLovinAdBase ad, com.applovin.impl.sdk.h sdk)
    {
        if ( ad == null || sdk == null || adStats == null ) return;

        sdk.U().b( b.e, adStats.c(), ad );

        sdk.U().b( b.f, adStats.d(), ad );

        sdk.U().b( b.v, adStats.g(), ad );

        sdk.U().b( b.w, adStats.h(), ad );

        // The boolean is passed as 1 or 0, because eventService.b takes a long here.
        sdk.U().b( b.z, adStats.b() ? 1 : 0, ad );
    }

    /**
     * Records the display start time and reports the timings measured up to it.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void a()
    {
        // These two values are passed outside the lock and even when createdAtMillis is zero.
        final long videoCreativeFetchTimestamp = adTimings.a( g.b );
        eventService.b( b.j, videoCreativeFetchTimestamp, ad );

        final long videoCachingTimestamp = adTimings.a( g.d );
        eventService.b( b.i, videoCachingTimestamp, ad );

        synchronized ( lock )
        {
            if ( createdAtMillis > 0 )
            {
                // A second call to a() takes a fresh display time, so later durations are measured
                // from it.
                this.displayStartMillis = System.currentTimeMillis();

                // For example, with sdk.D() at 1000 and display at 5000, the value passed is 4000.
                final long startToPlayDisplaySourceMillis = displayStartMillis - sdk.D();
                eventService.b( b.h, startToPlayDisplaySourceMillis, ad );

                // For example, created at 4200 and displayed at 5000 gives 800.
                final long playDisplaySourceToActualMillis = displayStartMillis - createdAtMillis;
                eventService.b( b.g, playDisplaySourceToActualMillis, ad );

                final long isPortrait = com.applovin.impl.sdk.utils.f.a( sdk.A(), sdk ) ? 1 : 0;
                eventService.b( b.p, isPortrait, ad );

                final Activity activity = sdk.X().a();

                // The && is grouped before ?:, so this is 1 only when utils.e.h() is true and a
                // non-null activity reports multi-window mode.
                final long isMultiWindowEnabled = com.applovin.impl.sdk.utils.e.h() && ( activity != null && activity.isInMultiWindowMode() ) ? 1 : 0;
                eventService.b( b.A, isMultiWindowEnabled, ad );
            }
        }
    }

    public void a(long millisPlayed)
    {
        eventService.b( b.r, millisPlayed, ad );
    }

    public void b()
    {
        synchronized ( lock )
        {
            if ( clickedAtMillis < 1 )
            {
                // The click time is stored even before display, so later clicks are ignored with
                // no duration passed. For example, display at 5000 and click at 7500 passes 2500.
                clickedAtMillis = System.currentTimeMillis();

                if ( displayStartMillis > 0 )
                {
                    final long millisToClick = clickedAtMillis - displayStartMillis;
                    eventService.b( b.m, millisToClick, ad );
                }
            }
        }
    }

    public void b(long progressRatio)
    {
        eventService.b( b.q, progressRatio, ad );
    }

    public void c()
    {
        a( b.k );
    }

    public void c(long percentViewed)
    {
        eventService.b( b.s, percentViewed, ad );
    }

    /**
     * Reports the time elapsed since the display start under the given event.
     */
    private void a(b timehackEvent)
    {
        synchronized ( lock )
        {
            if ( displayStartMillis > 0 )
            {
                final long durationMillis = System.currentTimeMillis() - displayStartMillis;
                eventService.b( timehackEvent, durationMillis, ad );
            }
        }
    }

    public void d()
    {
        a( b.n );
    }

    /**
     * Reports the given timestamp only the first time.
     */
    public void d(long videoStartedAtMillis)
    {
        synchronized ( lock )
        {
            // Stores the caller's timestamp, not the current time. A value below 1 leaves the
            // guard open for the next call.
            if ( this.videoStartedAtMillis < 1 )
            {
                this.videoStartedAtMillis = videoStartedAtMillis;
                eventService.b( b.t, videoStartedAtMillis, ad );
            }
        }
    }

    public void e()
    {
        a( b.o );
    }

    public void g()
    {
        eventService.b( b.u, 1, ad );
    }

    public void h()
    {
        // Uses eventService.a with no value, unlike every other event here.
        eventService.a( b.B, ad );
    }

    /**
     * Records the timestamp once, but reports it only if we had a display timestamp.
     */
    public void i()
    {
        synchronized ( lock )
        {
            if ( viewedAtMillis < 1 )
            {
                // As in b(), the first call fixes the time even if display never started.
                viewedAtMillis = System.currentTimeMillis();

                if ( displayStartMillis > 0 )
                {
                    final long timeToEnd = viewedAtMillis - displayStartMillis;
                    eventService.b( b.y, timeToEnd, ad );
                }
            }
        }
    }

    public void e(long rewardTimestampMillis)
    {
        synchronized ( lock )
        {
            if ( !rewardGranted )
            {
                rewardGranted = true;
                eventService.b( b.x, rewardTimestampMillis, ad );
            }
        }
    }

    public void f()
    {
        a( b.l );
    }
}
