/*
 * Callback for a touch event on a chat list item view, given its holder, the MotionEvent and the
 * position, and returning a boolean.
 */
package com.norroto.syvavel.ui_view.chatrecyclerview;

import android.view.MotionEvent;
import android.view.View;

public interface OnItemTouchListener {
	boolean onItemTouch(CViewHolder holder, View view, MotionEvent event, int position);
}
