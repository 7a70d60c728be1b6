/*
 * VideoView that, once the video's pixel size is known, scales the video to fill the view and
 * crops the overflow. adaptVideoSize stores the size and asks for a new layout. onMeasure then
 * fits one side exactly, enlarges the other by the same ratio, and shifts the view with a negative
 * margin so the overflow is split evenly. Until a size is set, measuring falls back to VideoView's
 * own.
 */
package com.syvavel.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {
    private int videoWidth1;
    private int videoHeight1;

    private boolean setLayout = false;

    public CustomVideoView( Context context) {
        super(context);
    }

    public CustomVideoView( Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void adaptVideoSize(int width, int height) {
        // Only a changed size triggers a new layout, so repeated size callbacks with the same
        // values cost nothing.
        if (videoWidth1 != width || videoHeight1 != height) {
            videoWidth1 = width;
            videoHeight1 = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth1 > 0 && videoHeight1 > 0) {
            int width = getDefaultSize(0, widthMeasureSpec);
            int height = getDefaultSize(0, heightMeasureSpec);
            int viewWidth = getDefaultSize(0, widthMeasureSpec);
            int viewHeight = getDefaultSize(0, heightMeasureSpec);

            if (videoWidth1 != 0) {
                float xWidth = viewWidth / (float) videoWidth1;
                float xHeight = viewHeight / (float) videoHeight1;

                // Landscape or square video: the height matches the view and the width grows.
                // Example: a 720x600 view and a 1920x1080 video give xHeight 600/1080, width 1066,
                // and a left margin of -(1066-720)/2 = -173.
                if (videoWidth1 >= videoHeight1) {
                    width = (int) (videoWidth1 * xHeight);
                    if (!setLayout) {
                        // The parent must supply RelativeLayout params or this cast fails. The
                        // margin is applied once per instance, on the first measure with a known
                        // size.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
                        lp.setMargins(-(width - viewWidth) / 2, 0, 0, 0);
                        this.setLayoutParams(lp);
                        setLayout = true;
                    }
                    height = viewHeight;
                } else {
                    // Portrait video: the width matches the view and the height grows by the width
                    // ratio; a negative top margin centres it vertically.
                    height = (int) (videoHeight1 * xWidth);
                    if (!setLayout) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
                        lp.setMargins(0, -(height - viewHeight) / 2, 0, 0);
                        this.setLayoutParams(lp);
                        setLayout = true;
                    }
                    width = viewWidth;
                }
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
