/*
 * Posts delayed work to the main thread through a new Handler on the main Looper, and can be
 * called from any thread.
 */
package com.solvobex.onesdk;

import android.os.Handler;
import android.os.Looper;

public class OneSDK {

    /**
     * Runs the runnable on the main thread after delayMillis.
     */
    public static void AsyncRunOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
