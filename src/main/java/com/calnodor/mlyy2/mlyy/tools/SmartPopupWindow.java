/*
 * Builder creates a wrap-content PopupWindow for an activity and sets its alpha and outside-touch
 * behaviour. showAtAnchorView measures the content unconstrained and turns the vertical and
 * horizontal choices into offsets from the anchor's bottom-left corner. It then sets the activity
 * window to that alpha and shows the popup as a drop-down. dismiss puts the window back to full
 * opacity, so the alpha holds only while the popup is up.
 */
package com.calnodor.mlyy2.mlyy.tools;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow placed against an anchor by VerticalPosition / HorizontalPosition; while it shows,
 * the activity's window takes the alpha given to the builder.
 */
public class SmartPopupWindow extends PopupWindow {

    private Activity activity;
    /**
     * A value of 1 leaves the activity window fully opaque while showing, unless the builder sets
     * another value.
     */
    private float alpha = 1f;

    private SmartPopupWindow(Activity activity, View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
    }

    /**
     * x and y are added to the place the two positions give.
     */
    public void showAtAnchorView(View anchor, @VerticalPosition int verticalPos,
                                 @HorizontalPosition int horizontalPos, int x, int y) {
        View contentView = getContentView();
        // The popup is not laid out yet, so it is measured with UNSPECIFIED specs to get its
        // natural size. The offsets below need that width and height.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        x += calculateX(anchor, horizontalPos, width);
        y += calculateY(anchor, verticalPos, height);
        // The alpha is applied before the popup appears; the dismiss override resets it to 1.
        setWindowAlpha(alpha);
        PopupWindowCompat.showAsDropDown(this, anchor, x, y, Gravity.NO_GRAVITY);
    }

    /**
     * Offsets from the anchor's bottom-left corner, where showAsDropDown puts the popup.
     */
    private int calculateY(View anchor, int verticalPos, int height) {
        switch (verticalPos) {
            case VerticalPosition.ABOVE:
                // ABOVE example: with a 40 px anchor and a 100 px popup, y = -(40 + 100) = -140.
                // The popup's bottom edge then meets the anchor's top edge.
                return -(anchor.getHeight() + height);
            case VerticalPosition.ALIGN_TOP:
                return -anchor.getHeight();
            case VerticalPosition.ALIGN_BOTTOM:
                return -height;
            case VerticalPosition.CENTER:
                // CENTER example: with a 40 px anchor and a 100 px popup, y = -(20 + 50) = -70.
                // The popup top sits 30 px above the anchor, so both centres share one line. Each
                // half uses integer division.
                return -(anchor.getHeight() / 2 + height / 2);
            default:
                // Any other value leaves the popup directly under the anchor.
                return 0;
        }
    }

    private int calculateX(View anchor, int horizontalPos, int width) {
        switch (horizontalPos) {
            case HorizontalPosition.LEFT:
                return -width;
            case HorizontalPosition.RIGHT:
                // RIGHT puts the popup's left edge at the anchor's right edge. LEFT, above, puts
                // the popup's right edge at the anchor's left edge.
                return anchor.getWidth();
            case HorizontalPosition.ALIGN_RIGHT:
                return anchor.getWidth() - width;
            case HorizontalPosition.CENTER:
                return anchor.getWidth() / 2 - width / 2;
            default:
                // Any other value keeps the popup's left edge on the anchor's left edge.
                return 0;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float value) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = value;
        // The changed attributes take effect only once they are set back on the window.
        activity.getWindow().setAttributes(params);
    }

    public static class Builder {
        private SmartPopupWindow window;

        private Builder(Activity activity, View contentView) {
            window = new SmartPopupWindow(activity, contentView);
        }

        public static Builder build(Activity activity, View contentView) {
            return new Builder(activity, contentView);
        }

        public Builder setAlpha(float alpha) {
            window.alpha = alpha;
            return this;
        }

        /**
         * A touch outside closes the popup; it needs a background and focus to see that touch.
         */
        public Builder setOutsideTouchDismiss(boolean dismiss) {
            // One flag drives both outside touch and focus.
            window.setOutsideTouchable(dismiss);
            window.setFocusable(dismiss);
            // The transparent drawable is set whatever the flag is. It gives the popup a
            // background while the content keeps its own look.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return this;
        }

        public SmartPopupWindow createPopupWindow() {
            // Returns the single window this builder made, so later setter calls on the builder
            // still change it.
            return window;
        }
    }
}
