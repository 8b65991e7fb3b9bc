package com.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalridex.classes.R;

/**
 * Start screen over everything: it shows a spinner, offers Continue after a short wait, and on
 * Continue hides itself and tells its listener.
 */
public class LoaderView extends android.widget.RelativeLayout {

    private static final long CONTINUE_DELAY_MS = 2000;

    public interface OnContinueClickListener {
        void ContinueButtonClicked();
    }

    private OnContinueClickListener onContinueClickListener;
    private View progress;
    private View continueButton;

    /**
     * Swaps the spinner for Continue. It runs from the delayed post, or at once from onPause.
     */
    private final Runnable offerContinue = new Runnable() {
        @Override
        public void run() {
            progress.setVisibility(GONE);
            continueButton.setVisibility(VISIBLE);
        }
    };

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.loader_view, this);
        progress = findViewById(R.id.loader_progress);
        continueButton = findViewById(R.id.loader_continue_btn);
        continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader hides before the listener is told, so the listener already sees it
                // gone.
                setVisibility(GONE);
                if (onContinueClickListener != null) {
                    onContinueClickListener.ContinueButtonClicked();
                }
            }
        });
    }

    public void setOnContinueClickListener(OnContinueClickListener onContinueClickListener) {
        this.onContinueClickListener = onContinueClickListener;
    }

    public void ShowLoader() {
        progress.setVisibility(VISIBLE);
        continueButton.setVisibility(GONE);
        setVisibility(VISIBLE);
        // Continue appears 2000 ms later unless onPause runs first.
        postDelayed(offerContinue, CONTINUE_DELAY_MS);
    }

    /**
     * A loader left while it waits offers Continue at once when the user comes back.
     */
    public void onPause() {
        // Drops the pending post and offers Continue directly instead of waiting for it.
        if (removeCallbacks(offerContinue)) {
            offerContinue.run();
        }
    }
}
