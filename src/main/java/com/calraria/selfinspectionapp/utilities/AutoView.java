package com.calraria.selfinspectionapp.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Camera preview that keeps the aspect ratio given to setAspectRatio, fitting inside the space
 * its parent offers. Before a ratio is set it takes the whole space.
 */
public class AutoView extends TextureView {

    public int ratioWidth = 0;
    public int ratioHeight = 0;

    public AutoView(Context context) {
        this(context, null);
    }

    public AutoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height);
        } else if (width < height * ratioWidth / ratioHeight) {
            setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        } else {
            setMeasuredDimension(height * ratioWidth / ratioHeight, height);
        }
    }
}
