/*
 * Two NumberPickers, hours 0–23 and minutes 0–59, show each value through a localized format
 * string. The set button turns the chosen values into seconds and a readable label, passes both to
 * the callback and fades the wheel out. ShowWheelTimer runs the fades. isActive and animInProgress
 * let the owner tell whether the wheel counts as shown and whether a fade is still running.
 */
package com.custom.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.dalridex.classes.R;

/**
 * Sleep-timer picker: hour and minute wheels and a set command that reports the chosen delay.
 */
public class TimerWheel extends RelativeLayout {

    private static final int ANIM_DURATION_MS = 300;

    public interface ClickCallbackTimerWheel {
        void TimerWheelSetCommandClicked(int timeInSeconds, String selectedTime);
    }

    private ClickCallbackTimerWheel clickCallback;
    private final NumberPicker hoursWheel;
    private final NumberPicker minutesWheel;
    private boolean active = false;
    private boolean animInProgress = false;

    public TimerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.timer_wheel, this);
        hoursWheel = (NumberPicker) findViewById(R.id.timer_hours);
        minutesWheel = (NumberPicker) findViewById(R.id.timer_minutes);
        setUpWheel(hoursWheel, 23, R.string.timer_hours);
        setUpWheel(minutesWheel, 59, R.string.timer_minutes);
        findViewById(R.id.timer_set_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    // 1 hour and 30 minutes gives 1*3600 + 30*60 = 5400 seconds. The wheel fades
                    // out afterwards even when no callback is set.
                    clickCallback.TimerWheelSetCommandClicked(hoursWheel.getValue() * 3600 + minutesWheel.getValue() * 60, selectedTime());
                }
                ShowWheelTimer(false);
            }
        });
    }

    private void setUpWheel(NumberPicker wheel, int maxValue, int formatR_ID) {
        wheel.setMinValue(0);
        wheel.setMaxValue(maxValue);
        // One label per value from 0 to maxValue, so the array covers the picker's whole range, as
        // setDisplayedValues requires.
        String[] labels = new String[maxValue + 1];
        for (int value = 0; value <= maxValue; value++) {
            labels[value] = getContext().getString(formatR_ID, value);
        }
        wheel.setDisplayedValues(labels);
    }

    private String selectedTime() {
        String minutes = getContext().getString(R.string.timer_minutes, minutesWheel.getValue());
        // With zero hours only the minutes label is returned; otherwise the hours label comes
        // first, followed by a space.
        if (hoursWheel.getValue() == 0) {
            return minutes;
        }
        return getContext().getString(R.string.timer_hours, hoursWheel.getValue()) + " " + minutes;
    }

    public void setClickCallback(ClickCallbackTimerWheel clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Fades the wheel in or out; it counts as active from the start of showing until hiding
     * starts.
     */
    public void ShowWheelTimer(final boolean show) {
        active = show;
        // animInProgress turns true before the fade starts and stays true until onAnimationEnd,
        // whichever way the fade goes.
        animInProgress = true;
        setVisibility(VISIBLE);
        // Alpha is reset to the fade's start value, so each fade begins fully hidden or fully
        // shown even if an earlier fade was cut short.
        setAlpha(show ? 0f : 1f);
        animate().alpha(show ? 1f : 0f).setDuration(ANIM_DURATION_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animInProgress = false;
                // Only a fade out takes the view out of layout when it ends; both fades make the
                // view visible before they start.
                if (!show) {
                    setVisibility(GONE);
                }
            }
        });
    }

    public boolean isActive() {
        return active;
    }

    public boolean animInProgress() {
        return animInProgress;
    }
}
