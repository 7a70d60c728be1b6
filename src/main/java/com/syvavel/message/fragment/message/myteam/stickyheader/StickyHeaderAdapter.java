package com.syvavel.message.fragment.message.myteam.stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter  that provides sticky headers.
 * @param <T> a {@link RecyclerView.ViewHolder} subclass for the headers shown in this adapter.
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

  /**
   * Real header ids returned by getHeaderId should never equal this value, since it is the one id
   * the interface sets aside under its own name.
   */
  long NO_HEADER = -1L;

  /**
   * Gets the id of the header for the item at the given position.
   *
   * Items with the same header id will be grouped together.
   * @param position the item to display
   * @return an int value representing the header
   */
  long getHeaderId(int position);

  /**
   * Creates a new ViewHolder for a header View.
   * @param parent the View group that will hold the header
   * @return a new ViewHolder for the header View
   */
  T onCreateHeaderViewHolder(ViewGroup parent);

  /**
   * Updates the view to represent the header for the given position.
   * @param holder the ViewHolder to bind data
   * @param position the position of the header
   */
  void onBindHeaderViewHolder(T holder, int position);
}
