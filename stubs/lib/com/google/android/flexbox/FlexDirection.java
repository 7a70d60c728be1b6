// Stand-in for FlexboxLayout (com.google.android.flexbox): the direction items are put in.
package com.google.android.flexbox;

public interface FlexDirection {
    /** Left to right, wrapping into rows from the top down. */
    int ROW = 0;
}
