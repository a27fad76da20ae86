/*
 * Follows which Activity is in the foreground from the application's lifecycle callbacks: a resume
 * stores the activity, and a pause of that same activity clears it. The other five callbacks do
 * nothing. The core h registers one instance on the Application when the core is made, so
 * activities resumed before that are never seen.
 */
package com.applovin.impl.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the Activity now resumed, from the application's activity lifecycle callbacks.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks
{
    private Activity resumedActivity;

    /**
     * The Activity now resumed, or null.
     */
    public Activity a()
    {
        return resumedActivity;
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        resumedActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        // The field is cleared only for the stored activity, so a pause of another one leaves the
        // newer resumed activity in place; e.g. A resumed, then B resumed, then A paused keeps B.
        if ( resumedActivity == activity ) resumedActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }
}
