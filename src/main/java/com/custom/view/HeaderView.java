package com.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalridex.classes.R;

/**
 * Blue top bar with a back button, a title and a share button (backBtn, title, shareBtn).
 */
public class HeaderView extends RelativeLayout {

    public HeaderView(Context context) {
        super(context);
        init(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors inflate the same layout, so the title, back and share children exist once
     * construction ends.
     */
    private void init(Context context) {
        inflate(context, R.layout.header_view, this);
        setBackgroundResource(R.color.officialColor);
    }

    /**
     * Works only after init has inflated the layout holding the title view.
     */
    public void SetTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }
}
