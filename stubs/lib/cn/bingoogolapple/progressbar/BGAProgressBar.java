// Stand-in for BGAProgressBar (cn.bingoogolapple.progressbar): a horizontal progress bar.
package cn.bingoogolapple.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class BGAProgressBar extends ProgressBar {

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        // Always the horizontal style; the library's own attributes, such as its mode, are ignored
        // here, unlike BGAProgressBar.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
