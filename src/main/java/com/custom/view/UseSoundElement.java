package com.custom.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dalridex.classes.R;

/**
 * The use-sound overlay's six set-as buttons and their divider.
 */
public class UseSoundElement extends RelativeLayout {

    /**
     * Only inflates the layout; no listeners are set here.
     */
    public UseSoundElement(Context context) {
        super(context);
        inflate(context, R.layout.use_sound_element, this);
    }
}
