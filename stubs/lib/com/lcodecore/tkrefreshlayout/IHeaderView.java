// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a header shown above the content
// while it is pulled down and while it refreshes.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {

    View getView();

    /** fraction: pulled distance / headHeight. */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /** The refresh has started. */
    void startAnim(float maxHeadHeight, float headHeight);

    /** The refresh has finished and the header is hidden again. */
    void reset();
}
