package com.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalridex.classes.R;

/**
 * The about section's help screen: the credits screen's animation and layout, with the help text.
 */
public class HelpScreenAboutSection extends CreditsScreenAboutSection {

    /**
     * The parent has already inflated its layout here, so the credits view exists and only its
     * text changes.
     */
    public HelpScreenAboutSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((TextView) findViewById(R.id.credits)).setText(R.string.help_text);
    }
}
