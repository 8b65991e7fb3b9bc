package com.garleno.ai.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garleno.ai.sdk.logic.Logger;
import com.garleno.ai.sdk.logic.impl.ActivityTracker;

/**
 * The bundled SDK's entry point: one instance, started by the application, that follows the app's
 * activities until cleanup() lets it go.
 */
public class GarleNo {
    /**
     * Null before start and after cleanup.
     */
    private static GarleNo instance;
    private final ActivityTracker activityTracker;

    private GarleNo(Context context) {
        // Keeps the application context, not the caller's, and uses a main-thread handler. Log
        // lines go to logcat at info level.
        activityTracker = new ActivityTracker(context.getApplicationContext(), new Handler(Looper.getMainLooper()), new Logger() {
            @Override
            public void log(String tag, String message) {
                Log.i(tag, message);
            }
        });
    }

    public static void start(Context context) {
        // Each call makes a new instance in place of the old one.
        instance = new GarleNo(context);
    }

    public static GarleNo getInstance() {
        return instance;
    }

    public void cleanup() {
        activityTracker.unregister();
        instance = null;
    }
}
