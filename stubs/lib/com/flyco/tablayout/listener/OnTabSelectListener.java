// Stand-in for FlycoTabLayout (com.flyco.tablayout).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** Another tab was tapped. */
    void onTabSelect(int position);

    /** The tab already selected was tapped again. */
    void onTabReselect(int position);
}
