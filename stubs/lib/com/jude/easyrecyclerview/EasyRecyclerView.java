// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): the library wraps a RecyclerView and passes
// its calls on; here it is the RecyclerView itself.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class EasyRecyclerView extends RecyclerView {

    public EasyRecyclerView(Context context) {
        super(context);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
