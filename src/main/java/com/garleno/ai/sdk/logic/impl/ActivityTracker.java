/*
 * Tracks whether any of the app's activities is resumed, all are paused, or none remain. It
 * registers Application lifecycle callbacks on API 14 and later, and keeps a per-activity state
 * map guarded by lock. Each resume, pause or destroy updates the map, then cancels the pending
 * check and posts a new one 500 ms later on the handler. When that check runs, it turns the map
 * into state 1, 2 or 3. Moving into state 3 calls cleanup on the GarleNo instance if one exists.
 */
package com.garleno.ai.sdk.logic.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.garleno.ai.sdk.GarleNo;
import com.garleno.ai.sdk.logic.Logger;

import java.util.HashMap;
import java.util.Map;

public class ActivityTracker
{
	private static final String	logTag				= "b";
	private final Logger		logger;
	@SuppressLint ( "UseSparseArrays")
	private Map<String, Integer> activityStates;
	private final Object		lock				= new Object();
	private final Handler		handler;
	/**
	 * Starts at -1, so the first check to run always passes the equality test in applyState.
	 */
	private int					state				= -1;
	private Runnable			pendingCheck;
	
	@SuppressLint ( "NewApi")
	public ActivityTracker(Context context, Handler handler, final Logger logger)
	{
		this.context = context;
		this.logger = logger;
		this.handler = handler;
		activityStates = new HashMap<String, Integer>();
		// Callbacks are registered only when the application context is an Application on API 14
		// or later. Otherwise the map changes only through direct calls to the public handle
		// methods.
		if (Application.class.isAssignableFrom(context.getApplicationContext().getClass()) && Build.VERSION.SDK_INT >= 14)
		{
			lifecycleCallbacks = new Application.ActivityLifecycleCallbacks()
			{
				@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState)
				{
				}
				
				@Override
				public void onActivityStarted(Activity activity)
				{
				}
				
				@Override
				public void onActivityResumed(Activity activity)
				{
					logger.log(logTag, "onActivityResumed");
					handleResumed(activity);
				}
				
				@Override
				public void onActivityPaused(Activity activity)
				{
					logger.log(logTag, "onActivityPaused");
					handlePaused(activity);
				}
				
				@Override
				public void onActivityStopped(Activity activity)
				{
					logger.log(logTag, "onActivityStopped");
				}
				
				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle outState)
				{
				}
				
				@Override
				public void onActivityDestroyed(Activity activity)
				{
					logger.log(logTag, "onActivityDestroyed");
					handleDestroyed(activity);
				}
			};
			
			((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) lifecycleCallbacks);
		}
		
	}
	
	// States: 1 = an activity is resumed, 2 = all activities paused, 3 = no activities left
	private void applyState(int newState)
	{
		Log.i(ActivityTracker.class.getSimpleName(), "On state verified " + newState);
		// Repeated states are ignored, so cleanup runs once per move into state 3. For example,
		// two destroy checks that both see an empty map will only act on the first.
		if (state == newState)
		{
			return;
		}
		state = newState;
		switch (newState)
		{
		default:
			break;
		case 1:
		case 2:
			break;
		case 3:
		{
			GarleNo ai = GarleNo.getInstance();
			if (ai != null)
			{
				ai.cleanup();
			}
		}
		break;
		}
	}
	
	public void unregister()
	{
		if (Build.VERSION.SDK_INT >= 14)
		{
			// Uses the same condition as the constructor; lifecycleCallbacks is still null if
			// registration never happened.
			if (Application.class.isAssignableFrom(context.getApplicationContext().getClass()) && lifecycleCallbacks != null)
			{
				((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) lifecycleCallbacks);
			}
		}
	}
	
	private final Context		context;
	private Object				lifecycleCallbacks;
	
	/**
	 * Activities are keyed by simple class name and instance, so two live instances of the same
	 * class keep their own entries.
	 */
	private static String keyOf(Activity activity)
	{
		return activity.getClass().getSimpleName() + "@" + System.identityHashCode(activity);
	}
	
	public void handlePaused(Activity activity)
	{
		String myName = keyOf(activity);
		synchronized (lock)
		{
			activityStates.put(myName, 2);
		}
		// Only the last event within 500 ms gets checked. If A pauses and B resumes 200 ms later,
		// the pause check is removed and only the resume check runs, so state 2 is never applied
		// in between.
		if (pendingCheck != null)
		{
			handler.removeCallbacks(pendingCheck);
		}
		pendingCheck = new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (lock)
				{
					boolean allPaused = true;
					for (Integer i : activityStates.values())
					{
						// An empty map passes this loop, so a pause check that finds no entries
						// still applies state 2.
						if (i != 2)
						{
							allPaused = false;
						}
					}
					if (allPaused)
					{
						applyState(2);
					}
				}
			}
		};
		// The check runs on the handler's thread and reads the map under the same lock that the
		// handle methods take.
		handler.postDelayed(pendingCheck, 500L);
	}
	
	public void handleResumed(Activity activity)
	{
		String myName = keyOf(activity);
		synchronized (lock)
		{
			activityStates.put(myName, 1);
		}
		if (pendingCheck != null)
		{
			handler.removeCallbacks(pendingCheck);
		}
		pendingCheck = new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (lock)
				{
					boolean resumedExists = false;
					for (Integer i : activityStates.values())
					{
						if (i == 1)
						{
							resumedExists = true;
							break;
						}
					}
					// If no entry is resumed, nothing happens and the state keeps its last value.
					if (resumedExists)
					{
						applyState(1);
					}
				}
			}
		};
		handler.postDelayed(pendingCheck, 500L);
	}
	
	public void handleDestroyed(Activity activity)
	{
		String myName = keyOf(activity);
		synchronized (lock)
		{
			activityStates.remove(myName);
		}
		if (pendingCheck != null)
		{
			handler.removeCallbacks(pendingCheck);
		}
		pendingCheck = new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (lock)
				{
					// Only the map's size matters here; paused or resumed entries left behind keep
					// state 3 from being applied.
					if (activityStates.isEmpty())
					{
						applyState(3);
					}
				}
			}
		};
		handler.postDelayed(pendingCheck, 500L);
	}
}
