/*
 * Holds the views of a square-grid item: a linear container with an image and a title. The
 * constructor finds both inside the container, then sets the image height once to half the screen
 * width left after the side margins.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui_view.ShapeImageView;
import com.norroto.syvavel.util.Utils;

public class SquareItemHolder extends RecyclerView.ViewHolder {

    private LinearLayout contentLayout;
    private ShapeImageView img;
    private TextView title;

    public SquareItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_square, parent, false));
    }

    /**
     * The image and title lookups are scoped to contentLayout. setImgHeight must run after img is
     * found.
     */
    public SquareItemHolder(View view) {
        super(view);

        contentLayout = (LinearLayout) view.findViewById(R.id.contentLayout);
        img = (ShapeImageView) contentLayout.findViewById(R.id.img);
        title = (TextView) contentLayout.findViewById(R.id.title);

        setImgHeight();
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public ShapeImageView getImg() {
        return img;
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * Only the height is changed; the width stays as the layout gives it.
     */
    private void setImgHeight(){
        ViewGroup.LayoutParams params = img.getLayoutParams();
        // Multiplying by 8 / 16 halves the space between the margins. For example, a 1080 px
        // screen with a 20 px margin gives (1080 - 40) * 0.5 = 520.
        params.height = (int)((Utils.getScreenWidth() - Helper.getDimen(R.dimen.square_margin) * 2.0f)  * 8.0f / 16);
        img.setLayoutParams(params);
    }
}
