/*
 * Shows a credits screen with a growing-circle entry effect. ShowScreen places a fresh
 * ScaleButtonItemView container at the touch point and starts StartEntryAnim. StartEntryAnim tints
 * the item from white to officialColor, scales it up, fades it out, and then reveals the scroll
 * view holding the HTML credits. HideScreen removes the container, detaches the animation
 * listeners, hides this view and reports viewHidden. The entryAnimInProgress flag is shared with
 * the animation callbacks so that a hide during the entry suppresses scaleButtonScaledToTop.
 */
package com.custom.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenredex.EntryData;
import com.dalridex.classes.AppClass;
import com.dalridex.classes.R;

public class CreditsScreenAboutSection extends RelativeLayout
{
	ScaleButtonItemView scaleButtonItemView;
	//for custom event
	public interface AnimationInterface
	{
		void scaleButtonScaledToTop();
		void viewHidden();
	}
	/**
	 * Stays null unless set; both callbacks are then skipped.
	 */
	AnimationInterface animationInterface = null;

	View scroolView;

	RelativeLayout rootParrent;
	RelativeLayout parrent;
	public CreditsScreenAboutSection(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CreditsScreenAboutSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CreditsScreenAboutSection(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}
	
	/**
	 * Set by ShowScreen and cleared by HideScreen; the scale-end and alpha-end listeners check it
	 * before acting.
	 */
	boolean entryAnimInProgress = false;
	Animation scaleAnimEntry;
	AlphaAnimation alphaAnimExit;
	
	public void setAnimationInterface(AnimationInterface animationInterface)
	{
		this.animationInterface = animationInterface;
	}
	
	/**
	 * Stores the touch point from the last ShowScreen so the ViewCreated callback can centre the
	 * item on it later.
	 */
	private int lastTouchUpXCoordinate = 0;
	private int lastTouchUpYCoordinate = 0;
	Context context;
	private void init()
	{
		View view = inflate(context, R.layout.credits_screen_about_section, this);
		// Holds the credits text. It is kept invisible during the entry animation and shown once
		// the animation ends.
		scroolView = view.findViewById(R.id.content_scrool_view);
		rootParrent = (RelativeLayout)view.findViewById(R.id.credits_view_parrent);
		
		// Sets text to TextView
		final TextView credits = (TextView) findViewById(R.id.credits);
		// CREDITS_TEXT is rendered as HTML, and LinkMovementMethod lets its links respond to taps.
		credits.setText(Html.fromHtml(EntryData.CREDITS_TEXT));
		credits.setMovementMethod(LinkMovementMethod.getInstance()); // makes URL clickable
		
		// Swallow clicks on the root view while this view is showing
		getRootView().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Do nothing
			}
		});
	}
	
	
	/**
	 * Each call builds a new item and container and adds them to rootParrent, and HideScreen
	 * removes them. The container first sits with its top-left at the touch point. When
	 * ViewCreated reports the item size, the container is re-centred and the animation restarts.
	 * For a touch at (500, 800) and a 200x200 item, the container moves to (400, 700).
	 */
	public void ShowScreen(int xCoordinate, int yCoordinate) {
		lastTouchUpXCoordinate = xCoordinate;
		lastTouchUpYCoordinate = yCoordinate;
		entryAnimInProgress = true;
		// The text stays hidden until the scale or fade animation ends.
		scroolView.setVisibility(INVISIBLE);
		scaleButtonItemView = new ScaleButtonItemView(context);
		scaleButtonItemView.setViewCreatedInterface(new ScaleButtonItemView.ViewCreatedInterface()
		{
			@Override
			public void ViewCreated(int width, int height)
			{
				Log.i("touch_event", "prosao kroz callback");
				parrent.setX(lastTouchUpXCoordinate-((float)width)/2);
				parrent.setY(lastTouchUpYCoordinate-((float)height)/2);
				setVisibility(VISIBLE);
				StartEntryAnim();
			}
		});
		scaleButtonItemView.clearAnimation();
		
		
		RelativeLayout.LayoutParams parrentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
		
		parrent = new RelativeLayout(context);
		parrent.setLayoutParams(parrentParams);
		parrent.addView(scaleButtonItemView);
		// Clipping is turned off on both containers so the item, scaled up to 100 times, can draw
		// past their bounds.
		parrent.setClipChildren(false);
		rootParrent.setClipChildren(false);
		rootParrent.addView(parrent);

		parrent.setX(lastTouchUpXCoordinate);
		parrent.setY(lastTouchUpYCoordinate);
		setVisibility(VISIBLE);
		StartEntryAnim();
		Log.i("touch_event", "detektovan klik");
	}
	
	/**
	 * Requires an earlier ShowScreen whose views are still attached, since it uses the item, the
	 * container and their parents directly. Clearing the flag first keeps a pending scale end from
	 * reporting scaleButtonScaledToTop.
	 */
	public void HideScreen()
	{
		entryAnimInProgress = false;
		scaleButtonItemView.setVisibility(INVISIBLE);
		scaleButtonItemView.setScaleX(0);
		scaleButtonItemView.setScaleY(0);
		scaleButtonItemView.invalidate();
		if(scaleButtonItemView != null)
			((ViewGroup)scaleButtonItemView.getParent()).removeView(scaleButtonItemView);

		parrent.setVisibility(INVISIBLE);
		parrent.setScaleX(0);
		parrent.setScaleY(0);
		parrent.invalidate();
		if(parrent != null)
			((ViewGroup)parrent.getParent()).removeView(parrent);

		// Detaching the listeners stops a late alpha end from making the scroll view visible again
		// after the hide.
		if(alphaAnimExit != null)
		{
			alphaAnimExit.setAnimationListener(null);
			alphaAnimExit = null;
		}
		
		if(scaleAnimEntry != null)
		{
			scaleAnimEntry.setAnimationListener(null);
			scaleAnimEntry = null;
		}
		
		setVisibility(View.INVISIBLE);
		if(animationInterface != null)
			animationInterface.viewHidden();
	}
	
	/**
	 * Runs two timelines. The colour tint runs from 0 to 500 ms. The scale grows from 0 to 100
	 * times around the item's centre from 250 to 950 ms, and the fade from opaque to clear runs
	 * from 950 to 1650 ms.
	 */
	private void StartEntryAnim()
	{

		scaleButtonItemView.clearAnimation();
		
		// White to officialColor color animation

		int colorFrom = ContextCompat.getColor(AppClass.appContext, R.color.white);
		// ArgbEvaluator blends the two colours, and each frame applies the result as a MULTIPLY
		// filter on the item's image drawable.
		int colorTo = ContextCompat.getColor(AppClass.appContext, R.color.officialColor);
		ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
		colorAnimation.setDuration(500); // milliseconds
		colorAnimation.setInterpolator(new AccelerateInterpolator());
		colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animator)
			{
				scaleButtonItemView.returnImageView().getDrawable().setColorFilter((int) animator.getAnimatedValue(), PorterDuff.Mode.MULTIPLY);
			}
		});
		// This replaces the AccelerateInterpolator set just above, so the tint runs linearly.
		colorAnimation.setInterpolator(new LinearInterpolator());
		colorAnimation.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				// Do nothing
			}
		});
		colorAnimation.start();


		// Scale up button animation

		scaleAnimEntry = new ScaleAnimation(0.0f, 100.0f, 0.0f, 100.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// With the 250 ms offset the scale finishes at 950 ms, which is when the onAnimationEnd
		// below fires.
		scaleAnimEntry.setDuration(700);
		scaleAnimEntry.setStartOffset(250);
		scaleAnimEntry.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
				// Do nothing
			}
			
			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Show expanded view
				if(entryAnimInProgress)
				{
					// Only reached while the entry is still active, so the host hears
					// scaleButtonScaledToTop solely for a screen that was not hidden.
					if(animationInterface != null)
						animationInterface.scaleButtonScaledToTop();
					
					scroolView.setVisibility(VISIBLE);
				}
			}
			
			@Override
			public void onAnimationRepeat(Animation animation)
			{
				// Do nothing
			}
		});


		// Alpha exit animation

		alphaAnimExit = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimExit.setDuration(700);
		// The offset is 700 + 250 = 950 ms, so the fade starts exactly when the scale ends.
		alphaAnimExit.setStartOffset(scaleAnimEntry.getDuration() + scaleAnimEntry.getStartOffset());
		alphaAnimExit.setInterpolator(new LinearInterpolator());
		alphaAnimExit.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation) {
				// Do nothing

			}
			
			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Hide the scale button
				if(entryAnimInProgress)
				{
					if(scaleButtonItemView != null)
						scaleButtonItemView.setVisibility(INVISIBLE);
				}
				
				// Show scroll view
				scroolView.setVisibility(VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation)
			{
				// Do nothing
			}
		});
		
		
		
		// Add scale animation
		AnimationSet animationSet = new AnimationSet(true);
		// Passing true makes both children use the set's own interpolator in place of their own.
		animationSet.addAnimation(scaleAnimEntry);
		animationSet.addAnimation(alphaAnimExit);
		
		scaleButtonItemView.clearAnimation();
		// Both child offsets count from this start, which yields the scale-then-fade order.
		scaleButtonItemView.setAnimation(animationSet);
		animationSet.start();
	}
}
