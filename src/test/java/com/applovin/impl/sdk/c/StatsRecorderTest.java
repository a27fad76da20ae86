/*
 * Checks which value lands under each b key of the event service c after each call on a d, reading
 * it back with c.c through the same core. setUp makes one core, one CACHE ad with latency 120 and
 * size 2048, and that ad's recorder. Time-based values are checked as windows because they follow
 * the wall clock.
 */
package com.applovin.impl.sdk.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.sdk.AppLovinAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StatsRecorderTest
{
    private com.applovin.impl.sdk.h sdk;
    private c events;
    private AppLovinAdBase ad;
    private d recorder;

    @Before
    public void setUp()
    {
        // The core is made before any Activity, so its tracker sees the resume built in
        // displayReportsTimingsThenTheAdsFigures.
        sdk = new com.applovin.impl.sdk.h( RuntimeEnvironment.getApplication() );
        events = sdk.U();
        ad = new AppLovinAdBase( AppLovinAdBase.Source.CACHE, 120, 2048 );
        recorder = new d( ad, sdk );
    }

    private void assertSince(long startMillis, b event, AppLovinAdBase ad)
    {
        // Unboxing a missing value throws NullPointerException, so an absent value fails here as
        // an error, not as the assertion below.
        final long value = events.c( event, ad );
        // Accepts 0 up to the time elapsed since startMillis; e.g. a start 40 ms ago allows 0 to
        // 40.
        assertTrue( event + " = " + value, value >= 0 && value <= System.currentTimeMillis() - startMillis );
    }

    @Test
    public void createReportsTheSourceOfAnAdBaseOnly()
    {
        assertThrows( IllegalArgumentException.class, () -> new d( null, sdk ) );
        assertThrows( IllegalArgumentException.class, () -> new d( ad, null ) );
        // CACHE's ordinal is 1. The value comes from the recorder made in setUp, before this test
        // calls anything.
        assertEquals( Long.valueOf( AppLovinAdBase.Source.CACHE.ordinal() ), events.c( b.a, ad ) );

        // This ad is an AppLovinAd but not an AppLovinAdBase. The reads below use the null key and
        // expect b.j as 0, with b.a and b.h absent.
        final d plain = new d( new AppLovinAd() { }, sdk );
        plain.a();
        assertNull( events.c( b.a, null ) );
        assertEquals( Long.valueOf( 0 ), events.c( b.j, null ) );
        assertNull( events.c( b.h, null ) );
    }

    @Test
    public void fetchReportsKeepTheirValuesAndIgnoreNulls()
    {
        // The static overloads take the ad and the core directly, with no recorder instance.
        d.a( 1234L, ad, sdk );
        d.a( ad, sdk );
        // Expected mapping: the flag goes to b.z as 1, and 1, 2, 3, 4 go to b.e, b.f, b.v, b.w.
        d.a( new e( true, 1, 2, 3, 4 ), ad, sdk );

        assertEquals( Long.valueOf( 1234 ), events.c( b.b, ad ) );
        // Latency and size are the ad's own, 120 and 2048 from setUp.
        assertEquals( Long.valueOf( 120 ), events.c( b.c, ad ) );
        assertEquals( Long.valueOf( 2048 ), events.c( b.d, ad ) );
        assertEquals( Long.valueOf( 1 ), events.c( b.e, ad ) );
        assertEquals( Long.valueOf( 2 ), events.c( b.f, ad ) );
        assertEquals( Long.valueOf( 3 ), events.c( b.v, ad ) );
        assertEquals( Long.valueOf( 4 ), events.c( b.w, ad ) );
        assertEquals( Long.valueOf( 1 ), events.c( b.z, ad ) );

        final AppLovinAdBase other = new AppLovinAdBase( AppLovinAdBase.Source.NETWORK, 1, 1 );
        // A null core, null stats or null ad must leave nothing kept, not even under the null key,
        // and must throw nothing.
        d.a( 5L, other, null );
        d.a( other, null );
        d.a( null, other, sdk );
        d.a( 5L, null, sdk );
        assertNull( events.c( b.b, other ) );
        assertNull( events.c( b.c, other ) );
        assertNull( events.c( b.e, other ) );
        assertNull( events.c( b.b, null ) );
    }

    @Test
    public void displayReportsTimingsThenTheAdsFigures()
    {
        final ActivityController<Activity> controller = Robolectric.buildActivity( Activity.class ).setup();
        // Multi-window mode and the g.d time are set before a(), so the values below reflect them.
        shadowOf( controller.get() ).setInMultiWindowMode( true );
        sdk.I().b( g.d );

        recorder.a();

        assertEquals( Long.valueOf( 0 ), events.c( b.j, ad ) );
        assertEquals( Long.valueOf( sdk.I().a( g.d ) ), events.c( b.i, ad ) );
        // These windows start at the core's creation time and at the ad's creation time.
        assertSince( sdk.D(), b.h, ad );
        assertSince( ad.getCreatedAtMillis(), b.g, ad );
        // Both are 1 while the tracked activity is resumed, in multi-window mode, under
        // Robolectric's default portrait configuration.
        assertEquals( Long.valueOf( 1 ), events.c( b.p, ad ) );
        assertEquals( Long.valueOf( 1 ), events.c( b.A, ad ) );

        // Pausing clears the tracker's activity, and +land makes f.a false. Both change before the
        // second a(), so the test does not show which of b.p and b.A follows which.
        controller.pause();
        RuntimeEnvironment.setQualifiers( "+land" );
        recorder.a();
        assertEquals( Long.valueOf( 0 ), events.c( b.p, ad ) );
        assertEquals( Long.valueOf( 0 ), events.c( b.A, ad ) );
    }

    @Test
    public void firstTimeEventsReportOnceAndOnlyAfterDisplay()
    {
        final AppLovinAdBase early = new AppLovinAdBase( AppLovinAdBase.Source.NETWORK, 1, 1 );
        final d earlyRecorder = new d( early, sdk );
        // b() and i() before a() keep nothing, and the calls after a() keep nothing either, since
        // they are no longer the first calls.
        earlyRecorder.b();
        earlyRecorder.i();
        earlyRecorder.a();
        earlyRecorder.b();
        earlyRecorder.i();
        assertNull( events.c( b.m, early ) );
        assertNull( events.c( b.y, early ) );

        final long start = System.currentTimeMillis();
        // Here a() comes first, so the first b() and i() are kept, each within the time since
        // start.
        recorder.a();
        recorder.b();
        recorder.i();
        assertSince( start, b.m, ad );
        assertSince( start, b.y, ad );

        // Only the first e value is kept: 5, not 9.
        recorder.e( 5 );
        recorder.e( 9 );
        assertEquals( Long.valueOf( 5 ), events.c( b.x, ad ) );

        // 0 does not count, so 7 is kept and 9 is not.
        recorder.d( 0 );
        recorder.d( 7 );
        recorder.d( 9 );
        assertEquals( Long.valueOf( 7 ), events.c( b.t, ad ) );
    }

    @Test
    public void milestonesReportTheTimeSinceDisplayOnlyAfterIt()
    {
        // Before a(), nothing is kept under b.k.
        recorder.c();
        assertNull( events.c( b.k, ad ) );

        final long start = System.currentTimeMillis();
        // After a(), each of c(), d(), e() and f() leaves a value within the time since start.
        recorder.a();
        recorder.c();
        recorder.d();
        recorder.e();
        recorder.f();
        assertSince( start, b.k, ad );
        assertSince( start, b.n, ad );
        assertSince( start, b.o, ad );
        assertSince( start, b.l, ad );
    }

    @Test
    public void playbackValuesAreReportedAndCountsAddUp()
    {
        // The values pass through as given, and the count reaches 2 after two h() calls.
        recorder.a( 30 );
        recorder.b( 40 );
        recorder.c( 50 );
        recorder.g();
        recorder.h();
        recorder.h();

        assertEquals( Long.valueOf( 30 ), events.c( b.r, ad ) );
        assertEquals( Long.valueOf( 40 ), events.c( b.q, ad ) );
        assertEquals( Long.valueOf( 50 ), events.c( b.s, ad ) );
        assertEquals( Long.valueOf( 1 ), events.c( b.u, ad ) );
        assertEquals( Long.valueOf( 2 ), events.c( b.B, ad ) );
    }
}
