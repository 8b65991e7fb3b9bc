/*
 * Inflates a round image and reports its first nonzero size to a ViewCreatedInterface, once, so
 * the caller can size animations from real pixels; returnImageView hands out the image to be
 * tinted.
 */
package com.custom.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalridex.classes.R;

/**
 * A small round view that the animations grow over the screen and tint.
 */
public class ScaleButtonItemView extends RelativeLayout {

    public interface ViewCreatedInterface {
        void ViewCreated(int width, int height);
    }

    private ViewCreatedInterface viewCreatedInterface;
    private boolean sizeReported = false;
    private final ImageView imageView;

    public ScaleButtonItemView(Context context) {
        super(context);
        inflate(context, R.layout.scale_button_item_view, this);
        imageView = (ImageView) findViewById(R.id.scale_button_image);
    }

    public ImageView returnImageView() {
        return imageView;
    }

    public void setViewCreatedInterface(ViewCreatedInterface viewCreatedInterface) {
        this.viewCreatedInterface = viewCreatedInterface;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes from early layout passes are skipped, and the flag stops later resizes from
        // calling back again. A listener set after the first nonzero size never hears of it.
        if (!sizeReported && w > 0 && h > 0 && viewCreatedInterface != null) {
            sizeReported = true;
            viewCreatedInterface.ViewCreated(w, h);
        }
    }
}
