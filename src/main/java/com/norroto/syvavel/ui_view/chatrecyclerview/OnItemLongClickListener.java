/*
 * Callback for a long press on a chat list item, given its holder, parent, item view and position,
 * and returning a boolean to the caller.
 */
package com.norroto.syvavel.ui_view.chatrecyclerview;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemLongClickListener {
	boolean onItemLongClick(CViewHolder holder, ViewGroup parent, View itemView, int position);
}
