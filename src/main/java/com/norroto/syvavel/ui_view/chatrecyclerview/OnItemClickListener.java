/*
 * Callback for a tap on a chat list item, given its holder, the parent view, the item view and the
 * adapter position.
 */
package com.norroto.syvavel.ui_view.chatrecyclerview;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {
	void onItemClick(CViewHolder holder, ViewGroup parent, View itemView, int position);
}
