/*
 * Holds the views of a list row with a wide image, new and hot flags, a title, video info, a view
 * count, a description and two dividers. The constructor looks up every child under contentLayout,
 * and the flags under flagLayout. It then sets the image height once to a 16:9 shape across the
 * width between the side margins. The getters hand the views to whatever binds data to the row.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.ShapeImageView;
import com.norroto.syvavel.util.Utils;

public class HealthClassBigImgHolder  extends RecyclerView.ViewHolder {
    private LinearLayout contentLayout;
    private View dividerView;
    private ShapeImageView img;
    private LinearLayout flagLayout;
    private ImageView news, hot;
    private TextView title;
    private FrameLayout videoInfoLayout;
    private TextView videoInfo;
    private TextView scanNum;
    private TextView desc;
    private View bottomDividerView;

    public HealthClassBigImgHolder(LayoutInflater inflater, ViewGroup container) {
        // Inflating with attachToRoot false lets the container supply layout params while
        // RecyclerView attaches the view itself.
        this(inflater.inflate(R.layout.item_health_class_big_img, container, false));
    }

    public HealthClassBigImgHolder(View convertView) {
        super(convertView);
        // Every later lookup is scoped to contentLayout or flagLayout. An id that sits outside
        // them leaves its field null.
        contentLayout = (LinearLayout) convertView.findViewById(R.id.contentLayout);
        dividerView = contentLayout.findViewById(R.id.dividerView);
        img = (ShapeImageView) contentLayout.findViewById(R.id.img);
        flagLayout = (LinearLayout) contentLayout.findViewById(R.id.flagLayout);
        news = (ImageView) flagLayout.findViewById(R.id.news);
        hot = (ImageView) flagLayout.findViewById(R.id.hot);
        title = (TextView) contentLayout.findViewById(R.id.title);
        videoInfoLayout = (FrameLayout) contentLayout.findViewById(R.id.videoInfoLayout);
        videoInfo = (TextView) contentLayout.findViewById(R.id.videoInfo);
        scanNum = (TextView) contentLayout.findViewById(R.id.scanNum);
        desc = (TextView) contentLayout.findViewById(R.id.desc);
        bottomDividerView = contentLayout.findViewById(R.id.bottomDividerView);

        // Must come after img is found, because it reads and replaces the image's layout params.
        setImgHeight();
    }


    public LinearLayout getFlagLayout() {
        return flagLayout;
    }

    public ShapeImageView getImg() {
        return img;
    }

    public ImageView getHot() {
        return hot;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public TextView getTitle() {
        return title;
    }

    public View getDividerView() {
        return dividerView;
    }

    public ImageView getNews() {
        return news;
    }

    public FrameLayout getVideoInfoLayout() {
        return videoInfoLayout;
    }

    public TextView getVideoInfo() {
        return videoInfo;
    }

    public TextView getScanNum() {
        return scanNum;
    }

    public TextView getDesc() {
        return desc;
    }

    public View getBottomDividerView() {
        return bottomDividerView;
    }

    /**
     * Only the height changes; the width comes from the layout. Because the screen width is read
     * when the holder is built, the height is not recalculated later.
     */
    private void setImgHeight() {
        ViewGroup.LayoutParams params = img.getLayoutParams();
        // getDimension returns pixels as a float, so the sum is float and the cast truncates. For
        // example, a 1080 px screen with a 15 px margin gives (1080 - 30) * 9 / 16 = 590.625,
        // which becomes 590.
        params.height = (int) ((Utils.getScreenWidth() - MyApplication.getContext().getResources().getDimension(R.dimen.home_margin) * 2) * 9.0f / 16);
        img.setLayoutParams(params);
    }
}
