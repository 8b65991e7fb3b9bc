package com.dalridex.classes;

import android.app.Application;
import android.content.Context;

import com.fenredex.EntryData;
import com.flurry.android.FlurryAgent;
import com.garleno.ai.sdk.GarleNo;

/**
 * The application: publishes its context for the views and helpers that read AppClass.appContext,
 * starts Flurry analytics and the bundled SDK's activity tracker.
 */
public class AppClass extends Application {
    /**
     * Null until onCreate runs. It is set before the SDKs below start.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        new FlurryAgent.Builder().build(this, EntryData.FLURRY);
        GarleNo.start(this);
    }
}
