package com.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalridex.classes.R;

/**
 * Top bar with a back button, a title and a share button (backBtn, title, shareBtn).
 */
public class HeaderView extends RelativeLayout {

    public HeaderView(Context context) {
        super(context);
        inflate(context, R.layout.header_view, this);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.header_view, this);
    }

    public void SetTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }
}
