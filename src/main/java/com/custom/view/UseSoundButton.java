/*
 * A reusable labelled button built from a layout. The two-argument constructor reads the label,
 * main image, shadow, icon and icon backdrop from XML attributes, and init inflates the layout and
 * applies them. The shadow and icon backdrop are always tinted with the same colour. A separate
 * overlay image, tinted with a tap colour, stays hidden until a tap on the main image plays a
 * horizontal grow-then-fade on it and then notifies the registered callback. Until
 * setButtonClickCallBack has been given a non-null callback, taps do nothing, not even the
 * animation.
 */
package com.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalridex.classes.AppClass;
import com.dalridex.classes.R;

public class UseSoundButton extends RelativeLayout {

    private String buttonLabel = "";
    private Drawable buttonImageRID = null;
    private Drawable buttonShadowRID = null;
    private Drawable buttonIconBackgroundRID = null;
    private Drawable buttonIconRID = null;

    private ClickButtonCallback clickCallBack = null;

    ImageView buttonImageAnim = null;
    Animation animationScale = null;
    Animation alphaAnim = null;
    int scaleAnimdurration = 200;
    int alphaAnimDurration = 500;


    /**
     * Single-method listener, invoked from the click listener right after the tap animation has
     * been started.
     */
    public interface ClickButtonCallback {

        void ButtonClicked();

    }

    /**
     * No attributes are read here, so the label stays empty and no image or icon is set.
     */
    public UseSoundButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Each attribute is read in its own try, so a failure on one leaves that field at its default
     * while the rest still load. The array is recycled before init, which only reads the fields
     * copied out of it.
     */
    public UseSoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UseSoundButton);
        try {
            // A missing label makes getText return null and toString throw, which is swallowed so
            // the label stays empty.
            buttonLabel = a.getText(R.styleable.UseSoundButton_buttonLabel).toString();
        } catch (Exception e) {

        }
        try {
            buttonIconBackgroundRID = a.getDrawable(R.styleable.UseSoundButton_buttonIconBackground);
        } catch (Exception e) {

        }
        try {
            buttonImageRID = a.getDrawable(R.styleable.UseSoundButton_buttonImage);
        } catch (Exception e) {
        }
        try {
            buttonShadowRID = a.getDrawable(R.styleable.UseSoundButton_buttonShadow);
        } catch (Exception e) {
        }
        try {
            buttonIconRID = a.getDrawable(R.styleable.UseSoundButton_buttonIcon);
        } catch (Exception e) {
        }
        a.recycle();
        init();
    }

    /**
     * Unlike the two-argument form, this one ignores attrs, so it builds the same empty button as
     * the one-argument constructor.
     */
    public UseSoundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public void setButtonClickCallBack(ClickButtonCallback callback) {
        this.clickCallBack = callback;
    }

    /**
     * Every constructor sets this before calling init, which uses it to inflate the layout.
     */
    Context context;

    /**
     * Reads the label and drawable fields the constructor has already filled, so it must run after
     * them; the one- and three-argument paths leave those at their defaults.
     */
    private void init() {
        View view = View.inflate(context, R.layout.use_sound_button, this);
        TextView button_label = (TextView) view.findViewById(R.id.button_label);
        ImageView button_image = (ImageView) view.findViewById(R.id.button_image);
        buttonImageAnim = (ImageView) view.findViewById(R.id.button_image_anim);
        ImageView button_shadow = (ImageView) view.findViewById(R.id.button_shadow);
        ImageView buttonIconBackground = (ImageView) view.findViewById(R.id.button_icon_background);
        ImageView buttonIcon = (ImageView) view.findViewById(R.id.button_icon);

        button_shadow.getDrawable().setColorFilter(ContextCompat.getColor(AppClass.appContext, R.color.officialColor),
                android.graphics.PorterDuff.Mode.MULTIPLY);

        buttonIconBackground.getDrawable().setColorFilter(ContextCompat.getColor(AppClass.appContext, R.color.officialColor),
                android.graphics.PorterDuff.Mode.MULTIPLY);


        button_label.setText(buttonLabel);
        buttonImageAnim.setVisibility(View.INVISIBLE);
        // The overlay only gets an image when a main image was supplied. The local declared here
        // hides the field of the same name and holds a mutated copy of a fixed drawable. Because
        // it is a copy, tinting it leaves other users of that resource untouched.
        if (buttonImageRID != null) {
            button_image.setImageDrawable(buttonImageRID);
            Drawable buttonImageRID = ContextCompat.getDrawable(AppClass.appContext, R.drawable.rt_options_btn_white).mutate();
            buttonImageRID.setColorFilter(ContextCompat.getColor(AppClass.appContext, R.color.buttonTap), android.graphics.PorterDuff.Mode.MULTIPLY);
            buttonImageAnim.setImageDrawable(buttonImageRID);
        }

        if (buttonIconRID != null) {
            buttonIcon.setImageDrawable(buttonIconRID);
            buttonIcon.getDrawable().setColorFilter(ContextCompat.getColor(AppClass.appContext, R.color.officialColor),
                    android.graphics.PorterDuff.Mode.MULTIPLY);
        }


        // Only the main image gets a listener. The animation is started before the callback, so
        // whatever the callback does runs while the flash is under way.
        button_image.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickCallBack != null) {
                    playAnimOnClick();

                    clickCallBack.ButtonClicked();
                }
            }
        });

    }

    /**
     * Runs on every tap and restarts the effect from scratch. The old listeners are detached
     * first, so a previous fade's end handler cannot hide the overlay partway through the new run.
     * Any running animation is then cleared.
     */
    void playAnimOnClick() {

        if (animationScale != null) {
            animationScale.setAnimationListener(null);
        }
        if (alphaAnim != null) {
            alphaAnim.setAnimationListener(null);
        }

        buttonImageAnim.setVisibility(View.INVISIBLE);
        buttonImageAnim.clearAnimation();
        buttonImageAnim.invalidate();

        // Scales X from 0 to 1 while Y stays at 1, pivoting on the centre, so the overlay widens
        // outward over 200 ms; fillAfter holds the full width once it ends.
        animationScale = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationScale.setInterpolator(new DecelerateInterpolator(1.0f));
        animationScale.setDuration(scaleAnimdurration);
        animationScale.setFillAfter(true);

        animationScale.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                // The overlay was hidden before the set started and only appears once the scale
                // actually begins.
                buttonImageAnim.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });


        // Fades from opaque to clear over 500 ms, delayed by the 200 ms scale time, so the whole
        // effect spans 0 to 700 ms: first grow, then fade.
        alphaAnim = new AlphaAnimation(1F, 0F);
        alphaAnim.setDuration(alphaAnimDurration);
        alphaAnim.setStartOffset(scaleAnimdurration);
        alphaAnim.setInterpolator(new DecelerateInterpolator(1.5f));
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Returns the overlay to its hidden idle state when the fade ends. This only fires
                // if no newer tap has since detached this listener.
                try {
                    buttonImageAnim.setVisibility(View.INVISIBLE);
                    buttonImageAnim.clearAnimation();
                    buttonImageAnim.invalidate();
                } catch (Exception e) {


                }
            }
        });


        // With true, the set applies its own interpolator to both children when it initialises
        // them.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animationScale);
        set.addAnimation(alphaAnim);


        // Clears whatever ran before, then attaches the set and starts it, so it plays from the
        // next frame this view draws.
        buttonImageAnim.clearAnimation();
        buttonImageAnim.setAnimation(set);
        set.start();

    }

}
