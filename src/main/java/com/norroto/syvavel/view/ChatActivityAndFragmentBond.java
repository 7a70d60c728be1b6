/*
 * A single callback receives a View together with its int position.
 */
package com.norroto.syvavel.View;

import android.view.View;

/**
 * 在切换tab之前，保存tab 进行重定向
 */
public interface ChatActivityAndFragmentBond {

    void setObjectForPosition(View view, int position);
}
