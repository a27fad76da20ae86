/*
 * Core made once from any Context. It holds the application context, its own creation time, and
 * one each of the timings store, event service and activity tracker, which its getters hand out.
 * Making it registers the tracker, so it has to come before the activities it should see resume.
 */
package com.applovin.impl.sdk;

import android.app.Application;
import android.content.Context;

import com.applovin.impl.sdk.c.c;

/**
 * The SDK core: holds the application Context, the time it was made, and the services made once
 * with it.
 */
public class h
{
    private final Context context;
    private final long createdAtMillis = System.currentTimeMillis();
    private final com.applovin.impl.sdk.c.h adTimings = new com.applovin.impl.sdk.c.h();
    private final c eventService = new c();
    /**
     * Field initializers run before the constructor body, so the tracker exists when it is
     * registered.
     */
    private final ActivityTracker activityTracker = new ActivityTracker();

    public h(Context context)
    {
        // The cast below throws ClassCastException when the application context is not an
        // Application.
        this.context = context.getApplicationContext();
        ( (Application) this.context ).registerActivityLifecycleCallbacks( activityTracker );
    }

    public Context A()
    {
        return context;
    }

    public long D()
    {
        return createdAtMillis;
    }

    public com.applovin.impl.sdk.c.h I()
    {
        return adTimings;
    }

    public c U()
    {
        return eventService;
    }

    public ActivityTracker X()
    {
        return activityTracker;
    }
}
