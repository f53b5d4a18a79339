package com.open.androidtvwidget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the TV widget library's focus frame, which no registry serves: it shows the
 * drawable given to setUpRectDrawable over its bounds and sits centred on the view it frames.
 */
public class MainUpView extends View {
    public MainUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpRectDrawable(Drawable drawable) {
        setBackground(drawable);
    }

    /**
     * Scales view by scale and centres the frame, sized by its layout params, on it.
     */
    public void setFocusView(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
        setX(view.getX() + (view.getWidth() - getLayoutParams().width) / 2f);
        setY(view.getY() + (view.getHeight() - getLayoutParams().height) / 2f);
    }

    public void setUnFocusView(View view) {
        view.setScaleX(1);
        view.setScaleY(1);
    }
}
