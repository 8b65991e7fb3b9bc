/*
 * Draws a horizontal progress fill from one shared bitmap. setCurrentProgress clamps the value,
 * recomputes how much of the view to fill and which right-hand slice of the bitmap to show, then
 * redraws. The bitmap and its size live in static fields shared by every instance.
 */
package com.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalridex.classes.R;

public class CustomProgressBar extends ImageView
{
	private boolean viewMeasuresInitialized = false;

	private float currentProgress = 0.0f;

	/**
	 * Shared by all instances and decoded again only when null or recycled.
	 */
	private static Bitmap bitmapForProgressBar = null;
	private static int bitmapForProgressBarWidth = 0;
	private static int bitmapForProgressBarHeight = 0;

	Context context;
	public CustomProgressBar(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CustomProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	public void setCurrentProgress(float progress) {
		currentProgress = progress;

		CalculateBitmapsDrawingBorders();
		invalidate();
	}

	private void init()
	{
		if (bitmapForProgressBar == null || bitmapForProgressBar.isRecycled())
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			// Decoding at a quarter of the width and height in RGB_565 uses 2 bytes per pixel at
			// 1/16 of the pixel count, and it keeps no alpha.
			options.inSampleSize = 4;
			bitmapForProgressBar = BitmapFactory.decodeResource(getResources(), R.drawable.current_song_progress_bg, options);
		}

		bitmapForProgressBarWidth = bitmapForProgressBar.getWidth();
		bitmapForProgressBarHeight = bitmapForProgressBar.getHeight();
	}

	// Cached view bounds and drawing borders used by onDraw
	int viewLeft;
	int viewRight;
	int viewTop;
	int viewBottom;
	int srcLeft;
	int destRight;

	/**
	 * Values above 0.99 snap to 1, and negative values snap to 0. For a view 400 wide, a bitmap
	 * 200 wide and progress 0.25, destRight is 100 and srcLeft is 150. The bitmap's right-most 50
	 * pixels are stretched into the left 100 pixels of the view, so the fill slides in from the
	 * left instead of being cut.
	 */
	private void CalculateBitmapsDrawingBorders()
	{
		if(currentProgress > 0.99)
			currentProgress = 1.0f;
		else if(currentProgress < 0.0f)
			currentProgress = 0.0f;

		// viewRight is 0 until the first onDraw, so calls before then give destRight 0 until
		// onDraw recomputes it.
		destRight = (int) (viewRight * currentProgress);
		float residue = 1.0f - currentProgress;
		srcLeft = (int)(bitmapForProgressBarWidth * residue);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// The view size is captured only on the first draw, so later size changes are not picked
		// up.
		if(!viewMeasuresInitialized)
		{
			viewMeasuresInitialized = true;
			viewLeft = 0;
			viewTop = 0;
			viewRight = getWidth();
			viewBottom = getHeight();

			CalculateBitmapsDrawingBorders();
		}

		// Draw background icon
		canvas.drawBitmap(bitmapForProgressBar, new Rect(srcLeft, 0, bitmapForProgressBarWidth, bitmapForProgressBarHeight), new Rect(viewLeft, viewTop, destRight, viewBottom), null);
		// The ImageView's own drawable is drawn over the fill.
		super.onDraw(canvas);
	}
}
