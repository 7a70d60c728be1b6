/*
 * Extends VideoView so that, once adaptVideoSize supplies a video size, measuring fills one axis
 * of the offered size and scales the other to the video's aspect ratio, cropping instead of
 * letterboxing. A negative margin set on the first such measure keeps the oversized view centred;
 * the parent must be a RelativeLayout because the layout params are cast to that type.
 */
package com.syvavel.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {

    /**
     * Last size passed to adaptVideoSize; zero until then, which leaves measuring to VideoView.
     */
    private int videoWidth1;
    private int videoHeight1;
    /**
     * Set once the centring margin has been written; later measures and later size changes keep
     * that first margin.
     */
    private boolean setLayout = false;


    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void adaptVideoSize(int videoWidth, int videoHeight) {
        // The size is stored and a layout is requested when either width or height differs from
        // the stored ones.
        if (this.videoWidth1 != videoWidth || this.videoHeight1 != videoHeight) {
            this.videoWidth1 = videoWidth;
            this.videoHeight1 = videoHeight;
            requestLayout();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth1 <= 0 || videoHeight1 <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // With a zero default, getDefaultSize yields the spec's size for EXACTLY and AT_MOST
            // and zero for UNSPECIFIED.
            int width = getDefaultSize(0, widthMeasureSpec);
            int height = getDefaultSize(0, heightMeasureSpec);
            int widthTemp = getDefaultSize(0, widthMeasureSpec);
            int heightTemp = getDefaultSize(0, heightMeasureSpec);
            if (videoWidth1 != 0) {
                float widthr = (float) widthTemp / videoWidth1;
                float heightr = (float) heightTemp / videoHeight1;
                // Landscape or square keeps the offered height and widens: a 1080x600 spec with a
                // 1280x480 video gives heightr 1.25, width 1600 and a left margin of
                // -(1600-1080)/2 = -260.
                if (videoWidth1 >= videoHeight1) {
                    width = (int) (videoWidth1 * heightr);
                    if (!setLayout) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
                        lp.setMargins(-(width - widthTemp) / 2, 0, 0, 0);
                        setLayoutParams(lp);
                        setLayout = true;
                    }
                } else {
                    // Portrait keeps the offered width, grows the height by the same rule and
                    // shifts up by half the overflow.
                    height = (int) (videoHeight1 * widthr);
                    if (!setLayout) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
                        lp.setMargins(0, -(height - heightTemp) / 2, 0, 0);
                        setLayoutParams(lp);
                        setLayout = true;
                    }
                }

            }
            setMeasuredDimension(width, height);
        }
    }
}
