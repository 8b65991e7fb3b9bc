/*
 * A single row in a sound list. It inflates a fixed row layout into itself, looks up its child
 * views once, and exposes setters that the owner calls to fill in the name, number, duration,
 * progress and background. setActivestateImage switches the row between a playing look (tinted
 * badge, highlighted backdrop, stop icon) and an idle look (plain badge and the track number).
 * Both highlight drawables are tinted once during setup, so changing state only changes
 * visibility.
 */
package com.custom.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalridex.classes.AppClass;
import com.dalridex.classes.R;

public class SingleSoundRingtoneView extends RelativeLayout {

    public ImageView RTsongActiveBackground;
    private Context context;
    private View contentWrapper;

    public ImageView ringtoneItemNumberBg_Normal;

    public ImageView ringtoneItemNumberBg_Active;

    private TextView textViewDurration;

    private TextView textViewRingtoneName;
    private TextView textViewRingtoneNumber;
    private CustomProgressBar customProgressBar;

    public ImageView stopIconImg;

    /**
     * Every constructor inflates the layout before calling initialize, because findViewById only
     * finds children once they have been added to this view.
     */
    public SingleSoundRingtoneView(Context context) {
        super(context);
        View.inflate(context, R.layout.ringone_item, this);
        initialize(context);
    }

    public SingleSoundRingtoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(context, R.layout.ringone_item, this);
        initialize(context);
    }

    public SingleSoundRingtoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.ringone_item, this);
        initialize(context);
    }

    /**
     * Must run after inflation: each lookup returns null if the layout lacks that id, and the tint
     * calls below would then throw. MULTIPLY keeps the drawable's own shading while shifting its
     * colour, and the colour is read through the application context, not the one passed in.
     */
    void initialize(Context context) {
        ringtoneItemNumberBg_Normal = (ImageView) findViewById(R.id.ringtoneItemNumberBg_Normal);
        ringtoneItemNumberBg_Active = (ImageView) findViewById(R.id.ringtoneItemNumberBg_Active);

        textViewDurration = (TextView) findViewById(R.id.durration);
        textViewRingtoneName = (TextView) findViewById(R.id.content);
        textViewRingtoneNumber = (TextView) findViewById(R.id.songNumber);
        stopIconImg = (ImageView) findViewById(R.id.stop_sign_img);

        customProgressBar = (CustomProgressBar) findViewById(R.id.customProgressBar);

        RTsongActiveBackground = (ImageView) findViewById(R.id.RTsongActiveBackground);
        RTsongActiveBackground.getDrawable().setColorFilter(ContextCompat.getColor(AppClass.appContext, R.color.songItemActiveColor), android.graphics.PorterDuff.Mode.MULTIPLY);

        contentWrapper = findViewById(R.id.content_wrapper);

        ringtoneItemNumberBg_Active.getDrawable().setColorFilter(ContextCompat.getColor(AppClass.appContext, R.color.songItemActiveColor), android.graphics.PorterDuff.Mode.MULTIPLY);


        this.context = context;
    }

    /**
     * All four state-dependent views are hidden first, so each branch only has to show its own
     * set. The active backdrop is not part of that reset, so both branches set it explicitly. For
     * example, true shows the active badge, backdrop and stop icon and leaves the number hidden;
     * false shows the normal badge and the number and hides the backdrop.
     */
    public void setActivestateImage(boolean value) {
        ringtoneItemNumberBg_Active.setVisibility(INVISIBLE);
        ringtoneItemNumberBg_Normal.setVisibility(INVISIBLE);
        textViewRingtoneNumber.setVisibility(INVISIBLE);
        stopIconImg.setVisibility(INVISIBLE);

        if (value) { // active

            ringtoneItemNumberBg_Active.setVisibility(VISIBLE);
            RTsongActiveBackground.setVisibility(VISIBLE);
            stopIconImg.setVisibility(VISIBLE);

        } else { // de active

            ringtoneItemNumberBg_Normal.setVisibility(VISIBLE);

            RTsongActiveBackground.setVisibility(INVISIBLE);
            textViewRingtoneNumber.setVisibility(VISIBLE);
        }

    }

    public void setTextViewDurration(String durration) {
        this.textViewDurration.setText(durration);
    }

    public void setTextViewRingtoneName(String name) {
        this.textViewRingtoneName.setText(name);
    }

    public void setTextViewRingtoneNumber(String number) {
        this.textViewRingtoneNumber.setText(number);
    }

    /**
     * The value goes straight to the progress bar, so any range checking belongs to that bar.
     */
    public void setCustomProgressBar(float progress) {
        this.customProgressBar.setCurrentProgress(progress);
    }

    /**
     * Takes a resource id (drawable or colour resource), not a colour value.
     */
    public void setContentWrapperBackground(int resID) {
        this.contentWrapper.setBackgroundResource(resID);
    }

}
